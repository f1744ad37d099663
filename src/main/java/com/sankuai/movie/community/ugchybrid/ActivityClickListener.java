/*
 * Lets a view click reach the activity's static favor-click handler by keeping the activity
 * reference, so one instance can serve several views, since the clicked view travels with each
 * call.
 */
package com.sankuai.movie.community.ugchybrid;

import android.view.View;

/**
 * Forwards each click, together with the clicked view, to BaseHybridActivity.performFavorClick.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final BaseHybridActivity activity;

    public ActivityClickListener(BaseHybridActivity baseHybridActivity) {
        this.activity = baseHybridActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseHybridActivity.performFavorClick(this.activity, view);
    }
}
