/*
 * Collects the frames of one group of pictures in a TreeMap keyed by frame index, so iteration and
 * first/last lookups run in ascending index order. Frames arrive through addFrame. Callers then
 * check completeness against the expected gopSize, read the frames back in order, or patch
 * unfinished frames with errorConcealment. Every method that touches the map holds the instance
 * lock, so one producer and several readers can share a group. createTime is fixed at construction
 * and gives the group's age.
 */
package com.melsatra.clientj.camera.control.impl.v1.media;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

public class VideoGop {
    
    /**
     * Ordered by frame index. addFrame and errorConcealment both treat the lowest-index entry as
     * the key frame when it is flagged as one.
     */
    TreeMap<Integer, VideoFrame>    frames = new TreeMap<Integer, VideoFrame>();
    
    /**
     * Expected frame count: isComplete needs at least this many entries, and toString uses it to
     * print the end of the index range.
     */
    int             gopSize     = 0;
    
    long            createTime  = 0;
    
    public VideoGop( int gopSize ) {
        super();
        this.gopSize = gopSize;
        this.createTime = System.currentTimeMillis();
    }
    
    /**
     * Milliseconds elapsed since the constructor ran.
     */
    public long getLiveTime() {
        return System.currentTimeMillis() - createTime;
    }
    
    public int getGopSize() {
        return gopSize;
    }
    
    public void setGopSize( int gopSize ) {
        this.gopSize = gopSize;
    }
    
    /**
     * A frame whose index is already stored is ignored, so the first copy wins. Once the lowest
     * stored frame is a key frame, a frame with a smaller index is printed and dropped. Before
     * that, lower indices are accepted and can take the first position.
     */
    public synchronized void addFrame( VideoFrame frame ) {
        if( frames.containsKey( frame.getFrameIndex() ) ) {
            return;
        }
        
        if( frames.size() > 0 ) {
            VideoFrame keyFrame = frames.get( frames.firstKey() );
            if( keyFrame.isKeyFrame() ) {
                if( frame.getFrameIndex() < keyFrame.getFrameIndex() ) {
                    System.out.printf( "The Key frame index(%d) is less than the new frame(%d), something wrong occurs\n", keyFrame.getFrameIndex(), frame.getFrameIndex() );
                    return;
                }
            }
        }
        
        frames.put( frame.getFrameIndex(), frame );
    }
    
    public synchronized VideoFrame getFrame( int frameIndex ) {
        if( frames.containsKey( frameIndex ) ) {
            return frames.get( frameIndex );
        } else {
            return null;
        }
    }
    
    public synchronized void reset(){
        frames.clear();
    }
    
    /**
     * An empty group reports -1, as getLastFrameIndex does.
     */
    public synchronized int getFirstFrameIndex() {
        if( frames.size() > 0 ) {
            return frames.firstKey();
        } else {
            return -1;
        }
    }
    
    public synchronized int getLastFrameIndex() {
        if( frames.size() > 0 ) {
            return frames.lastKey();
        } else {
            return -1;
        }
    }
    
    public synchronized VideoFrame[] getFrames() {
        ArrayList<VideoFrame> frameList = new ArrayList<VideoFrame>();
        for( int frameIndex : frames.keySet() ) {
            frameList.add( frames.get( frameIndex ) );
        }
        return frameList.toArray( new VideoFrame[0] );
    }
    
    /**
     * True only when at least gopSize frames are stored and each one reports done. The count check
     * runs first, so a group holding 28 of 30 frames returns false without looking at any frame.
     * Holding the lock across both checks keeps the map from changing between them.
     */
    public boolean isComplete() {
        synchronized( this ) {
	        if( frames.size() < gopSize ) {
	            return false;
	        }
	        
	        for( VideoFrame frame : getFrames() ) {
	            if( !frame.isDone() ) {
	                return false;
	            }
	        }
        }
        return true;
    }
    
    public synchronized int getCompleteFrameCount() {
        int count = 0;
        for( int index : frames.keySet() ) {
            VideoFrame frame = frames.get( index );
            if( frame.isDone() ) {
                count++;
            }
        }
        return count;
    }
    
    /**
     * Example: frames 100..125 with gopSize 30 and 20 of them done print [100 - 130,
     * (125,30,26,20)].
     */
    @Override
    public synchronized String toString() {
        int firstIndex = getFirstFrameIndex();
        int completeCount = getCompleteFrameCount();
        return String.format( "[%d - %d, (%d,%d,%d,%d)]", 
                firstIndex, 
                firstIndex + gopSize, 
                getLastFrameIndex(), 
                gopSize,
                frames.size(),
                completeCount );
    }

    public synchronized void removeFrame( ) {
        
    }
    
    /** 
     *  replace incomplete frames with the last complete frame
     *  return the number of frames replaced.
     * */
    public synchronized int errorConcealment() {
        if( frames.size() == 0 ) {
            return 0;
        }
        int count = 0;
        
        // Concealment runs only when the lowest frame is a done key frame; otherwise nothing
        // changes and 0 is returned.
        VideoFrame key = frames.get( frames.firstKey() );
        if( key.isKeyFrame() && key.isDone() ) {
            VideoFrame last = null;
            for( int index : frames.keySet() ) {
                VideoFrame cur = frames.get( index );
                if( cur.isDone() ) {
                    last = cur;
                } else {
                    // The first entry is that done key frame, so last is already set when the
                    // first unfinished frame is reached. Example: done 10 and 11, pending 12, done
                    // 13, pending 14 maps 12 to frame 11 and 14 to frame 13 and returns 2. The
                    // same frame object then sits under two keys.
                    frames.put( index, last );
                    count++;
                }
            }
        } else {
            count = 0;
        }
        
        return count;
    }

    /**
     * Exercises TreeMap ordering: prints 4 and 3, the values at keys 2 and 14444, then the keys 2,
     * 432, 3100, 14444 in ascending order.
     */
    public static void main( String[] args ) {
        
        TreeMap<Integer, Integer> map = new TreeMap<Integer, Integer>();
        map.put( 3100, 1 );
        map.put( 432, 2 );
        map.put( 14444, 3 );
        map.put( 2, 4 );
        
        System.out.println( map.get( map.firstKey() ) );
        System.out.println( map.get( map.lastKey() ) );
        
        System.out.println( "List" );
        for( int index : map.keySet() ) {
            System.out.println( index );
        }
    }

}
