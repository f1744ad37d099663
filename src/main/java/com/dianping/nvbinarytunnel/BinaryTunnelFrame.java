/*
 * Wraps a ByteBuffer as a tunnel frame of type 2 through the static wrap factory and keeps its own
 * reference to the buffer for getBuffer.
 */
package com.dianping.nvbinarytunnel;

import com.dianping.nvtunnelkit.core.TunnelFrame;
import com.dianping.nvtunnelkit.c.Deliverable;

import java.nio.ByteBuffer;

public final class BinaryTunnelFrame extends TunnelFrame implements Deliverable<TunnelFrame> {
    public byte frameType;
    public ByteBuffer buffer;

    private BinaryTunnelFrame(ByteBuffer buffer) {
        super(buffer);
        this.frameType = 2;
        this.buffer = buffer;
    }

    @Override
    public final ByteBuffer getBuffer() {
        return this.buffer;
    }

    @Override
    public final void assignFrom(TunnelFrame frame) {
        // Takes the other frame's buffer; frameType keeps its value of 2.
        this.buffer = frame.getBuffer();
    }
    public static BinaryTunnelFrame wrap(final ByteBuffer buffer) {
        return new BinaryTunnelFrame(buffer);
    }
}
