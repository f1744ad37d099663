package com.meituan.android.common.encryption;

import android.content.Context;

/**
 * The Java binding of the encryption native library: AES over the given bytes with the key, mode 1
 * encrypting and mode 0 decrypting ({@link EncryptProcessor}). The native library is not shipped
 * and is not loaded, so a call ends in an {@link UnsatisfiedLinkError}.
 */
public final class EncryptionJni {

    private EncryptionJni() {
    }

    public static native byte[] encyptDataAES2(Context context, byte[] data, byte[] key, int mode);
}
