/*
 * Mirrors an AtwTransceiver's attached flag as this toggle's enabled state, but only listens to it
 * while this toggle is itself attached.
 */
package com.drarevel.android.videoplayer.control;

import com.drarevel.android.videoplayer.AbstractToggle;
import com.drarevel.android.videoplayer.AtwTransceiver;

/**
 * 联动：{@link AtwTransceiver} + {@link AbstractToggle}
 */
public final class CellularNetworkHandler extends AbstractToggle implements AtwTransceiver.Listener {
    public AtwTransceiver dataGuard;

    public CellularNetworkHandler(AtwTransceiver atwTransceiver) {
        super(atwTransceiver.getAttached());
        this.dataGuard = atwTransceiver;
    }

    @Override
    public void onStateChanged(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public void onAttachedChanged(boolean attached) {
        super.onAttachedChanged(attached);
        // On attach it resyncs from getAttached before subscribing, so changes made while detached
        // are not lost.
        if (attached) {
            setEnabled(dataGuard.getAttached());
            dataGuard.addListener(this);
        } else {
            dataGuard.removeListener(this);
        }
    }
}
