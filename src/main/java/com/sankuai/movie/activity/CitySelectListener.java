package com.sankuai.movie.activity;

import android.content.Intent;

import com.drarevel.android.common.model.City;
import com.sankuai.movie.citylist.CityListFragment;

/**
 * After a city is picked on the city screen: opened from the first-run guide, the main screen
 * follows; opened to relocate, the screen just closes back to its caller.
 */
final class CitySelectListener implements CityListFragment.OnCitySelectListener {
	private final CityActivity activity;

	CitySelectListener(CityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCitySelected(City city) {
		if (activity.from != CityActivity.FROM_LOCATE) {
			activity.startActivity(new Intent(activity, com.sankuai.movie.MovieMainActivity.class));
		}
	}
}
