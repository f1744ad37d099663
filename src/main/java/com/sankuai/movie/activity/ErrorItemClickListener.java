package com.sankuai.movie.activity;

import android.view.View;

/**
 * Ticks or unticks the tapped error item of ReportErrorActivity; the item shows its state as
 * selected.
 */
final class ErrorItemClickListener implements View.OnClickListener {
	private final ReportErrorActivity activity;

	ErrorItemClickListener(ReportErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < ReportErrorActivity.errorViewIds.length; i++) {
			if (ReportErrorActivity.errorViewIds[i] == view.getId()) {
				activity.checkedErrors[i] = !activity.checkedErrors[i];
				view.setSelected(activity.checkedErrors[i]);
				return;
			}
		}
	}
}
