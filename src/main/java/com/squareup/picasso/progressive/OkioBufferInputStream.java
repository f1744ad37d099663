/*
 * Serves bytes one at a time from the most recently added Segment, which replaces the previous
 * segment rather than being appended to it. addSegment resets the read position and adds the
 * segment's length to a running total. read and skip advance the position and a running count of
 * consumed bytes, and both report end of data once the position reaches the segment's length.
 */
package com.squareup.picasso.progressive;

import java.io.IOException;
import java.io.InputStream;

/** 读取当前Segment数据的输入流 */
class OkioBufferInputStream extends InputStream {
    /**
     * Sum of the lengths of all non-empty segments added so far.
     */
    private long total;
    /**
     * Bytes returned by read plus bytes passed over by skip, counted across segments.
     */
    private long totalIndex;
    private int pos;
    /**
     * Volatile so that a segment reference set on one thread is seen by a reader on another.
     */
    private volatile Segment segment;

    void addSegment(Segment sm){
        segment = sm;
        // An empty segment still replaces the current one but leaves pos and total unchanged.
        if (segment.getData() != null && segment.getLength() > 0) {
            pos = 0;
            total += segment.getLength();
        }
    }

    byte[] getData() {
        if (segment == null) {
            return null;
        }
        return segment.getData();
    }

    int getLength() {
        if (segment == null) {
            return 0;
        }
        return segment.getLength();
    }

    Segment getSegment() {
        return segment;
    }

    @Override
    public int read() throws IOException {
        if (segment == null) {
            return -1;
        }
        byte[] data = segment.getData();
        int length = segment.getLength();
        if (data == null || pos >= length) {
            return -1;
        }
        totalIndex ++;
        int pre = pos;
        pos ++;
        // Masking to 0..255 keeps a data byte of -1 from being mistaken for end of stream.
        return (data[pre] & 0xFF);
    }

    @Override
    public int read(byte[] buffer, int byteOffset,
                    int byteCount) throws IOException {
        throw new RuntimeException("Stub!");
    }

    @Override
    public long skip(long n) throws IOException {
        if (segment == null) {
            return 0;
        }
        byte[] data = segment.getData();
        int length = segment.getLength();
        if (data == null || pos >= length) {
            return 0;
        }
        // Clamps to the remaining bytes: with length 10, pos 7 and n 5, n becomes 3 and pos ends
        // at 10.
        if (pos + n >= length) {
            n = length - pos;
        }
        pos += n;
        totalIndex += n;
        return n;
    }

    @Override
    public int available() throws IOException {
        throw new RuntimeException("Stub!");
    }

    int getOff() {
        return 0;
    }
}
