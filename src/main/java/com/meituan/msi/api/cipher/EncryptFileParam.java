package com.meituan.msi.api.cipher;

import com.meituan.msi.annotations.MsiSupport;

/**
 * encryptFile's request: the file (an MSI path), the mode (only "GCM"), the keys and the name of the
 * encrypted copy (the source's name when empty).
 */
@MsiSupport
public class EncryptFileParam {
    public String path;
    public String encryptType;
    public EncryptConfig encryptConfig;
    public String outputFileName;

    /**
     * The data key and the encrypted data key, in the given format (only "base64").
     */
    @MsiSupport
    public static class EncryptConfig {
        public String format;
        public String dk;
        public String edk;
    }
}
