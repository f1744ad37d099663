/*
 * Keeps Checkable2 listeners as weak references under string names and reports whether the one
 * stored under the current key passes its check. Callers put entries into listeners and set key.
 * checkCurrentListener then answers false at the first step that fails: empty key, no entry, null
 * reference or a listener that has been collected.
 */
package com.meituan.passport;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class CallbackRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values are weak references, so a registered listener can be garbage-collected while its map
     * entry remains.
     */
    public Map<String, WeakReference<Checkable2>> listeners;
    public String key;

    public interface Checkable2 {
        boolean check();
    }

    public CallbackRegistry() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3646452)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3646452);
        } else {
            this.listeners = new HashMap<>();
        }
    }

    public final boolean checkCurrentListener() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10591163)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10591163);
        } else if (TextUtils.isEmpty(this.key) || !this.listeners.containsKey(this.key)) {
            return false;
        } else {
            WeakReference<Checkable2> weakListener = this.listeners.get(this.key);
            if (weakListener == null) {
                return false;
            }
            Checkable2 listener = weakListener.get();
            // The referent becomes null once the listener has been collected; that case counts as
            // a failed check instead of raising an error.
            if (listener == null) {
                return false;
            }
            return listener.check();
        }
    }
}
