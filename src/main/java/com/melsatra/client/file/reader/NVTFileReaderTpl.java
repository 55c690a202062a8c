/*
 * Shared frame loop for the file formats. scan, seek and skip all go through doScan, which builds
 * a fresh meta, opens the file, lets the subclass read its header through scanHeader, then runs
 * scanBody over repeated pairs of a 4-byte size and a frame payload. scanBody fills the meta's
 * statistics and seek fields, may parse channel parameters, paces delivery by pts, and reports
 * frames and end of file to the handler.
 */
package com.melsatra.client.file.reader;

import com.google.common.base.Throwables;
import com.melsatra.client.file.NVTFileMeta;
import com.melsatra.client.file.NVTMediaType;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamAudio;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;
import com.renviza.android.client.util.common.NetviewType;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NVTFileReaderTpl implements NVTFileReader {
    private static final Logger LOG = LoggerFactory.getLogger(NVTFileReaderTpl.class.getSimpleName());

    public static final int V1 = 1;
    public static final int V2 = 2;
    public static final int FIXED_FRAME_HEADER_SIZE = 4;
    /**
     * 5 * 1024 * 1024 = 5242880 bytes; scanBody stops at a size at or above this, and the factory
     * refuses a V1 file whose first size is above it.
     */
    public static final long FRAME_SIZE_OOM           = 5 * 1024 * 1024;

    /**
     * The meta of the latest call; each scan, seek or skip fills a new one from the file.
     */
    private NVTFileMeta meta;
    /**
     * Both are reset at the start of scanBody and passed to the end-of-file callback; frameCount
     * counts frames accepted there, which differs from the meta's framesCount.
     */
    private int frameCount = 0;
    private boolean interrupted = false;

    public NVTFileReaderTpl(String path, int version) {
        this.meta = new NVTFileMeta(path, version);
    }

    public NVTFileMeta scan(NVTChannelParamParser parser) { return this.scan(parser, null, false); }

    /**
     * A scan is a seek to pts 0, which scanBody treats as starting at the first frame, since a
     * start that is not positive is replaced by the first accepted pts.
     */
    public NVTFileMeta scan(NVTChannelParamParser parser, NVTFileReaderHandler handler, boolean recordAsTime) {
        return this.seek(parser, handler, 0, recordAsTime);
    }

    /**
     * Seek delivers every frame and only records which pts lie nearest timeLine; skip drops frames
     * until one whose pts equals timeLine exactly, so with no exact match nothing reaches the
     * handler.
     */
    public NVTFileMeta seek(NVTChannelParamParser parser, final NVTFileReaderHandler cb, long timeLine, boolean recordAsTime) {
        return doScan(parser, cb, timeLine, recordAsTime, false);
    }

    public NVTFileMeta skip(NVTChannelParamParser parser,  final NVTFileReaderHandler cb, long timeLine, boolean recordAsTime) {
        return doScan(parser, cb, timeLine, recordAsTime, true);
    }

    /**
     * With false, the && in scanBody short-circuits, so the parser is never called and no further
     * attempt is made.
     */
    protected boolean isChennalParamFromFile() { return false; }

    /**
     * Returns true only when the parser yields a non-null parameter; non-key video frames and
     * frames that are neither audio nor video give false. The parser must return the video or
     * audio subclass to match the frame, or the cast throws ClassCastException.
     */
    protected boolean parseChannelParamFromFile(NVTFileMeta m, NVCameraMediaFrame frame, NVTChannelParamParser parser) {
        boolean ret = false;

        if(frame == null) {
            LOG.warn("frame null!");
            return ret;
        }

        if(m == null) {
            LOG.warn("meta null!");
            return ret;
        }

        if(parser == null) {
            LOG.debug("without parser...");
            return ret;
        }

        if(frame.isVideoFrame()) {
            if(frame.isKeyFrame()) {
                m.video = (NVCameraChannelParamVideo) parser.parseFrame(m, frame);
            } else {
                return ret;
            }

            if(m.video != null) {
                ret = true;
            }
        } else if (frame.isAudioFrame()) {
            m.audio = (NVCameraChannelParamAudio) parser.parseFrame(m, frame);
            if(m.audio != null) {
                ret = true;
            }
        }

        return  ret;
    }

    protected abstract boolean scanHeader(NVTFileMeta m, InputStream in, NVTChannelParamParser parser, NVTFileReaderHandler handler) throws IOException;

    /**
     * The meta is replaced on every call, keeping only path and version, so nothing from an
     * earlier call carries over. Any exception is logged and the partly filled meta is still
     * returned; the booleans from scanHeader and scanBody are not used.
     */
    private NVTFileMeta doScan(NVTChannelParamParser parser, final NVTFileReaderHandler cb, long timeLine, boolean recordAsTime, boolean skip) {
        FileInputStream in = null;
        this.meta = new NVTFileMeta(this.meta.getFilePath(), this.meta.getVersion());
        try {
            in = new FileInputStream(this.meta.getFilePath());

            scanHeader(this.meta, in, parser, cb);
            scanBody(this.meta, in, parser, cb, timeLine, recordAsTime, skip);
        } catch (Exception e) {
            LOG.error("{}: {}", this.meta.getFilePath(), Throwables.getStackTraceAsString(e));
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LOG.error(Throwables.getStackTraceAsString(e));
                }
            }
        }

        return this.meta;
    }

    /**
     * @param m meta obj
     * @param in file input stream
     * @param parser optional
     * @param cb optional
     * @param timeLine begin record time
     * @param recordAsTime  pace frame callbacks by their pts
     * @param skip if false, return all frames
     * @return success or not
     */
    private synchronized boolean scanBody(NVTFileMeta m, InputStream in, NVTChannelParamParser parser, NVTFileReaderHandler cb, long timeLine, boolean recordAsTime, boolean skip) {
        // Counters reset on each call, as the meta is new for each call.
        frameCount = 0;
        interrupted = false;

        // buffer alternates between the 4-byte header array and a payload array sized from the
        // header; its length tells the loop which one the next read fills.
        byte[] bufHead = new byte[FIXED_FRAME_HEADER_SIZE];
        byte[] buffer = bufHead;
        long frameSize;
        int bytesRead;

        long startPTS = timeLine;
        boolean foundStartPoint = !skip;
        int totalBytes = 0;

        boolean needTryToParseChannelParam = true;
        long prevPTS = 0;

        // A read returning fewer bytes than the buffer holds, such as a truncated last frame, ends
        // the loop as interrupted; only -1 at a frame boundary ends it normally.
        try {while ((bytesRead = in.read(buffer)) != -1) {
                if (bytesRead != buffer.length) {
                    interrupted = true;
                    LOG.error("read buff failed({}), expect:{}, got:{}, {}", m.getVersion(), buffer.length, bytesRead, m.getFilePath());
                    break;
                }

                totalBytes += bytesRead;
                if (buffer.length == FIXED_FRAME_HEADER_SIZE) {
                    // E.g. a size field of 1200 makes the next read fill a 1200-byte payload; a
                    // size of 0 keeps the header buffer, so the next 4 bytes are read as another
                    // size.
                    frameSize = NetviewType.byte2uintLittle(buffer, 0);
                    if (frameSize < 0) {
                        interrupted = true;
                        break;
                    } else if (frameSize == 0) {
                        LOG.debug("skip empty frame({}): offset: {}, {}", m.getVersion(), totalBytes, m.getFilePath());
                        continue;
                    } else if (frameSize >= FRAME_SIZE_OOM) {
                        LOG.error("NVTFileReader({}): got frame size out of memory: offset: {}, {}!", m.getVersion(), totalBytes, m.getFilePath());
                        interrupted = true;
                        break;
                    }

                    buffer = new byte[(int) frameSize];
                } else {
                    NVCameraMediaFrame frame = new NVCameraMediaFrame(buffer);
                    frame.decode();

                    NVTMediaType type = frame.getMediaType();
                    long pts = frame.getPTS();

                    // In skip mode, frames are decoded but dropped until one has exactly the
                    // requested pts; after that every frame passes this check.
                    if(!foundStartPoint) {
                        if(pts == startPTS) {
                            foundStartPoint = true;
                        } else {
                            buffer = new byte[FIXED_FRAME_HEADER_SIZE];
                            continue;
                        }
                    }

                    // Frames that are neither audio nor video (UNKNOWN, PNG, MP4, NVT3_AV_MIX) are
                    // skipped and not counted.
                    if(NVTMediaType.UNKNOWN.equals(type) || !NVTMediaType.isAudio(type) && !NVTMediaType.isVideo(type)) {
                        buffer = new byte[FIXED_FRAME_HEADER_SIZE];
                        LOG.warn("(v{}) skip {} frame: offset:{}, {}", m.getVersion(), type, totalBytes, m.getFilePath());
                        continue;
                    }

                    ++frameCount;

                    // The first accepted frame fixes the file type and firstPTS and fires the
                    // start callback, but it is not passed to next(), so lastPTS stays 0 until the
                    // second frame seeds it.
                    if (m.getType() == NVTMediaType.UNKNOWN) {
                        m.setType(type);
                        m.setFirstPTS(frame.getPTS());
                        if (cb != null) { cb.onNVTFileReaderStart(m); }
                    } else {
                        // A later frame of another type, even AAC after PCM, marks the file as
                        // mixed and ends the loop without delivering that frame; interrupted stays
                        // false.
                        if(m.getType() != type) {
                            if(NVTMediaType.UNKNOWN == type) {
                                buffer = new byte[FIXED_FRAME_HEADER_SIZE];
                                LOG.warn("skip unknow type frame({}): offset: {}, {}", m.getVersion(), totalBytes, m.getFilePath());
                                continue;
                            }

                            LOG.warn("(v{}) mixed file: offset:{}, {}", m.getVersion(), totalBytes, m.getFilePath());
                            m.setType(NVTMediaType.NVT3_AV_MIX);
                            break;
                        } else {
                            m.next(frame.getPTS(), buffer.length);
                        }
                    }

                    // With timeLine 0, the first accepted pts becomes the start: a file beginning
                    // at pts 5000 gives startPTS 5000. The seek fields are seeded while
                    // seekPTSSpec is not yet positive.
                    startPTS = startPTS > 0 ? startPTS : pts;
                    if (m.getSeekPTSSpec() <= 0) {
                        m.setSeekPTSSpec(startPTS);
                        m.setSeekPTSFixed(pts);
                        m.setSeekKeyFramePTS(pts);
                    }

                    if(parser != null
                            && needTryToParseChannelParam
                            && (frame.isAudioFrame() || frame.isVideoFrame() && frame.isKeyFrame()))
                    {
                        // A V1 file (no header) parses its frames until one parse succeeds; other
                        // readers take the parameters from their header and parse no frame.
                        needTryToParseChannelParam = isChennalParamFromFile() && !parseChannelParamFromFile(m, frame, parser);
                    }

                    // find the fittest pts
                    long dst = Math.abs((pts - startPTS));
                    // Keeps the frame and key frame nearest startPTS; both start from the first
                    // frame's pts, and a strict < keeps the earlier one on ties. E.g. start 3000
                    // and seed 1000 with a key frame at 2960: distance 40 beats 2000, so 2960 is
                    // stored.
                    if (frame.isKeyFrame() && dst < Math.abs(m.getSeekKeyFramePTS() - startPTS)) {
                        m.setSeekKeyFramePTS(pts);
                    }

                    if (dst < Math.abs(m.getSeekPTSFixed() - startPTS)) {
                        m.setSeekPTSFixed(pts);
                    }

                    // Pacing sleeps the pts gap in milliseconds before delivering, e.g. 40 ms
                    // between pts 1000 and 1040; the first frame and any pts that does not
                    // increase cause no sleep.
                    if(recordAsTime) {
                      prevPTS = prevPTS != 0 ? prevPTS : pts;
                      if(pts > prevPTS) {
                          long sleep = pts - prevPTS;
                          Thread.sleep(sleep);
                      }
                    }

                    if (cb != null) {
                        cb.onNVTFileReaderFrameRead(m, frame);
                    }

                    prevPTS = pts;
                    buffer = bufHead;
                }
            }
        } catch (Exception e) {
            LOG.error("{}, {}", m.getFilePath(), Throwables.getStackTraceAsString(e));
            // An interrupted sleep restores the thread's interrupt flag, and, like any other
            // exception, ends the loop as interrupted.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            interrupted = true;
        } finally {
            // The end-of-file callback runs once per body scan however the loop ended, with the
            // frames accepted so far.
            if (cb != null) {
                cb.onNVTFileReaderEOF(m, frameCount, interrupted);
            }
            return !interrupted;
        }
    }
}
