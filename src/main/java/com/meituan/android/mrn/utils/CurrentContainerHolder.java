package com.meituan.android.mrn.utils;

import android.app.Activity;

import com.meituan.android.mrn.container.SceneContainer;
import com.meituan.android.mrn.router.ActivityRegistry;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The MRN page container in front: the topmost live activity that is a SceneContainer, or null.
 */
public final class CurrentContainerHolder {
    private CurrentContainerHolder() {
    }

    public static SceneContainer getCurrentContainerInfo() {
        List<WeakReference<Activity>> stack = ActivityRegistry.getInstance().getActivityStack();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity instanceof SceneContainer && !activity.isFinishing()) {
                return (SceneContainer) activity;
            }
        }
        return null;
    }
}
