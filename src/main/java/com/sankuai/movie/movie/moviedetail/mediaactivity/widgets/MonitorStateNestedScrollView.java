/*
 * Extends NestedScrollView to report two moments of a scroll gesture to a ScrollStateListener:
 * when dragging begins and when the scroll settles. startNestedScroll opens tracking and moves the
 * state to 1. A touch ACTION_MOVE while tracking moves it to 2, and a stopNestedScroll with the
 * type that last started moves it to 3. setCurrentState turns these steps into callbacks and keeps
 * scrollState, while isTracking and lastScrollY tie each stop to its start. Each constructor calls
 * configureOverScroll to turn over-scroll effects off.
 */
package com.sankuai.movie.movie.moviedetail.mediaactivity.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.view.View;
import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MonitorStateNestedScrollView extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isTracking;
    public int lastScrollY;
    /**
     * Optional; while it is null, state changes are still tracked but not reported.
     */
    public ScrollStateListener scrollStateListener;
    public int scrollState;

    public interface ScrollStateListener {
        void onDragStart();

        void onScrollSettled();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NestedScrollState {
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollStateChangedListener(ScrollStateListener listener) {
        this.scrollStateListener = listener;
    }

    public MonitorStateNestedScrollView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5835475)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5835475);
            return;
        }
        // The same three defaults and the over-scroll setup repeat in each constructor, so a new
        // field has to be set in all three.
        this.lastScrollY = 0;
        this.isTracking = false;
        this.scrollState = 0;
        configureOverScroll();
    }

    public MonitorStateNestedScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8810435)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8810435);
            return;
        }
        this.lastScrollY = 0;
        this.isTracking = false;
        this.scrollState = 0;
        configureOverScroll();
    }

    public MonitorStateNestedScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2368200)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2368200);
            return;
        }
        this.lastScrollY = 0;
        this.isTracking = false;
        this.scrollState = 0;
        configureOverScroll();
    }

    private void configureOverScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3052027)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3052027);
        } else {
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    @Override
    public final boolean startNestedScroll(int axes, int type) {
        Object[] objArr = {Integer.valueOf(axes), Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8913167)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8913167)).booleanValue();
        }
        // lastScrollY holds the nested-scroll type of the most recent start, not a scroll offset.
        // A later start of another type overwrites it, so only a stop of that newer type ends
        // tracking.
        this.lastScrollY = type;
        // Only the first start of a gesture moves the state to 1; repeated starts while tracking
        // just refresh the stored type.
        if (!this.isTracking) {
            this.isTracking = true;
            setCurrentState(1);
        }
        return super.startNestedScroll(axes, type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 117487)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 117487)).booleanValue();
        } else if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE && this.isTracking) {
            setCurrentState(2);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void stopNestedScroll(int type) {
        Object[] objArr = {Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12806971)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12806971);
            return;
        }
        // The superclass handles the stop before onScrollSettled can run.
        super.stopNestedScroll(type);
        // A stop of another type, or one that arrives while not tracking, leaves the state as it
        // is.
        if (type == this.lastScrollY && this.isTracking) {
            this.isTracking = false;
            setCurrentState(3);
        }
    }

    // States only move forward (1 started, 2 dragging, 3 settled); settling resets to 0.
    private void setCurrentState(int state) {
        Object[] objArr = {Integer.valueOf(state)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12944345)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12944345);
        } else if (state > this.scrollState) {
            if (state != 2) {
                if (state == 3 && this.scrollState == 2) {
                    ScrollStateListener scrollStateListener2 = this.scrollStateListener;
                    if (scrollStateListener2 != null) {
                        scrollStateListener2.onScrollSettled();
                    }
                }
            } else {
                ScrollStateListener scrollStateListener3 = this.scrollStateListener;
                if (scrollStateListener3 != null) {
                    scrollStateListener3.onDragStart();
                }
            }
            if (state == 3) {
                this.scrollState = 0;
            } else {
                this.scrollState = state;
            }
        }
    }
}
