package com.facebook.react.log;

/**
 * Where the React pages' render traces go: the listener that a host app sets to receive them; none
 * is set unless a host does.
 */
public final class ReactPageTracer {

    /**
     * Receives the render traces of the React pages.
     */
    public interface TraceListener {
    }

    private static volatile ReactPageTracer sInstance;

    private volatile TraceListener mTraceListener;

    private ReactPageTracer() {
    }

    public static ReactPageTracer getInstance() {
        if (sInstance == null) {
            synchronized (ReactPageTracer.class) {
                if (sInstance == null) {
                    sInstance = new ReactPageTracer();
                }
            }
        }
        return sInstance;
    }

    public TraceListener getTraceListener() {
        return mTraceListener;
    }
}
