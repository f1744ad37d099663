package com.dianping.nvtunnelkit.f;

import com.dianping.nvtunnelkit.b.Envelope;

/**
 * The per-connection context that a handler chain passes along with each message.
 */
public interface Context2 extends Envelope {
}
