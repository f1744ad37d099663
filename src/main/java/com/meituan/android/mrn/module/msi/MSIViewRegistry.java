/*
 * Keeps MSI views keyed by integer id in a concurrent map, so lookups, additions and removals can
 * come from different threads. Unknown ids return null, and putView ignores null views.
 */
package com.meituan.android.mrn.module.msi;

import com.meituan.msi.view.MsiView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MSIViewRegistry {
    public Map<Integer, MsiView> views;

    public MSIViewRegistry() {
        views = new ConcurrentHashMap<>();
    }

    public final MsiView getView(int id) {
        if (views.containsKey(id)) {
            return views.get(id);
        } else {
            return null;
        }
    }

    /**
     * A later put with the same id replaces the earlier view.
     */
    public final void putView(int id, MsiView view) {
        if (view == null) {
            return;
        }
        views.put(id, view);
    }

    public final void removeView(int id) {
        if (views.containsKey(id)) {
            views.remove(id);
        }
    }
}
