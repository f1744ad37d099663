/*
 * Joins two sources: reads go to the wrapped stream until it reports -1, then tailOffset walks
 * through tail until it is used up. Only after both are used up does the stream report -1. For
 * example, 4 bytes inside and a 2-byte tail read as 6 bytes, then -1.
 */
package com.squareup.picasso.progressive;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the wrapped stream to its end, then the bytes of tail.
 */
class TailAppendingInputStream extends FilterInputStream {
    private final byte[] tail;
    private int tailOffset;

    TailAppendingInputStream(InputStream in, byte[] tail) {
        super(in);
        this.tail = tail;
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        if (b != -1) {
            return b;
        }
        // The mask turns a signed byte such as 0xFF (-1) into 255, so a tail byte is never taken
        // for the end of the stream.
        return tailOffset < tail.length ? tail[tailOffset++] & 0xFF : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int read = in.read(buffer, offset, count);
        if (read != -1) {
            return read;
        }
        // A request for zero bytes returns 0 rather than -1, as the InputStream contract requires.
        if (count == 0) {
            return 0;
        }
        int fromTail = Math.min(count, tail.length - tailOffset);
        if (fromTail <= 0) {
            return -1;
        }
        System.arraycopy(tail, tailOffset, buffer, offset, fromTail);
        tailOffset += fromTail;
        return fromTail;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        // Skips one byte at a time through read() so that a skip can run past the wrapped stream's
        // end into the tail.
        while (skipped < n && read() != -1) {
            skipped++;
        }
        return skipped;
    }

    @Override
    public boolean markSupported() {
        // tailOffset is never rewound, so mark and reset could not restore a position.
        return false;
    }
}
