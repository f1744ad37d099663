package com.drarevel.android.presentation.base.utils;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * Swipe-back helper of MovieCompatActivity: a rightward swipe that starts at the left edge of the
 * window finishes the activity, when the host enables it.
 */
public final class EmptyHonorOnErrorFunc {

    /**
     * The host that tells whether swipe-back is on.
     */
    public interface CommentItemListener {
        boolean isSwipeBackEnabled();
    }

    private static final float EDGE_DP = 20f;

    private final Activity activity;
    private boolean tracking;
    private float downX;

    public EmptyHonorOnErrorFunc(Activity activity) {
        this.activity = activity;
    }

    /**
     * @return true when the event ends a swipe-back and the activity finishes
     */
    public boolean handleTouchEvent(MotionEvent ev) {
        if (!(activity instanceof CommentItemListener) || !((CommentItemListener) activity).isSwipeBackEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                tracking = downX < EDGE_DP * activity.getResources().getDisplayMetrics().density;
                return false;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    int width = activity.getWindow().getDecorView().getWidth();
                    if (width > 0 && ev.getRawX() - downX > width / 3f) {
                        activity.finish();
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return false;
            default:
                return false;
        }
    }
}
