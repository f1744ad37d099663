package com.meituan.android.common.locate.locator;

import android.location.Location;

import com.meituan.android.common.locate.MtLocation;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The base of the locate SDK's locators: start() runs onStart(), which starts locating and answers
 * the locator's type; stop() runs onStop(); forceRequest() asks for a fix now (nothing by default).
 * The locator hands each location it makes to its message listeners (a plain location as a fix of
 * status 0, null as it is). While a loader of an instant strategy (one that keeps locating) runs,
 * the locator may retry without limit.
 */
public abstract class AbstractLocator {

    /**
     * Hears the locations (fixes, and failures by their status code) that a locator makes.
     */
    public interface LocatorMsgListener {
        void onLocatorMsg(MtLocation location);
    }

    private final CopyOnWriteArrayList<LocatorMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    private volatile boolean istantStrategy;

    public abstract int onStart();

    public abstract void onStop();

    public int start() {
        return onStart();
    }

    public void stop() {
        onStop();
    }

    public void forceRequest() {
    }

    public void addLocatorMsgListener(LocatorMsgListener listener) {
        if (listener != null) {
            msgListeners.addIfAbsent(listener);
        }
    }

    public void removeLocatorMsgListener(LocatorMsgListener listener) {
        msgListeners.remove(listener);
    }

    public boolean isIstantStrategy() {
        return istantStrategy;
    }

    public void setIstantStrategy(boolean istantStrategy) {
        this.istantStrategy = istantStrategy;
    }

    public void notifyLocatorMsg(Location location) {
        notifyLocatorMsg(location == null || location instanceof MtLocation ? (MtLocation) location : new MtLocation(location, 0));
    }

    public void notifyLocatorMsg(MtLocation location) {
        for (LocatorMsgListener listener : msgListeners) {
            listener.onLocatorMsg(location);
        }
    }
}
