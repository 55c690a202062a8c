/*
 * Decodes AAC frames from an NVT file reader into PCM samples for an audio track. The constructor
 * initializes the AAC decoder before any frame arrives. Each frame callback drops null frames,
 * non-AAC frames and frames with a PTS of zero or less. It then decodes one frame and passes the
 * decoded bytes, sample rate and channel count to the track's capture method. The EOF callback
 * finishes the decoder, so decoding is expected only between construction and EOF.
 */
package com.melsatra.client.file.reader;

import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.client.media.NVAudioCodec;
import com.melsatra.client.media.mux.NVMediaConverterException;
import com.melsatra.client.media.track.NVAudioTrack;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;

//for pcm
public class NVTFileToPCMHandler extends NVTFileReaderSimpleHandler {

    private final NVAudioTrack audioTrack;
    private final NVAudioCodec audioCodec = new NVAudioCodec();

    public NVTFileToPCMHandler(NVAudioTrack track) throws NVMediaConverterException {
        // The decoder is initialized before the track is stored, so it is ready for the first
        // frame callback.
        audioCodec.aacDecInit();
        audioTrack = track;
    }

    @Override
	public void onNVTFileReaderFrameRead(NVTFileMeta fileMeta, NVCameraMediaFrame frame) {
        try {
            if (null == frame || null == frame.getMediaData()) {
                LOGGER.warn("skip null frame");
                return;
            }
            if (NVTMediaType.AAC != frame.getMediaType()) {
                LOGGER.debug("skip invalid type: {}", frame.getMediaType());
                return;
            }
            
            final long pts = frame.getPTS();
            // A frame with a PTS of zero never reaches the track.
            if (pts <= 0) {
                LOGGER.warn("skip pts: {}", pts);
                return;
            }
            
            NVAudioCodec.AACDecodeResult result = new NVAudioCodec.AACDecodeResult();
            int decBufLen = -1;
            if (null != audioCodec) {
                decBufLen = audioCodec.aacDecOneFrame(frame.getMediaData(), result);
            }
            // decBufLen is the number of decoded bytes, and capture runs only when it is positive
            // and within the result buffer. For example, 4096 bytes decoded into an 8192-byte
            // buffer is passed on, while a count of 0 or -1 is logged as a failure.
            if (result.data != null && decBufLen > 0 && decBufLen <= result.data.length) {
                if (null != audioTrack) {
                    audioTrack.capture(pts, result.samplerate, result.channel, result.data, decBufLen);
                }
            } else {
                LOGGER.warn("decode audio frame failed!!!");
            }
        } catch (Exception e) {
            // Any exception is only logged, so one bad frame does not stop later callbacks.
            LOGGER.error(Throwables.getStackTraceAsString(e));
        }
	}
    
    @Override
    public void onNVTFileReaderEOF(NVTFileMeta fileMeta, int errorCode, boolean reversed) {
        if (null != audioCodec) {
            // The decoder is finished whatever the errorCode is.
            audioCodec.aacDecFinish();
        }
    }

    @Override
    public void onNVTFileReaderStart(NVTFileMeta fileMeta) {}
}
