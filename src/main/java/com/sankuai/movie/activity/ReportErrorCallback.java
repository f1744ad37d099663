/*
 * Drives ReportErrorActivity's progress dialog and toasts across the error report request.
 */
package com.sankuai.movie.activity;

import android.app.ProgressDialog;

import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;

/**
 * Hears the error report's submit: a progress dialog while it runs, then a toast; a report that
 * went through closes the screen.
 */
final class ReportErrorCallback implements RequestCallback<Integer> {
	private final ReportErrorActivity activity;

	ReportErrorCallback(ReportErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void start() {
		// The dialog is made once and kept on the activity, so a second submit reuses it.
		if (activity.progressDialog2 == null) {
			activity.progressDialog2 = new ProgressDialog(activity);
			// Touches outside the dialog cannot close it while the request runs.
			activity.progressDialog2.setCanceledOnTouchOutside(false);
		}
		activity.progressDialog2.setMessage(activity.getString(R.string.error_submit));
		activity.progressDialog2.show();
	}

	@Override
	public void done(Integer result) {
		dismiss();
		ToastUtils.showToast(activity, R.string.error_submit_success);
		activity.finish();
	}

	@Override
	public void error(Throwable ex, boolean isCallbackError) {
		dismiss();
		// The screen stays open, so the report can be submitted again.
		ToastUtils.showToast(activity, R.string.error_message_no_network);
	}

	private void dismiss() {
		// Does nothing when the dialog was never made or is already hidden.
		if (activity.progressDialog2 != null && activity.progressDialog2.isShowing()) {
			activity.progressDialog2.dismiss();
		}
	}
}
