/*
 * Appends length-prefixed records to an NVT3 file through a buffered stream opened in append mode,
 * so existing content is kept. Channel info and packet bodies both use the little-endian length
 * framing the reader expects. Once close has run, or if the file couldn't be opened, writes throw
 * IOException.
 */
package com.renviza.android.client.net.packet.nvt3;

import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.net.packet.NetviewPktWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class NVT3PktWriter implements NetviewPktWriter {

    private OutputStream os;

    private File file;

    public NVT3PktWriter(String filePath) {
        file = new File(filePath);
        try {
            // This class never writes the NVT3_PKT_HEADER bytes itself.
            os = new BufferedOutputStream(new FileOutputStream(file, true));
        } catch (FileNotFoundException e) {
            // close returns at once here because os is still null.
            close(); //文件无法打开时流保持为空
        }
    }

    public void writeChannelInfoToFile(byte[] channelInfo) throws IOException {
        if (os == null) {
            throw new IOException();
        }

        os.write(NVT3_PKT_BODY.getChannelInfoBytes(channelInfo));
    }

    @Override
    public void writePktToFile(NetviewPacket pkt) throws IOException {
        if (os == null) {
            throw new IOException();
        }

        NVT3_PKT_BODY body = new NVT3_PKT_BODY(pkt);

        // Output may stay in the buffer until close flushes it.
        os.write(body.getBytes());
    }

    @Override
    public void close() {
        if (os == null) {
            return;
        }

        try {
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Clearing os makes later writes fail with IOException and makes a second close do
            // nothing.
            os = null;
        }
    }

    public File getFile() {
        return file;
    }
}
