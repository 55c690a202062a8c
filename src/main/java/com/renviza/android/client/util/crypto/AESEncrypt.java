/*
 * Builds an AES/CBC encrypting cipher from a password and salt, given or freshly random.
 * getInstance constructs the object, then init derives the key, starts the cipher in encrypt mode
 * and records the IV the provider chose; any failure there makes getInstance return null. encrypt
 * then runs doFinal over the whole input, returning null if there is no cipher or it fails.
 */
package com.renviza.android.client.util.crypto;

import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncrypt extends AES {

	public static AESEncrypt getInstance(char[] password, byte[] salt) {
		AESEncrypt instance = new AESEncrypt(password, salt);
		return instance.init() ? instance : null;
	}

	public static AESEncrypt getInstance() {
		// The generated password, salt and IV can be read back only through getPassword, getSlat
		// and getIV.
		return getInstance(makePassword(), makeSlat());
	}

	public byte[] encrypt(byte[] plainText) {

		if (cipher != null) {
			try {
				// doFinal resets the cipher to its initialised state, so each call reuses the same
				// key and IV; PKCS5 padding rounds up to 16-byte blocks, e.g. 20 bytes give 32 and
				// 16 bytes give 32.
				return cipher.doFinal(plainText);
			} catch (BadPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Private, so instances come only from getInstance, which runs init.
	 */
	private AESEncrypt(char[] password, byte[] salt) {
		this.password = password;
		this.salt = salt;
	}

	private boolean init() {

		SecretKeySpec spec = makeSecretKeySpec(this.password, this.salt);
		if (spec == null) {
			return false;
		}

		try {
			cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			// No IV is passed, so the provider generates a random one, read back below.
			cipher.init(Cipher.ENCRYPT_MODE, spec);
			AlgorithmParameters params = cipher.getParameters();
			IV = params.getParameterSpec(IvParameterSpec.class).getIV();
			return true;
		} catch (InvalidParameterSpecException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return false;
	}
}
