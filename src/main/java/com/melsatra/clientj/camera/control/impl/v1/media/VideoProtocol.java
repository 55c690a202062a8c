/*
 * Decodes raw video packets in two stages. parseVideoData splits off a two-byte prefix holding a
 * channel id and flag bits. parseFramePacket then reads a frame-packet header from the remaining
 * payload. Both methods are static and keep no state, and any failure, including a buffer too
 * short for the fields being read, is rethrown as ProtocolException.
 */
package com.melsatra.clientj.camera.control.impl.v1.media;

import com.melsatra.clientj.camera.control.impl.v1.business.ProtocolException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class VideoProtocol {

    public static VideoData parseVideoData( byte[] dataBytes ) throws ProtocolException  {
        VideoData vd = new VideoData();
        try {
            vd.setChannelId( dataBytes[0] );
            // Byte 1 holds flags: bit 0 marks a header, bit 1 a key frame and bit 2 a fragmented
            // frame, so 0x06 is a fragmented key-frame packet. An array shorter than two bytes
            // fails on the index access and is reported as a ProtocolException.
            vd.setHeader( ( dataBytes[1] & 1 ) != 0 );
            vd.setKeyframe( ( dataBytes[1] & 2 ) != 0 );
            vd.setFragmented( ( dataBytes[1] & 4 ) != 0 );
            
            // Everything after the two prefix bytes becomes the payload.
            byte[] buf = new byte[dataBytes.length - 2];
            System.arraycopy( dataBytes, 2, buf, 0, dataBytes.length - 2 );
            vd.setData( buf );
        } catch( Throwable t ) {
            throw new ProtocolException( "Error when parsing video packet", t );
        }
        return vd;
    }
    
    public static FramePacket parseFramePacket( VideoData vd, int avGeneration) throws ProtocolException {
        if ( vd.isHeader() ) {
            throw new ProtocolException( "Video header is not in a frame packet" );
        }
        
        try {
            byte[] packetBytes = vd.getData();
            
            FramePacket frame = new FramePacket();
            DataInputStream dis = new DataInputStream( new ByteArrayInputStream( packetBytes ) );
            
            // The sequence id is a big-endian int at payload offset 0.
            frame.setSeqId( dis.readInt() );
            byte[] tmpBytes = new byte[4];
            
            // Generations 2 and 3 store the frame index little-endian. The four bytes are placed
            // in reverse order, so 01 00 00 00 reads as 1. Generation 1 keeps wire order, which is
            // big-endian. Any other generation reads no bytes and gets index 0 from the zeroed
            // buffer, leaving the stream at offset 4 for the fields that follow.
            if(avGeneration != 2 && avGeneration != 3 ) {
            	
            	if(avGeneration == 1) {
            		tmpBytes[0] = dis.readByte();
                    tmpBytes[1] = dis.readByte();                    
                    tmpBytes[2] = dis.readByte();
                    tmpBytes[3] = dis.readByte();                    
                    
                    DataInputStream tmpInputStream = new DataInputStream( new ByteArrayInputStream( tmpBytes) );
                    
                    frame.setFrameIndex( tmpInputStream.readInt() );
            	}else {
            		System.out.println("Wrong avGenenration Judgement!");
            		
            		DataInputStream tmpInputStream = new DataInputStream( new ByteArrayInputStream( tmpBytes) );
            		
            		frame.setFrameIndex( tmpInputStream.readInt() );
            	}  	
            }else {
            	tmpBytes[3] = dis.readByte();
                tmpBytes[2] = dis.readByte();                    
                tmpBytes[1] = dis.readByte();
                tmpBytes[0] = dis.readByte();                    
                
                DataInputStream tmpInputStream = new DataInputStream( new ByteArrayInputStream( tmpBytes) );
                
                frame.setFrameIndex( tmpInputStream.readInt() );            	
            }
                                 
            frame.setKeyFrame( vd.isKeyframe() );
            
            // Fragmented packets carry two big-endian shorts, the part count and then the part
            // index. Unfragmented packets count as part 0 of 1.
            if ( vd.isFragmented() ) {
                frame.setSubTotal( dis.readShort() );
                frame.setSubIndex( dis.readShort() );
            } else {
                frame.setSubTotal( 1 );
                frame.setSubIndex( 0 );
            }
            // Whatever the stream still holds after the header is the frame data.
            tmpBytes = new byte[dis.available()];
            dis.readFully( tmpBytes );
            frame.setData( tmpBytes );
            
            return frame;
        } catch( Throwable t ) {
            throw new ProtocolException( "Error when parsing video packet", t );
        }
        
    }
}
