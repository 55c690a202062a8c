/*
 * Pipeline stage that groups frame packets into whole frames, keeping one frame under assembly
 * between calls. A packet with the current frame's index is added to it. A higher index sends the
 * current frame on to the next stage and starts a new frame from that packet. A lower index is
 * dropped. Objects other than FramePacket pass through unchanged.
 */
package com.melsatra.clientj.camera.control.impl.v1.media.filter;

import com.melsatra.clientj.camera.control.impl.v1.media.FramePacket;
import com.melsatra.clientj.camera.control.impl.v1.media.VideoFrame;

import java.util.logging.Logger;

public class FramePacketAssemblerFilter implements VideoFilter {

    static Logger LOG = Logger.getLogger( FramePacketAssemblerFilter.class.getName() );
    
    VideoFrame current = null;
    
    @Override
    public void filter( Object data, VideoFilterPipeline pipeline ) {
        if( data instanceof FramePacket ) {
            FramePacket packet = (FramePacket) data;
            // Assembly starts only at a key frame; packets that arrive before the first key frame
            // are logged and discarded.
            if( current == null ) {
                if( packet.isKeyFrame() ) {
                    current = new VideoFrame( packet.getFrameIndex(), packet.isKeyFrame(), packet.getSubTotal() );
                    current.addPacket( packet );
                } else {
                    LOG.warning( "The first frame must be key frame" );
                }
            } else {
                if( packet.getFrameIndex() > current.getFrameIndex() ) {
                    if( !current.isDone() ) {
                        LOG.warning( "Current frame is incomplete before sending it out" );
                    }
                    
                    // A frame leaves only when a later index arrives, so the newest frame stays
                    // here until then. It is sent even if parts are missing.
                    pipeline.doFilter( current );
                    
                    current = new VideoFrame( packet.getFrameIndex(), packet.isKeyFrame(), packet.getSubTotal() );
                    current.addPacket( packet );
                } else if( packet.getFrameIndex() == current.getFrameIndex() ) {
                    
                    current.addPacket( packet );
                    
                } else {
                    LOG.warning( "Some late frame packet arrived. Dropped it" );
                }
            }
        } else {
            pipeline.doFilter( data );
        }

    }

}
