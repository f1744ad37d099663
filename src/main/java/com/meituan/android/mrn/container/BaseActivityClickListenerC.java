/*
 * Forwards each click on the view it is attached to, together with that view, to
 * MRNBaseActivity.onTertiaryClick for the captured activity.
 */
package com.meituan.android.mrn.container;

import android.view.View;

public final class BaseActivityClickListenerC implements View.OnClickListener {
    public final MRNBaseActivity activity;

    public BaseActivityClickListenerC(MRNBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MRNBaseActivity.onTertiaryClick(activity, v);
    }
}
