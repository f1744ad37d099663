/*
 * Each change of the box is written straight to the activity's cacheManager through
 * setShouldCache, so the flag follows the box with no separate save step.
 */
package com.sankuai.movie.mine.options;

import android.widget.CompoundButton;

/**
 * Saves the options screen's cache box into CacheManager.
 */
public class CacheToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final OptionsTestActivity activity;

    public CacheToggleListener(OptionsTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.cacheManager.setShouldCache(isChecked);
    }
}
