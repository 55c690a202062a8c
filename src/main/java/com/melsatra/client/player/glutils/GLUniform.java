/*
 * Wraps one shader uniform. bind looks up and caches the uniform's location in a linked program,
 * and the exec methods upload values to that cached location. Each upload goes to whichever
 * program is current in GL, so bind must run after linking and the exec calls only while that
 * program is in use. When the renderer's DEBUG flag is set, each GL call is logged first and then
 * followed by an error check tagged with the uniform name.
 */
package com.melsatra.client.player.glutils;

import android.graphics.PointF;
import android.opengl.GLES20;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class GLUniform {
    private static final Logger LOG = LoggerFactory.getLogger(GLUniform.class.getSimpleName());
    private int     glHandle;
    private String  uniformName;
    
    /**
     * The name is kept only for debug messages. A name that is not an active uniform in the
     * program yields location -1, and GL ignores uploads to -1, so a misspelled name fails without
     * any error.
     */
    void bind(int programId, String name){
        uniformName = name;
        if (GLRendererTpl.DEBUG) {
            LOG.warn("glGetUniformLocation({}, \"{}\")", programId, name);
        }
        glHandle = GLES20.glGetUniformLocation(programId, name);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError(String.format("glGetUniformLocation(%d, \"%s\")", programId, name));
        }
    }
    
    /**
     * True is sent as 1 and false as 0, which is how glUniform1i sets a GLSL bool.
     */
    void exec1i(boolean i){
        exec1i(i ? 1 : 0);
    }
    
    void exec1i(int i){
        if (GLRendererTpl.DEBUG) {
            LOG.warn("glUniform1i({}, {})//{}", glHandle, i, uniformName);
        }
        GLES20.glUniform1i(glHandle, i);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError(String.format("glUniform1i(%d, %d)//%s", glHandle, i, uniformName));
        }
    }
    
    void exec1f(float f){
        if (GLRendererTpl.DEBUG) {
            LOG.warn("glUniform1f({}, {})//{}", glHandle, f, uniformName);
        }
        GLES20.glUniform1f(glHandle, f);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError(String.format("glUniform1f(%d, %f)//%s", glHandle, f, uniformName));
        }
    }
    
    /**
     * The inputs are degrees and are converted before the vec2 upload, so 180 and 185 become about
     * 3.1416 and 3.2289 radians.
     */
    void exec2fRadians(float dx, float dy) {
        exec2f((float) Math.toRadians(dx), (float) Math.toRadians(dy));
    }
    
    void exec2f(PointF point){
        exec2f(point.x, point.y);
    }
    
    void exec2f(float x, float y){
        if (GLRendererTpl.DEBUG) {
            LOG.warn("glUniform2f({}, {}, {})//{}", glHandle, x, y, uniformName);
        }
        GLES20.glUniform2f(glHandle, x, y);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError(String.format("glUniform2f(%d, %f, %f)//%s", glHandle, x, y, uniformName));
        }
    }

    void exec4f(float x, float y, float z, float w){
        if (GLRendererTpl.DEBUG) {
            LOG.warn("glUniform4f({}, {}, {}, {}, {})//{}", glHandle, x, y, z, w, uniformName);
        }
        GLES20.glUniform4f(glHandle, x, y, z, w);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError(String.format("glUniform4f(%d, %f, %f, %f, %f)//%s", glHandle, x, y, z, w, uniformName));
        }
    }

    /**
     * value must hold at least offset plus 16 times count floats. With transpose false they are
     * read in column-major order.
     */
    void execMatrix4fv(int count, boolean transpose, float[] value, int offset) {
        if (GLRendererTpl.DEBUG) {
            LOG.warn("glUniformMatrix4fv({}, {}, {}, matrix, {})//{}", glHandle, count, transpose, offset, uniformName);
        }
        GLES20.glUniformMatrix4fv(glHandle, count, transpose, value, offset);
        if (GLRendererTpl.DEBUG) {
            GLProgram.checkGlError(String.format("glUniformMatrix4fv(%d, %d, %s, matrix, %d)//%s", glHandle, count, transpose, offset, uniformName));
        }
    }

}
