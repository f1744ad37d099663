package com.meituan.android.common.locate.altbeacon.beacon.util;

/**
 * Why the beacon transmitter is started or stopped (the entrance that asked).
 */
public final class AltBeaconConstant {
    /** The app came to the foreground: transmit whatever the state. */
    public static final String ENTRANCE_ENTER_FORCE = "enter_force";
    /** The app went to the background. */
    public static final String EXIT_ENTRANCE_BG = "exit_bg";

    private AltBeaconConstant() {
    }
}
