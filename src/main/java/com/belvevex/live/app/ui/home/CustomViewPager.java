/*
 * ViewPager that leaves horizontal drags to any ViewPager nested inside it.
 */
package com.belvevex.live.app.ui.home;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * viewpager套viewpager的时候让内层viewpager处理滑动
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting a child ViewPager as scrollable makes this pager leave the gesture to it,
        // whatever position that child is at. Other views get the standard check.
        if (v != this && v instanceof ViewPager) {
            return true;
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
