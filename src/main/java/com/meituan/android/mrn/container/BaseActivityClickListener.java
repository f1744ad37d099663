/*
 * Forwards each click on the view it is attached to, together with that view, to
 * MRNBaseActivity.onPrimaryClick for the captured activity.
 */
package com.meituan.android.mrn.container;

import android.view.View;

public final class BaseActivityClickListener implements View.OnClickListener {
    public final MRNBaseActivity activity;

    public BaseActivityClickListener(MRNBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MRNBaseActivity.onPrimaryClick(activity, v);
    }
}
