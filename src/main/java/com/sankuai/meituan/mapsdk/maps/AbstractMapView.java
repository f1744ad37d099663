package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.maps.model.Platform;

/**
 * The base of the SDK's map views: a view that holds a {@link MTMap} of a map type, for the
 * platform (native, MRN, H5) and map key it was made with. It renders nothing.
 */
public abstract class AbstractMapView extends FrameLayout {
    private final MTMap map = new MTMap();
    private Platform platform = Platform.NATIVE;
    private String mapKey;
    private String mapSecret;
    /** When the view was made (milliseconds): the first of the times on the way to the map's first frame. */
    private final long[] timestamps = {System.currentTimeMillis()};

    public AbstractMapView(Context context) {
        super(context);
    }

    public AbstractMapView(Context context, int mapType) {
        super(context);
        map.setMapType(mapType);
    }

    public AbstractMapView(Context context, int mapType, Platform platform) {
        this(context, mapType);
        this.platform = platform;
    }

    public AbstractMapView(Context context, int mapType, Platform platform, String key) {
        this(context, mapType, platform);
        this.mapKey = key;
    }

    public AbstractMapView(Context context, int mapType, Platform platform, String key, String secret) {
        this(context, mapType, platform, key);
        this.mapSecret = secret;
    }

    public AbstractMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractMapView(Context context, AttributeSet attrs, int mapType) {
        super(context, attrs);
        map.setMapType(mapType);
    }

    public MTMap getMap() {
        return map;
    }

    /** How the map is drawn: 1 in a view of its own; a render layer over another view answers 2. */
    public int getMapRenderType() {
        return 1;
    }

    public Platform getPlatform() {
        return platform;
    }

    public String getMapKey() {
        return mapKey;
    }

    public long[] getTimestamps() {
        return timestamps;
    }
}
