/*
 * Plain holder for the start and stop PTS and the frame count of the video and audio streams of a
 * recording; toString prints each triple in that order.
 */
package com.melsatra.client.media.mux;

public class NVMediaRecordResult {
    public long    videoStartPTS = 0;
    public long    videoStopPTS  = 0;
    public int     videoFrames   = 0;
    public long    audioStartPTS = 0;
    public long    audioStopPTS  = 0;
    public int     audioFrames   = 0;
    
    @Override
    public String toString() {
        return String.format("Video:[%d, %d, %d], Audio:[%d, %d, %d]", 
                videoStartPTS, videoStopPTS, videoFrames, 
                audioStartPTS, audioStopPTS, audioFrames);
    }
}
