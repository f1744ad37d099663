package com.meituan.android.common.horn.extra.lifecycle;

import android.app.Application;

/**
 * Watches the app's activities and tells a listener when the app comes to the foreground or goes
 * to the background.
 */
public interface ILifecycleService {
    void register(Application application, ILifecycleListener listener);
}
