/*
 * Turns encoded RSA key bytes into key objects: loadKeyFromFile reads a file's bytes,
 * makePublicKey parses them as X.509 and makePrivateKey as PKCS#8. Each returns null on null input
 * or on failure, after printing a stack trace. The key, key-kind flag and cipher fields are
 * protected state for subclasses, next to the RSA/ECB/PKCS1Padding transformation name.
 */
package com.renviza.android.client.util.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSA {

    protected static final String KEYFACTORY_ALGORITHM = "RSA";
    protected static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

    protected Key key;
    protected boolean isPrivateKey;
    protected Cipher cipher;

	public static PublicKey makePublicKey(byte[] keyData) {
        if (keyData == null) {
            return null;
        }

        // Expects DER-encoded SubjectPublicKeyInfo bytes; PEM text fails parsing, which yields
        // null below.
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyData);

		try {
			// setup key factory
			KeyFactory keyFactory = KeyFactory.getInstance(KEYFACTORY_ALGORITHM);
			return keyFactory.generatePublic(spec);
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

        return null;
    }

	public static PrivateKey makePrivateKey(byte[] keyData) {

        if (keyData == null) {
            return null;
        }

		// Expects DER-encoded PKCS#8 bytes; other formats fail parsing and give null.
		PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyData);

		try {
			// setup key factory
			KeyFactory keyFactory = KeyFactory.getInstance(KEYFACTORY_ALGORITHM);
			return keyFactory.generatePrivate(spec);
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return null;
	}

    public static byte[] loadKeyFromFile(File keyFile) {

        if (keyFile == null) {
            return null;
        }

        // A missing file has length 0, then opening it throws FileNotFoundException and the method
        // returns null.
        byte[] keyData = new byte[(int) keyFile.length()];
        FileInputStream in = null;

        try {
            in = new FileInputStream(keyFile);
            in.read(keyData);
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes the stream before this null is returned.
            return null;
        } finally {
            // in is still null when opening failed, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return keyData;
    }
}
