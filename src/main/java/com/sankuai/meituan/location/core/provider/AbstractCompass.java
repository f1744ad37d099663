package com.sankuai.meituan.location.core.provider;

/**
 * A compass that reports its readings to one listener at a time.
 */
public abstract class AbstractCompass {

    public abstract void registerListener(CompassInfoListener compassInfoListener);

    public abstract void unregisterListener();

    /** Receives each new compass reading. */
    public interface CompassInfoListener {
        void onCompassInfoChanged(CompassInfo compassInfo);
    }

    /** One compass reading, sent on to the location engine as JSON. */
    public static class CompassInfo {
    }
}
