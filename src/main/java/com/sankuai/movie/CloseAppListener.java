/*
 * Keeps the activity it was built with; every click, whatever the view, passes it to
 * CustomActivityOnCrash.closeApplication.
 */
package com.sankuai.movie;

import android.app.Activity;
import android.view.View;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

/**
 * Closes the app from the crash screen.
 */
public final class CloseAppListener implements View.OnClickListener {
    public final Activity activity;

    public CloseAppListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CustomActivityOnCrash.closeApplication(this.activity);
    }
}
