/*
 * Starts OtherAppsActivity from the options screen on a click, leaving the options screen beneath
 * it.
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.otherapp.OtherAppsActivity;

/**
 * Opens the list of the maker's other apps.
 */
final class RecommendClickListener implements View.OnClickListener {
	private final OptionsActivity activity;

	RecommendClickListener(OptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, OtherAppsActivity.class));
	}
}
