/*
 * Extends the download screen so that each lifecycle step is reported to ActivityTracker. Every
 * report comes after the superclass call.
 */
package com.sankuai.movie.activity;

import android.os.Bundle;

import com.sankuai.common.download.DownloadActivity;


public class AtsDownloadActivity extends DownloadActivity {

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
