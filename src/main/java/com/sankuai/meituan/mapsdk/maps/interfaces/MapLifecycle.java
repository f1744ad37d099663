/*
 * Mirrors Android's component lifecycle callbacks for a map, adding onLowMemory and a size-change
 * callback.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.os.Bundle;

/**
 * 地图生命周期
 */
public interface MapLifecycle {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    void onLowMemory();

    /**
     * Arguments are the new width and height first, then the old width and height.
     */
    void onSizeChanged(int w, int h, int oldw, int oldh);

}
