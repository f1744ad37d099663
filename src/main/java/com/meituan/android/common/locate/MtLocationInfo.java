package com.meituan.android.common.locate;

/**
 * One fix as the master locator hands it to its listeners: the location and when it was got.
 */
public class MtLocationInfo {
    public final MtLocation location;
    public final long locationGotTime;

    public MtLocationInfo(MtLocation location, long locationGotTime) {
        this.location = location;
        this.locationGotTime = locationGotTime;
    }

    /**
     * Hears each fix of the master locator.
     */
    public interface MtLocationInfoListener {
        boolean onLocationGot(MtLocationInfo mtLocationInfo);
    }
}
