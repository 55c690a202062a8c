/*
 * Wraps a JCE DES cipher and one key, and offers two ways to use them. encrypt and decrypt pass
 * the whole buffer to doFinal and rely on the cipher's own padding. desEncrypt and desDecrypt feed
 * eight-byte blocks through update and add their own padding, whose last byte counts the pad
 * bytes. Data written by one pair must therefore be read back by the same pair. A key must be set,
 * by a constructor or by setDesKey, before either pair runs. Construction errors are only printed
 * and leave the key null.
 */
package com.renviza.android.client.util.common;

import java.security.InvalidKeyException;
import java.security.Key;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class NetviewDes {

	private static final String NETVIEW_DES_STR = "DES";
	private static final int DES_BLOCK_SIZE = 8;//DES 算法的 块大小
	public static final int DES_KEY_SIZE = 10;
	
	private Key desKey = null;
	private Cipher desCipher = null;
	
	static final int version = 1;
	/**
	 * Table of keys chosen by row in NetviewDes(int); each row is eight bytes and forms one DES
	 * key.
	 */
	public static final byte[][] deskey = {
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0},
		{0, 0, 0, 0, 0, 0, 0, 0}
	};
	
	public NetviewDes() {
		try {
			desCipher = Cipher.getInstance(NETVIEW_DES_STR);
		} catch (Exception e) {	
			e.printStackTrace();
		}
	}

	/**
	 * Uses row idx of deskey. An index outside 0..9 is caught and leaves the key null.
	 */
	public NetviewDes(int idx) {
		try {
			desCipher = Cipher.getInstance(NETVIEW_DES_STR);
			desKey = new SecretKeySpec(deskey[idx], 0, deskey[idx].length, NETVIEW_DES_STR);
		} catch (Exception e) {	
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the first eight bytes of destr are used. A null array or one shorter than eight bytes
	 * makes SecretKeySpec throw; that is caught and the key stays null.
	 */
	public NetviewDes(byte[] destr) {
		try {
			desCipher = Cipher.getInstance(NETVIEW_DES_STR);
			desKey = new SecretKeySpec(destr, 0, DES_BLOCK_SIZE, NETVIEW_DES_STR);
		} catch (Exception e) {	
			e.printStackTrace();
		}
	}

	/**
	 * Returns false and keeps the previous key when deskey is null or shorter than eight bytes.
	 */
	public boolean setDesKey(byte[] deskey) {
		try {
			desKey = new SecretKeySpec(deskey, 0, DES_BLOCK_SIZE, NETVIEW_DES_STR);
		} catch (Exception e) {	
			return false;
		}
		
		return true;
	}

	public byte[] desEncrypt(byte[] data) {
		byte[] padd = new byte[DES_BLOCK_SIZE];
		// Always one block more than the number of full blocks. Thirteen bytes give (1+1)*8 = 16;
		// sixteen bytes give 24, because a whole pad block is added when the length is a multiple
		// of eight.
		int maxencryptlen = (data.length / DES_BLOCK_SIZE + 1) * DES_BLOCK_SIZE;
		byte[] result = new byte[maxencryptlen];
		int resultlen = 0;
		int datalen = data.length / DES_BLOCK_SIZE;
		byte[] block = null;
		
		try {
			desCipher.init(Cipher.ENCRYPT_MODE, desKey);

			for (int i = 0; i < datalen; i++) {
				block = desCipher.update(NetviewType.subarray(data, i * DES_BLOCK_SIZE, desCipher.getBlockSize()));
				if (block != null) {
					NetviewType.arrayCopySafe(block, 0, result, resultlen * DES_BLOCK_SIZE, block.length);
					resultlen++;
				}
			}

			/*padding 填充最后一个加密块*/
			NetviewType.zero(padd, 0);
			// Copies the trailing partial block into padd. With 13 input bytes, 5 bytes land in
			// padd and its last byte is set to 8-5 = 3, the count desDecrypt reads back.
			NetviewType.arrayCopySafe(data, datalen * DES_BLOCK_SIZE, padd, 0, data.length % DES_BLOCK_SIZE);
			padd[DES_BLOCK_SIZE - 1] = (byte) ((DES_BLOCK_SIZE - data.length % DES_BLOCK_SIZE) & 0xff);

			block = desCipher.update(padd);
			if (block != null) {
				NetviewType.arrayCopySafe(block, 0, result, resultlen * desCipher.getBlockSize(), block.length);
				resultlen++;
			}
			
			block = desCipher.doFinal();
			if (block != null) {
				NetviewType.arrayCopySafe(block, 0, result, resultlen * desCipher.getBlockSize(), desCipher.getBlockSize());
			}
		} catch (Exception e) {
			System.out.println("unable to encrypt..");
			e.printStackTrace();
			return null;
		}

		return result;
	}

	public byte[] desDecrypt(byte[] data) {
		int decodlen = 0;
		// Bytes past the last multiple of eight are ignored.
		int datalen = (data.length / DES_BLOCK_SIZE) * DES_BLOCK_SIZE;
		byte[] block = null;
		
		try {
			byte[] result = new byte[datalen];
			desCipher.init(Cipher.DECRYPT_MODE, desKey);			
			
			// 解密器会缓存一块：先送入首块，最后再补送一次首块以取出末块
			desCipher.update(NetviewType.subarray(data, 0, desCipher.getBlockSize()));
			
			// Because of the one-block lag, each update here returns the plaintext of the previous
			// block, so decodlen stays one behind i.
			for (int i = 1; i < datalen / DES_BLOCK_SIZE; i++) {
				block = desCipher.update(NetviewType.subarray(data, i * DES_BLOCK_SIZE, DES_BLOCK_SIZE));
				if (block != null) {
					NetviewType.arrayCopySafe(block, 0, result, decodlen * DES_BLOCK_SIZE, block.length);
					decodlen++;
				}
			}
			
			// Sending the first block again releases the last real block, which goes into the
			// final slot. The extra copy stays in the cipher and is dropped.
			block = desCipher.update(NetviewType.subarray(data, 0, desCipher.getBlockSize()));
			if (block != null) {
				NetviewType.arrayCopySafe(block, 0, result, (datalen / DES_BLOCK_SIZE - 1) * DES_BLOCK_SIZE, block.length);
			}

			// The last byte is the pad count written by desEncrypt: a value of 3 trims 16 bytes to
			// 13. A count larger than the buffer gives a negative array size; that exception is
			// caught below and null is returned.
			int padd = (result[datalen - 1] & 0x000000FF);

			return NetviewType.subarray(result, 0, result.length-padd);
		} catch (Exception e) {			
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Encrypts in one step with the cipher's own padding and returns null if the key or padding is
	 * rejected.
	 */
	public byte[] encrypt(byte[] data) {
		try {
			desCipher.init(Cipher.ENCRYPT_MODE, desKey);
			return desCipher.doFinal(data);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Decrypts in one step and returns null on a key, block-size or padding error, as when the
	 * input did not come from encrypt with the same key.
	 */
	public byte[] decrypt(byte[] outdata) {
		try {
			desCipher.init(Cipher.DECRYPT_MODE, desKey);
			return desCipher.doFinal(outdata);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return null;
	}
	
}
