/*
 * Holds two string helpers: encodeBase64 turns bytes into Base64 text, and normalizeKey reshapes a
 * key string into a fixed 32-character form. normalizeKey pads short keys through padRight. For
 * more than 8192 missing characters padRight hands off to padRightWith, which handles that case
 * itself, so the two never call each other in a loop. Every method goes through PatchProxy first
 * and runs its own body only when no redirect is registered.
 */
package com.sankuai.meituan.mapfoundation.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

public final class Base64Util {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将字节数组进行base64编码
     * @param data 数据字节数组
     * @return base64编码字符串
     */
    public static String encodeBase64(final byte[] data) {
        if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, 14055537)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, 14055537);
        }
        // A null input gives null output, so a failed encryption upstream still reaches the caller
        // as null.
        if (data == null) {
            return null;
        }
        // NO_WRAP keeps the output on one line with no trailing newline.
        final int flag = Base64.NO_WRAP;
        return Base64.encodeToString(data, flag);
    }

    /**
     * 解密混乱的key，key取前32位，如果key不足32位 则后面补0
     * 将后16位和前16位分开
     * 然后 将后16位放到前16位前面
     * 返回拼接好key
     */
    public static String normalizeKey(String orignalKey) {
        if (PatchProxy.isSupport(new Object[]{orignalKey}, null, changeQuickRedirect, 14583442)) {
            return (String) PatchProxy.accessDispatch(new Object[]{orignalKey}, null, changeQuickRedirect, 14583442);
        }
        // A null or empty key gives "" and skips the padding and reordering.
        if (TextUtils.isEmpty(orignalKey)) {
            return "";
        }
        int keyLength = orignalKey.length();
        String keyStr = orignalKey;
        // Example: "abc" becomes "abc" followed by 29 '0' characters, and a 40-character key keeps
        // only its first 32 characters.
        if (keyLength < 32) {
            keyStr = padRight(orignalKey, 32, '0');
        } else if (keyLength > 32) {
            keyStr = orignalKey.substring(0, 32);
        }
        // Swaps the two 16-character halves, so for "AAAAAAAAAAAAAAAABBBBBBBBBBBBBBBB" the result
        // is the sixteen B's followed by the sixteen A's.
        return keyStr.substring(16) + keyStr.substring(0, 16);
    }


    private static String padRight(String s, int n, char c) {
        if (PatchProxy.isSupport(new Object[]{s, new Integer(n), new Character(c)}, null, changeQuickRedirect, 12779680)) {
            return (String) PatchProxy.accessDispatch(new Object[]{s, new Integer(n), new Character(c)}, null, changeQuickRedirect, 12779680);
        }
        if (s == null) {
            return null;
        } else {
            // add is the number of characters needed to reach length n. Zero or negative means s
            // is already long enough and is returned unchanged.
            int add = n - s.length();
            if (add <= 0) {
                return s;
            } else {
                int PAD_LIMIT = 8192;
                // For this case padRightWith takes its own repeating-loop branch rather than
                // calling back here.
                if (add > PAD_LIMIT) {
                    return padRightWith(s, n, String.valueOf(c));
                }
                char[] buf = new char[add];
                Arrays.fill(buf, c);
                return s.concat(new String(buf));
            }
        }
    }

    private static String padRightWith(String str, int size, String padStr) {
        if (PatchProxy.isSupport(new Object[]{str, new Integer(size), padStr}, null, changeQuickRedirect, 8197433)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str, new Integer(size), padStr}, null, changeQuickRedirect, 8197433);
        }
        if (str == null) {
            return null;
        }
        // A null or empty pad string falls back to a single space.
        if (TextUtils.isEmpty(padStr)) {
            padStr = " ";
        }
        int padLen = padStr.length();
        int strLen = str.length();
        int pads = size - strLen;
        if (pads <= 0) {
            return str;
        } else if (padLen == 1 && pads <= 8192) {
            return padRight(str, size, padStr.charAt(0));
        } else if (pads == padLen) {
            return str.concat(padStr);
        } else if (pads < padLen) {
            return str.concat(padStr.substring(0, pads));
        } else {
            // The pad string repeats cyclically: with "ab" and 5 missing characters, i % 2 yields
            // "ababa".
            char[] padding = new char[pads];
            char[] padChars = padStr.toCharArray();
            for (int i = 0; i < pads; i++) {
                padding[i] = padChars[i % padLen];
            }
            return str.concat(new String(padding));
        }
    }


}
