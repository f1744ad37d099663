package com.sankuai.movie.activity;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.citylist.CityListActivity;

/**
 * Opens the city list; the chosen city comes back to the options screen's result.
 */
final class CityClickListener implements View.OnClickListener {
	private final OptionsActivity activity;

	CityClickListener(OptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(new Intent(activity, CityListActivity.class), OptionsActivity.REQUEST_CODE_SWITCHER);
	}
}
