/*
 * Forwards each click on the view it is attached to, together with that view, to
 * MRNBaseActivity.onSecondaryClick for the captured activity.
 */
package com.meituan.android.mrn.container;

import android.view.View;

public final class BaseActivityClickListenerB implements View.OnClickListener {
    public final MRNBaseActivity activity;

    public BaseActivityClickListenerB(MRNBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MRNBaseActivity.onSecondaryClick(activity, v);
    }
}
