package com.drarevel.android.commonview;

import android.view.View;

/**
 * 让可滚动的 View 接着父布局未完的惯性滚动：velocityY 为像素/秒，正数向下；
 * remainingY 与 remainingTime 为父布局这次惯性滚动余下的距离与毫秒数。
 */
public interface ScrollFlinger {
    void fling(View view, int velocityY, int remainingY, int remainingTime);

    void stopFling(View view);
}
