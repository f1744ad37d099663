package com.meituan.mtmap.mtsdk.api;

import com.meituan.mtmap.rendersdk.RenderInitializer;

/**
 * Makes the renderer SDK ready once its native library is loaded.
 */
public final class MapInitializer {

    private MapInitializer() {
    }

    /** The renderer's native calls may run from now on. */
    public static void realInitMapSDK() {
        RenderInitializer.setSoLoaded(true);
    }
}
