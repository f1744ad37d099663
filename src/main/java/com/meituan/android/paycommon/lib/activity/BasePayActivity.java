package com.meituan.android.paycommon.lib.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the pay pages: a progress dialog shown while a pay request runs.
 */
public class BasePayActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        super.onDestroy();
    }

    /** The kinds of pay whose progress a page shows; the pages show one dialog for each. */
    public enum PayType {
        COMMON_PAY
    }

    /** Shows the progress dialog, cancelable or not, with the message when one is given. */
    public void showProgress(boolean cancelable, PayType type, String message) {
        showProgress();
        progressDialog.setCancelable(cancelable);
        if (message != null) {
            progressDialog.setMessage(message);
        }
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    /**
     * Shows the progress of the given kind (ProgressTypeProvider); the pages have one, the dialog.
     */
    public void showProgress(int type) {
        showProgress();
    }

    /** True for a page drawn over the one below it, with a see-through window. */
    public boolean isTransparentPage() {
        return false;
    }

    /** Whether a tap may close the page: not while a request's progress shows or it is closing. */
    public boolean canFinish(Activity activity) {
        return !activity.isFinishing() && (progressDialog == null || !progressDialog.isShowing());
    }
}
