/*
 * Declares closing of the writer and reader sides of packet file I/O.
 */
package com.renviza.android.client.net.packet;

/**
 * 报文读写辅助类
 */
public interface NetviewPktIOHelper {

    void closeWriter();

    void closeReader();
}
