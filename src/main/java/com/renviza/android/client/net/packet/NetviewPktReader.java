/*
 * Reads a stored packet's raw bytes from a file path and releases resources.
 */
package com.renviza.android.client.net.packet;

import java.io.IOException;

/**
 * 用来对持久化的二进制文件/独立数据包进行读取
 */
public interface NetviewPktReader {

    byte[] readPktFromFile(String path) throws IOException;

    void close() throws IOException;
}
