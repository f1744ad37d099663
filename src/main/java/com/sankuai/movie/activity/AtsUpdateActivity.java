/*
 * Extends the update screen to report its lifecycle to ActivityTracker, with each report after the
 * superclass call. It also tracks two events: "confirmUpdate" when onPrepare runs and
 * "cancelUpdate" when onExit runs.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;

import com.sankuai.common.checkupdate.UpdateActivity;


public class AtsUpdateActivity extends UpdateActivity {

    @Override
    public final void onPrepare() {
        ActivityTracker.trackEvent(this, "confirmUpdate");
    }

    @Override
    public final void onExit() {
        ActivityTracker.trackEvent(this, "cancelUpdate");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.activityCreated(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityTracker.activityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker.activityResumed(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.activityStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityTracker.activityStopped(this);
    }

}
