/*
 * Stores packets to a file and closes the destination afterwards.
 */
package com.renviza.android.client.net.packet;

import java.io.IOException;

/**
 * 用来将报文持久化存储到文件
 */
public interface NetviewPktWriter {

    void writePktToFile(NetviewPacket pkt) throws IOException;

    void close();
}
