/*
 * Picks the first cipher suite from BusinessConstants.ANDROID_SUPPORTED_CIPHER_SUITES that the
 * platform's default SSLContext supports and returns it as a one-element array, so the constant's
 * order sets the preference. For example, if only the second listed suite is supported, that suite
 * is returned. The method returns null when none match or when the default context cannot be
 * obtained.
 */
package com.melsatra.client.ssl.socket;

import com.google.common.base.Throwables;
import com.renviza.android.client.business.BusinessConstants;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSLUtils {
    public static final Logger LOG = LoggerFactory.getLogger(SSLUtils.class.getSimpleName());

    public static String[] getSupportedSSLCipherSuites() {
        try {
            SSLContext sslContext = SSLContext.getDefault();
            final List<String> supportedCipherSuites    = Arrays.asList(sslContext.getSupportedSSLParameters().getCipherSuites());

            for(String suite : BusinessConstants.ANDROID_SUPPORTED_CIPHER_SUITES) {
                if(supportedCipherSuites.contains(suite) ) {
                    LOG.info("use cipher suite: {}", suite);
                    return new String[]{suite};
                }
            }
        } catch (NoSuchAlgorithmException e) {
            LOG.error(Throwables.getStackTraceAsString(e));
        }
        LOG.error("no supported cipher suite");
        return null;
    }
}
