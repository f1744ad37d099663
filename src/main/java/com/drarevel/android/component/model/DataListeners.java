package com.drarevel.android.component.model;

import java.lang.ref.WeakReference;

/**
 * Wraps a listener so that the presenter holding it doesn't keep its owner (a fragment) alive.
 */
public final class DataListeners {

    private DataListeners() {
    }

    public static DataListener wrap(DataListener listener) {
        final WeakReference<DataListener> ref = new WeakReference<>(listener);
        return new DataListener() {
            @Override
            public void onData(Object data) {
                DataListener target = ref.get();
                if (target != null) {
                    target.onData(data);
                }
            }
        };
    }
}
