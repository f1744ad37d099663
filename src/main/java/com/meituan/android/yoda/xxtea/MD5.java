/*
 * Computes the MD5 digest of a string or byte array and renders it as lowercase hex; the String
 * overload converts its input to bytes and forwards to the byte overload.
 */
package com.meituan.android.yoda.xxtea;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * MD5摘要算法，返回十六进制字符串.
     */
    public static String getMD5(String string) {
        if (PatchProxy.isSupport(new Object[]{string}, null, changeQuickRedirect, 9924136)) {
            return (String) PatchProxy.accessDispatch(new Object[]{string}, null, changeQuickRedirect, 9924136);
        }
        if (string == null) {
            return null;
        }

        // getBytes uses the platform default charset, so non-ASCII text can hash differently where
        // defaults differ.
        byte[] bytes = string.getBytes();
        return getMD5(bytes);
    }

    public static String getMD5(byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, 10993313)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, 10993313);
        }
        // Null input yields null, as does a runtime without MD5, after its stack trace is printed.
        if (data == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer("");
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        md5.update(data);
        byte[] array = md5.digest();
        // Each signed byte is mapped to 0–255 (e.g. -1 becomes 255, written ff) and padded to two
        // digits (5 becomes 05), so the 16-byte digest always yields 32 characters.
        for (byte anArray : array) {
            int b = anArray;
            if (b < 0)
                b += 256;
            if (b < 16)
                buf.append("0");
            buf.append(Integer.toHexString(b));
        }
        return buf.toString();
    }

}
