/*
 * Loads raw Android resources by file name, either as text or as an array of little-endian 32-bit
 * floats. Both resource loaders return null for a null context or resource and for read errors,
 * and they close the streams they open.
 */
package com.melsatra.client.player.glutils;

import android.content.Context;

import com.google.common.base.Throwables;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RawReader {
    private final static Logger LOG = LoggerFactory.getLogger(RawReader.class.getSimpleName());

    public static String readTextFileFromRawResource(Context context, RawResource resourceId) {
        if (context == null || resourceId == null) return null;
        // getIdentifier resolves the enum's file name under the "raw" type in this app's package.
        int id = context.getResources().getIdentifier(resourceId.fileName, "raw", context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(id);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        String nextLine;
        StringBuilder body = new StringBuilder();
        try {
            // readLine drops line terminators, so each line is rejoined with '\n'; the result ends
            // with a newline even if the file did not.
            while ((nextLine = bufferedReader.readLine()) != null) {
                body.append(nextLine);
                body.append('\n');
            }
        } catch (IOException e) {
            // Returning here still runs the finally block, so the streams are closed.
            return null;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return body.toString();
    }

    /**
     * Any exception while resolving, opening or converting the resource is logged with its stack
     * trace and turned into null.
     */
    public static float[] readByteBufferFromRawResource(Context context, RawResource resourceId) {
        if (context == null || resourceId == null) return null;
        try {
            int id = context.getResources()
                .getIdentifier(resourceId.fileName, "raw", context.getPackageName());
            InputStream inputStream = context.getResources().openRawResource(id);
            return readByteBufferFromInputStream(inputStream);
        } catch(Exception e) {
            LOG.error("{}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Consumes and closes the given stream. The float count is length / 4, so bytes that do not
     * fill a whole float are dropped: 10 bytes give 2 floats.
     */
    public static float[] readByteBufferFromInputStream(InputStream is) {
        float[] buffer;
        try {
            // available() is taken as the full stream size, and read() is repeated until the
            // whole buffer is filled.
            int lenth = is.available();
            byte bytes[] = new byte[lenth];
            // 一个float4字节
            buffer = new float[lenth / 4];
            IOUtils.read(is, bytes);
            ByteBuffer bb = ByteBuffer.allocateDirect(lenth).order(ByteOrder.LITTLE_ENDIAN);
            // put leaves the position at the end. Resetting it to 0 lets the float view see every
            // byte; otherwise get would underflow and the method would return null.
            bb.put(bytes).position(0);
            FloatBuffer nioBuffer = bb.asFloatBuffer();
            nioBuffer.position(0);
            nioBuffer.get(buffer);
        } catch (Exception e) {
            System.out.println(e);
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }
}
