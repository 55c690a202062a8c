/*
 * Builds two shader programs, one for panorama and one for 2D, from raw text resources, and one
 * shared 2D texture, then hands out their GL handles through static getters. The handles live in
 * static fields shared by every caller, and the getters throw until init has finished all three
 * steps. init issues GLES20 calls, so it needs a current GL context on the calling thread.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GLProgram {
    private final static Logger LOG = LoggerFactory.getLogger(GLProgram.class.getSimpleName());
    /**
     * Names passed to ShaderHelper.createAndLinkProgram for the panorama program; the 2D list
     * below has no u_lensFoV but adds the ratio, zone and 3D entries.
     */
    private static final String PANO_VARS[] = new String[] {
        "a_position",
        "a_texCoord",
        "u_MVPMatrix",
        "u_texture",
        "u_lensFoV",
        "u_lensPP",
        "u_lensD"
    };
    private static final String SIMPLE_VARS[] = new String[] {
        "a_position",
        "a_texCoord",
        "u_MVPMatrix",
        "u_texture",
        "u_lensPP",
        "u_lensD",
        "u_ratio",
        "u_viewRatio",
        "u_zoneStroke",
        "u_zoneInfo",
        "u_drawzone",
        "u_support_3d"
    };
    /**
     * Set only as the last step of init, so if a build step throws, the flag stays false and every
     * getter keeps throwing IllegalStateException.
     */
    private static AtomicBoolean inited = new AtomicBoolean(false);
    private static int textureVideo;
    private static int programPanoId;
    private static int program2DId;

    /**
     * Both programs are built first, then the texture, and only then is the flag raised, so no
     * getter can return a handle that is still zero.
     */
    public static void init(Context context) {
        buildPano(context);
        build2D(context);
        generateTextures();
        inited.set(true);
    }

    private static void buildPano(Context context) {
        String vertexShaderCode = RawReader.readTextFileFromRawResource(context, RawResource.SHADER_VERTEX);
        String fragmentShaderCode = RawReader.readTextFileFromRawResource(context, RawResource.SHADER_FRAGMENT);
        LOG.debug(vertexShaderCode);
        LOG.debug(fragmentShaderCode);
        int vertexShader   = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        // The linked handle is kept in a static field that getPanoProgram returns and
        // GLRendererVideoTpl compares against.
        programPanoId = ShaderHelper.createAndLinkProgram(vertexShader, fragmentShader, PANO_VARS);
        // checkGlError drains every queued error, so errors raised while compiling either shader
        // are also logged under this label.
        checkGlError("build program");
        LOG.debug("program pano built");
    }

    private static void build2D(Context context) {
        String vertexShaderCode = RawReader.readTextFileFromRawResource(context, RawResource.SHADER_VERTEX_2D);
        String fragmentShaderCode = RawReader.readTextFileFromRawResource(context, RawResource.SHADER_FRAGMENT_2D);
        LOG.debug(vertexShaderCode);
        LOG.debug(fragmentShaderCode);
        int vertexShader   = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        program2DId = ShaderHelper.createAndLinkProgram(vertexShader, fragmentShader, SIMPLE_VARS);
        checkGlError("build program");

        LOG.debug("program simple built");
    }

    /**
     * Public, so it can run on its own; each call makes a new texture on unit 0 and overwrites the
     * handle getVideoTexture returns.
     */
    public static void generateTextures() {
        textureVideo = glGenTexture2D(0);
    }

    public static int getPanoProgram() {
        if (!inited.get()) throw new IllegalStateException("Not initialized yet!");

        return programPanoId;
    }

    public static int getSimpleProgram() {
        if (!inited.get()) throw new IllegalStateException("Not initialized yet!");

        return program2DId;
    }

    public static int getVideoTexture(){
        if (!inited.get()) throw new IllegalStateException("Not initialized yet!");

        return textureVideo;
    }

    /**
     * glGetError reports one error flag per call, so the loop runs until it returns 0
     * (GL_NO_ERROR), logging and clearing each error so a later check does not report it.
     */
    protected static void checkGlError(String op) {
        int error;
        while ((error = android.opengl.GLES20.glGetError()) != 0) {
            LOG.error(op + ": glError 0x" + Integer.toHexString(error) + " " + android.opengl.GLU.gluErrorString(error));
        }
    }

    /**
     * idx selects texture unit GL_TEXTURE0 + idx, and the new texture is still bound on that unit
     * when this returns.
     */
    protected static int glGenTexture2D(int idx) {
        // Create a texture object and bind it.
        final int[] textureHandle = new int[1];
        android.opengl.GLES20.glGenTextures(1, textureHandle, 0);
        android.opengl.GLES20.glActiveTexture(android.opengl.GLES20.GL_TEXTURE0 + idx);
        android.opengl.GLES20.glBindTexture(android.opengl.GLES20.GL_TEXTURE_2D, textureHandle[0]);

        // Set filtering
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_MIN_FILTER, android.opengl.GLES20.GL_NEAREST);
        // Nearest filtering for minification needs no mipmaps, and clamping is required for
        // non-power-of-two textures in OpenGL ES 2.0, so any video size stays usable as a texture.
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_MAG_FILTER, android.opengl.GLES20.GL_LINEAR);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_WRAP_S, android.opengl.GLES20.GL_CLAMP_TO_EDGE);
        android.opengl.GLES20.glTexParameteri(android.opengl.GLES20.GL_TEXTURE_2D, android.opengl.GLES20.GL_TEXTURE_WRAP_T, android.opengl.GLES20.GL_CLAMP_TO_EDGE);

        return textureHandle[0];
    }
}
