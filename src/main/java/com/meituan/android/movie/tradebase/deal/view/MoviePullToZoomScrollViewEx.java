/*
 * Runs a pull-to-zoom header on top of a NestedScrollView. A FrameLayout header stacks a zoom view
 * under a header view, and the scrolled content follows below it. Pulling grows the frame by the
 * pull distance through pullHeaderToZoom; startReleaseAnimation then runs ZoomAnimator, which
 * shrinks the frame back toward headerHeight over 200 ms by reposting itself on this view. While
 * the page scrolls, the inner ScrollView passes each offset change to updateHeaderOnScroll, which
 * shifts the frame's contents for a parallax effect. headerHeight comes either from
 * setHeaderLayoutParams or from the first layout, and every size calculation here scales from it.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class MoviePullToZoomScrollViewEx extends MoviePullToZoomBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Eases out with (input - 1)^5 + 1: 0 maps to 0, 0.5 to 0.96875 and 1 to 1. Inputs past 1 give
     * values above 1, which push the animator's scale below 1 and end the animation.
     */
    private static final Interpolator ZOOM_INTERPOLATOR = new Interpolator() {
        @Override
        public final float getInterpolation(float input) {
            float input2 = input - 1.0f;
            return ((((input2 * input2) * input2) * input2) * input2) + 1.0f;
        }
    };
    private static final String TAG = MoviePullToZoomScrollViewEx.class.getSimpleName();
    /**
     * Holds zoomView below headerView. Its layout height is what pulling and the release animation
     * change.
     */
    private FrameLayout contentFrame;
    /**
     * Resting header height in pixels. It is zero until setHeaderLayoutParams sets it or onLayout
     * measures it.
     */
    private int headerHeight;
    /**
     * Becomes true only in setHeaderLayoutParams. From then on, zooming also resizes zoomView's
     * own height along with the frame.
     */
    private boolean headerHeightFixed = false;
    private ZoomAnimator zoomAnimator = new ZoomAnimator();
    private LinearLayout scrollContentContainer;
    private View scrollContentView;
    private ScrollListener scrollListener;

    public MoviePullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public MoviePullToZoomScrollViewEx(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ((ScrollView) this.rootView).setOnScrollViewChangedListener(new ScrollViewChangedListener() {
            public void onScrollViewChanged(int l, int t, int oldl, int oldt) {
                MoviePullToZoomScrollViewEx.this.updateHeaderOnScroll(l, t, oldl, oldt);
            }
        });
    }

    @Override
    public final View createRootView(Context context, AttributeSet attributeSet) {
        return createScrollView(context, attributeSet);
    }

    // Shifts the header container while it is partly scrolled off-screen.
    final void updateHeaderOnScroll(int l, int t, int i, int contentViewHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(l), new Integer(t), new Integer(i), new Integer(contentViewHeight)}, this, changeQuickRedirect, false, 6518, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(l), new Integer(t), new Integer(i), new Integer(contentViewHeight)}, this, changeQuickRedirect, false, 6518, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (isZoomEnabled() && isParallaxEnabled()) {
            // crop is how far the frame's resting area has scrolled off the top. At rest the
            // frame's bottom equals headerHeight, so crop equals scrollY; while zoomed the bottom
            // is larger, so crop is negative near the top.
            float crop = ((float) (this.headerHeight - this.contentFrame.getBottom())) + ((float) ((NestedScrollView) this.rootView).getScrollY());
            // When crop is outside the range (0, headerHeight), either the header is fully shown
            // or zoomed, or it is fully scrolled away. The offset is then cleared, and the
            // scrollTo call is skipped if the offset is already zero.
            if (crop <= 0.0f || crop >= ((float) this.headerHeight)) {
                if (this.contentFrame.getScrollY() != 0) {
                    this.contentFrame.scrollTo(0, 0);
                }
                return;
            }
            // Moves the frame's contents down by 65% of crop, so the header drifts up at 35% of
            // the scroll speed. For example, headerHeight 400, bottom 400 and scrollY 100 give
            // crop 100 and scrollTo(0, -65).
            this.contentFrame.scrollTo(0, -((int) (crop * 0.65d)));
        }
    }

    @Override
    public final void pullHeaderToZoom(int deltaY) {
        if (PatchProxy.isSupport(new Object[]{new Integer(deltaY)}, this, changeQuickRedirect, false, 6504, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(deltaY)}, this, changeQuickRedirect, false, 6504, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // A running release animation is stopped first; otherwise its next frame would overwrite
        // the height set here.
        if (!(this.zoomAnimator == null || this.zoomAnimator.isStopped())) {
            this.zoomAnimator.stop();
        }
        ViewGroup.LayoutParams localObject = this.contentFrame.getLayoutParams();
        // The height is the resting height plus the pull distance, whatever the sign of deltaY.
        // For example, headerHeight 400 and deltaY -120 give 520.
        localObject.height = Math.abs(deltaY) + this.headerHeight;
        this.contentFrame.setLayoutParams(localObject);
        // zoomView is resized as well only when the header height was fixed through
        // setHeaderLayoutParams.
        if (this.headerHeightFixed) {
            ViewGroup.LayoutParams localObject2 = this.zoomView.getLayoutParams();
            localObject2.height = Math.abs(deltaY) + this.headerHeight;
            this.zoomView.setLayoutParams(localObject2);
        }
    }

    @Override
    public void setHideHeaderFlag(boolean isHide) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isHide ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 6505, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isHide ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 6505, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (isHide != isHeaderHidden() && this.contentFrame != null) {
            super.setHideHeaderFlag(isHide);
            if (isHide) {
                this.contentFrame.setVisibility(View.GONE);
            } else {
                this.contentFrame.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setHeaderView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6506, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6506, new Class[]{View.class}, Void.TYPE);
        } else if (view != null) {
            // A null view is ignored. Rebuilding the frame makes the new view replace the previous
            // header.
            this.headerView = view;
            rebuildHeaderContainer();
        }
    }

    @Override
    public void setZoomView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6507, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6507, new Class[]{View.class}, Void.TYPE);
        } else if (view != null) {
            // Same as setHeaderView: null is ignored, and the frame is rebuilt around the new zoom
            // view.
            this.zoomView = view;
            rebuildHeaderContainer();
        }
    }

    private void rebuildHeaderContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6508, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6508, new Class[0], Void.TYPE);
        } else if (this.contentFrame != null) {
            // Does nothing until initFromAttributes has created contentFrame; views set earlier
            // are added there instead. zoomView is added first, so headerView draws above it in
            // the FrameLayout.
            this.contentFrame.removeAllViews();
            if (this.zoomView != null) {
                this.contentFrame.addView(this.zoomView);
            }
            if (this.headerView != null) {
                this.contentFrame.addView(this.headerView);
            }
        }
    }

    public void setScrollContentView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6509, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6509, new Class[]{View.class}, Void.TYPE);
        } else if (view != null) {
            // scrollContentContainer must already exist, since initFromAttributes creates it. The
            // previous content view is removed, so only one content view follows the header frame.
            if (this.scrollContentView != null) {
                this.scrollContentContainer.removeView(this.scrollContentView);
            }
            this.scrollContentView = view;
            this.scrollContentContainer.addView(this.scrollContentView);
        }
    }

    private NestedScrollView createScrollView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 6510, new Class[]{Context.class, AttributeSet.class}, NestedScrollView.class)) {
            return (NestedScrollView) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 6510, new Class[]{Context.class, AttributeSet.class}, NestedScrollView.class);
        }
        // The id lets the framework save and restore the scroll view's state, such as its scroll
        // position.
        NestedScrollView scrollView = new ScrollView(context, attrs);
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    public final void startReleaseAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6511, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6511, new Class[0], Void.TYPE);
        } else {
            // The animator itself does nothing unless zoomView is set and the frame's bottom is
            // below...
            this.zoomAnimator.start();
        }
    }

    @Override
    public final boolean isScrolledToTop() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6512, new Class[0], Boolean.TYPE)) {
            return ((NestedScrollView) this.rootView).getScrollY() == 0;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6512, new Class[0], Boolean.TYPE)).booleanValue();
    }

    @Override
    public final void initFromAttributes(TypedArray attr) {
        if (PatchProxy.isSupport(new Object[]{attr}, this, changeQuickRedirect, false, 6513, new Class[]{TypedArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{attr}, this, changeQuickRedirect, false, 6513, new Class[]{TypedArray.class}, Void.TYPE);
            return;
        }
        // Builds the hierarchy: rootView holds a vertical scrollContentContainer, which holds
        // contentFrame first and then the optional content view. Putting contentFrame first keeps
        // the header at the top of the scrolled content.
        this.scrollContentContainer = new LinearLayout(getContext());
        this.scrollContentContainer.setOrientation(LinearLayout.VERTICAL);
        this.contentFrame = new FrameLayout(getContext());
        if (this.zoomView != null) {
            this.contentFrame.addView(this.zoomView);
        }
        if (this.headerView != null) {
            this.contentFrame.addView(this.headerView);
        }
        // The contentView attribute is optional. A resource id of 0 means none, and content can be
        // supplied later through setScrollContentView.
        int contentResId = attr.getResourceId(R.styleable.PullToZoomView_contentView, 0);
        if (contentResId > 0) {
            this.scrollContentView = LayoutInflater.from(getContext()).inflate(contentResId, null, false);
        }
        this.scrollContentContainer.addView(this.contentFrame);
        if (this.scrollContentView != null) {
            this.scrollContentContainer.addView(this.scrollContentView);
        }
        // Clipping is turned off on both containers, so a zoomed child may draw beyond its
        // parent's bounds.
        this.scrollContentContainer.setClipChildren(false);
        this.contentFrame.setClipChildren(false);
        ((NestedScrollView) this.rootView).addView(this.scrollContentContainer);
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams localObject) {
        if (PatchProxy.isSupport(new Object[]{localObject}, this, changeQuickRedirect, false, 6515, new Class[]{LinearLayout.LayoutParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{localObject}, this, changeQuickRedirect, false, 6515, new Class[]{LinearLayout.LayoutParams.class}, Void.TYPE);
        } else if (this.contentFrame != null) {
            // Applies the given params to the frame and takes their height as headerHeight.
            // Marking it fixed also makes zooming resize zoomView. Nothing happens before
            // contentFrame exists.
            this.contentFrame.setLayoutParams(localObject);
            this.headerHeight = localObject.height;
            this.headerHeightFixed = true;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 6516, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 6516, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, l, t, r, b);
        // Measures headerHeight only once: when it is still zero and a zoomView exists. Later
        // layouts, including zoomed ones, leave it unchanged.
        if (this.headerHeight == 0 && this.zoomView != null) {
            this.headerHeight = this.contentFrame.getHeight();
        }
    }

    public void setOnScrollStopListener(ScrollStopListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 6517, new Class[]{ScrollStopListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 6517, new Class[]{ScrollStopListener.class}, Void.TYPE);
        } else {
            ((ScrollView) this.rootView).setOnScrollStopListener(listener);
        }
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    protected interface ScrollViewChangedListener {
        void onScrollViewChanged(int i, int i2, int i3, int i4);
    }

    protected final class ScrollView extends NestedScrollView {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set by every scroll change and cleared when onScrollSettled detects that scrolling has
         * stopped.
         */
        private boolean hasScrolled = false;
        private boolean isBeingDragged = false;
        /**
         * True between a DOWN or MOVE event and the next UP or CANCEL event.
         */
        private boolean isTouching = false;
        private ScrollStopListener scrollStopListener;
        /**
         * NestedScrollView's own scroller, read by reflection in setOnScrollStopListener. While it
         * is null, onScrollSettled never passes its check.
         */
        private OverScroller scroller;
        private ScrollViewChangedListener scrollViewChangedListener;

        public ScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public final void setOnScrollViewChangedListener(ScrollViewChangedListener ScrollViewChangedListener) {
            this.scrollViewChangedListener = ScrollViewChangedListener;
        }

        public final void setOnScrollStopListener(ScrollStopListener scrollStopListener) {
            if (PatchProxy.isSupport(new Object[]{scrollStopListener}, this, changeQuickRedirect, false, 6400, new Class[]{ScrollStopListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{scrollStopListener}, this, changeQuickRedirect, false, 6400, new Class[]{ScrollStopListener.class}, Void.TYPE);
                return;
            }
            this.scrollStopListener = scrollStopListener;
            // Reads NestedScrollView's private scroller and drag state via reflection.
            try {
                Class nestedScrollView = Class.forName("androidx.core.widget.NestedScrollView");
                Field mIsBeingDragged = nestedScrollView.getDeclaredField("mIsBeingDragged");
                Field mScroller = nestedScrollView.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                mIsBeingDragged.setAccessible(true);
                // isBeingDragged is copied once, when this call runs. If any lookup throws, the
                // exception is swallowed and scroller stays null.
                this.scroller = (OverScroller) mScroller.get(this);
                this.isBeingDragged = ((Boolean) mIsBeingDragged.get(this)).booleanValue();
            } catch (ClassNotFoundException e) {
                e.getMessage();
            } catch (IllegalAccessException e2) {
                e2.getMessage();
            } catch (NoSuchFieldException e3) {
                e3.getMessage();
            }
        }

        @Override
        public final void onScrollChanged(int l, int t, int oldl, int oldt) {
            if (PatchProxy.isSupport(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 6401, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 6401, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            // The superclass handles the change first. hasScrolled then marks that a settle check
            // is due, and the outer view's listener receives the same offsets.
            super.onScrollChanged(l, t, oldl, oldt);
            this.hasScrolled = true;
            if (this.scrollViewChangedListener != null) {
                this.scrollViewChangedListener.onScrollViewChanged(l, t, oldl, oldt);
            }
            if (MoviePullToZoomScrollViewEx.this.scrollListener != null) {
                ScrollListener scrollListener = MoviePullToZoomScrollViewEx.this.scrollListener;
                Math.max(t, 0);
                int i = MoviePullToZoomScrollViewEx.this.headerHeight;
            }
        }

        /**
         * Runs only when scroller.isFinished() is true, no drag or touch is active, and a scroll happened
         * since the last settle. It then resets hasScrolled.
         */
        private void onScrollSettled() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6402, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6402, new Class[0], Void.TYPE);
            } else if (this.scroller != null && this.scroller.isFinished() && !this.isBeingDragged && !this.isTouching && this.hasScrolled) {
                this.hasScrolled = false;
            }
        }

        @Override
        public final boolean onTouchEvent(MotionEvent ev) {
            if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 6403, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 6403, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
            }
            boolean result = super.onTouchEvent(ev);
            // State is updated after the superclass has handled the event. DOWN and MOVE mark a
            // touch in progress; UP and CANCEL end it and check for a settle at once, which
            // catches scrolls that stop without a fling.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    this.isTouching = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.isTouching = false;
                    onScrollSettled();
                    break;
            }
            return result;
        }

        @Override
        public final void computeScroll() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6404, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6404, new Class[0], Void.TYPE);
                return;
            }
            // Checking after super.computeScroll() reads the scroller's state for the current
            // frame, so the settle is seen on the frame where a fling finishes.
            super.computeScroll();
            onScrollSettled();
        }
    }

    public interface ScrollStopListener {
    }

    final class ZoomAnimator implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set by start(). duration and startTime are in milliseconds from
         * SystemClock.currentThreadTimeMillis, and startScale is the frame's bottom divided by
         * headerHeight.
         */
        protected long duration;
        /**
         * Starts as true, so stop() and isStopped() are consistent before any start().
         */
        protected boolean isFinished = true;
        protected float startScale;
        protected long startTime;

        public final void stop() {
            this.isFinished = true;
        }

        public final boolean isStopped() {
            return this.isFinished;
        }

        @Override
        public final void run() {
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6414, new Class[0], Void.TYPE)) {
                // A frame runs only while zoomView exists, the animation is active and the start
                // scale was above 1.
                if (MoviePullToZoomScrollViewEx.this.zoomView != null && !this.isFinished && this.startScale > 1.0d) {
                    // f is the elapsed fraction of duration, measured on the same clock as
                    // start(). It is not clamped, so it can go past 1.
                    float f = ((float) SystemClock.currentThreadTimeMillis() - ((float) this.startTime)) / ((float) this.duration);
                    // The scale eases from startScale toward 1. For example, startScale 1.5 at 100
                    // of 200 ms gives 1.5 - 0.5 × 0.96875 = 1.015625, which is a height of 406 for
                    // headerHeight 400.
                    float f2 = this.startScale - ((this.startScale - 1.0f) * MoviePullToZoomScrollViewEx.ZOOM_INTERPOLATOR.getInterpolation(f));
                    ViewGroup.LayoutParams localObject2 = MoviePullToZoomScrollViewEx.this.contentFrame.getLayoutParams();
                    if (f2 > 1.0f) {
                        localObject2.height = (int) (((float) MoviePullToZoomScrollViewEx.this.headerHeight) * f2);
                        MoviePullToZoomScrollViewEx.this.contentFrame.setLayoutParams(localObject2);
                        if (MoviePullToZoomScrollViewEx.this.headerHeightFixed) {
                            ViewGroup.LayoutParams localObject = MoviePullToZoomScrollViewEx.this.zoomView.getLayoutParams();
                            localObject.height = (int) (((float) MoviePullToZoomScrollViewEx.this.headerHeight) * f2);
                            MoviePullToZoomScrollViewEx.this.zoomView.setLayoutParams(localObject);
                        }
                        // Reposts itself to run on the next pass of this view's message queue.
                        // Once the scale reaches 1 or less, the loop marks itself finished
                        // instead.
                        MoviePullToZoomScrollViewEx.this.post(this);
                        return;
                    }
                    this.isFinished = true;
                }
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6414, new Class[0], Void.TYPE);
            }
        }

        public final void start() {
            if (PatchProxy.isSupport(new Object[]{new Long(200)}, this, changeQuickRedirect, false, 6415, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(200)}, this, changeQuickRedirect, false, 6415, new Class[]{Long.TYPE}, Void.TYPE);
            } else if (MoviePullToZoomScrollViewEx.this.zoomView != null) {
                this.startTime = SystemClock.currentThreadTimeMillis();
                // The release duration is fixed at 200 ms.
                this.duration = 200;
                // Compares the frame's current bottom with its resting height. For example, a
                // bottom of 600 over a headerHeight of 400 gives 1.5, while a bottom at or below
                // headerHeight makes run() do nothing.
                this.startScale = ((float) MoviePullToZoomScrollViewEx.this.contentFrame.getBottom()) / ((float) MoviePullToZoomScrollViewEx.this.headerHeight);
                this.isFinished = false;
                MoviePullToZoomScrollViewEx.this.post(this);
            }
        }
    }

    public interface ScrollListener {
    }
}
