/*
 * Collects statistics for one recorded media file: media type, frame count and byte total, first
 * and last pts, the smallest pts gap, seek results and the audio or video channel parameters. A
 * reader creates it with a path and format version, sets the type and first pts from the first
 * frame, then calls next() for each later frame of that type. frameRate(), duration() and
 * bitRate() derive figures from that state, and the nested comparator orders instances by time
 * span.
 */
package com.melsatra.client.file;

import com.melsatra.client.file.reader.NVTFileReaderTpl;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraChannelParam;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamAudio;
import com.melsatra.clientj.camera.control.pojo.media.params.NVCameraChannelParamVideo;
import com.renviza.android.client.utils.StringUtils;

import java.io.File;
import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVTFileMeta {
    /**
     * Bit flags for channelType so both can be combined: video is 1, audio is 2, and 3 would mean
     * both.
     */
    public static final int CHANNEL_VIDEO      = 1;
    public static final int CHANNEL_AUDIO      = 1 << 1;
    private static final Logger LOGGER = LoggerFactory.getLogger(NVTFileMeta.class.getSimpleName());

    /**
     * -1 means no increasing pair of pts has been seen yet; next() lowers it to the smallest
     * positive gap, so one long pause between frames does not drag the rate down.
     */
    private       long diffInTwoFrames = -1;   // map to frameRate: FrameRate = 1000.0f / diffInTwoFrames
    private       long          framesCount;
    private       long          framesSize;
    private       long          firstPTS;
    private       long          lastPTS;
    /**
     * The three seek values are written by the reader during a scan: the nearest key-frame pts,
     * the start pts asked for (or the first pts), and the nearest frame pts.
     */
    private       long          seekKeyFramePTS;
    private       long          seekPTSSpec;
    private       long          seekPTSFixed;
    private       long          fileSize;
    private       int           channelType;
    private       String        filePath;
    private       NVTMediaType  type;
    private       String        outputPath;

    public        int                      version;
    public        NVCameraChannelParamVideo     video;
    public        NVCameraChannelParamAudio     audio;

    public NVTFileMeta(String filePath) {
        this(filePath, NVTFileReaderTpl.V1);
    }

    /**
     * fileSize is the length on disk when the object is built, or 0 when the path is null, empty
     * or names no existing file; every counter starts at 0.
     */
    public NVTFileMeta(String filePath, NVTMediaType type, int version){
        this.filePath = filePath;
        this.type = type;
        this.version = version;

        framesCount     = 0;
        framesSize      = 0;
        firstPTS        = 0;
        lastPTS         = 0;
        seekKeyFramePTS = 0;
        seekPTSSpec     = 0;
        seekPTSFixed    = 0;

        if(StringUtils.isNullOrEmpty(filePath)) {
            fileSize = 0;
        } else {
            File f = new File(filePath);
            fileSize = f.exists() ? f.length() : 0;
        }
    }

    public NVTFileMeta(String filePath, int version){
        this(filePath, NVTMediaType.UNKNOWN, version);
    }

    public void            setType(NVTMediaType type) { this.type        = type;        }
    public NVTMediaType    getType()                  { return this.type;               }
    public String          getFilePath()              { return this.filePath;           }
    public int             getVersion()               { return this.version;            }

    public void            setFramesCount(long count) { this.framesCount = count;       }
    public long            getFramesCount()           { return this.framesCount;        }

    public void            setFramesSize(long size)   { this.framesSize = size;         }
    public long            getFramesSize()            { return this.framesSize;         }

    public void            setFirstPTS(long pts)      { this.firstPTS = pts;            }
    public void            setLastPTS(long pts)       { this.lastPTS = pts;             }
    public long            getFirstPts()              { return this.firstPTS;           }
    public long            getLastPTS()               { return this.lastPTS;            }

    public void            setChannelType(int type)   { this.channelType= type;         }
    public int             getChannelType()           { return this.channelType;        }

    public long            getSeekKeyFramePTS()       { return this.seekKeyFramePTS;    }
    public void            setSeekKeyFramePTS(long n) { this.seekKeyFramePTS = n;       }

    public long            getSeekPTSFixed()          { return seekPTSFixed;            }
    public void            setSeekPTSFixed(long pts)  { this.seekPTSFixed = pts;        }

    public long            getSeekPTSSpec()           { return seekPTSSpec;             }
    public void            setSeekPTSSpec(long pts)   { this.seekPTSSpec = pts;         }

    /**
     * Span of the pts seen, e.g. firstPTS 1000 and lastPTS 61000 give 60000; it equals -firstPTS
     * until next() has set lastPTS.
     */
    public long            duration()                 { return lastPTS - firstPTS;      }

    public void            setOutputPath(String path) { this.outputPath = path;         }
    public String          getOutputPath()            { return this.outputPath;         }

    /**
     * A fixed nominal rate by type, not one measured from framesSize: 64000 for H264, 32000 for
     * AAC or PCM, and 0 for every other type, the mixed type included.
     */
    public int             bitRate() {
        if(NVTMediaType.isVideo(this.type)) {
            return 64000;
        } else if (NVTMediaType.isAudio(this.type)) {
            return 32000;
        }

        return 0;
    }

    /**
     * Warning: when big pts diff compared with other frames
     * @return actual frame rate
     */
    public int             frameRate() {
        // Integer result of 1000 divided by the smallest gap, so a 40 ms gap gives 25 and a 33 ms
        // gap gives 30; with no gap yet it reports 15.
        return diffInTwoFrames > 0
                ? (int) (1000.f / diffInTwoFrames)
                : 15;
    }

    public long getPTSDiff() {
        return diffInTwoFrames;
    }

    /**
     * when read next frame, call this function to statistics
     * @param newPTS new frame pts
     * @param delta frame size
     */
    public void next(long newPTS, long delta) {
        // Bytes are added before any check, so a frame arriving out of order still counts toward
        // framesSize but changes neither the count nor lastPTS.
        framesSize += delta;
        if(newPTS < this.lastPTS) {
            return;
        }

        // The first positive pts only seeds lastPTS; no gap is measured and the frame is not
        // counted.
        if(this.lastPTS <= 0 && newPTS > 0) {
            this.lastPTS = newPTS;
            return;
        }

        // Example: lastPTS 1000 and newPTS 1040 give diff 40, kept if smaller than the current
        // gap; an equal pts gives diff 0, which leaves the gap alone but still counts the frame.
        long diff = newPTS - this.lastPTS;
        if(diff > 0) {
            diffInTwoFrames = diffInTwoFrames <= 0
                            ? diff
                            : Math.min(diffInTwoFrames, diff);
        }


        ++framesCount;
        this.lastPTS = newPTS;
    }

    /**
     * Copies the parameter into the video or audio field by its runtime class; any other subclass
     * is ignored, and a failed clone is printed and leaves the field as it was.
     */
    public void cloneChannelParam(NVCameraChannelParam p) {
        if(p != null) {
            try {
                if(p instanceof NVCameraChannelParamVideo) {
                    video = (NVCameraChannelParamVideo) p.clone();
                } else if (p instanceof NVCameraChannelParamAudio) {
                    audio = (NVCameraChannelParamAudio) p.clone();
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {
        return String.format(
                "type:%s, path:%s, cnt:%d, fps:%d(diff:%d), pts:%d~%d, dur:%d",
                type,
                filePath,
                framesCount,
                frameRate(),
                diffInTwoFrames,
                firstPTS,
                lastPTS,
                duration()
        );
    }

    /**
     * Puts null entries after all non-null ones, otherwise orders by firstPTS and then by lastPTS,
     * e.g. spans 0~500 and 0~900 keep that order.
     */
    public static class NVTFileMetaComparator<T extends NVTFileMeta> implements Comparator<T> {

        @Override public int compare(NVTFileMeta o1, NVTFileMeta o2) {
            if(o1 == null  && o2 == null) { return 0; }
            if(o1 != null  && null == o2) { return -1;}
            if(o1 == null  && o2 != null) { return 1;}
            int ret = 0;
            if(o1.firstPTS < o2.firstPTS) {
                ret = -1;
            } else if (o1.firstPTS == o2.firstPTS) {
                ret = 0;
            } else {
                ret = 1;
            }

            if(0 == ret) {
                if(o1.lastPTS < o2.lastPTS) {
                    ret = -1;
                } else if (o1.lastPTS == o2.lastPTS) {
                    ret = 0;
                } else {
                    ret = 1;
                }
            }

            return ret;
        }
    }
}
