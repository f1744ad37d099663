package com.meituan.msi.api.record;

/**
 * Turns recorded PCM chunks into the output format, chunk by chunk.
 */
public interface AudioEncoder {
    byte[] encode(byte[] data) throws Exception;

    void finish();
}
