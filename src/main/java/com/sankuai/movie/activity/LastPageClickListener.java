package com.sankuai.movie.activity;

import android.view.View;

/**
 * Closes the first-run guide when its last page is tapped.
 */
final class LastPageClickListener implements View.OnClickListener {
	private final Guideline activity;

	LastPageClickListener(Guideline activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
