/*
 * Vertical container that scrolls an optional header, an upper scrollable child and a lower
 * scrollable child as one continuous column, passing a gesture between its own scroll offset and
 * the children's inner scrolling. onFinishInflate assigns the children and builds a ScrollFlinger
 * and ScrollChecker for each one. dispatchTouchEvent tracks velocity, locks the gesture to one
 * axis and moves the layout with scrollBy when the checkers report the relevant child at an edge.
 * On finger lift a Scroller fling starts, and computeScroll replays it frame by frame, either
 * moving the layout or handing the remaining distance, time and velocity to a child's flinger;
 * scrollBy and scrollTo clamp every offset to 0..getMaxYScroll().
 */
package com.drarevel.android.commonview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 上下联动滚动容器：可选的Header + 上部可滚动View + 下部可滚动View
 */
public class CooperateScrollLayout extends LinearLayout {
    /**
     * Static hook read by PatchProxy in each guarded method; when it reports support, the
     * dispatched call replaces the method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null when the layout has exactly two children; getHeaderHeight then reports 0, so all offset
     * maths works without a header.
     */
    private View headerView;
    /**
     * Both are set once in onFinishInflate, and the touch and scroll paths assume they are
     * non-null from then on.
     */
    private View upView, downView;
    /**
     * Each pair comes from createHelperPair for the matching child; the flingers receive hand-offs
     * from computeScroll and the checkers answer the top and bottom edge queries.
     */
    private ScrollFlinger upFlinger, downFlinger;
    private ScrollChecker upChecker, downChecker;
    /**
     * isVerticalScroll holds the axis lock for the current gesture until resetTouchState clears
     * it; readyToScroll gates all touch handling and is true after init.
     */
    private boolean isVerticalScroll = false, readyToScroll = false;
    /**
     * downX and downY hold the ACTION_DOWN point for slop and axis checks; lastY holds the
     * previous event's Y for per-move deltas.
     */
    private float downX, downY, lastY;
    private VelocityTracker velocityTracker;
    private Scroller scroller;
    /**
     * scrollState is 1 or 2, set on ACTION_UP and read by computeScroll to choose the hand-off
     * order; touchSlop and maxFlingVelocity come from ViewConfiguration in init.
     */
    private int scrollState, touchSlop, maxFlingVelocity;



    /**
     * Each constructor runs init, so the scroller, slop and velocity limit exist before any touch
     * arrives.
     */
    public CooperateScrollLayout(Context context) {
        super(context);
        init(context);
    }

    public CooperateScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CooperateScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // If PatchProxy has a replacement registered for this method through changeQuickRedirect,
        // that replacement runs and the body below is skipped; the same guard opens the other
        // guarded methods.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 170, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 170, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Touch handling starts enabled; setReadyToScroll(false) makes dispatchTouchEvent swallow
        // every event without moving anything.
        setReadyToScroll(true);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 171, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 171, new Class[0], Void.TYPE);
            return;
        }
        super.onFinishInflate();
        // Keeps children and helper pairs from being reassigned if inflation finishes more than
        // once.
        if (upView != null && downView != null) {
            // 子View已经初始化过
            return;
        }
        // Two children mean there is no header; with three, the header comes first. Any other
        // count fails fast, because every offset formula needs exactly an up view and a down view.
        switch (getChildCount()) {
            case 2:
                headerView = null;
                upView = getChildAt(0);
                downView = getChildAt(1);
                break;
            case 3:
                headerView = getChildAt(0);
                upView = getChildAt(1);
                downView = getChildAt(2);
                break;
            default:
                throw new RuntimeException("CooperateScrollLayout only support Header|UpScrollView|DownScrollView!");
        }
        // Children never draw overscroll effects; their edges are handled instead by handing the
        // gesture to the layout.
        upView.setOverScrollMode(OVER_SCROLL_NEVER);
        downView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Throws if either child is not an AbsListView, WebView, RecyclerView or ScrollView.
        final Pair<ScrollFlinger, ScrollChecker> uFlingerPair = createHelperPair(upView);
        upFlinger = uFlingerPair.first;
        upChecker = uFlingerPair.second;
        final Pair<ScrollFlinger, ScrollChecker> dFlingerPair = createHelperPair(downView);
        downFlinger = dFlingerPair.first;
        downChecker = dFlingerPair.second;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 172, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 172, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        // Multi-touch events, and events that arrive while disabled, are consumed here and never
        // reach the children.
        if (!readyToScroll || ev.getPointerCount() > 1) {
            return true;
        }
        final float curX = ev.getX();
        final float curY = ev.getY();
        // Every event, ACTION_DOWN included, is added to the tracker before the switch, so
        // ACTION_UP can compute a fling velocity; the tracker is recycled on UP and CANCEL.
        trackVelocity(ev);
        switch (ev.getAction()) {
            // The parent may intercept only when the layout sits at offset 0 and the upper child
            // is at its top; otherwise it is asked not to, so the gesture stays here. Any running
            // layout or child fling is stopped so the new touch starts from rest.
            case MotionEvent.ACTION_DOWN:
                /* 这里得注意边界情况 */
                if (getScrollY() == 0 && upChecker.isScrolledToTop(upView)) {
                    requestParentDisallowIntercept(false);
                } else {
                    requestParentDisallowIntercept(true);
                }
                downX = curX;
                downY = curY;
                lastY = curY;
                stopScrollers();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved up since the last event, which asks for
                // content further down (larger offsets).
                final float deltaY = lastY - curY;
                final float dx = Math.abs(curX - downX);
                final float dy = Math.abs(curY - downY);
                lastY = curY;
                // The axis lock changes only once one axis passes touchSlop and dominates the
                // other; until then the value false set by the last reset leaves moves to the
                // children.
                if (dx > touchSlop && dx > dy) {
                    isVerticalScroll = false;
                } else if (dy > touchSlop && dy > dx) {
                    isVerticalScroll = true;
                }
                // Horizontal or undecided gestures, and moves with no vertical change, fall
                // through to the children.
                if (!isVerticalScroll || Math.abs(deltaY) <= 0) {
                    break;
                }
                if (deltaY > 0) {
                    /* 往下滑 */
                    int remaining = 0;
                    // Candidates for the layout's own scroll are tried in order: collapse the
                    // header, then reveal the rest of a tall upper child, then, once the upper
                    // child is at its bottom, reveal the lower child. Example: header 100 and
                    // scrollY 40 give remaining 60.
                    if (getScrollY() < getHeaderHeight()) {
                        /* 还没把Header往上推,手势都由CooperateScrollLayout来执行 */
                        remaining = getHeaderHeight() - getScrollY();
                    } else if (upView.getHeight() > getHeight() && hasUpRemaining()) {
                        /* 剩余上部分高度 */
                        remaining = getHeaderHeight() + upView.getHeight() - getHeight() - getScrollY();
                    } else if (upChecker.isScrolledToBottom(upView) && hasBottomRemaining()) {
                        /* 剩余下部分高度 */
                        remaining = downView.getHeight() - getHeight() + upView.getHeight() - getScrollY() + getHeaderHeight();
                    }
                    // The step is deltaY rounded to the nearest pixel and capped at remaining, so
                    // the offset stops exactly at the boundary; e.g. deltaY 25.6 becomes 26, and
                    // min(60, 26) = 26. The event is consumed, so the children never see this
                    // move.
                    if (remaining != 0) {
                        /* 直接消费到0 */
                        scrollBy(0, Math.min(remaining, (int) (deltaY + 0.5)));
                        invalidate();
                        return true;
                    }
                } else if (deltaY < 0) {
                    /* 往上滑 */
                    int remaining = 0;
                    // The reverse order applies here. First, pull back offset beyond the header
                    // and upper child while a tall lower child is scrolled into. Next, with the
                    // lower child at its top, uncover down to the header end. Last, with both
                    // children at their tops, uncover the header down to 0.
                    if (isDownViewOverflowing()) {
                        /* 上部分一直往上滑动 */
                        remaining = getScrollY() - getHeaderHeight() - upView.getHeight();
                    } else if (downChecker.isScrolledToTop(downView) && isScrolledPastHeader()) {
                        /* 下部分已经滚动到顶部, 手势都由CooperateScrollLayout来执行 */
                        remaining = getScrollY() - getHeaderHeight();
                    } else if (downChecker.isScrolledToTop(downView) && upChecker.isScrolledToTop(upView)
                            && getHeaderHeight() - getScrollY() >= 0 && getScrollY() > 0) {
                        /** 上下都漏出来的情况 */
                        remaining = getScrollY();
                    }
                    // Moves by the negative of the smaller of remaining and the rounded finger
                    // distance, consuming the event like the downward branch.
                    if (remaining != 0) {
                        scrollBy(0, -Math.min(remaining, (int) (Math.abs(deltaY - 0.5))));
                        invalidate();
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isVerticalScroll) {
                    // Velocity is in pixels per second, capped by maxFlingVelocity in both
                    // directions.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    final float vY = velocityTracker.getYVelocity();
                    /* 1: 手指上滑, 内容向后滚动; 2: 手指下滑, 内容向前滚动 */
                    scrollState = vY > 0 ? 2 : 1;
                    // The fling starts from the current offset with the velocity negated, because
                    // finger-down motion must decrease the offset. Its bounds are unlimited, since
                    // scrollTo and computeScroll clamp and hand off instead. scrollState 1 thus
                    // means offsets grow, and 2 that they shrink.
                    scroller.fling(0, getScrollY(), 0, -(int) vY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    invalidate();
                }
                final float deltaX = Math.abs(curX - downX);
                final float deltaY2 = Math.abs(curY - downY);
                resetTouchState();
                recycleVelocityTracker();
                // A lift after moving beyond touchSlop on either axis reaches the children as
                // ACTION_CANCEL, so they do not fire a click; the original action is restored
                // before returning, leaving the event as it was received.
                if (deltaX > touchSlop || deltaY2 > touchSlop) {
                    /* 滚动动画时,禁止子View的Click事件 */
                    final int originalAction = ev.getAction();
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    final boolean consume = super.dispatchTouchEvent(ev);
                    ev.setAction(originalAction);
                    return consume;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                resetTouchState();
                recycleVelocityTracker();
                break;
        }
        // Events the layout did not consume also go to the children; returning true keeps this
        // view receiving the rest of the gesture whatever the children returned.
        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Halts the layout's own fling and any fling handed to a child; the null checks cover calls
     * made before onFinishInflate has assigned children.
     */
    private void stopScrollers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 173, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 173, new Class[0], Void.TYPE);
            return;
        }
        if (scroller != null) {
            scroller.abortAnimation();
        }
        if (upView != null) {
            upFlinger.stopFling(upView);
        }
        if (downView != null) {
            downFlinger.stopFling(downView);
        }
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 174, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 174, new Class[0], Void.TYPE);
            return;
        }
        // Runs once per frame while the fling started on ACTION_UP is active; each return after
        // invalidate requests the next frame.
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int cy = scroller.getCurrY();
        // A forward fling first collapses the header, capped at the header height, and then lets
        // the upper child scroll. After that it moves the layout to reveal the lower child up to
        // its end. It stops if the lower child is at its bottom, and otherwise lets the lower
        // child scroll.
        if (scrollState == 1) {
            if (getScrollY() < getHeaderHeight()) {
                scrollTo(0, Math.min(cy, getHeaderHeight()));
                invalidate();
                return;
            } else if (!upChecker.isScrolledToBottom(upView)) {
                // A hand-off passes the scroller's current speed plus the distance and time it had
                // left, then falls through to abortAnimation, so only the child keeps moving.
                final int remainingY = scroller.getFinalY() - cy;
                final int remainingTime = scroller.getDuration() - scroller.timePassed();
                upFlinger.fling(upView, (int) scroller.getCurrVelocity(), remainingY, remainingTime);
            } else if (hasBottomRemaining()) {
                scrollTo(0, Math.min(cy, getHeaderHeight() + upView.getHeight() + downView.getHeight() - getHeight()));
                invalidate();
                return;
            } else if (downChecker.isScrolledToBottom(downView)) {
                scroller.abortAnimation();
                return;
            } else {
                final int remainingY = scroller.getFinalY() - cy;
                final int remainingTime = scroller.getDuration() - scroller.timePassed();
                downFlinger.fling(downView, (int) scroller.getCurrVelocity(), remainingY, remainingTime);
            }
        } else {
            // A backward fling mirrors that order: lower child first, then the layout back to the
            // header end, then the upper child, then the layout back to 0; with no match the fling
            // just stops. Hand-off velocities are negated for this direction.
            if (!downChecker.isScrolledToTop(downView)) {
                final int remainingY = scroller.getFinalY() - cy;
                final int remainingTime = scroller.getDuration() - scroller.timePassed();
                downFlinger.fling(downView, -(int) scroller.getCurrVelocity(), remainingY, remainingTime);
            } else if (upChecker.isScrolledToBottom(upView) && isScrolledPastHeader()) {
                scrollTo(0, Math.max(cy, getHeaderHeight()));
                invalidate();
                return;
            } else if (!upChecker.isScrolledToTop(upView)) {
                final int remainingY = scroller.getFinalY() - cy;
                final int remainingTime = scroller.getDuration() - scroller.timePassed();
                upFlinger.fling(upView, -(int) scroller.getCurrVelocity(), remainingY, remainingTime);
            } else if (downChecker.isScrolledToTop(downView) && upChecker.isScrolledToTop(upView)
                    && getScrollY() > 0) {
                scrollTo(0, Math.max(cy, 0));
                invalidate();
                return;
            }
        }
        // Reached after any hand-off, or when no case applies, to end the layout's own fling.
        scroller.abortAnimation();
    }

    @Override
    public void scrollBy(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 175, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 175, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Content no taller than the layout never scrolls; e.g. no header and children of 300 and
        // 400 in a 1000-pixel layout leave the offset untouched.
        if (!isContentOverflowing()) {
            return;
        }
        final int currentY = getScrollY();
        final int futureY = (currentY + y);
        final int maxYScroll = getMaxYScroll();
        // The target is clamped to 0..getMaxYScroll(); with max 1100, current 1050 and y 80, the
        // future 1130 is cut to a move of 50.
        if (futureY >= maxYScroll) {
            super.scrollBy(x, maxYScroll - currentY);
        } else if (futureY <= 0) {
            super.scrollBy(x, 0 - currentY);
        } else {
            super.scrollBy(x, y);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 176, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 176, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Uses the same guard and clamp as scrollBy, so computeScroll can pass raw scroller
        // positions.
        if (!isContentOverflowing()) {
            return;
        }
        final int maxYScroll = getMaxYScroll();
        if (y >= maxYScroll) {
            super.scrollTo(x, maxYScroll);
        } else if (y <= 0) {
            super.scrollTo(x, 0);
        } else {
            super.scrollTo(x, y);
        }
    }

    /**
     * Touches received while this is false are swallowed by dispatchTouchEvent.
     */
    public void setReadyToScroll(boolean readyToScroll) {
        this.readyToScroll = readyToScroll;
    }

    /**
     * The largest offset is the full stacked height minus the visible height, e.g. header 100 + up
     * 800 + down 1200 - layout 1000 = 1100. Both children must already be assigned.
     */
    private int getMaxYScroll() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 177, new Class[0], Integer.TYPE) ? (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 177, new Class[0], Integer.TYPE) : getHeaderHeight() + upView.getHeight() + downView.getHeight() - getHeight();
    }

    /**
     * Picks a flinger by child type; every supported type uses a CanScrollChecker for edge
     * queries, and any other view type throws.
     */
    private Pair<ScrollFlinger, ScrollChecker> createHelperPair(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 178, new Class[]{View.class}, Pair.class)) {
            return (Pair<ScrollFlinger, ScrollChecker>) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 178, new Class[]{View.class}, Pair.class);
        }
        final Pair<ScrollFlinger, ScrollChecker> pair;
        if (view instanceof AbsListView) {
            pair = new Pair<>((ScrollFlinger) new ViewScrollCheckers.AbsListViewFlinger(), (ScrollChecker) new ViewScrollCheckers.CanScrollChecker());
        } else if (view instanceof WebView) {
            pair = new Pair<>((ScrollFlinger) new ViewScrollCheckers.WebViewFlinger(), (ScrollChecker) new ViewScrollCheckers.CanScrollChecker());
        } else if (view instanceof RecyclerView) {
            pair = new Pair<>((ScrollFlinger) new ViewScrollCheckers.RecyclerViewFlinger(), (ScrollChecker) new ViewScrollCheckers.CanScrollChecker());
        } else if (view instanceof ScrollView) {
            pair = new Pair<>((ScrollFlinger) new ViewScrollCheckers.ScrollViewFlinger(), (ScrollChecker) new ViewScrollCheckers.CanScrollChecker());
        } else {
            throw new RuntimeException("CooperateScrollLayout only support AbsListView|RecyclerView|ScrollView|Webview!");
        }
        return pair;
    }

    /**
     * Obtains the tracker lazily, so a gesture that starts after recycling gets a fresh one.
     */
    private void trackVelocity(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 179, new Class[]{MotionEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 179, new Class[]{MotionEvent.class}, Void.TYPE);
            return;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * Nulling the field after recycle stops further use of the released tracker and lets
     * trackVelocity obtain a new one.
     */
    private void recycleVelocityTracker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 180, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 180, new Class[0], Void.TYPE);
            return;
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Clearing isVerticalScroll makes the next gesture decide its axis again from scratch.
     */
    private void resetTouchState() {
        downX = 0;
        downY = 0;
        lastY = 0;
        isVerticalScroll = false;
    }

    /**
     * Returns 0 without a header, so the formulas below reduce to the two-child layout.
     */
    private int getHeaderHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 181, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 181, new Class[0], Integer.TYPE);
        }
        if (headerView != null) {
            return headerView.getHeight();
        }
        return 0;
    }

    /**
     * True when the lower child is taller than the layout and the offset has moved past the header
     * plus the upper child, into the lower child.
     */
    private boolean isDownViewOverflowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 182, new Class[0], Boolean.TYPE);
        }
        return downView.getHeight() > getHeight() && getScrollY() - getHeaderHeight() - upView.getHeight() > 0;
    }

    /**
     * True while the lower child's bottom is still below the layout's bottom edge, i.e. while the
     * offset is below getMaxYScroll().
     */
    private boolean hasBottomRemaining() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], Boolean.TYPE);
        }
        return getHeaderHeight() + upView.getHeight() + downView.getHeight() - getScrollY() - getHeight() > 0;
    }

    /**
     * True once the offset is beyond the header height; an offset exactly at the header end gives
     * false.
     */
    private boolean isScrolledPastHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 184, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 184, new Class[0], Boolean.TYPE);
        }
        return getScrollY() - getHeaderHeight() > 0;
    }

    /**
     * Checks for any part of the upper child still below the visible area; e.g. header 100, up
     * 1500, layout 1000 and offset 300 leave 300, so the result is true.
     */
    private boolean hasUpRemaining() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 185, new Class[0], Boolean.TYPE);
        }
        return getHeaderHeight() + upView.getHeight() - getHeight() - getScrollY() > 0;
    }

    /**
     * Compares the whole stacked height with the visible height; equal heights count as not
     * overflowing.
     */
    private boolean isContentOverflowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 186, new Class[0], Boolean.TYPE);
        }
        return getHeaderHeight() + upView.getHeight() + downView.getHeight() > getHeight();
    }

    /**
     * 请求父ViewGroup是否拦截
     */
    private void requestParentDisallowIntercept(boolean disallowIntercept) {
        if (PatchProxy.isSupport(new Object[]{new Byte(disallowIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 187, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(disallowIntercept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 187, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Without a parent the request is skipped.
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
