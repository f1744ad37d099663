/*
 * Tracks how the audience screen is laid out and publishes each change. updateDisplayMode maps the
 * device orientation plus a portrait type to a mode, and setDisplayMode stores it and emits it on
 * a BehaviorSubject. The activity reference used for the orientation check is dropped on destroy.
 */
package com.drarevel.android.presentation.stream.ui.audience.manager;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.presentation.stream.bean.AudienceDisplayMode;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class LiveRoomOrientationManager implements LifecycleObserver {
    // 屏幕显示模式
    public AudienceDisplayMode displayMode;
    public BehaviorSubject<AudienceDisplayMode> displayModeSubject;
    public Activity activity;

    public LiveRoomOrientationManager(LifecycleOwner lifecycleOwner, Activity activity) {
        lifecycleOwner.getLifecycle().addObserver(this);
        this.activity = activity;
        // Created empty, so subscribers receive nothing until the first setDisplayMode.
        displayModeSubject = BehaviorSubject.create();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        // Clears the reference on destroy; updateDisplayMode dereferences it, so it must only run
        // before this point.
        activity = null;
    }

    public final void setDisplayMode(AudienceDisplayMode displayMode) {
        this.displayMode = displayMode;
        displayModeSubject.onNext(this.displayMode);
    }

    public final AudienceDisplayMode getDisplayMode() {
        return displayMode;
    }

    /**
     * 根据屏幕方向更新显示模式
     * @param type 竖屏类型。0：PORTRAIT_FILL，1：PORTRAIT_ADJUST
     */
    public final void updateDisplayMode(int type) {
        // Landscape maps to LANDSCAPE_ADJUST whatever type is. In portrait, type 1 gives
        // PORTRAIT_ADJUST. Portrait with type 2, or an orientation that is neither, leaves both
        // the mode and the subject untouched.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setDisplayMode(AudienceDisplayMode.LANDSCAPE_ADJUST);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (type == 0) {
                setDisplayMode(AudienceDisplayMode.PORTRAIT_FILL);
            } else if (type == 1) {
                setDisplayMode(AudienceDisplayMode.PORTRAIT_ADJUST);
            }
        }
    }

    public final Observable<AudienceDisplayMode> displayModeObservable() {
        return displayModeSubject;
    }
}
