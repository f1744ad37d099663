/*
 * Caps how much of the wrapped stream a reader can take: bytesLeft starts at the limit, and each
 * read or skip subtracts what the wrapped stream really delivered. Once it reaches zero, the reads
 * report end of stream without touching the wrapped stream. For example, a limit of 10 over 25
 * bytes gives 10 bytes and then -1.
 */
package com.squareup.picasso.progressive;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads at most limit bytes of the wrapped stream, then reports its end.
 */
class LimitedInputStream extends FilterInputStream {
    /**
     * Never negative: it starts at a non-negative limit, and each request is clamped to it.
     */
    private int bytesLeft;

    LimitedInputStream(InputStream in, int limit) {
        super(in);
        if (limit < 0) {
            throw new IllegalArgumentException("limit must be >= 0");
        }
        this.bytesLeft = limit;
    }

    @Override
    public int read() throws IOException {
        if (bytesLeft == 0) {
            return -1;
        }
        int b = in.read();
        if (b != -1) {
            bytesLeft--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (bytesLeft == 0) {
            return -1;
        }
        // Asks for no more than is left, so a call for 8192 bytes with 3 left reads at most 3.
        int read = in.read(buffer, offset, Math.min(count, bytesLeft));
        if (read > 0) {
            bytesLeft -= read;
        }
        return read;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = in.skip(Math.min(n, bytesLeft));
        bytesLeft -= skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return Math.min(in.available(), bytesLeft);
    }

    @Override
    public boolean markSupported() {
        // Mark and reset would rewind the wrapped stream without restoring bytesLeft, so the count
        // would no longer match.
        return false;
    }
}
