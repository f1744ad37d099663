package com.meituan.msi.context;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.msi.activity.ActivityResultCallback;

/**
 * The screen a container's MSI APIs run in: its activity (which may change or be gone), a context
 * that outlives it, and the starting of activities for a result.
 */
public abstract class ActivityContext {
    public abstract Activity getActivity();

    public abstract Context getContext();

    /**
     * Starts {@code intent} from the container's activity under {@code requestCode}; its result goes
     * to {@code resultCallback}.
     */
    public abstract void onActivityResult(int requestCode, Intent intent, ActivityResultCallback resultCallback);

    /**
     * The lifecycle state of the current activity; null when there is none or it reports no lifecycle.
     */
    public Lifecycle.State getLifecycleState() {
        Activity activity = getActivity();
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState();
        }
        return null;
    }
}
