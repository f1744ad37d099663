/*
 * Stores the sound switch's new state in the options screen's notify settings as soon as it is
 * toggled, turning the shake sound on or off.
 */
package com.sankuai.movie.activity;

import android.widget.CompoundButton;

/**
 * Turns the shake sound on or off.
 */
final class ShakeSoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
	private final OptionsActivity activity;

	ShakeSoundSwitchListener(OptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.notifySettings.setShakeSoundEnabled(isChecked);
	}
}
