/*
 * Maps the download screen's two button ids to actions; a click from any other view does nothing.
 */
package com.sankuai.common.download;

import android.view.View;

import com.sankuai.movie.R;

/**
 * The download screen's buttons: "hide" leaves the download running in the notification area,
 * "cancel" stops it.
 */
final class DownloadClickListener implements View.OnClickListener {
    private final DownloadActivity activity;

    DownloadClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.hidden) {
            DownloadActivity.onHide();
            activity.finish();
        } else if (view.getId() == R.id.cancel) {
            // The request is null once the download has ended or been cancelled; the check keeps a
            // second cancel from reaching a request that is gone.
            if (activity.downloadRequest != null) {
                activity.downloadRequest.cancel();
                activity.downloadRequest = null;
            }
            // Runs whether or not a request was still active.
            DownloadActivity.onReset();
            activity.finishQuietly();
        }
    }
}
