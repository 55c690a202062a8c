/*
 * Captures camera frames into a raw video file and a raw audio file, and keeps in recordResult the
 * frame counts and start and stop PTS that the converter later uses. Before startRecording, put
 * caches frames from the latest key frame onward and resets counts and start PTS at each key
 * frame. This means a recording always begins on a key frame with the audio that came just before
 * it. After startRecording, the first put writes the cached frames and then every live frame goes
 * straight to disk. Video frames also drive a one-second tick that getDuration reads and consumes.
 */
package com.melsatra.client.media.mux;

import com.melsatra.client.utils.FileUtils;
import com.melsatra.clientj.camera.control.pojo.media.NVCameraMediaFrame;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;

public class NVMediaRecord {
    /**
     * These are opened by startRecording, and each stays null if its path is null. They are
     * flushed and closed by stopRecording.
     */
    private FileOutputStream videoFOS;
    private FileOutputStream audioFOS;

    /**
     * These hold frames received while not recording. The video cache always starts at the last
     * key frame seen.
     */
    private LinkedList<NVCameraMediaFrame> videoCache = new LinkedList<>();
    private LinkedList<NVCameraMediaFrame> audioCache = new LinkedList<>();

    private volatile boolean isRecording = false;
    /**
     * This object is reused across recordings, and startRecording does not reset it. Counts and
     * start PTS come from the caching phase or from countFrame.
     */
    private NVMediaRecordResult recordResult = new NVMediaRecordResult();

    private volatile long ptsDiff;          //上次计时时的pts
    private volatile boolean isRecorderTick; //距上次计时已满一秒

    /**
     * Which branch runs is decided by isRecording. Recording writes to the files, and not
     * recording fills the caches.
     */
    public void put(NVCameraMediaFrame frame) {
        if (isRecording) {
            // The cached video is written before the cached audio. The audio cache is written only
            // under this check, so it is written only when cached video exists. If a write fails,
            // the method returns with both caches left untouched.
            if (!videoCache.isEmpty()) {
                for (NVCameraMediaFrame cache : videoCache) {
                    try {
                        videoFOS.write(cache.getMediaData());
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }

                try {
                    videoFOS.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                videoCache.clear();
                for (NVCameraMediaFrame cache : audioCache) {
                    try {
                        audioFOS.write(cache.getMediaData());
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }

                try {
                    audioFOS.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                audioCache.clear();
            }

            // Each written frame updates stopPTS and the count of its own kind. If the write
            // fails, the frame is not counted.
            if (frame.isVideoFrame()) {
                try {
                    // This runs before the write, so the tick advances even if the write then
                    // fails.
                    ptsDiff(frame.getPTS());
                    videoFOS.write(frame.getMediaData());
                    videoFOS.flush();
                    recordResult.videoStopPTS = frame.getPTS();
                    recordResult.videoFrames++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (frame.isAudioFrame()) {
                try {
                    audioFOS.write(frame.getMediaData());
                    audioFOS.flush();
                    recordResult.audioStopPTS = frame.getPTS();
                    recordResult.audioFrames++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (frame.isVideoFrame()) {
                // A key frame starts a new cached segment. Earlier frames are dropped, counts
                // return to zero, and audioStartPTS becomes the PTS of the last cached audio
                // frame, or the key frame's PTS when none is cached.
                if (frame.isKeyFrame()) {
                    recordResult.videoStartPTS = frame.getPTS();
                    recordResult.audioStartPTS = audioCache.isEmpty() ? frame.getPTS() : audioCache.getLast().getPTS();
                    recordResult.videoFrames = 0;
                    recordResult.audioFrames = 0;
                    videoCache.clear();
                    audioCache.clear();
                }

                videoCache.addLast(frame);
                recordResult.videoFrames++;
            } else if (frame.isAudioFrame()) {
                audioCache.addLast(frame);
                recordResult.audioFrames++;
            }
        }
    }

    /**
     * Audio-only variant of put for PCM capture. The audio cache is written whenever it is
     * non-empty, independent of any video.
     */
    public void putPcmAudio(NVCameraMediaFrame frame) {
        if (isRecording) {

            if (!audioCache.isEmpty()) {

                for (NVCameraMediaFrame cache : audioCache) {
                    try {
                        audioFOS.write(cache.getMediaData());
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                try {
                    audioFOS.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                audioCache.clear();
            }

            if (frame.isAudioFrame()) {
                try {
                    audioFOS.write(frame.getMediaData());
                    audioFOS.flush();
                    recordResult.audioStopPTS = frame.getPTS();
                    recordResult.audioFrames++;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (frame.isAudioFrame()) {
                audioCache.addLast(frame);
                recordResult.audioFrames++;
            }
        }
    }

    /**
     * Returns false if already recording or if a stream cannot be opened. When the audio stream
     * fails, the video stream already opened is closed, so no half-opened pair is left.
     */
    public boolean startRecording(String videoPath, String audioPath) {
        if (isRecording) {
            return false;
        }

        if (videoPath != null) {
            try {
                videoFOS = new FileOutputStream(videoPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }

        if (audioPath != null) {
            try {
                audioFOS = new FileOutputStream(audioPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (videoPath != null) {
                    FileUtils.close(videoFOS);
                }
                return false;
            }
        }
        isRecording = true;
        // Resetting to 0 makes the first video frame with a PTS of 1000 or more trigger a tick at
        // once.
        ptsDiff = 0;
        return true;
    }

    /**
     * Counts frames and tracks start and stop PTS without writing anything. A start PTS of 0 is
     * treated as not yet set, so the first video or audio frame fills it in.
     */
    public void countFrame(NVCameraMediaFrame frame) {
        if (frame.isVideoFrame()) {
            if (recordResult.videoStartPTS == 0) {
                recordResult.videoStartPTS = frame.getPTS();
                recordResult.audioStartPTS = audioCache.isEmpty() ? frame.getPTS() : audioCache.getLast().getPTS();
            }

            recordResult.videoStopPTS = frame.getPTS();
            recordResult.videoFrames++;
        } else if (frame.isAudioFrame()) {
            recordResult.audioFrames++;
            if (recordResult.audioStartPTS == 0) {
                recordResult.audioStartPTS = frame.getPTS();
            }
            recordResult.audioStopPTS = frame.getPTS();
        }
    }

    public NVMediaRecordResult getRecordResult() {
        return recordResult;
    }

    /**
     * Clears the flag first so that put stops writing, waits 100 ms, then flushes and closes both
     * streams. Returns the shared result, or null when not recording.
     */
    public NVMediaRecordResult stopRecording() {
        if (isRecording) {
            isRecording = false;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (videoFOS != null) {
                try {
                    videoFOS.flush();
                    videoFOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (audioFOS != null) {
                try {
                    audioFOS.flush();
                    audioFOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return recordResult;
        }

        return null;
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Raises the tick once at least 1000 ms of PTS have passed since the last tick. For example,
     * after a tick at 11000, a frame at 11500 does nothing and a frame at 12000 ticks.
     */
    private void ptsDiff(long pts){
        if (pts - ptsDiff >= 1000) {
            ptsDiff = pts;
            isRecorderTick = true;
        }
    }

    /**
     * 得到录像的毫秒数，未到新的一秒时返回0
     */
    public long getDuration(){
        // Each tick is consumed by the first call that reads it, so repeated calls within the same
        // second return 0.
        if(!isRecorderTick){
            return 0;
        }

        isRecorderTick = false;
        // The value is measured from the last tick, not the latest frame. For example,
        // videoStartPTS 10000 and a tick at 12000 give 2000.
        return ptsDiff - recordResult.videoStartPTS;
    }

    public boolean isTicking(){
        return isRecorderTick;
    }
}
