package com.sankuai.movie.activity;

import android.view.View;

/**
 * The current address clicked: returns no area, the cinemas around the address.
 */
final class AddressClickListener implements View.OnClickListener {
    private final SectionSelectActivity activity;

    AddressClickListener(SectionSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SectionSelectActivity.finishWithSection(activity, null, null);
    }
}
