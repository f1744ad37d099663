package com.belvevex.live.app.sdk.media;

import java.util.TimerTask;

/**
 * Asks a {@link RecordCompView}'s handler, on each tick, to show the playback progress.
 */
class ProgressTimerTask extends TimerTask {

    private final RecordCompView view;

    ProgressTimerTask(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.progressHandler != null) {
            view.progressHandler.sendEmptyMessage(0);
        }
    }
}
