package com.squareup.picasso.progressive;

/**
 * A copy of bytes read off the network for an image: the array and how many of its bytes count.
 */
public class Segment {
    private final byte[] data;
    private final int length;

    public Segment(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }
}
