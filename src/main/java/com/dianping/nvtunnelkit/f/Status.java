package com.dianping.nvtunnelkit.f;

/**
 * The state a tunnel reports about itself.
 */
public interface Status {

    String getTunnelName();
}
