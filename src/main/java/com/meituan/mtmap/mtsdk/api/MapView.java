package com.meituan.mtmap.mtsdk.api;

/**
 * The renderer's map view of the API: whose zoom levels it follows.
 */
public class MapView {

    /** The zoom levels of the SDK's own map or of GCJ-02 maps, each a fixed step off the renderer's. */
    public enum ZoomMode {
        MEITUAN,
        GCJ
    }
}
