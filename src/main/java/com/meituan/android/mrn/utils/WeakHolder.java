/*
 * Wraps a value in a weak reference; get returns null once the value is collected or ref is null.
 */
package com.meituan.android.mrn.utils;

import java.lang.ref.WeakReference;

public class WeakHolder<T> {
    public WeakReference<T> ref;

    public WeakHolder (T value) {
        ref = new WeakReference<>(value);
    }

    public final T get() {
        if (ref == null) {
            return null;
        }

        return ref.get();
    }

}
