package com.sankuai.meituan.mapsdk.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;

/**
 * An icon for a marker or an overlay, made from a drawable resource or from a bitmap (then
 * optionally under an id of the caller's).
 */
public class BitmapDescriptor {
    private final int resourceId;
    private String id;
    private Bitmap bitmap;

    public BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public BitmapDescriptor(String id, Bitmap bitmap) {
        this.resourceId = 0;
        this.id = id;
        this.bitmap = bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getId() {
        return id;
    }

    /**
     * The icon's bitmap: a resource's is decoded once, with the context the map SDK was started
     * with; null when it cannot be had.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && resourceId != 0) {
            Context context = MapsInitializer.getContext();
            if (context != null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            }
        }
        return bitmap;
    }
}
