package com.meituan.msi.api.file;

import com.meituan.msi.annotations.MsiSupport;

/**
 * getHash's request: what to hash (a file path or a string, by dataType), how much of it (offset
 * bytes from the head or the tail, by direct) and with which algorithm (md5 or sha256).
 */
@MsiSupport
public class GetHashParam {
    public int dataType;
    public String data;
    public int offset;
    public String direct;
    public String hashType;
}
