/*
 * Extends RecyclerView to remember the screen-relative X coordinate of the latest touch-down and
 * to hold a MovieOnlyMajorCommentView.OnRefreshListener set from outside. dispatchTouchEvent
 * records the coordinate and then hands the event on to the normal RecyclerView handling, so
 * scrolling and child clicks behave as in the base class.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollToLastRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw X, in screen pixels, of the most recent ACTION_DOWN. It keeps that value through later
     * moves and ups until the next down, and stays 0 before any touch.
     */
    public float downRawX;
    /**
     * Set only through setOnScrollToLastListener; may be null.
     */
    public MovieOnlyMajorCommentView.OnRefreshListener scrollToLastListener;

    public ScrollToLastRecyclerView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65e3f3706e4be347ab3aa7ec25aaa830", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65e3f3706e4be347ab3aa7ec25aaa830");
        }
    }

    public ScrollToLastRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b59e4855616e0d73ca1b5e3b8266fb82", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b59e4855616e0d73ca1b5e3b8266fb82");
        }
    }

    public ScrollToLastRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5521c0acf3e945f406a2c6c9861a6a7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5521c0acf3e945f406a2c6c9861a6a7d");
        }
    }

    public void setOnScrollToLastListener(MovieOnlyMajorCommentView.OnRefreshListener onScrollToLastListener) {
        // Replaces any earlier listener; passing null clears it.
        this.scrollToLastListener = onScrollToLastListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "25e960e488cfba6232c4d7252b488f0b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "25e960e488cfba6232c4d7252b488f0b")).booleanValue();
        }
        // These lines need a LinearLayoutManager to be set, and are skipped while no adapter is set.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        if (getAdapter() != null) {
            getAdapter().getItemCount();
            linearLayoutManager.findLastVisibleItemPosition();
        }
        getChildCount();
        // Only down and up events enter this block; moves and cancels go straight to super.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // remember where a touch went down
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // getRawX is relative to the screen, not this view, so the value stays comparable
                // even if the list itself moves during the gesture.
                this.downRawX = motionEvent.getRawX();
            }
            motionEvent.getRawX();
        }
        // This override consumes no event itself; super does all touch and scroll handling.
        return super.dispatchTouchEvent(motionEvent);
    }
}
