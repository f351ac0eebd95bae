/*
 * Hashes bytes with MD5 and writes the 16-byte digest as 32 lowercase hex characters, two per
 * byte.
 */
package com.briterel.heshanghui.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具
 */
public class LD_StringUtil {

    /**
     * MD5, 32 位小写十六进制
     */
    public static String getMD5(byte[] source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a byte of -1 into 255, printed "ff"; %02x pads small
                // values, so 5 prints "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only turns a checked exception into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
