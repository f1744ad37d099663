package com.meituan.android.common.locate.megrez.library.gps;

import android.location.Location;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The base of the inertial engine's GPS detectors: each tells its listeners of every GPS fix it
 * gets and of the GPS signal being got or lost; getTags names the detector in the logs.
 */
public abstract class AbsGpsDetector {

    /**
     * Hears a GPS detector's fixes and signal changes.
     */
    public interface GpsStateListener {
        void onNewGPSLocationGot(Location location);

        void onGpsSignalGot();

        void onGpsSignalLost();
    }

    private final CopyOnWriteArrayList<GpsStateListener> listeners = new CopyOnWriteArrayList<>();

    public abstract String getTags();

    public void addListener(GpsStateListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(GpsStateListener listener) {
        listeners.remove(listener);
    }

    public void notifyNewGPSLocationGot(Location location) {
        for (GpsStateListener listener : listeners) {
            listener.onNewGPSLocationGot(location);
        }
    }

    public void notifyGpsSignalGot() {
        for (GpsStateListener listener : listeners) {
            listener.onGpsSignalGot();
        }
    }

    public void notifyGpsSignalLost() {
        for (GpsStateListener listener : listeners) {
            listener.onGpsSignalLost();
        }
    }
}
