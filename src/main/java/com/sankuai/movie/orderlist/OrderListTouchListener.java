/*
 * Touch listener that passes every touch event to the fragment's handleTouch and returns its
 * boolean, which tells Android whether the event was consumed.
 */
package com.sankuai.movie.orderlist;

import android.view.MotionEvent;
import android.view.View;

public final class OrderListTouchListener implements View.OnTouchListener {
    public final MovieOrderListFragment fragment;

    public OrderListTouchListener(MovieOrderListFragment movieOrderListFragment) {
        this.fragment = movieOrderListFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.fragment.handleTouch(view, motionEvent);
    }
}
