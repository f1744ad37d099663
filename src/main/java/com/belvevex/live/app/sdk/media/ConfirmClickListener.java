package com.belvevex.live.app.sdk.media;

import android.view.View;

/**
 * The confirm button of a {@link RecordCompView}: stops playback and keeps the recording.
 */
class ConfirmClickListener implements View.OnClickListener {

    private final RecordCompView view;

    ConfirmClickListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.stopPlayback();
        if (view.dialogListener != null) {
            view.dialogListener.onConfirm();
        }
    }
}
