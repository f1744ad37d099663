/*
 * Hashes a byte array with a named MessageDigest algorithm and renders the hash as uppercase hex,
 * optionally joining the bytes with a separator. digestHex does the formatting and delegates
 * hashing to digest. digest turns an unknown algorithm into an empty array, and digestHex then
 * returns an empty string. Both methods go through PatchProxy first.
 */
package com.sankuai.meituan.mapfoundation.crypto;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.logger.ConsoleLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 使用传入算法进行摘要计算的结果转成16进制，大写字母
     * @param data 数据字节数据
     * @param algorithm 摘要算法
     * @param seperator 分隔符
     * @param isUpperCases 未使用，结果总是大写
     * @return 经过摘要并编码的字符串
     */
    public static String digestHex(byte[] data, String algorithm, String seperator, boolean isUpperCases) {
        if (PatchProxy.isSupport(new Object[]{data, algorithm, seperator, (byte) 1}, null, changeQuickRedirect, 14497645)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data, algorithm, seperator, (byte) 1}, null, changeQuickRedirect, 14497645);
        }
        // Null data gives "" without hashing.
        if (data == null) {
            return "";
        }
        byte[] byte_dig = digest(data, algorithm);
        StringBuilder des = new StringBuilder();
        String tmp;
        for (int i = 0; i < byte_dig.length; i++) {
            // %02X prints each byte as two unsigned hex digits: -1 becomes "FF" and 10 becomes
            // "0A".
            tmp = String.format("%02X", Byte.valueOf(byte_dig[i]));
            des.append(tmp);
            // The separator goes only between bytes, so a 2-byte hash with ":" gives "AB:CD" with
            // no trailing separator. A null or empty separator adds nothing.
            if (i < byte_dig.length - 1 && !TextUtils.isEmpty(seperator)) {
                des.append(seperator);
            }
        }
        return des.toString();
    }

    private static byte[] digest(byte[] data, String algorithm) {
        if (PatchProxy.isSupport(new Object[]{data, algorithm}, null, changeQuickRedirect, 1284708)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data, algorithm}, null, changeQuickRedirect, 1284708);
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            ConsoleLogger.error(e.getMessage());
        }
        return new byte[0];
    }

}
