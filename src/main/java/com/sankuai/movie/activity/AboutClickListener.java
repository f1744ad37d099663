/*
 * Click handler for the options screen that starts the about activity from the activity it was
 * built with, with no extras.
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the about screen.
 */
final class AboutClickListener implements View.OnClickListener {
	private final OptionsActivity activity;

	AboutClickListener(OptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, AboutActivity.class));
	}
}
