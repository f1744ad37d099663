/*
 * A detail-page view that swallows every touch it receives.
 */
package com.sankuai.movie.movie.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sankuai.movie.movie.moviedetail.CustomTouchView;

public class CircularDisplayView extends CustomTouchView {
    public CircularDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning true without calling super marks each event as consumed, so neither child
        // views nor this view's own touch handling ever see it.
        return true;
    }
}
