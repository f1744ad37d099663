/*
 * A ScrollView that passes every scroll position change to one optional ScrollListener; the region
 * selector uses this to refresh its arrows. It adds no other behavior.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.android.movie.tradebase.seat.event.ScrollListener;

public class SlowScrollView extends ScrollView {

    private ScrollListener scrollViewListener = null;


    public SlowScrollView(Context context) {
        super(context);
    }

    public SlowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlowScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    // 滑动的监听
    public void setScrollViewListener(ScrollListener scrollViewListener) {
        // Replaces any earlier listener; null stops forwarding.
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // ScrollView handles the change first, and the listener is then called with the new and
        // old offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrolled(this, l, t, oldl, oldt);
        }


    }
}
