/*
 * Turns a string into DES ciphertext carried as Base64 text, and back again. It uses NetviewDes
 * with the first eight bytes of the given key. Both directions convert text with the platform
 * default charset, so the two sides must share that charset.
 */
package com.renviza.android.client.net.ticket;

import com.renviza.android.client.util.common.NetviewDes;

import org.apache.commons.codec.binary.Base64;

public class TranTicketA2C {
	public String rawdata;

	public TranTicketA2C() {
	}

	public TranTicketA2C(String rawdata) {
		this.rawdata = rawdata;
	}

	public static String encode(String destStr, byte[] key) {
		NetviewDes des = new NetviewDes(key);
		byte[] result = des.encrypt(destStr.getBytes());
		return Base64.encodeBase64String(result);
	}

	public static String decode(String destStr, byte[] key) {
		NetviewDes des = new NetviewDes(key);
		return new String(des.decrypt(Base64.decodeBase64(destStr.getBytes())));
	}
}
