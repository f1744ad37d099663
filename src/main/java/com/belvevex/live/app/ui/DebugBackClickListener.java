package com.belvevex.live.app.ui;

import android.view.View;

/**
 * The debug page's back button: closes the page.
 */
final class DebugBackClickListener implements View.OnClickListener {

    private final DebugActivity activity;

    DebugBackClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
