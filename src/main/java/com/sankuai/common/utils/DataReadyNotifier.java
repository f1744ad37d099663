package com.sankuai.common.utils;

/**
 * Tells the one waiting listener, while one is set, that a list's data has been built.
 */
public final class DataReadyNotifier {
    public interface Listener {
        void onDataReady();
    }

    public static Listener listener;

    private DataReadyNotifier() {
    }

    public static void notifyReady() {
        if (listener != null) {
            listener.onDataReady();
        }
    }
}
