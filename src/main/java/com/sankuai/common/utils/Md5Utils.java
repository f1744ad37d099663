/*
 * Computes the MD5 digest of a byte array and returns it as a lowercase hex string of 32
 * characters, or null if digesting throws.
 */
package com.sankuai.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;

public final class Md5Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String md5Hex(byte[] data) {
        Object[] objArr = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 12472132)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 12472132);
        }
        char[] hex = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(data);
            byte[] digest = instance.digest();
            char[] chars = new char[(digest.length * 2)];
            int length = digest.length;
            int pos = 0;
            for (int index = 0; index < length; index++) {
                byte digestByte = digest[index];
                int next = pos + 1;
                // Each byte yields two chars, high nibble first. The >>> 4 followed by & 15 drops
                // the sign extension, so byte -81 (0xAF) gives index 10, 'a', then index 15, 'f'.
                chars[pos] = hex[(digestByte >>> 4) & 15];
                pos = next + 1;
                chars[next] = hex[digestByte & 15];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }
}
