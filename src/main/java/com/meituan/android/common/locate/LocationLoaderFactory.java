package com.meituan.android.common.locate;

import android.content.Context;
import android.location.Location;

import androidx.loader.content.Loader;

/**
 * Makes the loaders that hand out device positions; the strategy tells how a fix is got.
 */
public interface LocationLoaderFactory {

    enum LoadStrategy {
        normal,
        refresh,
        instant,
        navi_instant,
        timer
    }

    Loader<Location> createLocationLoader(Context context, LoadStrategy strategy);

    Loader<Location> createLocationLoader(Context context, LoadStrategy strategy, LoadConfig loadConfig);
}
