/*
 * On the ON_DESTROY event of the lifecycle it observes, removes callback from locationHelper; both
 * public fields must be set before then, because onDestroy has no null check.
 */
package com.sankuai.movie.locate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class LocationCallbackLifecycleObserver implements LifecycleObserver {
    public MYLocationHelper.LocationCallback callback;
    public MYLocationHelper locationHelper;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        this.locationHelper.removeCallback(this.callback);
    }
}
