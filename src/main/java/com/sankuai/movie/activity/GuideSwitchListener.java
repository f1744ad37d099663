/*
 * Saves the options screen's guide switch into its notification settings each time the switch is
 * toggled.
 */
package com.sankuai.movie.activity;

import android.widget.CompoundButton;

/**
 * Turns the usage guides on or off.
 */
final class GuideSwitchListener implements CompoundButton.OnCheckedChangeListener {
	private final OptionsActivity activity;

	GuideSwitchListener(OptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.notifySettings.setGuideEnabled(isChecked);
	}
}
