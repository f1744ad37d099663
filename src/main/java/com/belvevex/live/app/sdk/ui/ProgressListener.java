package com.belvevex.live.app.sdk.ui;

import android.widget.SeekBar;

/**
 * The seek bar listener of {@link SeekBarRelativeLayout}: moves the progress label with the thumb
 * and passes each change on to the listener that the layout's user set.
 */
class ProgressListener implements SeekBar.OnSeekBarChangeListener {

    private final SeekBarRelativeLayout layout;

    ProgressListener(SeekBarRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        layout.setMarginLeftForTextView(progress);
        if (layout.seekBarListener != null) {
            layout.seekBarListener.onProgressChanged(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (layout.seekBarListener != null) {
            layout.seekBarListener.onStartTrackingTouch(seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (layout.seekBarListener != null) {
            layout.seekBarListener.onStopTrackingTouch(seekBar);
        }
    }
}
