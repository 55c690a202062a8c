/*
 * Decodes media packets in two stages. parseAudioData splits off the channel id and the flag bits.
 * parseFramePacket then reads the sequence and frame numbering from the remaining bytes into a
 * FramePacket for reassembly. Any decoding error is rethrown as ProtocolException.
 */
package com.melsatra.clientj.camera.control.impl.v1.media;

import com.melsatra.clientj.camera.control.impl.v1.business.ProtocolException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class AudioProtocol {

    public static AudioData parseAudioData(byte[] data) throws ProtocolException {
        AudioData audio = new AudioData();
        try {
            audio.setChannelId(data[0]);
            // Bit 0 marks a header, bit 1 a key frame and bit 2 a fragment, so flag 0x06 is a
            // fragmented key frame that is not a header.
            byte flag = data[1];
            audio.setHeader((flag & 0x01) != 0);
            audio.setKeyframe((flag & 0x02) != 0);
            audio.setFragmented((flag & 0x04) != 0);

            byte[] _data = new byte[data.length - 2];
            System.arraycopy(data, 2, _data, 0, data.length - 2);
            audio.setData(_data);
        } catch (Throwable e) {
            throw new ProtocolException("Error when parsing audio packet", e);
        }

        return audio;
    }

    public static FramePacket parseFramePacket(AudioData audio) throws ProtocolException {
        if (audio.isHeader()) {
            throw new ProtocolException("Audio header is not in a frame packet");
        }

        try {
            FramePacket packet = new FramePacket();
            byte[] data = audio.getData();
            byte[] _data = new byte[4];
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            packet.setSeqId(in.readInt());
            // The frame index arrives little-endian, so its four bytes are reversed before a
            // big-endian read; bytes 01 00 00 00 give frame index 1.
            _data[3] = in.readByte();
            _data[2] = in.readByte();
            _data[1] = in.readByte();
            _data[0] = in.readByte();
            DataInputStream _in = new DataInputStream(new ByteArrayInputStream(_data));
            packet.setFrameIndex(_in.readInt());
            packet.setKeyFrame(audio.isKeyframe());
            if (audio.isFragmented()) {
                packet.setSubTotal(in.readShort());
                packet.setSubIndex(in.readShort());
            } else {
                packet.setSubTotal(1);
                packet.setSubIndex(0);
            }
            // available() on the byte-array stream counts the bytes left, so everything after the
            // header becomes the frame data.
            byte[] __data = new byte[in.available()];
            in.readFully(__data);
            packet.setData(__data);

            return packet;
        } catch (Throwable e) {
            throw new ProtocolException("Error when parsing audio packet", e);
        }
    }

}
