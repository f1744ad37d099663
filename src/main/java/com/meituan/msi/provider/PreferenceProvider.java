/*
 * Returns named or default SharedPreferences, plus the default name and a sync time.
 */
package com.meituan.msi.provider;

import android.content.SharedPreferences;

public interface PreferenceProvider {
    SharedPreferences getPreferences(String name);

    SharedPreferences getDefaultPreferences();

    long getSyncTime();

    String getDefaultName();
}
