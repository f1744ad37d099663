package com.meituan.msi.api.cipher;

import com.meituan.msi.annotations.MsiSupport;

/**
 * encrypt's request: the text (plain, or Base64 when encryptStrFormat is "base64"), the key and iv,
 * the kind (0 AES/ECB, 1 AES/CBC, 2 RSA, 3 TTE FIPS, 4 TTE SM) and the business namespace for TTE.
 */
@MsiSupport
public class EncryptParam {
    public int encryptType;
    public String encryptStr;
    public String encryptStrFormat;
    public String encryptKey;
    public String iv;
    public String biz;
}
