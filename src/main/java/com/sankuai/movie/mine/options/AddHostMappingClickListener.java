/*
 * Reads the activity's name, from and to fields and adds them as one mapping to a new
 * ServerHostMapping. It then saves that mapping and finishes the activity.
 */
package com.sankuai.movie.mine.options;

import android.view.View;

import com.sankuai.common.utils.ServerHostMapping;

/**
 * Saves the form as a new host mapping and closes the screen.
 */
final class AddHostMappingClickListener implements View.OnClickListener {
    private final AddHostMappingActivity activity;

    AddHostMappingClickListener(AddHostMappingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The fields are read when the click happens, so whatever is typed up to the tap is what
        // gets stored.
        new ServerHostMapping().addMapping(activity.nameEditText.getText().toString(),
                activity.fromEditText.getText().toString(), activity.toEditText.getText().toString()).save();
        activity.finish();
    }
}
