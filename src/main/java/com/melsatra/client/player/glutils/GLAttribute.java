/*
 * Wraps one float vertex attribute of a GL program. Callers set its layout with init and look up
 * its location by name with bind, and only then call enable. enable points the attribute at the
 * currently bound array buffer and switches the array on, and disable switches it off. When
 * GLRendererTpl.DEBUG is set, each GL call is logged and followed by an error check.
 */
package com.melsatra.client.player.glutils;

import android.opengl.GLES20;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GLAttribute {

    private final static Logger LOG = LoggerFactory.getLogger(GLAttribute.class.getSimpleName());

    private int coords;
    private final int attributeType;
    private final boolean normalized;
    private int stride;
    private int offset;

    /**
     * Stays -1 until bind; glGetAttribLocation also returns -1 when the name is not an active
     * attribute.
     */
    private int glHandle = -1;
    private String attributeName;

    GLAttribute() {
        attributeType = GLES20.GL_FLOAT;
        normalized = false;
    }

    /**
     * coords is the number of floats per vertex; stride and offset are byte values passed to
     * glVertexAttribPointer.
     */
    void init(int coords, int stride, int offset) {
        this.coords = coords;
        this.stride = stride;
        this.offset = offset;
    }

    void bind(int programId, String attributeName) {
        this.attributeName = attributeName;
        if (GLRendererTpl.DEBUG) LOG.warn("glGetAttribLocation({}, \"{}\")", programId, attributeName);
        this.glHandle = GLES20.glGetAttribLocation(programId, attributeName);
        if (GLRendererTpl.DEBUG) GLProgram.checkGlError(String.format("glGetAttribLocation(%d, \"%s\")", programId, attributeName));
    }

    void enable() {
        if (GLRendererTpl.DEBUG) LOG.warn("glVertexAttribPointer(idx={}, size={}, GL_FLOAT, false, stride={}, offset={})//{}", glHandle, coords, stride, offset, attributeName);
        // With a buffer bound to GL_ARRAY_BUFFER, the final argument is a byte offset into that
        // buffer rather than a client pointer.
        GLES20.glVertexAttribPointer(
            glHandle,       // index
            coords,                     // size
            attributeType,                 // type
            normalized,             // normalized
            stride,                     // stride
            offset);
        if (GLRendererTpl.DEBUG) GLProgram.checkGlError(String.format("glVertexAttribPointer(%d);// %s", glHandle, attributeName));
        if (GLRendererTpl.DEBUG) LOG.warn("glEnableVertexAttribArray({})//{}", glHandle, attributeName);
        GLES20.glEnableVertexAttribArray(glHandle);
        if (GLRendererTpl.DEBUG) GLProgram.checkGlError(String.format("glEnableVertexAttribArray(%d);// %s", glHandle, attributeName));
    }

    void disable() {
        if (GLRendererTpl.DEBUG) LOG.warn("glDisableVertexAttribArray({})//{}", glHandle, attributeName);
        GLES20.glDisableVertexAttribArray(glHandle);
        if (GLRendererTpl.DEBUG) GLProgram.checkGlError(String.format("glDisableVertexAttribArray(%d)//%s", glHandle, attributeName));
    }
}
