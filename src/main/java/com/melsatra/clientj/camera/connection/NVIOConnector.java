package com.melsatra.clientj.camera.connection;

import com.melsatra.client.ssl.socket.SSLClientContextGeneratorForAndroid;
import com.melsatra.client.ssl.socket.SSLUtils;
import com.melsatra.clientj.camera.connection.codec.NVPMINACodecFactory;
import com.renviza.android.client.net.packet.NetviewPacket;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.net.ssl.SSLContext;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.ssl.SslFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One TCP (optionally TLS) link that sends and receives NetviewPackets through MINA. prepare() once,
 * then connect(); after close() or a lost link, connect() opens the same link again.
 */
public class NVIOConnector {
    private static final Logger LOG = LoggerFactory.getLogger(NVIOConnector.class.getSimpleName());

    /** Connect timeout of connect() without an argument (relay and app server). */
    private static final long DEFAULT_CONNECT_TIMEOUT_MS = 30000L;

    private final boolean ssl;

    private String host;
    private int port;
    private NVIOHandler handler;
    private NVPMINACodecFactory codecFactory;

    private volatile NioSocketConnector ioConnector;
    private volatile IoSession session;
    /** Set by close(); passed to the handler as "closing" with errors that follow. */
    private volatile boolean closing;

    NVIOConnector(boolean ssl) {
        this.ssl = ssl;
    }

    public synchronized void prepare(String host, int port, NVIOHandler handler, NVPMINACodecFactory codecFactory) {
        if (host == null || host.isEmpty()) {
            throw new IllegalArgumentException("host is empty");
        }
        if (port <= 0 || port > 65535) {
            throw new IllegalArgumentException("invalid port: " + port);
        }
        if (handler == null || codecFactory == null) {
            throw new IllegalArgumentException("handler and codec factory are required");
        }
        this.host = host;
        this.port = port;
        this.handler = handler;
        this.codecFactory = codecFactory;
    }

    public void connect() throws IOException {
        connect(DEFAULT_CONNECT_TIMEOUT_MS);
    }

    /**
     * Returns once the TCP link is up; the handler's onConnected runs on the I/O thread.
     *
     * @throws IOException when the link cannot be opened within timeoutMs
     */
    public synchronized void connect(long timeoutMs) throws IOException {
        if (handler == null) {
            throw new IllegalStateException("prepare() was not called");
        }
        if (timeoutMs <= 0) {
            throw new IllegalArgumentException("invalid timeout: " + timeoutMs);
        }
        if (isConnected()) {
            throw new IllegalStateException("already connected to " + host + ":" + port);
        }
        closing = false;
        session = null;

        final SslFilter sslFilter = ssl ? createSslFilter() : null;
        final NioSocketConnector connector = new NioSocketConnector(1);
        connector.setConnectTimeoutMillis(timeoutMs);
        if (ssl) {
            connector.getFilterChain().addLast("ssl", sslFilter);
        }
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(codecFactory));
        connector.setHandler(new SessionHandler(connector));
        ioConnector = connector;

        LOG.info("connect to {}:{}, ssl={}", host, port, ssl);
        final ConnectFuture future;
        try {
            future = connector.connect(new InetSocketAddress(host, port));
        } catch (RuntimeException e) {
            release(connector);
            throw new IOException("connect to " + host + ":" + port + " failed", e);
        }
        // MINA ends the attempt itself after timeoutMs; the extra second only guards the wait.
        if (!future.awaitUninterruptibly(timeoutMs + 1000L) || !future.isConnected()) {
            final Throwable cause = future.isDone() ? future.getException() : null;
            future.cancel();
            release(connector);
            throw new IOException("connect to " + host + ":" + port + " failed", cause);
        }
        if (session == null) {
            session = future.getSession();
        }
    }

    public void write(NetviewPacket packet) throws IOException {
        if (packet == null || packet.head == null) {
            throw new IllegalArgumentException("packet without head");
        }
        final IoSession s = session;
        if (s == null || !isConnected()) {
            throw new IOException("not connected to " + host + ":" + port);
        }
        s.write(packet);
    }

    /**
     * Closes the link; the handler then gets onConnectionLost. Safe to call from any thread.
     */
    public void close() throws IOException {
        closing = true;
        final IoSession s = session;
        if (s != null) {
            s.closeNow();
        }
        final NioSocketConnector connector = ioConnector;
        if (connector != null) {
            release(connector);
        }
    }

    public boolean isConnected() {
        final IoSession s = session;
        return s != null && !closing && s.isConnected() && !s.isClosing();
    }

    private SslFilter createSslFilter() throws IOException {
        final SSLContext context = new SSLClientContextGeneratorForAndroid().getSslContext();
        if (context == null) {
            throw new IOException("no TLS context");
        }
        final SslFilter filter = new SslFilter(context);
        filter.setUseClientMode(true);
        final String[] suites = SSLUtils.getSupportedSSLCipherSuites();
        if (suites != null) {
            filter.setEnabledCipherSuites(suites);
        }
        return filter;
    }

    /**
     * Disposes a MINA connector off the I/O threads: dispose waits for them to end.
     */
    private void release(final NioSocketConnector connector) {
        if (ioConnector == connector) {
            ioConnector = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                connector.dispose();
            }
        }, "nvio-dispose-" + host + ":" + port).start();
    }

    /**
     * Forwards the MINA events of one connect() to the NVIOHandler.
     */
    private class SessionHandler extends IoHandlerAdapter {
        private final NioSocketConnector connector;

        SessionHandler(NioSocketConnector connector) {
            this.connector = connector;
        }

        @Override
        public void sessionCreated(IoSession s) {
            // set before the connect future completes, so onConnected can already write
            session = s;
        }

        @Override
        public void sessionOpened(IoSession s) {
            handler.onConnected(NVIOConnector.this);
        }

        @Override
        public void sessionClosed(IoSession s) {
            handler.onConnectionLost();
            if (ioConnector == connector) {
                release(connector);
            }
        }

        @Override
        public void messageReceived(IoSession s, Object message) {
            if (message instanceof NetviewPacket) {
                handler.messageReceived((NetviewPacket) message, NVIOConnector.this);
            }
        }

        @Override
        public void messageSent(IoSession s, Object message) {
            if (message instanceof NetviewPacket) {
                handler.messageSent((NetviewPacket) message);
            }
        }

        @Override
        public void exceptionCaught(IoSession s, Throwable cause) {
            final boolean wasClosing = closing;
            LOG.warn("{}:{} error: {}", host, port, cause.toString());
            // the stream position is lost after a decode or I/O error, so the link ends here
            s.closeNow();
            handler.exceptionCaught(cause, NVIOConnector.this, wasClosing);
        }
    }
}
