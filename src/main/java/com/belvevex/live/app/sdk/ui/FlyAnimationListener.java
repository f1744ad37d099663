package com.belvevex.live.app.sdk.ui;

import android.view.animation.Animation;

/** Once a bullet-screen message has flown across, its item leaves the fly view. */
class FlyAnimationListener implements Animation.AnimationListener {

    private final RoomBaseActivity activity;

    FlyAnimationListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FlyItemLayout item = activity.flyingItems.remove(animation.toString());
        if (item != null) {
            item.scheduleRemoval();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
