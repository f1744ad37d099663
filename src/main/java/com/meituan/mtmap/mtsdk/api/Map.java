package com.meituan.mtmap.mtsdk.api;

/**
 * The map of the renderer's API; what its callers read of it so far: the names of the map styles.
 */
public class Map {

    /** The map styles, by the name a map view's options carry. */
    public static final class MapType {
        /** The light style, a map view's style when its options name none. */
        public static final String Light = "Light";

        private MapType() {
        }
    }
}
