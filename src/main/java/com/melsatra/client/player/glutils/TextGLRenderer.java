/*
 * Draws a line of text as a textured quad near the top-left of the screen. The constructor sizes a
 * bitmap to the text, builds the quad and compiles its own shader program and texture. drawFrame
 * repaints the text into the bitmap each call and runs the program with that bitmap as the
 * texture. The view and projection are chosen so the quad's coordinates land unchanged on the
 * screen.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.Matrix;

public class TextGLRenderer extends GLRendererTpl {
    private final float[] mMVPMatrix        = new float[16];
    private final float[] mModelMatrix      = new float[16];
    private final float[] mViewMatrix       = new float[16];
    private final float[] mProjectionMatrix = new float[16];
    private final float[] mTempMatrix       = new float[16];

    /**
     * Multiplies the default paint text size, and also scales the measured width when sizing the
     * bitmap.
     */
    private final float TEXT_SCALE = 2.0f;

    /**
     * Pixel position in the bitmap of the text start and baseline.
     */
    private final float texPosX = 3;
    private final float texPosY = 30;

    private final int TXT_BG_COLOR = 0xff3a4047;
    private final int TXT_COLOR = 0xffffffff;

    /**
     * The width is replaced in createTsBmp to fit the text; the height stays at 40 whatever the
     * text size.
     */
    private int textureWidth = 240;
    private int textureHeight = 40;

    private int         glProgramHandle;
    private int         glTextureHandle;

    private GLUniform        mvpUniform = new GLUniform();

    private GLAttribute      geoAttribute = new GLAttribute();
    private GLAttribute      textureAttribute = new GLAttribute();

    private GLVertexFloatBuffer vertexSetting = new GLVertexFloatBuffer();

    private int              u_texture_h;

    private Bitmap bitmap;
    private Canvas canvas;
    private Paint  paint;

    /**
     * Order matters: the bitmap must exist before drawing, and the program is compiled here, so
     * this constructor must run on a thread with a current GL context.
     */
    public TextGLRenderer(String str) {
        super();
        createTsBmp(str);
        createVertices(null);
        createGLProgram();
        initGLProgram();
    }

    @Override
    protected void createVertices(Context context) {
        int coords_per_vertex = 3;
        int coords_per_texpos = 2;
        int vertex_count = 6;

        // RectF takes left, top, right, bottom, so the quad spans x -0.99..0 and y 0.8..0.99, a
        // strip across the upper-left of the screen.
        RectF geoRect = new RectF(-0.99f, 0.99f, 0.0f, 0.8f);
        RectF texRect = new RectF(0.0f, 0.0f, 1.0f, 1.0f);

        // Each vertex interleaves three position floats with two texture floats (five per vertex),
        // and six vertices form two triangles.
        float[] vertices = {
                geoRect.left,    geoRect.bottom, 0.0f,   texRect.left,    texRect.bottom,
                geoRect.right,   geoRect.bottom, 0.0f,   texRect.right,   texRect.bottom,
                geoRect.left,    geoRect.top,    0.0f,   texRect.left,    texRect.top,

                geoRect.right,   geoRect.bottom, 0.0f,   texRect.right,   texRect.bottom,
                geoRect.left,    geoRect.top,    0.0f,   texRect.left,    texRect.top,
                geoRect.right,   geoRect.top,    0.0f,   texRect.right,   texRect.top
        };
        vertexSetting.fill(vertices);
        // The 3, 2 and 6 passed here determine the strides and offsets the two attributes are
        // initialised with below.
        vertexSetting.setup(coords_per_vertex, coords_per_texpos, vertex_count);

        geoAttribute.init(vertexSetting.getGeoCoordsPerVertex(),
                vertexSetting.getGeoStride(),
                vertexSetting.getGeoCoordsOffset());
        textureAttribute.init(vertexSetting.getTextureCoordsPerVertex(),
                vertexSetting.getTextureStride(),
                vertexSetting.getTextureCoordsOffset());
    }

    @Override
    protected int getGLProgram() {
        return glProgramHandle;
    }

    @Override
    protected int getVideoTexture() {
        return glTextureHandle;
    }

    @Override
    protected boolean needDepthTest() {
        return super.needDepthTest();
    }

    @Override
    protected int getVerticesCount() {
        return vertexSetting.getVerticesCount();
    }

    private void createGLProgram() {
        final String u_MVPMatrix = "u_MVPMatrix";
        final String a_angCoord  = "a_angCoord";
        final String v_angCoord  = "v_angCoord";
        final String a_position  = "a_position";
        final String u_texture   = "u_texture";

        final String   vertShaderSrc = "" +
                "precision mediump float;\n" +
                "uniform   mat4 "+u_MVPMatrix+";\n" +
                "attribute vec4 "+a_position+";\n" +
                "attribute vec2 "+a_angCoord+";\n" +
                "varying   vec2 "+v_angCoord+";\n" +
                "void main () {\n" +
                "    "+v_angCoord+" = "+a_angCoord+";\n" +
                "    gl_Position = "+u_MVPMatrix+" * "+a_position+";\n" +
                "}";
        final String   fragShaderSrc = "" +
                "precision mediump float;\n" +
                "uniform sampler2D "+u_texture+";\n" +
                "varying vec2      "+v_angCoord+";\n" +
                "void main () {\n" +
                "    gl_FragColor = texture2D("+u_texture+", "+v_angCoord+");\n" +
                "}";
        String[] attrNames = {a_position, a_angCoord, u_MVPMatrix, u_texture};

        int[] shaders = new int[2];
        shaders[0] = ShaderHelper.compileShader(GLES20.GL_VERTEX_SHADER, vertShaderSrc);
        shaders[1] = ShaderHelper.compileShader(GLES20.GL_FRAGMENT_SHADER, fragShaderSrc);
        // The name strings above must match the literals used in bindGLAttributes and
        // bindGLUniforms.
        glProgramHandle = ShaderHelper.createAndLinkProgram(shaders[0], shaders[1], attrNames);
        glTextureHandle = GLProgram.glGenTexture2D(0);
    }

    @Override
    protected void createGLBuffers() {
        vertexSetting.genBuffer();
    }

    @Override
    protected void bindGLAttributes(int program) {
        // These names must equal the shader's attribute names, or binding finds no attribute.
        geoAttribute.bind(program, "a_position");
        textureAttribute.bind(program, "a_angCoord");
    }

    @Override
    protected void bindGLUniforms(int program) {
        u_texture_h = GLES20.glGetUniformLocation(glProgramHandle, "u_texture");

        mvpUniform.bind(glProgramHandle, "u_MVPMatrix");
    }

    @Override
    protected void enableTextures(Bitmap bitmap) {
        super.enableTextures(bitmap);
        if(DEBUG) LOG.warn("glBlendFunc(GL_SRC_ALPHA = {}, GL_ONE_MINUS_DST_COLOR = {})", GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_DST_COLOR);
        // Source colour is weighted by its alpha, destination colour by one minus itself.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_DST_COLOR);
        if(DEBUG) GLProgram.checkGlError(String.format("glBlendFunc(GL_SRC_ALPHA = %x, GL_ONE_MINUS_DST_COLOR = %x)",
                GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_DST_COLOR));
    }

    @Override
    protected void transformMatrix() {
        Matrix.setIdentityM(mModelMatrix, 0);

        // Eye at z=1 looking at the origin with +Y up shifts a point (x, y, 0) to (x, y, -1). With
        // the identity projection, the quad's x and y become device coordinates unchanged.
        Matrix.setLookAtM(mViewMatrix, 0,
                0, 0, 1.0f,
                0, 0, 0,
                0.0f, 2.0f, 0.0f);

        Matrix.setIdentityM(mProjectionMatrix, 0);

        Matrix.multiplyMM(mTempMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mTempMatrix, 0);
    }

    @Override
    protected void executeUniform() {
        mvpUniform.execMatrix4fv(1, false, mMVPMatrix, 0);
    }

    @Override
    protected void enableGLBufferAndAttributes() {
        vertexSetting.enable();

        geoAttribute.enable();
        textureAttribute.enable();
    }

    @Override
    protected void disableGLAttributes() {
        geoAttribute.disable();
        textureAttribute.disable();
    }

    @Override
    protected void disableGLBuffers() {
        vertexSetting.disable();
    }

    public void drawFrame(String filename) {
        updateText(filename);
        // Only sets the clear colour; this method issues no clear itself.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        runGLProgram(bitmap);
    }

    /**
     * 生成时间戳.
     */
    private void createTsBmp(String str) {
        // Width is measured at the default text size before scaling, then multiplied by TEXT_SCALE
        // below.
        paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(TXT_COLOR);

        float textWidth = paint.measureText(str);
        float textHeight = paint.getTextSize();
        paint.setTextSize(textHeight * TEXT_SCALE);
        Paint.FontMetrics fm = paint.getFontMetrics();
        LOG.debug(String.format("FontMetrics: top=%f, bottom=%f, ascent=%f, descent=%f, leading=%f",
                fm.top, fm.bottom, fm.ascent, fm.descent, fm.leading));

        // Adds 1.5 times the x offset as padding; e.g. a measured width of 100 gives (int)(200 +
        // 4.5) = 204 pixels.
        textureWidth = (int) (textWidth * TEXT_SCALE + texPosX * 1.5);

        LOG.debug("measureText: textWidth = " + textWidth + ",textHeight="
                + textHeight + ",textureWidth=" + textureWidth);

        // create texture bitmap
        bitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.RGB_565);
        canvas = new Canvas(bitmap);

        // Fills with the opaque background so the texture starts as a solid box even before any
        // text is drawn.
        bitmap.eraseColor(TXT_BG_COLOR);
    }

    /**
     * 更新文本.
     */
    private void updateText(String text) {
        // Guards against use before createTsBmp has built the paint and canvas.
        if (canvas != null && paint != null) {
            // Repainting the background first clears the previous text, so a shorter string leaves
            // no old glyphs behind.
            bitmap.eraseColor(TXT_BG_COLOR);
            canvas.drawText(text, texPosX, texPosY, paint);
        }
    }

}
