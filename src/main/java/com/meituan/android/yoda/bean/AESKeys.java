package com.meituan.android.yoda.bean;

/**
 * The keys that the verify server hands a face verification for its uploads, as Gson reads them:
 * the data key (dk, Base64) that the pictures are encrypted with, and the same key as the server
 * holds it (edk), which goes along so the server can read them.
 */
public class AESKeys {
    private String edk;
    private String dk;

    public String getEdk() {
        return edk;
    }

    public String getDk() {
        return dk;
    }
}
