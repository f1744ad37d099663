package com.sankuai.movie.activity;

import android.view.View;

/**
 * Completes the guide when its view is tapped.
 */
final class GuideClickListener implements View.OnClickListener {
	private final GuideActivity activity;

	GuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.completeGuide();
	}
}
