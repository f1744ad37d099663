package com.belvevex.live.app.sdk.media;

import android.view.View;

/**
 * The cancel button of a {@link RecordCompView}: stops playback and drops the recording.
 */
class CancelClickListener implements View.OnClickListener {

    private final RecordCompView view;

    CancelClickListener(RecordCompView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.stopPlayback();
        if (view.dialogListener != null) {
            view.dialogListener.onCancel();
        }
    }
}
