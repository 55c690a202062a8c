/*
 * Builds one protocol encoder and one protocol decoder when constructed, then hands the same two
 * objects to every MINA session that asks for them. The decode mode picks between the TCP stream
 * decoder and the UDP datagram decoder. Any other value, including null, matches neither
 * comparison and falls back to the TCP decoder.
 */
package com.melsatra.clientj.camera.connection.codec;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class NVPMINACodecFactory implements ProtocolCodecFactory {

    public enum ENCODE_MODE {
        ENCODER_TCP,
        ENCODER_UDP
    }

    public enum DECODE_MODE {
        DECODER_TCP,
        DECODER_UDP
    }

    /**
     * Shared by all sessions. The TCP decoder keeps its partial packet in a session attribute
     * rather than in fields, so one instance can serve several sessions.
     */
    private final ProtocolEncoder encoder;
    private final ProtocolDecoder decoder;

    public NVPMINACodecFactory(String androidId, ENCODE_MODE encodeMode, DECODE_MODE decodeMode) {

        encoder = new NVPMINAEncoderTCP(androidId);

        if(decodeMode == DECODE_MODE.DECODER_TCP) {
            decoder = new NVPMINADecoderTCP(androidId);
        } else if(decodeMode == DECODE_MODE.DECODER_UDP) {
            decoder = new NVPMINADecoderUDP();
        } else {
            decoder = new NVPMINADecoderTCP(androidId);
        }
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession ioSession) {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession ioSession) {
        return decoder;
    }
}
