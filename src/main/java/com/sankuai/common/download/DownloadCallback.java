/*
 * Listens to a download while its screen is open. Each progress update goes into the shared
 * DownloadInfo and onto the screen's bar and text. When the download ends, whether it succeeds or
 * fails, the activity's request is cleared and the screen is closed.
 */
package com.sankuai.common.download;

import android.widget.Toast;

import com.sankuai.common.net.ProgressListener;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;

/**
 * Shows the download's progress on its screen and installs the package when it is in.
 */
final class DownloadCallback implements ProgressListener, RequestCallback<String> {
    private final DownloadActivity activity;

    DownloadCallback(DownloadActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long current, long total) {
        activity.downloadInfo.setReaded(current);
        activity.downloadInfo.setTotal(total);
        if (total > 0) {
            // The percent is computed in long before the cast: 512000 of 2048000 bytes gives 25,
            // shown as 500K/2000K. When the total is unknown (0 or less), only the info is
            // updated.
            activity.progressBar.setProgress((int) (current * 100 / total));
            activity.progressText.setText(String.format("%dK/%dK", current / 1024, total / 1024));
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void done(String path) {
        // Cleared first, so a later cancel click finds no request to stop.
        activity.downloadRequest = null;
        DownloadActivity.installApk(activity, path);
        activity.finishQuietly();
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        activity.downloadRequest = null;
        Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
        activity.finishQuietly();
    }
}
