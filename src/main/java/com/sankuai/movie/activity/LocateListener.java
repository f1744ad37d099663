package com.sankuai.movie.activity;

import android.location.Location;

/**
 * Hears the fixes of one location request; isFinal marks the last answer, success false with no
 * fix. The return value is unused by the helper.
 */
public interface LocateListener {
    boolean onGetLocation(boolean success, Location location, boolean isFinal);
}
