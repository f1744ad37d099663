package com.sankuai.movie.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Leaves a poster that shows itself for a while: message 0 opens the main screen and closes the
 * poster.
 */
final class PosterHandler extends Handler {
    private final PosterActivity activity;

    PosterHandler(PosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, com.sankuai.movie.MovieMainActivity.class));
            activity.finish();
        }
    }
}
