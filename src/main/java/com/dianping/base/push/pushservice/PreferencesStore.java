package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * The stores that PreferencesContentProvider serves to the push service's other processes: a
 * store is the push preferences file of that name, the service's own file when none is named.
 */
public final class PreferencesStore {
    private PreferencesStore() {
    }

    public static PushPreferences getStore(Context context, String name) {
        return name == null || name.length() == 0
                ? PushPreferences.getInstance(context) : PushPreferences.getPreferences(context, name);
    }
}
