/*
 * Builds and parses the payloads exchanged with the camera. The read methods decode big-endian
 * fields from a received payload into VideoChannel, FirmwareInfo and WifiInfo objects, and use
 * readString for length-prefixed text. Each command builder writes its arguments and then calls
 * getCameraCommand, which puts a Protocol command code first and wraps the bytes in an NPT_CAMERA
 * ProtocolPacket. All methods are static and share no state, so they can be called in any order.
 */
package com.melsatra.clientj.camera.control.impl.v1.business;

import com.melsatra.clientj.camera.control.impl.v1.media.VideoChannel;
import com.renviza.android.client.util.common.NetviewType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraProtocol {

    /**
     * Codes 1 to 8 step clockwise from forward, through right, back and left; makeMoto1Cmd sends
     * whatever cmd it gets without checking it against these.
     */
    public static final int MOTO1_STOP = 0;
    public static final int MOTO1_ORIENTATION_FORWARD = 1;
    public static final int MOTO1_ORIENTATION_FORWARD_RIGHT = 2;
    public static final int MOTO1_ORIENTATION_RIGHT = 3;
    public static final int MOTO1_ORIENTATION_BACK_RIGHT = 4;
    public static final int MOTO1_ORIENTATION_BACK = 5;
    public static final int MOTO1_ORIENTATION_BACK_LEFT = 6;
    public static final int MOTO1_ORIENTATION_LEFT = 7;
    public static final int MOTO1_ORIENTATION_FORWARD_LEFT = 8;

    /**
     * Each record starts with id and framerate bytes, width and height shorts, a bitrate int and a
     * type byte, 11 bytes in all. A non-live channel then has 20 bytes of duration, start and end.
     * The audio types and phone live then have five audio ints, another 20 bytes. So a live
     * channel without audio takes 11 bytes and a replay-with-audio channel takes 51. If data ends
     * in the middle of a record, the IOException is swallowed and the records finished so far are
     * returned.
     */
    public static List<VideoChannel> readChannelInfo(byte[] data) throws ProtocolException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        List<VideoChannel> list = new ArrayList<VideoChannel>();

        try {
            // The count is a signed byte, so counts of 0x80 and above read as negative and give an
            // empty list.
            short count = in.readByte();
            for (int i = 0; i < count; i++) {
                VideoChannel channel = new VideoChannel();
                channel.setId(in.readByte());
                channel.setFramerate(in.readByte());
                channel.setWidth(in.readShort());
                channel.setHeight(in.readShort());
                channel.setBitrate(in.readInt());
                channel.setType(in.readByte());
                channel.setLive(channel.getType() == VideoChannel.VIDEO_CHANNEL_TYPE_LIVE
                        || channel.getType() == VideoChannel.VIDEO_CHANNEL_TYPE_LIVE_WITH_AUDIO
                        || channel.getType() == VideoChannel.VIDEO_CHANNEL_PHONE_LIVE);
                channel.setReplay(channel.getType() == VideoChannel.VIDEO_CHANNEL_TYPE_REPLAY
                        || channel.getType() == VideoChannel.VIDEO_CHANNEL_TYPE_REPLAY_WITH_AUDIO);
                channel.setDownload(channel.getType() == VideoChannel.VIDEO_CHANNEL_TYPE_NON_LIVE
                        || channel.getType() == VideoChannel.VIDEO_CHANNEL_TYPE_NON_LIVE_WITH_AUDIO);

                // Unknown type codes are not live either, so they also read the time block.
                if (channel.isLive() == false) {
                    channel.setDuration(in.readInt());
                    channel.setStart(in.readLong());
                    channel.setEnd(in.readLong());
                }

                if (channel.getType() == VideoChannel.VIDEO_CHANNEL_TYPE_LIVE_WITH_AUDIO
                        || channel.getType() == VideoChannel.VIDEO_CHANNEL_TYPE_NON_LIVE_WITH_AUDIO
                        || channel.getType() == VideoChannel.VIDEO_CHANNEL_TYPE_REPLAY_WITH_AUDIO
                        || channel.getType() == VideoChannel.VIDEO_CHANNEL_PHONE_LIVE) {
                    channel.setCodecID(in.readInt());
                    channel.setAudioSampleRate(in.readInt());
                    channel.setAudioSampleSize(in.readInt());
                    channel.setAudioChannelType(in.readInt());
                    channel.setAudioCodecID(in.readInt());
                }

                list.add(channel);
            }
        } catch (IOException e) {
        }

        return list;
    }

    /**
     * The payload is the channel id followed by the status. On a short payload the stack trace is
     * printed and null is returned.
     */
    public static VideoChannel readChannelStatus(byte[] data) throws ProtocolException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            VideoChannel channel = new VideoChannel();
            channel.setId(in.readByte());
            channel.setStatus(in.readByte());

            return channel;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    /**
     * Any failure returns null, unlike the list readers, which keep whatever they read before the
     * failure.
     */
    public static FirmwareInfo readFirmwareInfo(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        FirmwareInfo info = new FirmwareInfo();
        try {
            info.setMajor(in.readInt());
            info.setMinor(in.readInt());
            info.setRevision(in.readInt());
            info.setType(readString(in));
            info.setDate(readString(in));

            return info;
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Each entry holds ssid and security strings, a signal byte and a connected boolean byte. A
     * truncated payload keeps the entries completed before the end.
     */
    public static List<WifiInfo> readWifiInfo(byte[] data) {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        List<WifiInfo> list = new ArrayList<WifiInfo>();
        try {
            short count = in.readByte();
            for (int i = 0; i < count; i++) {
                WifiInfo info = new WifiInfo();
                info.setSsid(readString(in));
                info.setSecurity(readString(in));
                info.setSignal(in.readByte());
                info.setConnected(in.readBoolean());

                list.add(info);
            }
        } catch (Exception e) {

        }

        return list;
    }

    /**
     * Writes seven bytes: the year as a short, then month, day, hour, minute and second as one
     * byte each, keeping only the low 8 bits of each.
     */
    private static void writeArchiveTime(DataOutputStream out, VideoTime archiveTime) throws IOException {
        out.writeShort(archiveTime.getYear());
        out.writeByte(archiveTime.getMonth());
        out.writeByte(archiveTime.getDay());
        out.writeByte(archiveTime.getHour());
        out.writeByte(archiveTime.getMinute());
        out.writeByte(archiveTime.getSecond());
    }

    /**
     * The id byte plus two 7-byte times make 15 bytes, or 16 with the command byte.
     */
    public static byte[] selectVideoChannel(int id, VideoTime startTime, VideoTime endTime) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream _out = new DataOutputStream(out);
        try {
            _out.writeByte(id);
            writeArchiveTime(_out, startTime);
            writeArchiveTime(_out, endTime);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return getCameraCommand(Protocol.CPT_VIDEO_SELECT, out.toByteArray());
    }

    /**
     * The operator value becomes the command code, so operator 0x13 (CPT_VIDEO_START) with id 2
     * gives the payload 0x13 0x02.
     */
    public static byte[] operateVideoChannel(int operator, int id) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream _out = new DataOutputStream(out);

        try {
            _out.writeByte(id);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return getCameraCommand(operator, out.toByteArray());
    }

    /**
     * writeBytes keeps only the low byte of each char, so the char-count prefix equals the byte
     * count. readString reads this layout back using the platform default charset.
     */
    private static void writeString(DataOutputStream out, String string) throws IOException {
        out.writeShort(string.length());
        out.writeBytes(string);
    }

    private static String readString(DataInputStream in) throws IOException {
        short len = in.readShort();
        byte[] data = new byte[len];
        in.readFully(data);

        return new String(data);
    }

    /**
     * A checksum int followed by the length-prefixed address, so a 10-character address gives 4 +
     * 2 + 10 = 16 bytes.
     */
    public static byte[] updateFirmware(int checksum, String address) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream _out = new DataOutputStream(out);
        try {
            _out.writeInt(checksum);
            writeString(_out, address);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return getCameraCommand(Protocol.CPT_FIRMWARE_UPDATE, out.toByteArray());
    }

    public static byte[] configureWifi(String ssid, String password) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream _out = new DataOutputStream(out);
        try {
            writeString(_out, ssid);
            writeString(_out, password);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return getCameraCommand(Protocol.CPT_WIFI_CONFIGURE, out.toByteArray());
    }

    /**
     * The data is empty, so getCameraCommand sends the command byte alone; restartCamera below
     * does the same.
     */
    public static byte[] restartSystem() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        return getCameraCommand(Protocol.CPT_CONTROL_RESTART_SYSTEM, out.toByteArray());
    }

    public static byte[] restartCamera() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        return getCameraCommand(Protocol.CPT_CONTROL_RESTART_CAMERA, out.toByteArray());
    }

    /**
     * Only the low 8 bits of type are written, followed by data unchanged; an empty array adds
     * nothing. If writing fails, null is returned.
     */
    public static byte[] getCameraCommand(int type, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream _out = new DataOutputStream(out);

        try {
            _out.writeByte(type);

            if (data.length > 0) {
                _out.write(data);
            }

            ProtocolPacket packet = new ProtocolPacket();
            packet.setType(Protocol.NPT_CAMERA);
            packet.setPayload(out.toByteArray());

            return packet.getData();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills four 4-byte slots at offsets 0, 4, 8 and 12: code 1 or 2 chosen by isLR, the
     * left-right speed, code 3 or 4 chosen by isUD, and the up-down speed.
     */
    public static byte[] makePTZCmd(boolean isLR, int speedLR, boolean isUD, int speedUD) {
        byte[] payload = new byte[16];
        NetviewType.int2byte(isLR ? 1 : 2, payload, 0);
        NetviewType.int2byte(speedLR, payload, 4);
        NetviewType.int2byte(isUD ? 3 : 4, payload, 8);
        NetviewType.int2byte(speedUD, payload, 12);
        return getCameraCommand(Protocol.CPT_CONTROL_DRIVE_PTZ, payload);
    }


    public static byte[] makeSetNightLightCmd(int mode) {
        byte[] payload = new byte[4];
        NetviewType.int2byte(mode, payload, 0);
        return getCameraCommand(Protocol.CPT_NIGHTLIGHT_CONTROL, payload);
    }

    /**
     * cmd and speed are written as 4-byte ints at offsets 0 and 4.
     */
    public static byte[] makeMoto1Cmd(int cmd, int speed) {
        byte[] payload = new byte[8];
        NetviewType.int2byte(cmd, payload, 0);
        NetviewType.int2byte(speed, payload, 4);
        return getCameraCommand(Protocol.CPT_CONTROL_DRIVE_MOTO1, payload);
    }

    /**
     * The payload array comes straight from NetviewType.int2byte rather than from a buffer sized
     * here.
     */
    public static byte[] makePlayMusicCmd(int songid) {
        return getCameraCommand(Protocol.CPT_CONTROL_PLAY_MUSIC, NetviewType.int2byte(songid));
    }
}
