package com.belvevex.live.app.sdk.ui;

/** Asks on the user page for the permission the float window needs. */
class DelayedBindTask implements Runnable {

    private final PersonalMainActivity activity;

    DelayedBindTask(PersonalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showFloatPermissionDialog();
        }
    }
}
