package com.sankuai.movie.location;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Opens a map from a fragment or an activity: runs the callback while the fragment is still
 * attached (or the activity not finishing), so the callback may start the map screen.
 */
public final class MapOpenTask {
    private final LocationCheck.Callback callback;

    public MapOpenTask(LocationCheck.Callback callback) {
        this.callback = callback;
    }

    public final void execute(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.getActivity() == null) {
            return;
        }
        callback.onReady();
    }

    public final void execute(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        callback.onReady();
    }
}
