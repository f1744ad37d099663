package com.sankuai.meituan.kernel.net;

import java.io.File;
import java.io.IOException;

/**
 * A brotli codec registered with the service loader under "cronet_brotli_service".
 */
public interface IBrotliService {

    /** Compresses in into out; 0 when it worked, else an error code. */
    int compress(File in, File out);

    byte[] decompress(byte[] data) throws BrotliException;

    boolean isAvailable();

    /** A body that could not be decoded, with the codec's error code. */
    class BrotliException extends IOException {
        private final int errorCode;

        public BrotliException(int errorCode, String message) {
            super(message);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
