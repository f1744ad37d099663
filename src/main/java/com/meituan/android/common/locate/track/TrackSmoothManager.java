/*
 * Keeps one lazily created TrackSmoothManager whose only state is a TrackHandle that callers set
 * and read without locking. getInstance uses double-checked locking on the class object.
 */
package com.meituan.android.common.locate.track;

import com.meituan.android.common.locate.track.remote.TrackHandle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 轨迹平滑管理类
 */
@Deprecated
public class TrackSmoothManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile lets the unsynchronized first null check in getInstance safely see a fully
     * constructed instance.
     */
    public static volatile TrackSmoothManager mInstance = null;
    /**
     * Null until setTrackHandle is called; getTrackHandle returns whatever was last stored.
     */
    public TrackHandle trackHandle;

    public TrackHandle getTrackHandle() {
        return trackHandle;
    }

    public void setTrackHandle(TrackHandle trackHandle) {
        this.trackHandle = trackHandle;
    }

    public static TrackSmoothManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e207009369ecc1d9e8ad9b7c77c4c6c3", 4611686018427387904L)) {
            return (TrackSmoothManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e207009369ecc1d9e8ad9b7c77c4c6c3");
        }
        if (mInstance == null) {
            synchronized (TrackSmoothManager.class) {
                // Second check inside the lock stops two racing threads from each creating an
                // instance.
                if (mInstance == null) {
                    mInstance = new TrackSmoothManager();
                }
            }
        }
        return mInstance;
    }
}
