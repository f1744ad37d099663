/*
 * Lets the user pan content larger than this frame by dragging and flinging in both directions.
 * Touch events go to a GestureDetector whose callbacks are this view's own methods. Drags reach
 * startScrollBy and flings reach fling, and each starts the OverScroller, which computeScroll
 * plays back frame by frame through scrollTo. viewportRect holds the visible region in content
 * coordinates and jumps straight to the target of each scroll. childrenRect is the union of the
 * children's bounds from onMeasure and limits how far the viewport may go.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TouchableView extends FrameLayout implements GestureDetector.OnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scratch values reused for each child inside onMeasure; they hold only what the last child
     * measured left in them.
     */
    public int childHeightSpec;
    public FrameLayout.LayoutParams childLayoutParams;
    public int childWidthSpec;
    public View currentChild;
    public GestureDetector gestureDetector;
    public int horizontalPadding;
    /**
     * Union of the children's bounds. It starts as the empty rect at the origin and onMeasure only
     * widens it, so it always contains (0,0) and gives the scroll limits.
     */
    public Rect childrenRect;
    public Rect tempRect;
    /**
     * touching is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; scrolling is set on
     * ACTION_MOVE and cleared at the same point.
     */
    public boolean touching;
    /**
     * Size comes from onMeasure; left and top are where the latest scroll or fling is heading, not
     * the position currently drawn.
     */
    public Rect viewportRect;
    public int verticalPadding;
    public boolean scrolling;

    public interface OnScrolledListener {
    }

    /**
     * The patch check here runs only after the chained constructor has finished, so it cannot skip
     * the setup done there.
     */
    public TouchableView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "09d0e24780b7091dbb1ea927019faef6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "09d0e24780b7091dbb1ea927019faef6");
        }
    }

    public TouchableView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "70c9a94444f9f075517a4d8c4fb78908", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "70c9a94444f9f075517a4d8c4fb78908");
        }
    }

    public TouchableView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9949649a76ba3ba325f308cadd0e774", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9949649a76ba3ba325f308cadd0e774");
            return;
        }
        this.gestureDetector = null;
        this.viewportRect = null;
        this.childrenRect = null;
        this.tempRect = null;
        this.scroller = null;
        this.touching = false;
        this.scrolling = false;
        this.scrollListener = null;
        this.currentChild = null;
        init();
    }

    /**
     * Measuring, scrolling and touch handling all use the objects made here, so this must run
     * before any of them.
     */
    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd60f7490f04f12113eab4268f7dae71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd60f7490f04f12113eab4268f7dae71");
            return;
        }
        this.gestureDetector = new GestureDetector(getContext(), this);
        this.viewportRect = new Rect();
        this.childrenRect = new Rect();
        this.tempRect = new Rect();
        this.scroller = new OverScroller(getContext());
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7eb103f5893477449b92b1fbd9cfd251", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7eb103f5893477449b92b1fbd9cfd251");
            return;
        }
        // FrameLayout measures the children first, so their measured heights can be compared with
        // this view's below.
        super.onMeasure(i, i2);
        // The viewport keeps its scroll position and takes the size offered by the parent.
        this.viewportRect.set(this.viewportRect.left, this.viewportRect.top, this.viewportRect.left + MeasureSpec.getSize(i), this.viewportRect.top + MeasureSpec.getSize(i2));
        // With an unspecified height there is nothing to fit, so childrenRect is left unchanged
        // and the view keeps the size super gave it.
        if (MeasureSpec.getMode(i2) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        for (int i3 = 0; i3 < getChildCount(); i3++) {
            this.currentChild = getChildAt(i3);
            // A child of zero height, or one already taller than this view, is used at its
            // measured size. Any other child is measured again with an unspecified height so it
            // may grow past the view.
            if (this.currentChild.getMeasuredHeight() == 0 || this.currentChild.getMeasuredHeight() > getMeasuredHeight()) {
                // Bounds come from getX/getY, the layout position plus translation, which is still
                // (0,0) before the first layout.
                this.tempRect.set((int) this.currentChild.getX(), (int) this.currentChild.getY(), ((int) this.currentChild.getX()) + this.currentChild.getMeasuredWidth(), ((int) this.currentChild.getY()) + this.currentChild.getMeasuredHeight());
                this.childrenRect.left = Math.min(this.childrenRect.left, this.tempRect.left);
                this.childrenRect.top = Math.min(this.childrenRect.top, this.tempRect.top);
                this.childrenRect.right = Math.max(this.childrenRect.right, this.tempRect.right);
                this.childrenRect.bottom = Math.max(this.childrenRect.bottom, this.tempRect.bottom);
            } else {
                this.childLayoutParams = (FrameLayout.LayoutParams) this.currentChild.getLayoutParams();
                // From target SDK 23 up, the child's margins are subtracted along with this view's
                // padding; below that, only the padding is.
                if (getContext().getApplicationInfo().targetSdkVersion >= 23) {
                    this.horizontalPadding = getPaddingLeft() + getPaddingRight() + this.childLayoutParams.leftMargin + this.childLayoutParams.rightMargin;
                    this.verticalPadding = getPaddingTop() + getPaddingBottom() + this.childLayoutParams.topMargin + this.childLayoutParams.bottomMargin;
                } else {
                    this.horizontalPadding = getPaddingLeft() + getPaddingRight();
                    this.verticalPadding = getPaddingTop() + getPaddingBottom();
                }
                this.childWidthSpec = getChildMeasureSpec(i, this.horizontalPadding, this.childLayoutParams.width);
                this.childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - this.verticalPadding, MeasureSpec.UNSPECIFIED);
                this.currentChild.measure(this.childWidthSpec, this.childHeightSpec);
                this.tempRect.set((int) this.currentChild.getX(), (int) this.currentChild.getY(), ((int) this.currentChild.getX()) + this.currentChild.getMeasuredWidth(), ((int) this.currentChild.getY()) + this.currentChild.getMeasuredHeight());
                this.childrenRect.left = Math.min(this.childrenRect.left, this.tempRect.left);
                this.childrenRect.top = Math.min(this.childrenRect.top, this.tempRect.top);
                this.childrenRect.right = Math.max(this.childrenRect.right, this.tempRect.right);
                this.childrenRect.bottom = Math.max(this.childrenRect.bottom, this.tempRect.bottom);
            }
        }
        // Content shorter than the offered height shrinks the view to fit. Example: an 800 px
        // viewport over children spanning 0 to 500 ends up 500 px tall, with the viewport bottom
        // moved to match.
        if (this.childrenRect.height() < this.viewportRect.height()) {
            setMeasuredDimension(getMeasuredWidthAndState(), this.childrenRect.height());
            this.viewportRect.bottom = this.viewportRect.top + this.childrenRect.height();
        }
    }

    /**
     * Runs on each draw. While the scroller is still moving, this applies its current offset and
     * asks for another frame; the loop ends once computeScrollOffset returns false.
     */
    @Override
    public void computeScroll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7e5f530c147f39071dd99a8bf7504cde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7e5f530c147f39071dd99a8bf7504cde");
            return;
        }
        super.computeScroll();
        if (this.scroller.computeScrollOffset()) {
            scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Scrolls by (i, i2) pixels, shortened so the viewport stays inside childrenRect, and does
     * nothing without children. Example: children 0 to 1000 wide, viewport 500 to 900, i = 300.
     * The shifted rect reaches 1200, so i becomes 300 + (1000 - 1200) = 100 and the viewport ends
     * at 600 to 1000.
     */
    private void startScrollBy(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8dbc8ad78aae5c217bbed2acab6a03af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8dbc8ad78aae5c217bbed2acab6a03af");
        } else if (getChildCount() != 0) {
            this.tempRect.set(this.viewportRect);
            this.tempRect.offset(i, i2);
            // Clamp the offset so the viewport stays inside the children's bounds
            if (!this.childrenRect.contains(this.tempRect)) {
                if (this.childrenRect.left > this.tempRect.left) {
                    i += this.childrenRect.left - this.tempRect.left;
                }
                if (this.childrenRect.right < this.tempRect.right) {
                    i += this.childrenRect.right - this.tempRect.right;
                }
                if (this.childrenRect.top > this.tempRect.top) {
                    i2 += this.childrenRect.top - this.tempRect.top;
                }
                if (this.childrenRect.bottom < this.tempRect.bottom) {
                    i2 += this.childrenRect.bottom - this.tempRect.bottom;
                }
            }
            // The animation starts from the previous target and the target moves at once, so a new
            // drag builds on where the last one will end, not on the frame on screen.
            this.scroller.startScroll(this.viewportRect.left, this.viewportRect.top, i, i2);
            this.viewportRect.offset(i, i2);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Flings at velocity (i, i2) px/s within 0 to childrenRect.right minus the viewport width, and
     * 0 to childrenRect.bottom minus the viewport height, with no overscroll. Example: bottom 2000
     * and viewport height 800 allow y up to 1200.
     */
    private void fling(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1faca532298412099e8d3dfea645497f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1faca532298412099e8d3dfea645497f");
        } else if (getChildCount() > 0) {
            // Ends any running animation before the fling replaces it.
            this.scroller.forceFinished(true);
            this.scroller.fling(this.viewportRect.left, this.viewportRect.top, i, i2, 0, this.childrenRect.right - this.viewportRect.width(), 0, this.childrenRect.bottom - this.viewportRect.height(), 0, 0);
            int width = this.viewportRect.width();
            int height = this.viewportRect.height();
            // The final position is known as soon as the fling starts, so the viewport moves there
            // at once and later drags are clamped from it.
            this.viewportRect.set(this.scroller.getFinalX(), this.scroller.getFinalY(), this.scroller.getFinalX() + width, this.scroller.getFinalY() + height);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public OnScrolledListener scrollListener;
    public OverScroller scroller;

    /**
     * Returning true claims the gesture, so the detector goes on to report scrolls and flings for
     * it.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    /**
     * f and f2 are the distance moved since the previous event, positive when the finger moves
     * left or up. That is already the direction the content should scroll. The int cast drops
     * fractions of a pixel per event.
     */
    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Object[] objArr = {motionEvent, motionEvent2, Float.valueOf(f), Float.valueOf(f2)};
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "541793638472cccf113a6126ba311eb9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "541793638472cccf113a6126ba311eb9")).booleanValue();
        }
        startScrollBy((int) f, (int) f2);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    /**
     * Velocities follow the finger, so they are negated: a finger moving up (negative y velocity)
     * scrolls toward larger y.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        Object[] objArr = {motionEvent, motionEvent2, Float.valueOf(f), Float.valueOf(f2)};
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "074c9fe54d00123390a4a40f5819408b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "074c9fe54d00123390a4a40f5819408b")).booleanValue();
        }
        fling((int) (-f), (int) (-f2));
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = TouchableView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7cf628b50518787ca79e672f7dc6a18", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7cf628b50518787ca79e672f7dc6a18")).booleanValue();
        }
        // The detector sees every event first; FrameLayout handles the event only when the
        // detector does not consume it.
        boolean onTouchEvent = this.gestureDetector.onTouchEvent(motionEvent) || super.onTouchEvent(motionEvent);
        // Once an event is handled, the parent chain is told not to intercept the rest of the
        // gesture, so an enclosing scroller cannot take over a pan.
        if (onTouchEvent && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                this.scrolling = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touching = false;
                this.scrolling = false;
                break;
        }
        return onTouchEvent;
    }

    public void setOnScrolledListener(OnScrolledListener onScrolledListener) {
        this.scrollListener = onScrolledListener;
    }
}
