/*
 * Defines the numeric codes for the outer packet type (NPT_) and for the camera command byte
 * (CPT_) that CameraProtocol.getCameraCommand puts first in an NPT_CAMERA payload. readPacket
 * splits a 3-byte header from the payload that follows it. getException turns an error payload
 * into a ProtocolException.
 */
package com.melsatra.clientj.camera.control.impl.v1.business;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Protocol {
    public static final int NPT_SERVER = 1;
    public static final int NPT_CAMERA = 2;
    public static final int NPT_EXCEPTION = 3;
    public static final int NPT_VIDEO_DATA = 4;
    public static final int NPT_AUDIO_DATA = 5;
    public static final int NPT_NVR_COMMAND = 6;
    public static final int NPT_SENSOR_DATA = 8;

    /**
     * Command codes are grouped by their high nibble: 0x0 for camera state, 0x1 for video
     * channels, 0x2 for firmware, 0x3 for wifi, 0x4 for restarts and music, 0x5 for drive and
     * light control, and 0x8 for sensors.
     */
    public static final int CPT_CAMERA_INFO = 0;
    public static final int CPT_SDCARD_STATE = 1;

    public static final int CPT_VIDEO_INFO = 0x10;
    public static final int CPT_VIDEO_STATUS = 0x11;
    public static final int CPT_VIDEO_SELECT = 0x12;
    public static final int CPT_VIDEO_START = 0x13;
    public static final int CPT_VIDEO_PAUSE = 0x14;
    public static final int CPT_VIDEO_STOP = 0x15;
    public static final int CPT_VIDEO_END = 0x16;
    public static final int CPT_REPLAY_START_TIME = 0x17;

    public static final int CPT_FIRMWARE_INFO = 0x20;
    public static final int CPT_FIRMWARE_UPDATE = 0x21;

    public static final int CPT_WIFI_INFO = 0x30;
    public static final int CPT_WIFI_CONFIGURE = 0x31;

    public static final int CPT_CONTROL_RESTART_CAMERA = 0x40;
    public static final int CPT_CONTROL_RESTART_SYSTEM = 0x41;
    public static final int CPT_CONTROL_PLAY_MUSIC = 0x42;

    public static final int CPT_CONTROL_DRIVE_PTZ = 0x50;
    public static final int CPT_CONTROL_DRIVE_MOTO1 = 0x51;
    public static final int CPT_NIGHTLIGHT_CONTROL = 0x52;
    public static final int CPT_FLIP_CONTROL = 0x53;

    public static final int CPT_SENSOR_TEMPRATURE = 0x80;
    public static final int CPT_SENSOR_HUMIDITY = 0x81;

    /**
     * The header is an unsigned type byte and a signed big-endian 16-bit length. For example,
     * bytes 02 00 05 followed by five bytes give an NPT_CAMERA packet with a 5-byte payload. A
     * length of zero, or above 32767 (which reads as negative), throws ProtocolException. Too few
     * payload bytes throw EOFException, and bytes after the payload are ignored.
     */
    public static ProtocolPacket readPacket(byte[] data) throws ProtocolException, IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ProtocolPacket packet = new ProtocolPacket();

        int type = in.readUnsignedByte();
        short length = in.readShort();

        if (length <= 0) {
            throw new ProtocolException("The payload size must not be greater than zero: "
                    + length + ":" + type);
        }

        byte[] payload = new byte[length];
        in.readFully(payload);

        packet.setType(type);
        packet.setPayload(payload);

        return packet;
    }

    public static void writePacket(DataOutputStream _out, ProtocolPacket packet) throws ProtocolException, IOException {

    }

    /**
     * The code is the first two bytes read big-endian, so 0x01 0x02 gives 258. The message is the
     * whole array as text, code bytes included. Fewer than two bytes throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ProtocolException getException(byte[] data) {
        int code = (data[0] << 8) + (data[1] & 0xFF);
        return new ProtocolException(code, new String(data));
    }
}
