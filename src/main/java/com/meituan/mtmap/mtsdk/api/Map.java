package com.meituan.mtmap.mtsdk.api;

import com.meituan.mtmap.mtsdk.api.model.CameraPosition;
import com.meituan.mtmap.mtsdk.core.interfaces.IMap;

/**
 * The map of the renderer's API, a handle on the renderer's map: where its camera looks, and the
 * names of the map styles.
 */
public class Map {

    public IMap iMap;

    public Map(IMap iMap) {
        this.iMap = iMap;
    }

    public CameraPosition getCameraPosition() {
        return iMap.getCameraPosition();
    }

    /** The map styles, by the name a map view's options carry. */
    public static final class MapType {
        /** The light style, a map view's style when its options name none. */
        public static final String Light = "Light";

        private MapType() {
        }
    }
}
