/*
 * Adapts a SegmentBuffer to InputStream so BitmapFactory can read segments held in memory. Every
 * method delegates to the buffer, and a null buffer makes each call return 0.
 */
package com.squareup.picasso.progressive;

import java.io.IOException;
import java.io.InputStream;

class ProgressiveImageInputStream extends InputStream {
    protected  SegmentBuffer segmentBuffer;

    ProgressiveImageInputStream(SegmentBuffer segmentBuffer){
        this.segmentBuffer = segmentBuffer;
    }

    @Override
    public int read() throws IOException {
        if (segmentBuffer == null)
            return 0;

        // Returns -1 once the segments run out, which ends the stream for the decoder.
        return segmentBuffer.read();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        if (segmentBuffer == null)
            return 0;
        return segmentBuffer.skip(byteCount);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        if (segmentBuffer == null)
            return 0;
        return segmentBuffer.read(buffer,byteOffset,byteCount);
    }

    @Override
    public int available() throws IOException {
        if (segmentBuffer == null)
            return 0;
        return segmentBuffer.available();
    }
}
