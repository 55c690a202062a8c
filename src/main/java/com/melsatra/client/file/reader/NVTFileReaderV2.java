/*
 * Reads the header of a version-2 NVT file into the file meta. scanHeader checks a 4-byte tag and
 * reads a 4-byte little-endian header length. It then reads only the bytes it can use and skips
 * the rest of the declared header, so the stream ends up just past the header. The used bytes are
 * parsed as a channel type byte followed by a length-prefixed JSON array. parseChannelInfos walks
 * that array and copies video and audio channel params from unit-type-3 entries into the meta.
 * scanHeader returns true whenever it does not throw.
 */
package com.melsatra.client.file.reader;

import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTFileScanner;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelInfo;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelParam;
import com.melsatra.clientj.camera.protocol.cmdunit.CmdUnitConstants;
import com.melsatra.clientj.camera.protocol.cmdunit.ack.ClientSelectChannelAck;
import com.renviza.android.client.util.common.NetviewType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVTFileReaderV2 extends NVTFileReaderTpl {
    private static final Logger LOGGER = LoggerFactory.getLogger(NVTFileReaderV2.class.getSimpleName());

    public NVTFileReaderV2(String path) {
        super(path, 2);
    }

    @Override
    protected boolean scanHeader(NVTFileMeta meta, InputStream input, NVTFileReader.NVTChannelParamParser parser, NVTFileReaderHandler handler) throws IOException {
        byte[] tag = new byte[4];
        byte[] len = new byte[4];
        input.read(tag);
        if (!NVTFileScanner.isNVT3V2(tag, 0)) {
            throw new IllegalArgumentException("Scanning NVT3.V2 header with invalid file!");
        }
        input.read(len);
        // The length is decoded as an unsigned 32-bit value into a long, so large values stay
        // positive. A zero length means there is no header body, and scanning ends at once with
        // success.
        long headerLen = NetviewType.byte2uintLittle(len, 0);
        if (headerLen <= 0) {
            return true;
        }
        // only the channel type, the 2-byte length and up to 0xFFFF bytes of channel info are used
        int usedHeaderLen = (int) Math.min(headerLen, 3L + 0xFFFF);
        byte[] header = new byte[usedHeaderLen];
        // IOUtils.read keeps reading until the buffer is full or the stream ends, so a short count
        // only happens at end of stream. The array is then trimmed so the later length checks see
        // only bytes that were actually read.
        int headerRead = IOUtils.read(input, header);
        if (headerRead < usedHeaderLen) {
            header = Arrays.copyOf(header, headerRead);
        }
        // Skipping the unread remainder leaves the stream positioned at the data after the header.
        // If the stream has already ended, skipFully simply stops.
        skipFully(input, headerLen - usedHeaderLen);

        // header layout: [channel type][channel info length, big endian, 2 bytes][channel info json]
        if (header != null && header.length > 3) {
            meta.setChannelType(header[0]);
            // The two bytes are combined big endian. For example, 0x01 0x2C gives 300.
            int channelInfoLen = ((header[1] & 0xFF) << 8) | (header[2] & 0xFF);
            // The JSON must fit inside the bytes actually read. Otherwise the channel infos are
            // ignored, although the channel type has already been stored.
            if (channelInfoLen > 0 && channelInfoLen <= (header.length - 3)) {
                parseChannelInfos(meta, header, channelInfoLen);
            }
        }

        return true;
    }

    /**
     * InputStream.skip may skip fewer bytes than asked, or return 0 without reaching the end. When
     * it makes no progress, a single read tells a stall apart from end of stream, and the loop
     * stops at end of stream. A count of zero or less does nothing.
     */
    private static void skipFully(InputStream input, long count) throws IOException {
        long remaining = count;
        while (remaining > 0) {
            long skipped = input.skip(remaining);
            if (skipped <= 0) {
                if (input.read() < 0) {
                    break;
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
    }

    private static void parseChannelInfos(NVTFileMeta meta, byte[] header, int channelInfoLen) {
        try {
            // The bytes are decoded with the platform default charset.
            String channelInfoJsonStr = new String(header, 3, channelInfoLen);
            LOGGER.debug("channelInfoJsonStr={}", channelInfoJsonStr);
            JSONArray jsonArray = new JSONArray(new String(channelInfoJsonStr));
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    List<NVCameraChannelInfo> channelInfos = null;
                    JSONObject cmd = jsonArray.getJSONObject(i);
                    // Only unit type 3 yields channel infos. Every other type is just logged and
                    // skipped.
                    int unitType = CmdUnitConstants.parseUnitType(cmd);
                    switch (unitType) {
                        case 3: {
                            LOGGER.info("got channel info");
                            ClientSelectChannelAck channelAck = new ClientSelectChannelAck();
                            channelAck.readFromJSON(cmd);
                            channelInfos = channelAck.channels;
                            break;
                        }
                        default:
                            LOGGER.info("unknown cmd type from nvt3.header: {}" ,unitType);
                    }

                    if (channelInfos != null) {
                        for (NVCameraChannelInfo info : channelInfos) {
                            // Only video and audio channels contribute params. Their param is cast
                            // to NVCameraChannelParam before it is copied into the meta.
                            if (info.mediaType == NVCameraChannelInfo.NVMediaChannelMediaType.VIDEO || info.mediaType == NVCameraChannelInfo.NVMediaChannelMediaType.AUDIO) {
                                meta.cloneChannelParam((NVCameraChannelParam)info.param);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A parse error stops processing of the remaining entries. Params already copied into
            // the meta stay there, and scanHeader still returns true.
            LOGGER.error("c2t json parse error: {}", Throwables.getStackTraceAsString(e));
            e.printStackTrace();
        }
    }
}
