/*
 * Sends back-button clicks to DramaTicketActivity.onBackButtonClick for the activity it holds,
 * which finishes that activity unless it is already finishing.
 */
package com.sankuai.drama;

import android.view.View;

public final class DramaBackClickListener implements View.OnClickListener {
    public final DramaTicketActivity activity;

    public DramaBackClickListener(DramaTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DramaTicketActivity.onBackButtonClick(activity, view);
    }
}
