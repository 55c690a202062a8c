/*
 * Holds the state and helpers shared by AES encryption with password-derived keys: a password, a
 * salt, an IV and a Cipher, which subclasses fill in. makePassword and makeSlat produce a random
 * password and salt, and makeSecretKeySpec runs PBKDF2 over them to get a 128-bit AES key. The
 * getters return the stored arrays themselves, not copies.
 */
package com.renviza.android.client.util.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    private static final String KEY_ALGORIGHTM = "AES";
	private static final String KEY_FACTORY_ALGORIGHTM = "PBKDF2WithHmacSHA1";
    /**
     * PBKDF2 iteration count; the same value is needed to derive the same key again from a
     * password and salt.
     */
    private static final int DEFAULT_ITER_COUNT = 65536;
    /**
     * Derived key length in bits, so 16 key bytes.
     */
    private static final int DEFAULT_AES_KEY_SIZE = 128;
    private static final int DEFAULT_SALT_SIZE = 8;
    protected static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    protected char[] password;
	protected byte[] salt;
	protected byte[] IV;
	protected Cipher cipher;

    protected static char[] makePassword() {
        // The random UUID's 36-character text form, hex digits and hyphens, becomes the password.
        UUID uuid = UUID.randomUUID();
        return uuid.toString().toCharArray();
    }

    protected static byte[] makeSlat() {
        byte[] salt = new byte[DEFAULT_SALT_SIZE];
        new SecureRandom().nextBytes(salt);
        return salt;
    }

    protected static SecretKeySpec makeSecretKeySpec(char[] password, byte[] salt) {

        // Null input gives null instead of an exception; AESEncrypt.init treats null as failure.
        if (password==null || salt==null) {
            return null;
        }

        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(KEY_FACTORY_ALGORIGHTM);
            KeySpec spec = new PBEKeySpec(password, salt, DEFAULT_ITER_COUNT, DEFAULT_AES_KEY_SIZE);
            SecretKey tmp = factory.generateSecret(spec);
            // Relabels the derived bytes with algorithm "AES" so an AES Cipher accepts the key.
            return new SecretKeySpec(tmp.getEncoded(), KEY_ALGORIGHTM);

        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only after the factory or key spec failed and the stack trace was printed.
        return null;
    }

	public char[] getPassword() {
		return password;
	}

	public byte[] getSlat() {
		return salt;
	}

    public byte[] getIV() {
        return IV;
    }

}
