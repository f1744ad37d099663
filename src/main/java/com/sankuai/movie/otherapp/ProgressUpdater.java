package com.sankuai.movie.otherapp;

import android.widget.TextView;

import com.sankuai.common.net.ProgressListener;

/**
 * Writes a request's progress into a text view, as a percentage once the total is known.
 */
final class ProgressUpdater implements ProgressListener {
    private final TextView progressText;

    ProgressUpdater(TextView progressText) {
        this.progressText = progressText;
    }

    @Override
    public void onProgress(long current, long total) {
        if (total > 0) {
            progressText.setText(current * 100 / total + "%");
        }
    }
}
