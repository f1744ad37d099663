package com.sankuai.movie.location;

import androidx.fragment.app.Fragment;

/**
 * Opens a map from a fragment: runs the callback while the fragment is still attached, so the
 * callback may start the map screen.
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
}
