/*
 * Callback contract that turns an MtLocation into a SmoothLocModel for track smoothing.
 */
package com.meituan.android.common.locate.track.remote;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.track.SmoothLocModel;

@Deprecated
public interface TrackHandle {

    public SmoothLocModel getSmoothLoc(MtLocation location);
}
