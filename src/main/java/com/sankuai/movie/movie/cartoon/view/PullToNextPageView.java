/*
 * Stacks two full-size pages, with the second directly below the first, and lets a vertical drag
 * move between them. onInterceptTouchEvent is gated by canDrag. It takes over only when
 * VerticalScrollDetector reports a mostly vertical scroll past the touch slop and ViewDragHelper
 * also wants the gesture; onTouchEvent then feeds events to the helper. DragCallback bounds and
 * damps the dragged page and keeps the other page attached through offsetPage. On release,
 * releaseView picks the settle position and notifies NextPageListener, and computeScroll animates
 * the settle. pageHeight, set in onLayout, and startTop, set on each down event, are shared by
 * these steps.
 */
package com.sankuai.movie.movie.cartoon.view;

import android.content.Context;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class PullToNextPageView extends ViewGroup {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Off by default: until setCanDrag(true) is called, nothing is intercepted, and onTouchEvent
     * ignores events while still consuming them.
     */
    private boolean canDrag;
    private ViewDragHelper dragHelper;
    private float downX;
    /**
     * Raw Y of the last ACTION_DOWN, used to spot a downward pull while the first page rests at
     * top 0.
     */
    private float downY;
    private GestureDetectorCompat gestureDetector;
    private View firstView;
    private NextPageListener nextPageListener;
    /**
     * Height of one page, taken from firstView's measured height in onLayout. offsetPage and
     * releaseView use it as the distance between the two pages' tops.
     */
    private int pageHeight;
    private View secondView;
    /**
     * firstView's top at ACTION_DOWN: 0 when the first page was showing, -pageHeight when the
     * second was. releaseView compares against it to tell which page the drag began on.
     */
    private int startTop;

    public PullToNextPageView(Context paramContext) {
        this(paramContext, null);
    }

    public PullToNextPageView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public PullToNextPageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.canDrag = false;
        // Sensitivity 1.0f keeps ViewDragHelper's default touch slop. The same slop becomes the
        // scroll threshold of VerticalScrollDetector.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        dragHelper.abort();
        gestureDetector = new GestureDetectorCompat(paramContext, new VerticalScrollDetector(dragHelper.getTouchSlop()));
        initViews(paramContext);
    }

    private void initViews(Context paramContext) {
        if (PatchProxy.isSupport(new Object[]{paramContext}, this, changeRedirect, false, 23055, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramContext}, this, changeRedirect, false, 23055, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        View localView = LayoutInflater.from(paramContext).inflate(R.layout.cartoon_pull_next_view, this);
        firstView = localView.findViewById(R.id.first);
        secondView = localView.findViewById(R.id.second);
    }

    /**
     * Maps a page index to its view id: 0 gives the first page, 1 gives the second, and any other
     * value gives -1.
     */
    public final int getViewId(int paramInt) {
        if (PatchProxy.isSupport(new Object[]{new Integer(paramInt)}, this, changeRedirect, false, 23056, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(paramInt)}, this, changeRedirect, false, 23056, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        if (paramInt == 0) {
            return firstView.getId();
        }
        if (paramInt == 1) {
            return secondView.getId();
        }
        return -1;
    }

    public void setCanDrag(boolean paramBoolean) {
        canDrag = paramBoolean;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 23057, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 23057, new Class[0], Void.TYPE);
            return;
        }
        // continueSettling returns true while the settle animation started in releaseView is still
        // moving. Another frame is requested each time until the page reaches its target.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Keeps the page that is not being dragged exactly one pageHeight from the dragged one. In
     * mode 1 (first page dragged), with pageHeight 1000 and first top at -300, the second page's
     * top moves to 700. In mode 2 (second page dragged), with second top at 400, the first page's
     * top moves to -600. Any other mode only invalidates.
     */
    private void offsetPage(int paramInt1, int paramInt2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(paramInt1), new Integer(paramInt2)}, this, changeRedirect, false, 23058, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(paramInt1), new Integer(paramInt2)}, this, changeRedirect, false, 23058, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (paramInt1 == 1) {
            secondView.offsetTopAndBottom(firstView.getTop() + this.pageHeight - secondView.getTop());
        } else if (paramInt1 == 2) {
            firstView.offsetTopAndBottom(secondView.getTop() - this.pageHeight - firstView.getTop());
        }
        invalidate();
    }

    /**
     * Chooses where the released page settles and which listener call fires. paramFloat is
     * ViewDragHelper's vertical release velocity in pixels per second; negative values mean
     * upward.
     */
    private void releaseView(View paramView, float paramFloat) {
        if (PatchProxy.isSupport(new Object[]{paramView, new Float(paramFloat)}, this, changeRedirect, false, 23059, new Class[]{View.class, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paramView, new Float(paramFloat)}, this, changeRedirect, false, 23059, new Class[]{View.class, Float.TYPE}, Void.TYPE);
            return;
        }
        int settleTop = 0;
        if (paramView == this.firstView) {
            // The first page advances on an upward fling faster than 100 px/s, or, when the drag
            // began on the first page, once its top is above -100. Example with startTop 0: a slow
            // release at top -150 settles at -pageHeight and reports onPageChanged(1). A release
            // at -80 returns to 0 and reports onPageRestored(0).
            if ((paramFloat < -100.0F) || ((this.startTop == 0) && (this.firstView.getTop() < -100))) {
                settleTop = -this.pageHeight;
            }
            if (settleTop != 0) {
                if (this.nextPageListener != null) {
                    this.nextPageListener.onPageChanged(1);
                }
            } else if (this.nextPageListener != null) {
                this.nextPageListener.onPageRestored(0);
            }
        } else {
            // Mirror rule for the second page. A downward fling over 100 px/s, or a drag begun on
            // the second page that moved its top below 100, sends it back to pageHeight and
            // reports page 0. Otherwise it returns to top 0 and page 1 is restored.
            if (paramFloat > 100.0F || (this.startTop == -this.pageHeight && paramView.getTop() > 100)) {
                settleTop = this.pageHeight;
            }
            if (settleTop != 0) {
                if (this.nextPageListener != null) {
                    this.nextPageListener.onPageChanged(0);
                }
            } else if (this.nextPageListener != null) {
                this.nextPageListener.onPageRestored(1);
            }
        }
        // smoothSlideViewTo only starts the animation. computeScroll carries it on frame by frame,
        // and onViewPositionChanged keeps the other page attached the whole time.
        if (this.dragHelper.smoothSlideViewTo(paramView, 0, settleTop)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        if (PatchProxy.isSupport(new Object[]{paramMotionEvent}, this, changeRedirect, false, 23060, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{paramMotionEvent}, this, changeRedirect, false, 23060, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        boolean bool = false;
        if (this.canDrag) {
            // Intercepts only while a page rests fully in place: the first page is either entirely
            // above the view (second page showing) or at or below top 0. While the pages sit
            // between positions, no new drag is taken.
            if (firstView.getBottom() <= 0 || firstView.getTop() >= 0) {
                int action = paramMotionEvent.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    this.downX = paramMotionEvent.getRawX();
                    this.downY = paramMotionEvent.getRawY();
                } else if ((action == MotionEvent.ACTION_MOVE) && (firstView.getTop() == 0) && (paramMotionEvent.getRawY() > this.downY)) {
                    return false;
                }
                // Both detectors see every event so their state stays current, even though
                // interception needs both to agree.
                boolean ver = gestureDetector.onTouchEvent(paramMotionEvent);
                boolean hor = false;
                try {
                    // An exception from the helper is logged and counts as no interception.
                    hor = dragHelper.shouldInterceptTouchEvent(paramMotionEvent);
                } catch (Exception localException) {
                    localException.printStackTrace();
                }
                if (action == MotionEvent.ACTION_DOWN) {
                    // The down event is also given to processTouchEvent, so the helper is already
                    // tracking the pointer if onTouchEvent takes over. startTop then records which
                    // page the gesture starts from.
                    dragHelper.processTouchEvent(paramMotionEvent);
                    this.startTop = firstView.getTop();
                }
                if ((hor) && (ver)) {
                    bool = true;
                }
            }
        }
        return bool;
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        if (PatchProxy.isSupport(new Object[]{paramMotionEvent}, this, changeRedirect, false, 23061, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{paramMotionEvent}, this, changeRedirect, false, 23061, new Class[]{MotionEvent.class}, Boolean.TYPE);
        }
        // Returning true even when dragging is off keeps the whole gesture in this view rather
        // than passing it back to the parent.
        if (!this.canDrag) {
            return true;
        }
        try {
            dragHelper.processTouchEvent(paramMotionEvent);
            // An exception from the helper is logged; the event still counts as consumed.
            return true;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return true;
    }

    @Override
    public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        if (PatchProxy.isSupport(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0), new Integer(paramInt1), new Integer(paramInt2), new Integer(paramInt3), new Integer(paramInt4)}, this, changeRedirect, false, 23062, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(paramBoolean ? (byte) 1 : (byte) 0), new Integer(paramInt1), new Integer(paramInt2), new Integer(paramInt3), new Integer(paramInt4)}, this, changeRedirect, false, 23062, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Top 0 means the first page is showing, which includes the very first layout. Both pages
        // are laid out full size at top 0, pageHeight is taken from firstView, and the second page
        // is pushed one page down; a 1000 px tall view puts the second page's top at 1000.
        if (firstView.getTop() == 0) {
            firstView.layout(0, 0, paramInt3 - paramInt1, paramInt4 - paramInt2);
            secondView.layout(0, 0, paramInt3 - paramInt1, paramInt4 - paramInt2);
            pageHeight = firstView.getMeasuredHeight();
            secondView.offsetTopAndBottom(pageHeight);
            return;
        }
        // Otherwise the current tops and bottoms are kept, so a layout pass while the second page
        // shows, or during a drag, does not snap the pages back. Only the width follows the new
        // bounds.
        firstView.layout(0, firstView.getTop(), paramInt3 - paramInt1, firstView.getBottom());
        secondView.layout(0, secondView.getTop(), paramInt3 - paramInt1, secondView.getBottom());
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(paramInt1), new Integer(paramInt2)}, this, changeRedirect, false, 23063, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(paramInt1), new Integer(paramInt2)}, this, changeRedirect, false, 23063, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Children get this view's own specs. This view takes the full offered size regardless of
        // its content, and under an UNSPECIFIED spec that size is the spec's own value.
        measureChildren(paramInt1, paramInt2);
        int i = MeasureSpec.getSize(paramInt1);
        setMeasuredDimension(resolveSizeAndState(i, paramInt1, 0), resolveSizeAndState(MeasureSpec.getSize(paramInt2), paramInt2, 0));
    }

    public void setNextPageListener(NextPageListener paramNextPageListener) {
        nextPageListener = paramNextPageListener;
    }

    /**
     * Handles ViewDragHelper callbacks: any child may be captured, its motion is bounded and
     * damped, the other page follows it, and release and drag-state events go to releaseView and
     * the listener.
     */
    private final class DragCallback extends ViewDragHelper.Callback {
        public static ChangeQuickRedirect changeRedirect;

        private DragCallback() {
        }

        @Override
        public final void onViewPositionChanged(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
            if (PatchProxy.isSupport(new Object[]{paramView, new Integer(paramInt1), new Integer(paramInt2), new Integer(paramInt3), new Integer(paramInt4)}, this, changeRedirect, false, 23080, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{paramView, new Integer(paramInt1), new Integer(paramInt2), new Integer(paramInt3), new Integer(paramInt4)}, this, changeRedirect, false, 23080, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            // The dragged view decides which page follows: dragging the second page moves the
            // first; any other view moves the second.
            offsetPage(paramView == secondView ? 2 : 1, paramInt2);
        }

        @Override
        public final boolean tryCaptureView(View paramView, int paramInt) {
            return true;
        }

        @Override
        public final int getViewVerticalDragRange(View paramView) {
            if (PatchProxy.isSupport(new Object[] {paramView}, this, changeRedirect, false, 23081, new Class[] {View.class}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[] {paramView}, this, changeRedirect, false, 23081, new Class[] {View.class}, Integer.TYPE)).intValue();
            }
            // A non-zero vertical range lets ViewDragHelper treat a vertical move past the slop as
            // a drag of this view.
            return paramView.getHeight();
        }

        @Override
        public final void onViewReleased(View paramView, float paramFloat1, float paramFloat2) {
            if (PatchProxy.isSupport(new Object[] {paramView, paramFloat1, paramFloat2}, this, changeRedirect, false, 23082, new Class[] {View.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] {paramView, paramFloat1, paramFloat2}, this, changeRedirect, false, 23082, new Class[] {View.class, Float.TYPE, Float.TYPE}, Void.TYPE);
                return;
            }
            releaseView(paramView, paramFloat2);
        }

        @Override
        public final int clampViewPositionVertical(View paramView, int paramInt1, int paramInt2) {
            if (PatchProxy.isSupport(new Object[] {paramView, paramInt1, paramInt2}, this, changeRedirect, false, 23083, new Class[] {View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[] {paramView, paramInt1, paramInt2}, this, changeRedirect, false, 23083, new Class[] {View.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE)).intValue();
            }
            // The first page may not move below top 0, and the second may not move above it, so
            // neither page uncovers empty space. Damping example: top -300 with a target of -360
            // gives -300 + (-60)/3 = -320, and integer division truncates toward zero.
            if (paramView == firstView) {
                if (paramInt1 > 0) {
                    paramInt1 = 0;
                }
            } else if ((paramView == secondView) && (paramInt1 < 0)) {
                paramInt1 = 0;
            }
            // the page follows only a third of the drag distance
            return paramView.getTop() + (paramInt1 - paramView.getTop()) / 3;
        }

        @Override
        public final void onViewDragStateChanged(int paramInt) {
            if (PatchProxy.isSupport(new Object[]{new Integer(paramInt)}, this, changeRedirect, false, 23084, new Class[]{Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(paramInt)}, this, changeRedirect, false, 23084, new Class[]{Integer.TYPE}, Void.TYPE);
                return;
            }
            if (nextPageListener != null) {
                // The state is one of ViewDragHelper's STATE_IDLE, STATE_DRAGGING or
                // STATE_SETTLING values.
                nextPageListener.onDragStateChanged(paramInt);
            }
        }
    }

    /**
     * Treats a scroll step as vertical when its vertical distance exceeds both the threshold and
     * its horizontal distance. With threshold 24, dy 30 and dx 10 gives true, while dy 30 and dx
     * 40 gives false.
     */
    static final class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeRedirect;
        int threshold;

        public VerticalScrollDetector(int paramInt) {
            this.threshold = paramInt;
        }

        @Override
        public final boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
            if (PatchProxy.isSupport(new Object[] {paramMotionEvent1, paramMotionEvent2, paramFloat1, paramFloat2}, this, changeRedirect, false, 23077, new Class[] {MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[] {paramMotionEvent1, paramMotionEvent2, paramFloat1, paramFloat2}, this, changeRedirect, false, 23077, new Class[] {MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
            }
            return (Math.abs(paramFloat2) > threshold) && (Math.abs(paramFloat2) > Math.abs(paramFloat1));
        }
    }

    /**
     * pageId is 0 for the first page and 1 for the second. onPageChanged names the page now
     * settling into view; onPageRestored names the page that springs back.
     */
    public interface NextPageListener {
        void onDragStateChanged(int state);

        void onPageChanged(int pageId);

        void onPageRestored(int pageId);
    }
}
