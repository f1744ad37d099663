package com.meituan.android.yoda.xxtea;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * Decrypts what the verify server hands a verification under its request code (a captcha's hint,
 * the face page's keys), in {@link TraceEncryption}'s form; null for no data or data not in that
 * form.
 */
public class NineDiagramEncryption {

    public static String decrypt(String data, String key) {
        if (data == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(data, TraceEncryption.BASE64_FLAGS);
            Cipher cipher = Cipher.getInstance(TraceEncryption.TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, TraceEncryption.key(key), new IvParameterSpec(in, 0, TraceEncryption.IV_LENGTH));
            return new String(cipher.doFinal(in, TraceEncryption.IV_LENGTH, in.length - TraceEncryption.IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
