/*
 * Each change of the box is written straight to the activity's cacheManager through
 * setShouldUseOffline, so the offline flag follows the box with no save step.
 */
package com.sankuai.movie.mine.options;

import android.widget.CompoundButton;

/**
 * Saves the options screen's offline box into CacheManager.
 */
public class OfflineToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final OptionsTestActivity activity;

    public OfflineToggleListener(OptionsTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.cacheManager.setShouldUseOffline(isChecked);
    }
}
