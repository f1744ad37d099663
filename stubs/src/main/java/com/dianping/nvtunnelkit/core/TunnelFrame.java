// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): one frame of bytes that a tunnel sends.
package com.dianping.nvtunnelkit.core;

import java.nio.ByteBuffer;

public class TunnelFrame {

    private ByteBuffer buffer;

    public TunnelFrame(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public void assignFrom(TunnelFrame frame) {
        this.buffer = frame.getBuffer();
    }
}
