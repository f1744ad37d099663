/*
 * Routes lifecycle events to a MovieItem1: ON_PAUSE calls its onPause, ON_DESTROY calls its
 * onDestroy, and the ON_ANY pass and every other event do nothing.
 */
package com.drarevel.android.component;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * 生命周期适配类
 */
public class MovieItem1_LifecycleAdapter implements GeneratedAdapter {

    public MovieItem1 target;

    public MovieItem1_LifecycleAdapter(MovieItem1 receiver) {
        this.target = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger validator) {
        // When a MethodCallsLogger is passed, each target method runs only if the logger approves
        // the call.
        boolean hasLogic = validator != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogic || validator.approveCall("onPause", 1)) {
                target.onPause();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogic || validator.approveCall("onDestroy", 1)) {
                target.onDestroy();
            }
        }
    }
}
