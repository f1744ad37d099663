/*
 * Gives per-type helpers for vertical scrolling of AbsListView, WebView, RecyclerView and
 * ScrollView. CanScrollChecker works for any view through canScrollVertically. Each flinger casts
 * the view to its own type, so it must only be given that type. Some continue a fling by remaining
 * distance and time, others by velocity alone.
 */
package com.drarevel.android.commonview;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * CooperateScrollLayout 支持的四类 View 各自的惯性滚动与到顶、到底判断
 */
final class ViewScrollCheckers {

    private ViewScrollCheckers() {
    }

    /**
     * 到顶、到底按 View 能否继续向上、向下滚动判断
     */
    static class CanScrollChecker implements ScrollChecker {
        @Override
        public boolean isScrolledToTop(View view) {
            // canScrollVertically(-1) is false once nothing is left above, which is taken as being
            // at the top.
            return !view.canScrollVertically(-1);
        }

        @Override
        public boolean isScrolledToBottom(View view) {
            return !view.canScrollVertically(1);
        }
    }

    private static void cancelTouchScroll(View view) {
        // An ACTION_CANCEL sent to the view ends its current touch gesture and so its touch-driven
        // scrolling.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        view.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    static final class AbsListViewFlinger implements ScrollFlinger {
        /**
         * Scrolls the remaining distance over the remaining time; velocity is not used.
         */
        @Override
        public void fling(View view, int velocityY, int remainingY, int remainingTime) {
            ((AbsListView) view).smoothScrollBy(remainingY, remainingTime);
        }

        /**
         * A zero-length smooth scroll replaces the running one, which halts the list.
         */
        @Override
        public void stopFling(View view) {
            ((AbsListView) view).smoothScrollBy(0, 0);
        }
    }

    static final class WebViewFlinger implements ScrollFlinger {
        /**
         * Uses the velocity only; remainingY and remainingTime are not used.
         */
        @Override
        public void fling(View view, int velocityY, int remainingY, int remainingTime) {
            ((WebView) view).flingScroll(0, velocityY);
        }

        /**
         * Stopped by cancelling the touch gesture.
         */
        @Override
        public void stopFling(View view) {
            cancelTouchScroll(view);
        }
    }

    static final class RecyclerViewFlinger implements ScrollFlinger {
        /**
         * Remaining distance over remaining time, with a null interpolator.
         */
        @Override
        public void fling(View view, int velocityY, int remainingY, int remainingTime) {
            ((RecyclerView) view).smoothScrollBy(0, remainingY, null, remainingTime);
        }

        /**
         * stopScroll halts any scroll the RecyclerView is running.
         */
        @Override
        public void stopFling(View view) {
            ((RecyclerView) view).stopScroll();
        }
    }

    static final class ScrollViewFlinger implements ScrollFlinger {
        /**
         * Velocity only, as with WebView.
         */
        @Override
        public void fling(View view, int velocityY, int remainingY, int remainingTime) {
            ((ScrollView) view).fling(velocityY);
        }

        /**
         * A zero smooth scroll replaces the running fling.
         */
        @Override
        public void stopFling(View view) {
            ((ScrollView) view).smoothScrollBy(0, 0);
        }
    }
}
