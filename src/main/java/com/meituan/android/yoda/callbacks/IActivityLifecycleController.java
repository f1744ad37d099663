/*
 * Contract for registering and unregistering activity lifecycle callbacks and messengers in
 * add/remove pairs, with a getter for each kind; only callback removal returns a boolean result.
 */
package com.meituan.android.yoda.callbacks;

import com.meituan.android.yoda.interfaces.IActivityLifecycleCallback;
import com.meituan.android.yoda.interfaces.IActivityMessenger;

public interface IActivityLifecycleController {
    void add(IActivityLifecycleCallback iActivityLifecycleCallback);

    void addMessenger(IActivityMessenger iActivityMessenger);

    IActivityLifecycleCallback getActivityLifecycleCallback();

    IActivityMessenger getMessenger();

    boolean remove(IActivityLifecycleCallback iActivityLifecycleCallback);

    void removeMessenger(IActivityMessenger iActivityMessenger);
}
