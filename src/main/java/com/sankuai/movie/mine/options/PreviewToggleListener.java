/*
 * Each change of the box is written straight to the activity's cacheManager through
 * setShouldUsePreview, with no separate save step.
 */
package com.sankuai.movie.mine.options;

import android.widget.CompoundButton;

/**
 * Saves the options screen's preview box into CacheManager.
 */
public class PreviewToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final OptionsTestActivity activity;

    public PreviewToggleListener(OptionsTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.cacheManager.setShouldUsePreview(isChecked);
    }
}
