/*
 * Turns application foreground and background switches into "onAppStatusChange" broadcast events.
 * subscribe builds an AppForegroundCallbacks bound to the given dispatcher and registers it as
 * activity lifecycle callbacks on the application. unsubscribe unregisters that same stored
 * instance, so it depends on subscribe having run first.
 */
package com.meituan.msi.module;

import android.app.Application;
import android.content.Context;

import com.meituan.android.aurora.AppForegroundCallbacks;
import com.meituan.android.aurora.AuroraApplication;
import com.meituan.msi.api.appstatus.AppStatus;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.dispather.EventDispatcher;

public class OnAppStatusChangeEvent implements ApiModule {
    /**
     * Holds the registered callbacks so unsubscribe can pass the exact same object back. It stays
     * null until subscribe runs.
     */
    public AppForegroundCallbacks switchCallbacks;

    @Override
    public final void setContext(ApiCallback callback) {

    }

    @Override
    public final void subscribe(Context context, final EventDispatcher dispatcher) {
        switchCallbacks = new AppForegroundCallbacks() {
            @Override
            public final void onForeground() {
                // 0: foreground
                sendAppStatus(dispatcher, 0);
            }

            @Override
            public final void onBackground() {
                // 1: background
                sendAppStatus(dispatcher, 1);
            }
        };

        // When no application is available, registration is skipped and no status events are sent.
        Application application = AuroraApplication.getApplication();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(switchCallbacks);
        }
    }

    @Override
    public final void unsubscribe(Context context) {
        // Unregistration needs the application too, and it acts on whatever switchCallbacks
        // currently holds.
        Application application = AuroraApplication.getApplication();
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(switchCallbacks);
        }
    }

    /**
     * Wraps the status code (0 foreground, 1 background) in an AppStatus and dispatches it as a
     * common event.
     */
    private void sendAppStatus(EventDispatcher dispatcher, int status) {
        AppStatus appStatus = new AppStatus();
        appStatus.appStatus = status;
        BroadcastEvent event = new BroadcastEvent("onAppStatusChange", null, appStatus);
        event.setEventType(EventType.COMMON_EVENT);
        dispatcher.dispatch(event);
    }
}
