/*
 * Static helpers for byte arrays: slicing, joining, comparing and bounded copying, integer and IP
 * conversion, and hex and string conversion. The multi-byte readers and writers start at an offset
 * and check no bounds, so a short array throws ArrayIndexOutOfBoundsException. ip2byte, byte2ip,
 * uint2byte, byte2uint and bytes2long are big-endian. The other fixed-order integer helpers are
 * little-endian, and getLong takes its order from a flag.
 */
package com.renviza.android.client.util.common;

import java.util.Formatter;

public class NetviewType {

	/**
	 * Returns null instead of throwing when begin+len runs past the end. A negative begin or len
	 * still throws.
	 */
	public static byte[] subarray(byte[] data, int begin, int len) {
		if(data.length < begin+len) {
			return null;
		}
		byte[] result = new byte[len];
		System.arraycopy(data, begin, result, 0, len);
		return result;
	}

	/**
	 * The result holds len1 bytes of data1 followed by len2 bytes of data2. An out-of-range span
	 * throws from System.arraycopy.
	 */
	public static byte[] catarray(byte[] data1, int begin1, int len1, byte[] data2, int begin2, int len2) {
		byte[] result = new byte[len1+len2];
		System.arraycopy(data1, begin1, result, 0, len1);
		System.arraycopy(data2, begin2, result, len1, len2);
		return result;
	}
	
	/**
	 * Different lengths compare unequal at once. Otherwise each byte pair is checked in order,
	 * with the two arrays read from their own start offsets.
	 */
	public static boolean equalarray(byte[] data1, int begin1, int len1, byte[] data2, int begin2, int len2) {
		if(len1 != len2) {
			return false;
		}
		for(int i=0; i<len1; ++i) {
			if(data1[begin1+i] != data2[begin2+i]) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns false instead of throwing for null arrays, negative positions, or a span that runs
	 * past either array. The copy happens only when all these checks pass.
	 */
	public static boolean arrayCopySafe(byte[] src, int srcPos, byte[] dest, int destPos, int length) {
		if(src == null || dest == null) {
			return false;
		}
		if(srcPos<0 || destPos<0) {
			return false;
		}
		if(srcPos+length>src.length || destPos+length>dest.length) {
			return false;
		}
		System.arraycopy(src, srcPos, dest, destPos, length);
		return true;
	}
	
	// 注意先网络序，后主机序
	public static void ip2byte(int ip, byte[] data, int off) {
		// Writes the most significant byte first: 0x0A0B0C0D becomes 0A 0B 0C 0D.
		data[0+off] = (byte) ((ip >> 24) & 0xff);
		data[1+off] = (byte) ((ip >> 16) & 0xff);
		data[2+off] = (byte) ((ip >> 8) & 0xff);
		data[3+off] = (byte) ((ip >> 0) & 0xff);
	}
	public static byte[] ip2byte(int ip) {
		byte[] data = new byte[4];
		ip2byte(ip, data, 0);
		return data;
	}
	/**
	 * Inverse of ip2byte: reads four bytes, most significant first. A top byte of 0x80 or more
	 * gives a negative int.
	 */
	public static int byte2ip(byte[] data, int off) {
		int ip;
		ip = data[off] & 0xff;
		ip = (ip << 8) + (data[1+off] & 0xff);
		ip = (ip << 8) + (data[2+off] & 0xff);
		ip = (ip << 8) + (data[3+off] & 0xff);
		return ip;
	}
	public static int byte2ip(byte[] data) {
		return byte2ip(data, 0);
	}

	/**
	 * Same big-endian read as byte2ip, but into a long, so FF FF FF FF gives 4294967295 rather
	 * than -1.
	 */
	public static long byte2uint(byte[] data, int off) {
		long i;
		i = data[off] & 0xff;
		i = (i << 8) + (data[1+off] & 0xff);
		i = (i << 8) + (data[2+off] & 0xff);
		i = (i << 8) + (data[3+off] & 0xff);
		return i;
	}
	/**
	 * Writes only the low 32 bits of i, most significant first; higher bits are dropped.
	 */
	public static void uint2byte(long i, byte[] data, int off) {
		data[0+off] = (byte) ((i >> 24) & 0xff);
		data[1+off] = (byte) ((i >> 16) & 0xff);
		data[2+off] = (byte) ((i >> 8) & 0xff);
		data[3+off] = (byte) ((i >> 0) & 0xff);
	}
	
	/**
	 * Little-endian counterpart of byte2uint: data[off] is the lowest byte, so 01 00 00 00 reads
	 * as 1.
	 */
	public static long byte2uintLittle(byte[] data, int off) {
		long i;
		i = data[3+off] & 0xff;
		i = (i << 8) + (data[2+off] & 0xff);
		i = (i << 8) + (data[1+off] & 0xff);
		i = (i << 8) + (data[off] & 0xff);
		return i;
	}
	
	public static void uint2byteLittle(long i, byte[] data, int off) {
		data[3+off] = (byte) ((i >> 24) & 0xff);
		data[2+off] = (byte) ((i >> 16) & 0xff);
		data[1+off] = (byte) ((i >> 8) & 0xff);
		data[off] = (byte) ((i >> 0) & 0xff);
	}

	/**
	 * Little-endian: 1 becomes 01 00 00 00, and byte2int reads it back.
	 */
	public static void int2byte(int i, byte[] data, int off) {
		data[0+off] = (byte) ((i >> 0) & 0xff);
		data[1+off] = (byte) ((i >> 8) & 0xff);
		data[2+off] = (byte) ((i >> 16) & 0xff);
		data[3+off] = (byte) ((i >> 24) & 0xff);
	}
	public static byte[] int2byte(int i) {
		byte[] btLen = new byte[4];
		btLen[0] = (byte) ((i >> 0) & 0xFF);
		btLen[1] = (byte) ((i >> 8) & 0xFF);
		btLen[2] = (byte) ((i >> 16) & 0xFF);
		btLen[3] = (byte) ((i >> 24) & 0xFF);
		return btLen;
	}
	public static int byte2int(byte[] data, int off) {
		int i;
		i = data[3 + off] & 0xff;
		i = (i << 8) + (data[2 + off] & 0xff);
		i = (i << 8) + (data[1 + off] & 0xff);
		i = (i << 8) + (data[off] & 0xff);
		return i;
	}

	/**
	 * Reads eight bytes little-endian, the layout longTo8bytes writes.
	 */
	public static long toLong(byte[] data, int off){
		long value;
		value = data[7+off] & 0xFF;
		value = (value << 8) + (data[6+off] & 0xFF);
		value = (value << 8) + (data[5+off] & 0xFF);
		value = (value << 8) + (data[4+off] & 0xFF);
		value = (value << 8) + (data[3+off] & 0xFF);
		value = (value << 8) + (data[2+off] & 0xFF);
		value = (value << 8) + (data[1+off] & 0xFF);
		value = (value << 8) + (data[0+off] & 0xFF);
		return value;
	}
	
	public static int byte2int(byte[] data) {
		return byte2int(data, 0);
	}

	/**
	 * Writes the low 16 bits little-endian. sbyte2int reads them back as 0 to 65535, never as a
	 * negative number.
	 */
	public static void int2sbyte(int i, byte[] data, int off) {
		data[0 + off] = (byte) ((i >> 0) & 0xff);
		data[1 + off] = (byte) ((i >> 8) & 0xff);
	}

	public static byte[] int2sbyte(int i) {
		byte[] b = new byte[2];
		b[0] = (byte) ((i >> 0) & 0xff);
		b[1] = (byte) ((i >> 8) & 0xff);
		return b;
	}

	public static int sbyte2int(byte[] data) {
		return sbyte2int(data,0);
	}

	public static int sbyte2int(byte[] data, int off) {
		int i;
		i = data[1 + off] & 0xff;
		i = (i << 8) + (data[0 + off] & 0xff);
		return i;
	}

	/**
	 * Prints data[3+off] first, the same reversed order as ip2string.
	 */
	public static String byte2ipstr(byte[] data, int off) {
		return ((data[3+off]) & 0xff) + "."
		+ (data[2+off] & 0xff) + "."
		+ (data[1+off] & 0xff) + "."
		+ (data[0+off] & 0xff);
	}

	public static String byte2ipstr(byte[] data) {
		return byte2ipstr(data, 0);
	}
	
	/*将指定的byte数组置0 
	 * */
	public static void zero(byte[] bs, int off) {
		// An offset at or past the end leaves the array untouched. Otherwise every byte from off
		// onward is set to zero.
		if (off >= bs.length) {
			return;
		}
		for(int i=off; i < bs.length; ++i) {
			bs[i] = 0;
		}
	}

	/**
	 * Two lowercase hex digits per byte, high nibble first. Masking after the shift keeps negative
	 * bytes in 0..15, so 0x3F gives "3f" and -1 gives "ff".
	 */
	public static String oct2hex(byte[] data) {
		String hex = "";
		for (int i = 0; i < data.length; i++) {
			hex += b2c((byte) ((data[i] >> 4) & 0xf));
			hex += b2c((byte) ((data[i] >> 0) & 0xf));

		}
		return hex;
	}

	/**
	 * Inverse of oct2hex for lowercase digits. An odd trailing character is ignored. c2b maps any
	 * other character to -1, which is added into the byte as it is.
	 */
	public static byte[] hex2oct(String str) {
		byte[] bs = new byte[str.length() / 2];
		for (int i = 0; i < str.length() / 2; ++i) {
			bs[i] = (byte) ((c2b(str.charAt(i * 2)) << 4) & 0xff);
			bs[i] += (byte) (c2b(str.charAt(i * 2 + 1)) & 0xff);
		}
		return bs;
	}

	/**
	 * Prints ip[3+off] first, the reverse of the stored order.
	 */
	public static String ip2string(byte[] ip, int off) {
		return String.format("%d.%d.%d.%d", ip[3+off]&0xff, ip[2+off]&0xff, ip[1+off]&0xff, ip[0+off]&0xff);
	}
	
	/**
	 * ip2byte lays the int out top byte first and ip2string prints from the last byte, so the
	 * lowest byte of ip is printed first.
	 */
	public static String ip2string(int ip) {
		return ip2string(ip2byte(ip), 0);
	}
	
	/**
	 * The first dotted field goes to b[3], and byte2ip makes b[0] the top byte. So "a.b.c.d" gives
	 * an int with d in the top byte and a in the lowest, and ip2string turns it back into a.b.c.d.
	 * A field above 255 keeps only its low 8 bits, and fewer than four fields throw.
	 */
	public static int string2ip(String ip) {
		String[] temps = ip.split("[.]");
		byte[] b = new byte[4];
		b[3] = (byte)(Integer.parseInt(temps[0]) & 0xff);
		b[2] = (byte)(Integer.parseInt(temps[1]) & 0xff);
		b[1] = (byte)(Integer.parseInt(temps[2]) & 0xff);
		b[0] = (byte)(Integer.parseInt(temps[3]) & 0xff);
		return byte2ip(b);
	}

	/**
	 * Skips data[0] and reads data[1] to data[8], so data needs at least nine bytes. isBigEndian
	 * decides whether data[1] is the top byte or the lowest.
	 */
	public static long getLong(byte[] data, boolean isBigEndian) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			b[i] = data[i + 1];
		}

		long value = 0;
		if (!isBigEndian) {
			for (int i = b.length - 1; i >= 0; i--) {
				value <<= 8;
				value |= (b[i] & 0xFF);
			}
		} else {
			for (int i = 0; i < b.length; i++) {
				value <<= 8;
				value |= (b[i] & 0xFF);
			}
		}
		return value;
	}

	/**
	 * Maps 0..15 to a lowercase hex digit; any other value gives '?'.
	 */
	private static char b2c(byte b) {
		switch (b) {
		case 0:
			return '0';
		case 1:
			return '1';
		case 2:
			return '2';
		case 3:
			return '3';
		case 4:
			return '4';
		case 5:
			return '5';
		case 6:
			return '6';
		case 7:
			return '7';
		case 8:
			return '8';
		case 9:
			return '9';
		case 10:
			return 'a';
		case 11:
			return 'b';
		case 12:
			return 'c';
		case 13:
			return 'd';
		case 14:
			return 'e';
		case 15:
			return 'f';
		}
		return '?';
	}

	/**
	 * Accepts only lowercase hex digits. Any other character, including 'A' to 'F', returns -1.
	 */
	private static byte c2b(char c) {
		switch (c) {
		case '0':
			return 0;
		case '1':
			return 1;
		case '2':
			return 2;
		case '3':
			return 3;
		case '4':
			return 4;
		case '5':
			return 5;
		case '6':
			return 6;
		case '7':
			return 7;
		case '8':
			return 8;
		case '9':
			return 9;
		case 'a':
			return 10;
		case 'b':
			return 11;
		case 'c':
			return 12;
		case 'd':
			return 13;
		case 'e':
			return 14;
		case 'f':
			return 15;
		default:
			return -1;
		}
	}
	
	/**
	 * Writes i as eight bytes, lowest byte first; toLong reads this layout back.
	 */
	public static void longTo8bytes(long i, byte[] data, int off) {
		data[0+off] = (byte) ((i >> 0) & 0xff);
		data[1+off] = (byte) ((i >> 8) & 0xff);
		data[2+off] = (byte) ((i >> 16) & 0xff);
		data[3+off] = (byte) ((i >> 24) & 0xff);
		data[4+off] = (byte) ((i >> 32) & 0xff);
		data[5+off] = (byte) ((i >> 40) & 0xff);
		data[6+off] = (byte) ((i >> 48) & 0xff);
		data[7+off] = (byte) ((i >> 56) & 0xff);

	}
	
	public static byte[] longTo8bytes(long i) {
		byte[] bytes = new byte[8];
		longTo8bytes(i, bytes, 0);
		return bytes;
	}
	
	/**
	 * Reads eight bytes with data[off] as the top byte, the reverse of the layout longTo8bytes
	 * writes.
	 */
	public static long bytes2long(byte[] data, int off){
		long value=0;
		for (int i = 0; i < 8; i++) {
			value <<= 8;
			value |= (data[i+off] & 0xFF);
		}
		return value;
	}

	public static String bytes2string(byte[] data){
		return bytes2string(data, 0);
	}
	/**
	 * Copies from off to the end and decodes with the platform default charset. An off beyond
	 * data.length makes the array size negative and throws.
	 */
	public static String bytes2string(byte[] data,int off){
		byte[] data1 = new byte[data.length-off];
		for(int i=0;i<data1.length;i++){
			data1[i] = data[i+off];
		}
		return new String(data1);
	}
	/**
	 * %02x prints a Byte as its unsigned value, so -1 gives "ff"; the output matches oct2hex.
	 */
	public static String bytes2HexString(byte[] b) {
        StringBuilder sBuilder = new StringBuilder();
        Formatter formatter = new Formatter(sBuilder);
        for (byte data : b) {
            formatter.format("%02x", data);
        }
        formatter.close();
        return sBuilder.toString();
    }
}
