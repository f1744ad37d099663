package com.meituan.msi.api.cipher;

import com.meituan.msi.annotations.MsiSupport;

/**
 * encryptFile's answer: the path of the encrypted copy.
 */
@MsiSupport
public class EncryptFileResponse {
    public String path;
}
