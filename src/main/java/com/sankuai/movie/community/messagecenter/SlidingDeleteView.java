/*
 * Horizontal scroll row that reveals a sliding area (the lay_sliding view) when swiped, and snaps
 * open or closed when the finger lifts. On release it treats movement within the touch slop on
 * both axes as a click. Otherwise settle compares the scroll offset with a third of the sliding
 * area's width. The sliding area is looked up in the first onMeasure, so settle, open and
 * isInSlidingArea depend on a measure pass having run. While LikeAndCommentListFragment.itemSwiped
 * is set, touches outside the sliding area are passed to the listener's onSlideClosed instead of
 * being handled here.
 */
package com.sankuai.movie.community.messagecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class SlidingDeleteView extends HorizontalScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True until the first onMeasure has looked up slidingLayout.
     */
    public boolean needFindViews;
    /**
     * When false, ACTION_MOVE events are refused so the row cannot be dragged, but down handling
     * and the click-or-settle step on release still run.
     */
    public boolean enabled;
    /**
     * True after open, false after close and at construction.
     */
    public boolean opened;
    /**
     * Position of the last ACTION_DOWN relative to this view, compared on release to tell a tap
     * from a drag.
     */
    public int downX;
    public int downY;
    /**
     * Platform distance in pixels a touch must travel before it counts as a drag, scaled for the
     * screen density.
     */
    public int touchSlop;
    /**
     * Notified on open, on a tap, and on an outside touch while itemSwiped is set. It may be null,
     * and each call site checks for that.
     */
    public OnDeleteViewStateChangedListener listener;
    public LinearLayout slidingLayout;

    public interface OnDeleteViewStateChangedListener {
        void onItemClicked();

        void onSlideClosed();

        void onSlideOpened();
    }

    public SlidingDeleteView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac22ec579a9b37e4a0b702f6ffe368b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac22ec579a9b37e4a0b702f6ffe368b7");
        }
    }

    public SlidingDeleteView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e9492e79b27598fe6edc0de34668ecb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e9492e79b27598fe6edc0de34668ecb2");
        }
    }

    /**
     * Starts with dragging enabled, the row closed and the sliding-area lookup pending.
     */
    public SlidingDeleteView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba5e44f30909df3f5f1beb148ec763e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba5e44f30909df3f5f1beb148ec763e3");
            return;
        }
        this.enabled = true;
        this.opened = false;
        this.needFindViews = true;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Snap open or closed depending on how far the row has been dragged.
    private void settle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de3fd50585ea8f0126fe573fc4187b58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de3fd50585ea8f0126fe573fc4187b58");
        } else if (getScrollX() < this.slidingLayout.getWidth() / 3) {
            close();
        } else {
            open();
        }
    }

    /**
     * Marks the row closed and animates the scroll back to x 0. It is public so code outside the
     * view can reset the row.
     */
    public final void close() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5b5875aaf0599baa50084f40e91bbcf1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5b5875aaf0599baa50084f40e91bbcf1");
            return;
        }
        this.opened = false;
        smoothScrollTo(0, 0);
    }

    /**
     * Scrolls by exactly the sliding area's width so the whole area comes into view, then notifies
     * onSlideOpened if a listener is set.
     */
    private void open() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d18a72eea3bd478e272e5c32003151a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d18a72eea3bd478e272e5c32003151a7");
            return;
        }
        this.opened = true;
        smoothScrollTo(this.slidingLayout.getWidth(), 0);
        if (this.listener != null) {
            this.listener.onSlideOpened();
        }
    }

    /**
     * Compares the raw screen coordinates with the sliding area's on-screen bounds, and the edges
     * count as inside. Example: for an area at screen x 600 with width 200, raw x from 600 through
     * 800 is inside.
     */
    private boolean isInSlidingArea(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9149a72c8dfcf687adeb1a7156ad7063", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9149a72c8dfcf687adeb1a7156ad7063")).booleanValue();
        }
        int[] iArr = new int[2];
        this.slidingLayout.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        return !(motionEvent.getRawX() < ((float) i)) && !(motionEvent.getRawX() > ((float) (i + this.slidingLayout.getWidth()))) && !(motionEvent.getRawY() < ((float) i2)) && !(motionEvent.getRawY() > ((float) (i2 + this.slidingLayout.getHeight())));
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d362bde9e48c2b6ec2d92fe66be6cb1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d362bde9e48c2b6ec2d92fe66be6cb1d");
            return;
        }
        super.onMeasure(i, i2);
        // The look-up waits until measuring because the children are added after the constructor
        // runs. The flag limits it to a single findViewById.
        if (this.needFindViews) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "729ac3670078b14cbeeb6bf2f31ca7bf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "729ac3670078b14cbeeb6bf2f31ca7bf");
            } else {
                this.slidingLayout = (LinearLayout) findViewById(R.id.lay_sliding);
            }
            // Cleared even when the dispatch guard handles the lookup, so the lookup is tried only
            // once.
            this.needFindViews = false;
        }
    }

    public void setOnDeleteViewStateChangedListener(OnDeleteViewStateChangedListener onDeleteViewStateChangedListener) {
        this.listener = onDeleteViewStateChangedListener;
    }

    public void setEnable(boolean z) {
        this.enabled = z;
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5a817f53fef173c6760ef962abce8bc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5a817f53fef173c6760ef962abce8bc1");
            return;
        }
        super.onScrollChanged(i, i2, i3, i4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f509024b06f7056b141fcc85a472c929", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f509024b06f7056b141fcc85a472c929")).booleanValue();
        }
        // Returning false here declines the event, so a down outside the sliding area while
        // itemSwiped is set also gives up the rest of that gesture.
        if (LikeAndCommentListFragment.itemSwiped && this.listener != null && !isInSlidingArea(motionEvent)) {
            OnDeleteViewStateChangedListener onDeleteViewStateChangedListener = this.listener;
            onDeleteViewStateChangedListener.onSlideClosed();
            return false;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Distances use getX/getY relative to this view and downX/downY from the matching
                // down. Example: with a slop of 8 px, a move of 5 px across and 3 px down is a
                // click, while 12 px across settles.
                int abs = Math.abs((int) (motionEvent.getX() - ((float) this.downX)));
                int abs2 = Math.abs((int) (motionEvent.getY() - ((float) this.downY)));
                int i = this.touchSlop;
                if (abs < i && abs2 < i) {
                    OnDeleteViewStateChangedListener onDeleteViewStateChangedListener2 = this.listener;
                    if (onDeleteViewStateChangedListener2 != null) {
                        onDeleteViewStateChangedListener2.onItemClicked();
                    }
                } else {
                    settle();
                }
                // The up or cancel is consumed without calling super, so the scroll view's own
                // release handling does not run alongside settle.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!this.enabled) {
                    return false;
                }
                break;
            default:
                // Any other action, such as an extra pointer, goes to the default scroll handling.
                return super.onTouchEvent(motionEvent);
        }
        // Reached only for down and enabled move events. Only down records the start point before
        // passing the event to the scroll view.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = (int) motionEvent.getX();
            this.downY = (int) motionEvent.getY();
        }
        return super.onTouchEvent(motionEvent);
    }
}
