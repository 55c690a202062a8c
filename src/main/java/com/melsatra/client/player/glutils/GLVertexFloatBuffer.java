/*
 * Holds interleaved vertex data, with geometry coordinates followed by texture coordinates for
 * each vertex, and moves it into a GL array buffer. fill copies a float array into a native-order
 * direct buffer, setup records the per-vertex layout and vertex count, and genBuffer uploads the
 * filled data to a new buffer object. enable and disable bind and unbind that buffer around
 * attribute setup and drawing. The stride and offset getters give the byte values that attribute
 * pointers need for the interleaved layout.
 */
package com.melsatra.client.player.glutils;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class GLVertexFloatBuffer {
    private static final Logger LOG = LoggerFactory.getLogger(GLVertexFloatBuffer.class.getSimpleName());

    private static final int BYTES_PER_FLOAT = 4;
    private FloatBuffer vertices;
    private int geoCoordsPerVertex;
    private int textureCoordsPerVertex;
    /**
     * This is the GL buffer object name. It stays 0, meaning no buffer, until genBuffer runs, so
     * calling enable before then binds nothing.
     */
    private final int vertexBuffer[] = new int[1];
    private int bytesCount = 0;
    /**
     * The vertex count is set only by setup and is not derived from the array; the caller supplies
     * it.
     */
    private int verticesCount;

    int getGeoCoordsPerVertex() {
        return this.geoCoordsPerVertex;
    }

    int getTextureCoordsPerVertex() {
        return this.textureCoordsPerVertex;
    }

    int getGeoStride() {
        return normalStride();
    }

    int getTextureStride() {
        return normalStride();
    }

    int getGeoCoordsOffset() {
        return 0;
    }

    /**
     * Texture coordinates start right after the geometry ones, so 3 geometry floats put them at
     * byte offset 12.
     */
    int getTextureCoordsOffset() {
        return getGeoCoordsPerVertex() * BYTES_PER_FLOAT;
    }

    int getVerticesCount() {
        return this.verticesCount;
    }

    /**
     * Builds only a client-side buffer and makes no GL call, so it can run off the GL thread. Null
     * or empty input logs an error and keeps whatever buffer an earlier call filled.
     */
    void fill(float[] verticesArr) {
        if (verticesArr == null || verticesArr.length == 0) {
            LOG.error("failed with empty verticesArr!");
            return;
        }

        bytesCount = verticesArr.length * BYTES_PER_FLOAT;
        vertices = ByteBuffer
                .allocateDirect(bytesCount)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        // The buffer must be rewound to 0 after put, because glBufferData reads from the buffer's
        // current position.
        vertices.put(verticesArr).position(0);
    }

    void setup(int geoCoordsPerVertex, int textureCoordsPerVertex, int count) {
        this.geoCoordsPerVertex = geoCoordsPerVertex;
        this.textureCoordsPerVertex = textureCoordsPerVertex;
        this.verticesCount = count;
    }

    /**
     * Needs a prior successful fill and a current GL context. The data is uploaded once with
     * GL_STATIC_DRAW, and the buffer is unbound at the end so that later array-buffer calls do not
     * touch it.
     */
    void genBuffer() {
        if (vertices == null) {
            LOG.error("failed with null vertices!");
            return;
        }
        if (GLRendererTpl.DEBUG) {
            LOG.warn("glGenBuffers(1, &vertexBuffer, 0)");
        }
        GLES20.glGenBuffers(1, vertexBuffer, 0);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError(String.format("glGenBuffers(%d)", vertexBuffer[0]));
        }

        if (GLRendererTpl.DEBUG) {
            LOG.warn("glBindBuffer(GL_ARRAY_BUFFER, {})", vertexBuffer[0]);
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer[0]);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError(String.format("glBindBuffer(GL_ARRAY_BUFFER, %d)", vertexBuffer[0]));
        }

        if (GLRendererTpl.DEBUG) {
            LOG.warn("glBufferData(GL_ARRAY_BUFFER, {}, {}, GL_STATIC_DRAW)", bytesCount, vertices);
        }
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, bytesCount, vertices, GLES20.GL_STATIC_DRAW);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError(String.format("glBufferData(GL_ARRAY_BUFFER, %d, %s, GL_STATIC_DRAW)", bytesCount, vertices));
        }

        if (GLRendererTpl.DEBUG) {
            LOG.warn("glBindBuffer(GL_ARRAY_BUFFER, 0)");
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError("glBindBuffer(GL_ARRAY_BUFFER, 0)");
        }
    }

    void enable() {
        if (GLRendererTpl.DEBUG) {
            LOG.warn("glBindBuffer(GL_ARRAY_BUFFER = {}, {})", GLES20.GL_ARRAY_BUFFER, vertexBuffer[0]);
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer[0]);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError(String.format("glBindBuffer(GL_ARRAY_BUFFER = %d, %d)", GLES20.GL_ARRAY_BUFFER, vertexBuffer[0]));
        }
    }

    void disable() {
        if (GLRendererTpl.DEBUG) {
            LOG.warn("glBindBuffer(GL_ARRAY_BUFFER, 0)");
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError("glBindBuffer(GL_ARRAY_BUFFER, 0)");
        }
    }

    /**
     * Both attributes share one stride, which is the full vertex size in bytes. For example, 3
     * geometry floats plus 2 texture floats give (3 + 2) * 4 = 20.
     */
    private int normalStride() {
        return (getGeoCoordsPerVertex() + getTextureCoordsPerVertex()) * BYTES_PER_FLOAT;
    }

}
