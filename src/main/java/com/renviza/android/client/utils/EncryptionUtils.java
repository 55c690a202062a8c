package com.renviza.android.client.utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signatures of the web API. A signature is the lowercase hex HMAC-SHA256, keyed by the
 * first argument's UTF-8 bytes, of the other values joined with '\n':
 * <ul>
 * <li>x-nvs-signature: key = the credential key (token or password hash),
 * message = ucid + "\n" + udid + "\n" + userID + "\n" + timeMs;</li>
 * <li>third-party login "signature": key = the OAuth code or token,
 * message = ucid + "\n" + udid + "\n" + timeMs.</li>
 * </ul>
 * timeMs is the value sent in x-nvs-time. A missing key throws.
 */
public final class EncryptionUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String HMAC_SHA256 = "HmacSHA256";

    private EncryptionUtils() {
    }

    public static String getSignature(String key, String ucid, String udid, long userID, long timeMs)
            throws GeneralSecurityException {
        return hmacHex(key, ucid + "\n" + udid + "\n" + userID + "\n" + timeMs);
    }

    public static String getThirdPartySignature(String codeOrToken, String ucid, String udid, long timeMs)
            throws GeneralSecurityException {
        return hmacHex(codeOrToken, ucid + "\n" + udid + "\n" + timeMs);
    }

    private static String hmacHex(String key, String message) throws GeneralSecurityException {
        if (key == null || key.isEmpty()) {
            throw new InvalidKeyException("no signing key");
        }
        Mac mac = Mac.getInstance(HMAC_SHA256);
        mac.init(new SecretKeySpec(key.getBytes(UTF_8), HMAC_SHA256));
        byte[] digest = mac.doFinal(message.getBytes(UTF_8));
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
