package com.meituan.android.yoda.xxtea;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the face verification's uploads with AES-GCM under the data key that the verify server
 * handed out.
 */
public class AESGCMEncryption {
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private final SecureRandom random = new SecureRandom();

    /**
     * data encrypted with dk (Base64 of a 16, 24 or 32 byte key), edk bound to it as associated
     * data: a fresh 12-byte IV followed by the ciphertext and its tag.
     */
    public byte[] encryptAppMode(byte[] data, String edk, String dk) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(dk, Base64.DEFAULT), "AES"), new GCMParameterSpec(TAG_BITS, iv));
        if (edk != null) {
            cipher.updateAAD(edk.getBytes(StandardCharsets.UTF_8));
        }
        byte[] sealed = cipher.doFinal(data);
        byte[] out = new byte[IV_LENGTH + sealed.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return out;
    }
}
