/*
 * Whenever it runs, shows the user page's alert with the event's title and message. The alert is
 * skipped if the activity is finishing, so no dialog opens over a closing page.
 */
package com.belvevex.live.app.sdk.ui;

import com.belvevex.live.core.live.message.event.AlertWindowTipEvent;

/** Shows the float window notice on the user page. */
class DelayedAlertTask implements Runnable {

    private final PersonalMainActivity activity;
    private final AlertWindowTipEvent event;

    DelayedAlertTask(PersonalMainActivity activity, AlertWindowTipEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.showAlertDialog(event.title, event.message);
        }
    }
}
