/*
 * Stacks two scrollable children vertically and drives them as one continuous scroll. Every touch
 * is consumed here. Each vertical drag delta goes to one of three places: the top child's own
 * scrolling, a shared offset that shifts both children up together, or the bottom child's own
 * scrolling. Offset changes take effect through requestLayout and onLayout. A fast enough release
 * starts a Scroller fling, and computeScroll routes each frame's delta the same way, while
 * TapDispatcher replays taps onto the child under the finger. The children and their
 * ScrollDelegate helpers are captured at the first layout, so touches must not arrive before it.
 */
package com.drarevel.android.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CooperateScrollView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int height;
    public boolean initialized;
    /**
     * The Scroller position reached in the previous computeScroll frame, so each frame applies
     * only the change since then; it is reset to 0 because every fling starts at 0.
     */
    public int lastScrollY;
    public int lastState;
    public float lastY;
    public float maxOffset;
    public int maxFlingVelocity;
    public int minFlingVelocity;
    /**
     * Pixels by which both children are shifted up. onLayout clamps it to 0..maxOffset, but scroll
     * steps can leave it outside that range until the next layout.
     */
    public float offset;
    /**
     * When false, dispatchTouchEvent swallows every event without scrolling or tapping.
     */
    public boolean ready;
    public boolean flinging;
    public Scroller scroller;
    /**
     * Set to 2 on the first move after the view was idle and to 1 on later moves, then back to 0
     * on release or when a fling stops; lastState keeps the previous event's value.
     */
    public int state;
    public ScrollDelegate topScroller;
    public TapDispatcher touchDispatcher;
    public VelocityTracker velocityTracker;
    public int width;
    public ScrollDelegate bottomScroller;
    public View bottomView;
    public View topView;

    public CooperateScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6770111)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6770111);
            return;
        }
        this.initialized = false;
        this.offset = 0.0f;
        this.maxOffset = 0.0f;
        this.flinging = false;
        this.ready = true;
        this.lastState = 0;
        this.state = 0;
        this.lastScrollY = 0;
        this.scroller = new Scroller(context);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Fling bounds scaled for this display: releases slower than the minimum do not fling, and
        // faster ones are capped at the maximum.
        this.maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        this.minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchDispatcher = new TapDispatcher(this);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = new Object[]{motionEvent};
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3308447)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3308447)).booleanValue();
        } else if (!this.ready) {
            return true;
        } else {
            this.touchDispatcher.onTouchEvent(motionEvent);
            // The offset's integer part before this event; layout is requested only if it changes,
            // since children are placed in whole pixels.
            int i = (int) this.offset;
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }
            this.velocityTracker.addMovement(motionEvent);
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked != MotionEvent.ACTION_DOWN) {
                if (actionMasked != MotionEvent.ACTION_UP) {
                    if (actionMasked == MotionEvent.ACTION_MOVE) {
                        this.state = this.lastState == 0 ? 2 : 1;
                        // Positive when the finger moved down. The top child takes the drag while
                        // it can still scroll toward its end. Once it cannot, the shared offset
                        // moves while the bottom child is at its start, and otherwise scrollBottom
                        // decides.
                        float f = motionEvent.getY() - this.lastY;
                        if (shouldScrollTop()) {
                            scrollTop(f);
                        } else if (shouldScrollBottom()) {
                            scrollBoth(f);
                        } else {
                            scrollBottom(f);
                        }
                    }
                } else {
                    this.state = 0;
                    fling();
                }
            } else {
                // A new touch stops any running fling and restarts velocity tracking from this
                // point.
                if (this.flinging) {
                    stopFling();
                }
                this.velocityTracker.clear();
                this.velocityTracker.addMovement(motionEvent);
                this.touchDispatcher.onDown(motionEvent);
            }
            if (i != ((int) this.offset)) {
                requestLayout();
            }
            this.lastY = motionEvent.getY();
            this.lastState = this.state;
            // Always consumes the event, so children never see touches directly, only the taps
            // TapDispatcher replays.
            return true;
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = new Object[]{z ? (byte) 1 : (byte) 0, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16279926)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16279926);
            return;
        }
        // Sizes and children are captured only once. ScrollerFactory throws
        // IllegalArgumentException when either child is missing or unsupported, because a null
        // child matches no type.
        if (!this.initialized) {
            this.initialized = true;
            this.width = getMeasuredWidth();
            this.height = getMeasuredHeight();
            this.topView = getChildAt(0);
            this.bottomView = getChildAt(1);
            this.topScroller = ScrollerFactory.createScroller(this.topView);
            this.bottomScroller = ScrollerFactory.createScroller(this.bottomView);
        }
        // Clamping runs before positioning, so the children are never placed past the allowed
        // offset.
        clampOffset();
        // The bottom view is stacked directly below the top view, both shifted up by the offset
        this.topView.layout(0, (int) (-this.offset), this.width, this.topView.getMeasuredHeight() - ((int) this.offset));
        // For example, with an 800 px top child and offset 200, the top spans -200 to 600 and the
        // bottom starts at 600.
        this.bottomView.layout(0, (this.topView.getMeasuredHeight() - ((int) this.offset)) + 0, this.width, (this.topView.getMeasuredHeight() - ((int) this.offset)) + this.bottomView.getMeasuredHeight());
    }

    /**
     * True when the view cannot scroll further toward its start, meaning it already shows its top
     * edge.
     */
    private boolean canScrollUp(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11434313)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11434313)).booleanValue();
        }
        return !ViewCompat.canScrollVertically(view, -1);
    }

    /**
     * True when the view cannot scroll further toward its end, meaning it already shows its bottom
     * edge.
     */
    private boolean canScrollDown(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10178736)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10178736)).booleanValue();
        }
        return !ViewCompat.canScrollVertically(view, 1);
    }

    /**
     * Scrolls the top child against the finger delta and pins the offset at 0; a 30 px upward drag
     * advances its content by 30 px.
     */
    private void scrollTop(float f) {
        Object[] objArr = new Object[]{Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10934425)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10934425);
            return;
        }
        this.topScroller.scroll(this.topView, -(int) f);
        this.offset = 0.0f;
    }

    /**
     * Moves the offset by the delta and hands any part outside 0..maxOffset to a child. Below 0,
     * the negative amount scrolls the top child back; above maxOffset, the excess scrolls the
     * bottom child. With offset 280, maxOffset 300 and a 50 px upward drag, the offset stops at
     * 300 and the bottom child scrolls by 30.
     */
    private void scrollBoth(float f) {
        Object[] objArr = new Object[]{Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8998064)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8998064);
        } else if (this.offset - f < 0.0f) {
            this.topScroller.scroll(this.topView, (int) (this.offset - f));
            this.offset = 0.0f;
        } else if (this.offset - f > this.maxOffset) {
            this.bottomScroller.scroll(this.bottomView, (int) (this.offset - f - this.maxOffset));
            this.offset = this.maxOffset;
        } else {
            this.offset -= f;
        }
    }

    /**
     * A downward drag while the bottom child is at its start reduces the offset. Otherwise the
     * offset becomes the top child's height, which the next layout clamps to maxOffset, and the
     * bottom child scrolls against the delta.
     */
    private void scrollBottom(float f) {
        Object[] objArr = new Object[]{Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 378197)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 378197);
        } else if (canScrollUp(this.bottomView) && f > 0.0f) {
            this.offset -= f;
        } else {
            this.offset = this.topView.getMeasuredHeight();
            this.bottomScroller.scroll(this.bottomView, -(int) f);
        }
    }

    /**
     * Velocity is measured in pixels per second. The fling starts at 0 with unbounded limits, so
     * only the change between frames matters, and invalidate makes computeScroll run on the next
     * draw.
     */
    private void fling() {
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9754524)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9754524);
            return;
        }
        this.velocityTracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
        int yVelocity = (int) this.velocityTracker.getYVelocity();
        if (Math.abs(yVelocity) > this.minFlingVelocity) {
            this.flinging = true;
            this.scroller.fling(0, 0, 0, yVelocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
            invalidate();
        }
    }

    /**
     * Each frame routes the change in fling position through the same three cases as a drag, with
     * the same sign as a finger delta. It requests layout if the offset crossed a whole pixel and
     * otherwise invalidates to keep frames coming. When the Scroller finishes, stopFling resets
     * the state, including lastScrollY.
     */
    @Override
    public final void computeScroll() {
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5716358)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5716358);
        } else if (this.scroller.computeScrollOffset()) {
            int i = (int) this.offset;
            int currY = this.scroller.getCurrY();
            int i2 = currY - this.lastScrollY;
            this.lastScrollY = currY;
            if (shouldScrollTop()) {
                scrollTop(i2);
            } else if (shouldScrollBottom()) {
                scrollBoth(i2);
            } else {
                scrollBottom(i2);
            }
            if (i != ((int) this.offset)) {
                requestLayout();
            } else {
                invalidate();
            }
        } else {
            stopFling();
        }
    }

    private void stopFling() {
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12930416)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12930416);
            return;
        }
        this.state = 0;
        this.flinging = false;
        this.lastScrollY = 0;
        this.scroller.abortAnimation();
    }

    private boolean shouldScrollTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8188743)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8188743)).booleanValue();
        }
        return !canScrollDown(this.topView);
    }

    private boolean shouldScrollBottom() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9724961)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9724961)).booleanValue();
        }
        // Requires the top child at its end, the offset not past maxOffset and the bottom child at
        // its start.
        return canScrollDown(this.topView) && this.offset <= this.maxOffset && canScrollUp(this.bottomView);
    }

    /**
     * maxOffset is the smallest of the two children's heights and the amount by which their
     * combined height exceeds this view, or 0 when they fit. Children 500 and 600 tall in a 1000
     * px view give min(500, 600, 100) = 100.
     */
    private void clampOffset() {
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4198222)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4198222);
            return;
        }
        if (this.offset < 0.0f) {
            this.offset = 0.0f;
        }
        this.maxOffset = Math.min(this.topView.getMeasuredHeight(), this.bottomView.getMeasuredHeight());
        if (this.topView.getMeasuredHeight() + this.bottomView.getMeasuredHeight() > this.height) {
            this.maxOffset = Math.min(this.maxOffset, this.topView.getMeasuredHeight() + this.bottomView.getMeasuredHeight() - this.height);
        } else {
            this.maxOffset = 0.0f;
        }
        if (this.offset > this.maxOffset) {
            this.offset = this.maxOffset;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }

    public final void setReady(boolean z) {
        this.ready = z;
    }

    /**
     * True only when nothing is shifted and the top child reports no positive scrollY.
     */
    public final boolean isAtTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CooperateScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1792155)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1792155)).booleanValue();
        }
        if (this.offset != 0.0f || this.topView.getScrollY() > 0) {
            return false;
        }
        return true;
    }
}
