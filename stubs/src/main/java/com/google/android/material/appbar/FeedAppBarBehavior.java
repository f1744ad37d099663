// Stand-in for the app's AppBarLayout behavior that sits in Material's package (to reach the package-private fling scroller); no library serves it.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * While locked, the app bar starts no nested scroll and intercepts no touch; stopFling halts a
 * running fling through the inherited scroller.
 */
public class FeedAppBarBehavior extends AppBarLayout.Behavior {
    private boolean locked;

    public FeedAppBarBehavior() {
    }

    public FeedAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void stopFling(CoordinatorLayout parent, AppBarLayout child) {
        if (scroller != null) {
            scroller.forceFinished(true);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return !locked && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return !locked && super.onInterceptTouchEvent(parent, child, ev);
    }
}
