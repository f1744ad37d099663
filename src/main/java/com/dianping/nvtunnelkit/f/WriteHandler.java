package com.dianping.nvtunnelkit.f;

/**
 * Told when a message, or a range of it, is written to a connection.
 */
public interface WriteHandler<C, S> {

    void onWrite(S message, C ctx, byte flags);

    void onWriteRange(S message, C ctx, long offset, int length, byte flags);
}
