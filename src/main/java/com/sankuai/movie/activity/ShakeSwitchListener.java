/*
 * Stores the shake switch's new state in the options screen's notify settings as soon as it is
 * toggled, enabling or disabling shaking for a cinema.
 */
package com.sankuai.movie.activity;

import android.widget.CompoundButton;

/**
 * Turns shaking for a cinema on or off.
 */
final class ShakeSwitchListener implements CompoundButton.OnCheckedChangeListener {
	private final OptionsActivity activity;

	ShakeSwitchListener(OptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.notifySettings.setShakeEnabled(isChecked);
	}
}
