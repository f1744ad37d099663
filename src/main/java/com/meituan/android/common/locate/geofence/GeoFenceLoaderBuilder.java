package com.meituan.android.common.locate.geofence;

import android.app.PendingIntent;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.geofence.model.GeoShape;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The settings of a geofence loader.
 */
public class GeoFenceLoaderBuilder {

    /**
     * A geofence loader's fences, the options of its location loader (null: the factory's), the
     * intent sent when a fix enters or leaves them and the events of interest (a mask: 1 entering,
     * 2 leaving).
     */
    public static class GeoFenceOption {
        public final List<GeoShape> fenceList = new CopyOnWriteArrayList<>();
        public LoadConfig loadConfig;
        public PendingIntent pendingIntent;
        public int eventType;

        public void addGeoFence(GeoShape geoFence) throws IllegalArgumentException {
            if (geoFence == null) {
                throw new IllegalArgumentException("geofence is null");
            }
            fenceList.add(geoFence);
        }

        public void removeGeoFence(GeoShape geoFence) {
            fenceList.remove(geoFence);
        }
    }
}
