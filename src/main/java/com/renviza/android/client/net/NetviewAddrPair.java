/*
 * Holds a host string and port, converting between the "host:port" text form and an 8-byte binary
 * form of four IPv4 octets followed by a big-endian 32-bit port. getInstance and parse read the
 * text form, while buildAddr and toString produce it. toBinary and fromBinary handle the byte
 * form, and all of these share the two public fields.
 */
package com.renviza.android.client.net;

import com.renviza.android.client.utils.StringUtils;

public class NetviewAddrPair {

    public String addr;
    public int port;
    
    public static String buildAddr(String host, int port) {
        if (host == null) {
            return null;
        }
        return host + ":" + port;
    }

    /**
     * 解析地址信息: aa.aa.aa:pppp，返回NetviewAddrPair对象
     */
    public static NetviewAddrPair getInstance(String addrPairStr) {
        if (StringUtils.isNullOrEmpty(addrPairStr)) {
            return null;
        }
        NetviewAddrPair res = new NetviewAddrPair();
        if (res.parse(addrPairStr)) {
            return res;
        }
        return null;
    }
    
    public NetviewAddrPair() {
    }

    public NetviewAddrPair(String addr, int port) {
        this.addr = addr;
        this.port = port;
    }

    /**
     * 分析传过来的参数: aa.aa.aa:pppp，并赋值为成员变量
     */
    public boolean parse(String addrPairStr) {
        String[] addrPair = addrPairStr.split(":");
        if (addrPair == null) {
            return false;
        }
        if (addrPair.length != 2) {
            return false;
        }
        addr = addrPair[0];
        try {
            port = Integer.parseInt(addrPair[1]);
        } catch (Exception e) {
            // On a non-numeric port the result is false, but addr keeps the value just assigned.
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        if (addr == null) {
            return null;
        }
        return addr + ":" + port;
    }
    
    public byte[] toBinary() {
        byte[] res = {};
        if (addr == null) {
            return res;
        }
        String[] addrPair = addr.split("\\.");
        if (addrPair == null) {
            return res;
        }
        // Only dotted four-part addresses are encoded; a host name or any other shape gives an
        // empty array, as does a null addr.
        if (addrPair.length != 4) {
            return res;
        }
        res = new byte[8];
        try {
            // byteValue keeps the low 8 bits, so an octet of 200 is stored as -56 (0xC8);
            // fromBinary masks with 0xFF to read it back as 200.
            res[0] = Integer.valueOf(addrPair[0]).byteValue();
            res[1] = Integer.valueOf(addrPair[1]).byteValue();
            res[2] = Integer.valueOf(addrPair[2]).byteValue();
            res[3] = Integer.valueOf(addrPair[3]).byteValue();
            // The port is written most significant byte first: 8080 (0x1F90) becomes 0, 0, 0x1F,
            // 0x90.
            res[4] = (byte)((port >> 24) & 0xFF);
            res[5] = (byte)((port >> 16) & 0xFF);
            res[6] = (byte)((port >> 8) & 0xFF);
            res[7] = (byte)((port >> 0) & 0xFF);
        } catch (Exception e) {
            return new byte[]{};
        }
        return res;
    }
    
    public NetviewAddrPair fromBinary(byte[] addrPairBuf) {
        // Null or wrongly sized input leaves the fields unchanged and still returns this for
        // chaining.
        if (addrPairBuf == null) {
            return this;
        }
        if (addrPairBuf.length != 8) {
            return this;
        }
        try {
            addr = String.valueOf(addrPairBuf[0] & 0xFF)  + "."
                   + String.valueOf(addrPairBuf[1] & 0xFF) + "."
                   + String.valueOf(addrPairBuf[2] & 0xFF) + "."
                   + String.valueOf(addrPairBuf[3] & 0xFF);
            port = 0;
            // Each shift-and-mask puts one byte in its slot without sign extension, rebuilding the
            // big-endian port that toBinary wrote.
            port += (addrPairBuf[4] << 24) & 0xFF000000;
            port += (addrPairBuf[5] << 16) & 0x00FF0000;
            port += (addrPairBuf[6] << 8)  & 0x0000FF00;
            port += (addrPairBuf[7] << 0)  & 0x000000FF;
        } catch (Exception e) {
        }
        return this;
    }
}
