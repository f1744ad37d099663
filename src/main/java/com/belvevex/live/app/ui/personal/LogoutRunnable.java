package com.belvevex.live.app.ui.personal;

import java.lang.ref.WeakReference;

/**
 * Ends the sign-out a moment after it began: the settings page closes, taking its blocking dialog
 * with it. Holds the page weakly, so a page already gone is left alone.
 */
final class LogoutRunnable implements Runnable {

    private final WeakReference<SettingActivity> activity;

    LogoutRunnable(SettingActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        SettingActivity page = activity.get();
        if (page != null && !page.isFinishing()) {
            page.finish();
        }
    }
}
