/*
 * Hashes bytes or a string with MD5 and returns the digest as 32 lowercase hex characters. It
 * returns null if the platform has no MD5 algorithm.
 */
package com.renviza.android.client.util.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	private MD5() {	}

	public static String genMD5(byte[] source) {
		String s = null;

		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(source);
			byte tmp[] = md.digest(); // MD5 的计算结果是一个 128 位的长整数， 用字节表示就是 16 个字节
			s = NetviewType.bytes2HexString(tmp);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}

		return s;
	}

	/**
	 * The string is converted to bytes with the platform default charset.
	 */
	public static String genMD5(String source) {
		return genMD5(source.getBytes());
	}
}
