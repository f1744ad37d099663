/*
 * Starts SuggestionActivity from the options screen on a click.
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the feedback screen.
 */
final class FeedbackClickListener implements View.OnClickListener {
	private final OptionsActivity activity;

	FeedbackClickListener(OptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The options screen is not finished, so it stays beneath the new screen.
		activity.startActivity(new Intent(activity, SuggestionActivity.class));
	}
}
