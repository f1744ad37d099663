package com.belvevex.live.app.ui.personal;

import android.widget.CompoundButton;

/**
 * Lets the settings page's push switch be tapped again once the click interval has passed.
 */
final class CheckedDelayRunnable implements Runnable {

    private final SettingActivity activity;
    private final CompoundButton button;

    CheckedDelayRunnable(SettingActivity activity, CompoundButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        button.setClickable(true);
    }
}
