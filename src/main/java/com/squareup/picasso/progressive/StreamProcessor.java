/*
 * Reads an integer packed in the given number of bytes from a stream, in either byte order, and
 * throws IOException if the stream ends early.
 */
package com.squareup.picasso.progressive;

import java.io.IOException;
import java.io.InputStream;

class StreamProcessor {

    static int readPackedInt(InputStream inputStream, int bytes, boolean isLittleEndian) throws IOException {
        int value = 0;
        for (int i = 0; i < bytes; i++) {
            int next = inputStream.read();
            if (next == -1) {
                throw new IOException("no more bytes");
            }
            // Example: bytes 0x12 then 0x34 with bytes = 2 give 0x1234 big-endian and 0x3412
            // little-endian.
            final int shift = isLittleEndian ? 8 * i : 8 * (bytes - 1 - i);
            value |= (next & 0xFF) << shift;
        }
        return value;
    }
}
