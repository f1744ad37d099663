package com.meituan.uuid;

/**
 * Digests of package signatures, as the signature checker compares them.
 */
final class TomDigest {

    private TomDigest() {
    }

    /** The lowercase hex MD5 digest of the string. */
    static String getStringMd5(String value) {
        return Md5Utils.md5(value);
    }
}
