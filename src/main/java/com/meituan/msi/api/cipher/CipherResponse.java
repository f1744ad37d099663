package com.meituan.msi.api.cipher;

import com.meituan.msi.annotations.MsiSupport;

/**
 * encrypt's and decrypt's answer: the resulting text.
 */
@MsiSupport
public class CipherResponse {
    public String result;
}
