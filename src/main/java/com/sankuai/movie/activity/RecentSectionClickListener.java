/*
 * Sends a remembered recent section back from SectionSelectActivity when clicked.
 */
package com.sankuai.movie.activity;

import android.view.View;

/**
 * A recent pick ("area,district" split) clicked: returns it again.
 */
final class RecentSectionClickListener implements View.OnClickListener {
    private final SectionSelectActivity activity;
    private final String[] names;

    RecentSectionClickListener(SectionSelectActivity activity, String[] names) {
        this.activity = activity;
        this.names = names;
    }

    @Override
    public void onClick(View v) {
        // names must hold at least two entries, area then district, or this line throws.
        SectionSelectActivity.finishWithSection(activity, names[0], names[1]);
    }
}
