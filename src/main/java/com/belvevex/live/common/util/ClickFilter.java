package com.belvevex.live.common.util;

import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drops repeated taps: a click on a watched view, checked by the view, or on a watched id, checked
 * by the id, that comes within {@link #interval} ms of the previous accepted click on it counts as
 * a fast click. Views and ids that are not watched never do.
 */
public class ClickFilter {

    public static long interval = 800;

    private final Map<View, Long> viewClicks = new WeakHashMap<>();

    private final Map<Integer, Long> idClicks = new HashMap<>();

    public void addViews(View... views) {
        for (View view : views) {
            if (view != null && !viewClicks.containsKey(view)) {
                viewClicks.put(view, 0L);
            }
        }
    }

    public void register(View[] views) {
        addViews(views);
    }

    public void setIds(int[] ids) {
        idClicks.clear();
        for (int id : ids) {
            idClicks.put(id, 0L);
        }
    }

    /** Adds the ids to those filtered, keeping the ones already there. */
    public void addIds(int... ids) {
        for (int id : ids) {
            idClicks.put(id, 0L);
        }
    }

    public void setFilterIds(int[] ids) {
        setIds(ids);
    }

    public boolean isFastClick(View view) {
        if (viewClicks.containsKey(view)) {
            long now = SystemClock.elapsedRealtime();
            Long last = viewClicks.get(view);
            if (last != null && last != 0L && now - last < interval) {
                return true;
            }
            viewClicks.put(view, now);
            return false;
        }
        return false;
    }

    public boolean isFastClick(int id) {
        if (!idClicks.containsKey(id)) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        Long last = idClicks.get(id);
        if (last != null && last != 0L && now - last < interval) {
            return true;
        }
        idClicks.put(id, now);
        return false;
    }

    public boolean isFastClickId(int id) {
        return isFastClick(id);
    }

    public boolean isRepeatClick(View view) {
        return isFastClick(view);
    }

    public boolean isRepeatClickId(int id) {
        return isFastClick(id);
    }

    public boolean isBlocked(View view) {
        return isFastClick(view);
    }
}
