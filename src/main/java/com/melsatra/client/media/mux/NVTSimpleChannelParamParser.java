/*
 * Fills the video or audio channel parameters of an NVTFileMeta from one frame and returns them,
 * or returns null when the frame gives nothing. Video values come from a key frame's picture size
 * plus the meta's bit and frame rates; audio values are fixed for PCM and decoded from one frame
 * for AAC.
 */
package com.melsatra.client.media.mux;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.file.reader.NVTFileReader;
import com.melsatra.client.media.NVAudioCodec;
import com.melsatra.client.media.NVNaluParser;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelParam;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamAudio;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVTSimpleChannelParamParser implements NVTFileReader.NVTChannelParamParser {
    private static final Logger LOGGER = LoggerFactory.getLogger(NVTSimpleChannelParamParser.class.getSimpleName());

    /**
     * Takes the name after the last '/' and parses the text before the first '_' as a number, so
     * "dir/12345_a.h264" gives 12345; an empty path or a non-numeric prefix gives 0.
     */
    private long getTimestampFromFilaPath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            filePath = filePath.substring(filePath.lastIndexOf("/") + 1);
            try {
                return Long.valueOf(filePath.split("_")[0]);
            } catch (NumberFormatException e1){
                e1.printStackTrace();
            }
        }

        return 0;
    }

    @Override
    public synchronized NVCameraChannelParam parseFrame(NVTFileMeta nvtFileMeta, NVCameraMediaFrame frame) {
        if (frame == null) {
            return null;
        }

        NVCameraChannelParam channelParam = null;

        if (frame.isVideoFrame()) {
            int dimensions[] = null;
            // Only key frames whose size NVNaluParser can read update the video values; other
            // video frames return null.
            if (frame.isKeyFrame() && (dimensions = NVNaluParser.getDimension(frame.getMediaData())) != null && dimensions.length >= 2) {
                if (nvtFileMeta.video == null) {
                    nvtFileMeta.video = new NVCameraChannelParamVideo();
                }
                nvtFileMeta.video.bitrate = nvtFileMeta.bitRate();
                nvtFileMeta.video.framerate = nvtFileMeta.frameRate();
                // The larger side is stored as width, so a {720, 1280} result gives width 1280 and
                // height 720.
                nvtFileMeta.video.width = Math.max(dimensions[0], dimensions[1]);
                nvtFileMeta.video.height = Math.min(dimensions[0], dimensions[1]);
                // The number from the file name divided by 1000, so 12345 becomes 12.
                nvtFileMeta.video.playTime = (int) (getTimestampFromFilaPath(nvtFileMeta.getFilePath()) / 1000);
                channelParam = nvtFileMeta.video;
                LOGGER.debug("parse-video: {}", JSON.toJSONString(channelParam));
            }
        } else if (frame.isAudioFrame()) {
            // Every audio frame replaces any earlier audio object, and an audio type other than
            // PCM or AAC returns it with its fields unset.
            nvtFileMeta.audio = new NVCameraChannelParamAudio();
            if (NVTMediaType.PCM == nvtFileMeta.getType()) {
                nvtFileMeta.audio.samplesize = 2048;
                nvtFileMeta.audio.channels = 1;
                nvtFileMeta.audio.samplerate = 8000;
            } else if (NVTMediaType.AAC == nvtFileMeta.getType()) {
                // A fresh decoder is set up, fed this single frame and finished; sample size is
                // the decoded data length, or 0 when nothing came out.
                NVAudioCodec codec = new NVAudioCodec();
                NVAudioCodec.AACDecodeResult result = new NVAudioCodec.AACDecodeResult();
                codec.aacDecInit();
                codec.aacDecOneFrame(frame.getMediaData(), result);
                codec.aacDecFinish();
                nvtFileMeta.audio.samplerate = result.samplerate;
                nvtFileMeta.audio.channels = result.channel;
                nvtFileMeta.audio.samplesize = result.data != null ? result.data.length : 0;
                LOGGER.debug("parse-audio: {}", JSON.toJSONString(nvtFileMeta.audio));
            }
            channelParam = nvtFileMeta.audio;
        }

        return channelParam;
    }
}
