package com.belvevex.live.app.sdk.media;

import android.view.View;

/**
 * The play button of a {@link RecordCompView}: pauses while playing, plays otherwise.
 */
class PlayButtonClickListener implements View.OnClickListener {

    private final RecordCompView view;

    PlayButtonClickListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.state == 2) {
            view.pausePlayback();
        } else {
            view.startPlayback();
        }
    }
}
