/*
 * Holds one client TLS socket and moves NetviewPacket frames over it. connect opens the socket and
 * starts run as the read loop on a single-thread executor. write queues each packet on a second
 * single-thread executor, so sends keep their order and never block the caller. Every incoming
 * frame is a 16-byte header followed by a body whose length the header gives, and it is handed to
 * the NVSSLIOHandler along with this connector. The handler must be set before connect, since the
 * read loop and the error path call it. Any read, write or protocol error closes the connector,
 * and close shuts down both executors, so a closed connector cannot be reused.
 */
package com.melsatra.client.ssl.socket;

import com.google.common.base.Throwables;
import com.renviza.android.client.business.BusinessConstants;
import com.renviza.android.client.net.NetConstant;
import com.renviza.android.client.net.packet.NetviewPacket;
import com.renviza.android.client.task.NVTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NVSSLConnector extends NVTask {
    private final static Logger log=LoggerFactory.getLogger(NVSSLConnector.class.getSimpleName());

    private SSLSocket       socket;
    private InputStream     is;
    private OutputStream    os;
    /**
     * Cleared by close or by a read failure; the read loop checks it before each frame.
     */
    private volatile boolean         startReceiving = true;
    private final Executor           executor;
    private final Executor           writeDataExecutor;
    private NVSSLIOHandler ioHandler;
    /**
     * Gates write: packets written before connect finishes or after close are dropped.
     */
    private       boolean   isSocketCreated = false;

    private final SSLSocketFactory sslSocketFactory;

    public NVSSLConnector(SSLContext sslContext) {
        sslSocketFactory = sslContext.getSocketFactory();

        executor = Executors.newSingleThreadExecutor();
        writeDataExecutor = Executors.newSingleThreadExecutor();
    }

    public void setSocketHandler(NVSSLIOHandler handler) {
        ioHandler = handler;
    }

    /**
     * On failure the error is reported and the socket closed, and no read loop is started.
     */
    public void connect(String addr, int port) {
        try {
            socket = (SSLSocket) sslSocketFactory.createSocket(addr, port);
            // Limits the handshake to the cipher suites in BusinessConstants; the handshake itself
            // happens on the first read or write.
            socket.setEnabledCipherSuites(BusinessConstants.ANDROID_SUPPORTED_CIPHER_SUITES);
            socket.setUseClientMode(true);

            is = socket.getInputStream();
            os = socket.getOutputStream();
            if(ioHandler!=null){
                // onConnected runs before isSocketCreated is set, so a write made from inside that
                // callback is ignored.
                ioHandler.onConnected();
            }
            isSocketCreated = true;
            executor.execute(this);
        } catch (IOException e) {
            exceptionCaught(e, true);
        }
    }

    private void exceptionCaught(Exception e, boolean close) {
        if(close) {
            // The connector is closed first, so the handler hears onConnectionLost before
            // exceptionCaught.
            close();
        }
        ioHandler.exceptionCaught(e);

    }

    public boolean isConnected() {
        return socket != null && socket.isConnected();
    }


    public void write(final NetviewPacket pkt) {
        if( isSocketCreated) {
            writeDataExecutor.execute(new WriteTask(pkt));
        }
    }

    public void close() {
        startReceiving = false;
        isSocketCreated = false;
        if(is != null) {
            try {
                is.close();
            } catch (IOException e) {
                exceptionCaught(e, false);
            }
        }
        if(os != null) {
            try {
                os.close();
            } catch (IOException e) {
                exceptionCaught(e, false);
            }

        }
        if(socket != null) {
            // closing the SSL socket may block, so do it off the caller's thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        exceptionCaught(e, false);
                    }
                }
            }, "sslConn-close-"+ System.currentTimeMillis()).start();
        }
        ((ExecutorService) executor).shutdown();
        ((ExecutorService) writeDataExecutor).shutdown();
        // Each call notifies onConnectionLost, so the handler may hear it more than once when both
        // the read loop and a write fail.
        if(ioHandler != null) {
            ioHandler.onConnectionLost();
        }
    }

    public NVSSLIOHandler getSocketHandler() {
        return ioHandler;
    }

    @Override
    public void run() {
        while(startReceiving) {
            try {
                byte[] buf = new byte[16];
                int    offset = 0;
                int    len = -1;

                // Fills the 16-byte header by reading until the buffer is full, where a
                // zero-length read returns 0; for example, reads of 10 then 6 bytes give offset 16
                // and end the loop, while end of stream throws.
                do {
                    len = is.read(buf, offset, buf.length - offset);
                    if(len < 0){
                        throw new IOException("connection closed");
                    }
                    if(len > 0){
                        offset += len;
                    }
                }while (len > 0);

                NetviewPacket packet = new NetviewPacket(buf);

                int bodyLen = packet.head.getHeadSize();
                int type    = packet.head.getHeadType();

                // A header type above PROTOCOL_TYPE_MAX_VALUE is treated as a corrupt stream and
                // ends the loop through the catch below.
                if(type <= NetConstant.PROTOCOL_TYPE_MAX_VALUE) {

                    if (bodyLen > 0) {
                        packet.setBody(readBody(bodyLen));
                    }
                    ioHandler.messageReceived(packet, this);
                } else {
                    throw new Exception("PACKET IS INVALID: " + type);
                }

            } catch (Exception e) {
                // Any failure stops the loop and closes the connector, which also reports the
                // error to the handler.
                startReceiving = false;
                e.printStackTrace();
                log.warn(Throwables.getStackTraceAsString(e));
                exceptionCaught(e, true);
            }
        }
    }

    private byte[] readBody(int bodyLen) throws IOException {
        // grow the body with the bytes actually received instead of trusting the header size
        byte[] chunk = new byte[Math.min(bodyLen, 8192)];
        ByteArrayOutputStream body = new ByteArrayOutputStream(chunk.length);
        int remaining = bodyLen;
        while (remaining > 0) {
            int len = is.read(chunk, 0, Math.min(chunk.length, remaining));
            if (len < 0) {
                throw new IOException("connection closed");
            }
            body.write(chunk, 0, len);
            remaining -= len;
        }
        return body.toByteArray();
    }

    class WriteTask implements Runnable{
        NetviewPacket writePkt;
        public WriteTask(NetviewPacket pkt){
            writePkt = pkt;
        }
        @Override
        public void run() {
            // os is null only if connect never got the stream; the packet is then dropped.
            if(os == null) {
                log.error("running task on NULL OutputStream, pls check if isSocketCreated");
                return ;
            }

            try {
                // Write and flush each close the connector on failure, and this happens on the
                // writer thread.
                os.write(writePkt.getAllBytes());
            } catch (IOException e) {
                exceptionCaught(e, true);
            }
            try {
                os.flush();
            } catch (IOException e) {
                exceptionCaught(e, true);
            }
        }
    }
}
