/*
 * Keeps the crash screen's activity and the activity class to restart at. Each click builds an
 * explicit Intent for that class from the activity and passes both to
 * CustomActivityOnCrash.restartApplicationWithIntent.
 */
package com.sankuai.movie;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

/**
 * Restarts the app at the held activity class from the crash screen.
 */
public final class RestartAppListener implements View.OnClickListener {
    public final Activity activity;
    public final Class restartActivityClass;

    public RestartAppListener(Activity activity, Class restartActivityClass) {
        this.activity = activity;
        this.restartActivityClass = restartActivityClass;
    }

    @Override
    public final void onClick(View view) {
        CustomActivityOnCrash.restartApplicationWithIntent(this.activity, new Intent(this.activity, this.restartActivityClass));
    }
}
