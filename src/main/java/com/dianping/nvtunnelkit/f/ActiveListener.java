package com.dianping.nvtunnelkit.f;

/**
 * Told when a channel turns active or idle.
 */
public interface ActiveListener {

    void handleActive(boolean active);

    /** A handler that reports its activity to the listener set on it. */
    interface ActiveEvents extends ActiveListener {
        void setActiveListener(ActiveListener listener);
    }
}
