/*
 * Receives the result of the other-apps load for OtherAppsActivity. On success the list goes to
 * the activity's onAppsLoaded; on failure the progress view is hidden and a short network error
 * toast is shown.
 */
package com.sankuai.movie.otherapp;

import android.view.View;
import android.widget.Toast;

import com.meituan.movie.model.dao.OtherApp;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;

import java.util.List;

/**
 * Hands the loaded apps to the screen; a failed load hides the progress and says so.
 */
final class AppsCallback implements RequestCallback<List<OtherApp>> {
    private final OtherAppsActivity activity;

    AppsCallback(OtherAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
    }

    @Override
    public void done(List<OtherApp> result) {
        OtherAppsActivity.onAppsLoaded(activity, result);
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        // Both kinds of error, request or callback, get the same handling.
        activity.progressView.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.network_error_msg, Toast.LENGTH_SHORT).show();
    }
}
