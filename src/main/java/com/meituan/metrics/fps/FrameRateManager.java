package com.meituan.metrics.fps;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.metrics.Metrics;

/**
 * The screen's refresh rate, by which the scroll recorders reckon one frame's time budget: the
 * default display's rate, read from the context that Metrics was started with; 60 frames a second
 * when there is none or it can't be read.
 */
public final class FrameRateManager {
    public static final float DEFAULT_REFRESH_RATE = 60f;

    private static final FrameRateManager INSTANCE = new FrameRateManager();

    private FrameRateManager() {
    }

    public static FrameRateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Frames a second of the default display (read each time, as a device may change it).
     */
    public float getRefreshRate() {
        try {
            Context context = Metrics.getInstance().getContext();
            if (context != null) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
                if (display != null && display.getRefreshRate() >= 1f) {
                    return display.getRefreshRate();
                }
            }
        } catch (Throwable ignored) {
            // no display: the default rate
        }
        return DEFAULT_REFRESH_RATE;
    }
}
