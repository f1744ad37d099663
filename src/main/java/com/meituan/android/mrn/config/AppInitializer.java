/*
 * Contract whose single method receives the Android Application object for initialization.
 */
package com.meituan.android.mrn.config;

import android.app.Application;

public interface AppInitializer {
    void init(Application application);
}
