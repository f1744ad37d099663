package com.meituan.msi.api.cipher;

import com.meituan.msi.annotations.MsiSupport;

/**
 * decrypt's request: Base64 cipher text, the key and iv, and the kind (0 AES/ECB, 1 AES/CBC, 2 RSA).
 */
@MsiSupport
public class DecryptParam {
    public int decryptType;
    public String decryptStr;
    public String decryptKey;
    public String iv;
}
