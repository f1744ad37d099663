/*
 * Forwards each Integer this observer receives to UserFanAndFollowListActivity.setFollowCount, so
 * the activity's follow count changes with the observed value.
 */
package com.sankuai.movie.mine.mine;

import androidx.lifecycle.Observer;

public final class FollowCountObserver implements Observer {
    public final UserFanAndFollowListActivity activity;

    public FollowCountObserver(UserFanAndFollowListActivity userFanAndFollowListActivity) {
        this.activity = userFanAndFollowListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        UserFanAndFollowListActivity.setFollowCount(this.activity, (Integer) obj);
    }
}
