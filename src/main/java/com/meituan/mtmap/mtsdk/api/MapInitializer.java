package com.meituan.mtmap.mtsdk.api;

import android.content.Context;

import com.meituan.mtmap.rendersdk.RenderInitializer;

/**
 * Makes the renderer SDK ready once its native library is loaded.
 */
public final class MapInitializer {

    private MapInitializer() {
    }

    /** Keeps the app context for the renderer, as a map view is made. */
    public static void initMapSDK(Context context) {
        RenderInitializer.initInnerSDK(context);
    }

    /** The renderer's native calls may run from now on. */
    public static void realInitMapSDK() {
        RenderInitializer.setSoLoaded(true);
    }
}
