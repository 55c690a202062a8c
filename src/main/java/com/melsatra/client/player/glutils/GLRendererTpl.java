/*
 * Runs one GL draw pass as a fixed sequence of steps whose details subclasses supply: buffers,
 * program, vertex count, attribute and uniform binding, and matrix and uniform updates.
 * initGLProgram runs once to bind names to the program, then runGLProgram runs per frame. While
 * the static DEBUG flag is on, each GL call is logged at warn level and followed by a drain of GL
 * errors, for all instances at once.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class GLRendererTpl {
    protected final Logger LOG = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * Static, so turning it on or off affects every renderer; GLRendererVideoTpl's constructor
     * sets it back to true.
     */
    protected static boolean DEBUG = true;
    protected static int DEBUG_COUNTER = 0;

    abstract protected void createGLBuffers();

    abstract protected void createVertices(Context context);

    abstract protected int getGLProgram();
    abstract protected int getVerticesCount();

    abstract protected void transformMatrix();
    abstract protected void bindGLAttributes(int program);
    abstract protected void bindGLUniforms(int program);

    abstract protected void executeUniform();

    abstract protected void enableGLBufferAndAttributes();
    abstract protected void disableGLBuffers();
    abstract protected void disableGLAttributes();

    protected boolean needDepthTest() {
        return false;
    }

    /**
     * Delegates to the shared GLProgram texture, so it throws IllegalStateException until
     * GLProgram.init has run.
     */
    protected int getVideoTexture() {
        return GLProgram.getVideoTexture();
    }

    /**
     * Attributes and uniforms are bound while the program is current, and the program is released
     * afterwards so no later GL work runs against it by accident.
     */
    protected void initGLProgram() {
        createGLBuffers();
        int program = getGLProgram();
        enableGLProgram();
        bindGLAttributes(program);
        bindGLUniforms(program);
        disableGLProgram();
    }

    /**
     * The program is made current first because the values set by executeUniform go to the current
     * program; teardown runs in reverse order of setup.
     */
    protected void runGLProgram(Bitmap videoFrame) {

        enableGLProgram();

        enableTextures(videoFrame);

        transformMatrix();

        executeUniform();

        enableGLBufferAndAttributes();

        draw();

        disableGLAttributes();

        disableGLBuffers();

        disableTextures();

        disableGLProgram();
    }

    protected void enableGLProgram() {
        int program = getGLProgram();

        if (DEBUG) LOG.warn("glUseProgram({})", program);

        GLES20.glUseProgram(program);
        if (DEBUG) GLProgram.checkGlError(String.format("glUseProgram(%d)", program));
    }

    protected void disableGLProgram() {
        if (DEBUG) LOG.warn("glUseProgram(0)");

        GLES20.glUseProgram(0);
        if (DEBUG) GLProgram.checkGlError("glUseProgram(0)");
    }

    /**
     * Each frame the whole bitmap is uploaded to the texture on unit 0; texImage2D gives the
     * texture the bitmap's size, so frames can change size between calls.
     */
    protected void enableTextures(Bitmap videoFrame) {
        final int texture = getVideoTexture();
        if (DEBUG) LOG.warn("glActiveTexture(GL_TEXTURE0)");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if (DEBUG) GLProgram.checkGlError("glActiveTexture(GL_TEXTURE0)");

        if (DEBUG) LOG.warn("glBindTexture(GL_TEXTURE_2D, {})", texture);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        if (DEBUG) GLProgram.checkGlError(String.format("glBindTexture(GL_TEXTURE_2D, %d)", texture));

        if (DEBUG) LOG.warn("glBindTexture(GL_TEXTURE_2D, 0, bitmap, 0)");
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, videoFrame, 0);
        if (DEBUG) GLProgram.checkGlError("glBindTexture(GL_TEXTURE_2D, 0, bitmap, 0)");
    }

    protected void disableTextures() {
        if (DEBUG) LOG.warn("glBindTexture(GL_TEXTURE_2D, 0)");
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (DEBUG) GLProgram.checkGlError("glBindTexture(GL_TEXTURE_2D, 0)");
    }

    /**
     * Draws GL_TRIANGLES from vertex 0, so the count is taken three at a time: a square of 6
     * vertices gives 2 triangles.
     */
    protected void draw() {
        final int count = getVerticesCount();

        if (DEBUG) LOG.warn("glDrawArrays(GL_TRIANGLES, 0, {})", count);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, count);
        if (DEBUG) GLProgram.checkGlError(String.format("glDrawArrays(GL_TRIANGLES, 0, %d)", count));
    }

}
