/*
 * Builds a TLS SSLContext for client sockets that trusts the certificates in a BKS truststore file
 * when a path is set. The setters return this so configuration can be chained before
 * getSslContext. No key managers are installed, so the context presents no client certificate. Any
 * failure, such as a wrong password or an unreadable file, is only logged. In that case
 * getSslContext returns null, or a context that was created but never initialized.
 */
package com.melsatra.client.ssl.socket;

import com.renviza.android.client.utils.StringUtils;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.mina.filter.ssl.KeyStoreFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSLClientContextGeneratorForAndroid  {

    private final static String TYPE = "BKS";
    private static final Logger LOG = LoggerFactory.getLogger(SSLClientContextGeneratorForAndroid.class.getSimpleName());

    private String trustStorePassword;
    private String truststoreFilePath;

    public SSLClientContextGeneratorForAndroid setTrustStorePassword(String trustStorePassword) {
        this.trustStorePassword = trustStorePassword;
        return this;
    }

    public SSLClientContextGeneratorForAndroid setTruststoreFilePath(String truststoreFilePath) {
        this.truststoreFilePath = truststoreFilePath;
        return this;
    }

    public SSLContext getSslContext() {
        KeyStore truststore = null;
        SSLContext sslContext = null;
        try {
            // A null or empty path skips the file and leaves truststore null.
            if(!StringUtils.isNullOrEmpty(truststoreFilePath)) {
                KeyStoreFactory keyStoreFactory = new KeyStoreFactory();
                File file = new File(truststoreFilePath);
                keyStoreFactory.setType(TYPE);
                keyStoreFactory.setDataFile(file);
                keyStoreFactory.setPassword(trustStorePassword);

                truststore = keyStoreFactory.newInstance();
            }

            sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // a null truststore falls back to the system default trust anchors
            tmFactory.init(truststore);

            sslContext.init(null, tmFactory.getTrustManagers(), new SecureRandom());

        } catch (Exception e) {
            LOG.error("getSslContext failed: {}", e.getMessage());
        }

        return sslContext;
    }

}
