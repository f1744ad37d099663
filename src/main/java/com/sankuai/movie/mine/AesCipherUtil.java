/*
 * Encrypts a string with AES and renders the ciphertext as uppercase hexadecimal. There are two
 * paths. encryptToHex runs encryptAes (ECB mode, PKCS5 padding, key bytes from getKeyBytes) and
 * then bytesToHex. encryptCbcToHex uses CBC mode with a fixed literal key and renders the result
 * through bytesToHexTable. Every method first offers its arguments to PatchProxy and, when
 * PatchProxy reports support, returns the dispatched result instead of running its own body.
 */
package com.sankuai.movie.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipherUtil {
    public static final Object AES_ALGORITHM = "AES";
    public static boolean enabled;
    /**
     * Shared redirect passed to PatchProxy by every method of the class; while it leaves a call
     * unsupported, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Encodes text as UTF-8 and encrypts it in one doFinal call. PKCS5 padding always adds 1 to 16
     * bytes, so the output is the next multiple of 16 above the input length: 5 bytes give 16, and
     * 16 bytes give 32. AES accepts only a 16, 24 or 32 byte key; any other length fails in
     * cipher.init with InvalidKeyException. Each checked exception is printed and becomes null,
     * while a null text throws a NullPointerException out of the method.
     */
    private static byte[] encryptAes(String text, String key) {
        Object[] args = {text, key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7712658)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, redirect, 7712658);
        }
        try {
            byte[] keyBytes = getKeyBytes(key);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] bytes = text.getBytes("utf-8");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec);
            return cipher.doFinal(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the platform default charset, unlike the UTF-8 used for the text, so key bytes for
     * non-ASCII keys can differ between devices; a null key yields a fresh 24-byte array.
     */
    private static byte[] getKeyBytes(String key) {
        Object[] args = {key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13077518)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, redirect, 13077518);
        }
        byte[] emptyKey = new byte[24];
        return key != null ? key.getBytes() : emptyKey;
    }

    /**
     * Masking with 255 gives each byte's unsigned value, so byte -1 becomes 255 and prints as FF
     * rather than a sign-extended ffffffff; letters are uppercased before appending.
     */
    private static String bytesToHex(byte[] data) {
        Object[] args = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 152358)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 152358);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                hexString = "" + hexString;
            }
            sb.append(hexString.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Public ECB entry point, whose output alphabet is 0-9 and A-F from bytesToHex.
     */
    public static String encryptToHex(String text) {
        Object[] args = {text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12304331)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 12304331);
        }
        return bytesToHex(encryptAes(text, ""));
    }

    /**
     * Writes exactly two characters per byte into an array of data.length * 2, high nibble first:
     * byte 5 gives 05, and byte -1 (unsigned 255) gives 255 >>> 4 = 15 and 255 & 15 = 15, so FF.
     * An empty array yields an empty string.
     */
    private static String bytesToHexTable(byte[] data) {
        Object[] args = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10070330)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 10070330);
        }
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            int value = data[i] & 255;
            int index = i * 2;
            out[index] = hexDigits[value >>> 4];
            out[index + 1] = hexDigits[value & 15];
        }
        return new String(out);
    }

    /**
     * The literal key is 16 ASCII bytes, which fits AES-128 and the 16-byte block size a CBC IV
     * needs. Any exception, including a NullPointerException for null text, is printed and turns
     * into null.
     */
    public static String encryptCbcToHex(String text) {
        Object[] args = {text};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2423932)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 2423932);
        }
        try {
            byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
            // The same bytes serve as key and IV.
            byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes(Charset.forName("UTF-8"));
            IvParameterSpec ivParameterSpec = new IvParameterSpec(keyBytes);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(1, secretKeySpec, ivParameterSpec);
            return bytesToHexTable(cipher.doFinal(bytes));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
