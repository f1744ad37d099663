package com.meituan.msi.api.file;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getHash's answer: the digest in hex.
 */
@MsiSupport
public class GetHashResponse {
    public String hash;
}
