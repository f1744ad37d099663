/*
 * Serves as the base for fragment activities. It reports create, start, resume, pause and stop to
 * ActivityTracker, and every report except onCreate's comes before the superclass call. It shares
 * one progress dialog that showProgress creates lazily and reuses.
 */
package com.sankuai.movie.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import roboguice.activity.RoboFragmentActivity;


public class BaseFragmentActivity extends RoboFragmentActivity {

    protected ProgressDialog progressDialog;

    /**
     * Does nothing if showProgress has never been called.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void showProgress(String s) {
        // Created once, and later calls only change the message and show it again; touching
        // outside does not close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(s);
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.activityCreated(this);
    }

    @Override
    protected void onPause() {
        ActivityTracker.activityPaused(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        ActivityTracker.activityResumed(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        ActivityTracker.activityStarted(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        ActivityTracker.activityStopped(this);
        super.onStop();
    }

}
