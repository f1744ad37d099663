/*
 * Lets the fan-and-follow list activity react to a changing fan count by passing each Integer
 * value to its static setFansCount.
 */
package com.sankuai.movie.mine.mine;

import androidx.lifecycle.Observer;

public final class FanCountObserver implements Observer {
    public final UserFanAndFollowListActivity activity;

    public FanCountObserver(UserFanAndFollowListActivity userFanAndFollowListActivity) {
        this.activity = userFanAndFollowListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        UserFanAndFollowListActivity.setFansCount(this.activity, (Integer) obj);
    }
}
