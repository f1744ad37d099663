/*
 * Hands a click on ReportErrorActivity's submit button to its static submit method.
 */
package com.sankuai.movie.activity;

import android.view.View;

/**
 * The title bar's submit button of ReportErrorActivity.
 */
final class ReportSubmitClickListener implements View.OnClickListener {
	private final ReportErrorActivity activity;

	ReportSubmitClickListener(ReportErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ReportErrorActivity.submit(activity);
	}
}
