/*
 * Supplies the buffer, attribute and uniform steps for video drawn from interleaved vertices, each
 * with 3 position floats and 2 texture floats. A subclass passes its vertex array to
 * onVerticesCreated, and the attribute layouts are read back from the same buffer so stride and
 * offsets agree. The inherited draw sequence then enables the buffer and attributes around each
 * draw call.
 */
package com.melsatra.client.player.glutils;

abstract class GLRendererVideoTpl extends GLRendererTpl {
    protected static final int BYTES_PER_FLOAT = 4;
    protected static final int GEO_COORDS_PER_VERTEX = 3;
    protected static final int TEX_COORDS_PER_VERTEX = 2;
    /**
     * Two triangles of three vertices each, which matches the GL_TRIANGLES drawing in the base
     * class.
     */
    protected static final int VERTEX_PER_SQUARE = 6;

    protected GLVertexFloatBuffer vertexSetting;
    protected GLAttribute geoAttribute;
    protected GLAttribute textureAttribute;
    protected GLUniform mvpUniform;
    protected GLUniform lensFovUniform;
    protected GLUniform lensPPUniform;
    protected GLUniform lensDUniform;

    /**
     * Resets DEBUG to true whenever the counter is outside 0..2: a counter of 3 becomes 0 and
     * logging turns back on, while a counter of 1 is left alone. Because both fields are static,
     * building one renderer turns logging on for all of them.
     */
    GLRendererVideoTpl() {
        if (DEBUG_COUNTER >= 3 || DEBUG_COUNTER < 0) {
            DEBUG_COUNTER = 0;
            DEBUG = true;
        }
        vertexSetting = new GLVertexFloatBuffer();
        geoAttribute = new GLAttribute();
        textureAttribute = new GLAttribute();
        mvpUniform = new GLUniform();
        lensFovUniform = new GLUniform();
        lensPPUniform = new GLUniform();
        lensDUniform = new GLUniform();
    }

    /**
     * floatCount is the number of floats used from vertexData; per-vertex sizes are fixed at 3 and
     * 2, and each attribute takes its size, stride and offset from vertexSetting.
     */
    protected void onVerticesCreated(float vertexData[], int floatCount) {
        vertexSetting.fill(vertexData);
        vertexSetting.setup(GEO_COORDS_PER_VERTEX, TEX_COORDS_PER_VERTEX, floatCount);
        geoAttribute.init(vertexSetting.getGeoCoordsPerVertex(),
                vertexSetting.getGeoStride(),
                vertexSetting.getGeoCoordsOffset());
        textureAttribute.init(vertexSetting.getTextureCoordsPerVertex(),
                vertexSetting.getTextureStride(),
                vertexSetting.getTextureCoordsOffset());
    }

    @Override
    protected void createGLBuffers() {
        vertexSetting.genBuffer();
    }

    @Override
    protected void bindGLAttributes(int program) {
        // These names must match the shader sources; they appear in both PANO_VARS and
        // SIMPLE_VARS.
        geoAttribute.bind(program, "a_position");
        textureAttribute.bind(program, "a_texCoord");
    }

    @Override
    protected void bindGLUniforms(int program) {
        mvpUniform.bind(program, "u_MVPMatrix");
        lensPPUniform.bind(program, "u_lensPP");
        lensDUniform.bind(program, "u_lensD");
        // Only the panorama program's name list has u_lensFoV; calling getPanoProgram here throws
        // if GLProgram is not yet initialized.
        if (program == GLProgram.getPanoProgram()) {
            lensFovUniform.bind(program, "u_lensFoV");
        }
    }

    @Override
    protected int getVerticesCount() {
        return vertexSetting.getVerticesCount();
    }

    @Override
    protected void enableGLBufferAndAttributes() {
        // The buffer is enabled before the attributes; runGLProgram later disables the attributes
        // and then the buffer, the reverse order.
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

}
