/*
 * A ScrollView holding a header above a pager section, found by id at inflate, that hands vertical
 * drags between itself and the pager. The section is stretched to the scroll view's height, so
 * when the scroll offset equals the section's top the pager fills the view and stays pinned.
 * dispatchTouchEvent records where each gesture starts and restarts the gesture once the section
 * reaches the top. onInterceptTouchEvent compares later moves with that start to decide whether
 * this view or the pager's list scrolls. A single listener receives the scroll offset on each
 * scroll computation.
 */
package com.sankuai.movie.player.views;

import android.content.Context;
import android.graphics.Rect;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class VideoScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewGroup.LayoutParams layoutParams;
    private ScrollViewListener mScrollViewListener;
    /**
     * Pager section looked up in onFinishInflate; its top equals getScrollY exactly when the
     * section is pinned. The touch and scroll methods use it without a check, so the layout must
     * contain it.
     */
    private View shouldInterceptFlagView;
    private int action;
    /**
     * Raw Y of the latest down event; later moves compare against this gesture start, not against
     * the previous move.
     */
    private float downY;
    /**
     * Set at down when the pager section is still below the top, and cleared once the gesture is
     * restarted at the pinned point.
     */
    private boolean cancelEvent;

    public interface ScrollViewListener {
        void onScroll(int i);
    }

    /**
     * Disables over-scroll; the one- and two-argument constructors chain here with a null
     * attribute set and style 0.
     */
    public VideoScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "d0e3ffd08a5c10ccb5dae3e36bd9eccc", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, Integer.valueOf(i)}, this, changeQuickRedirect, false, "d0e3ffd08a5c10ccb5dae3e36bd9eccc", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.downY = 0.0f;
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public VideoScrollView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1753e1f0cfbb4b0fdc127fd5c454a944", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1753e1f0cfbb4b0fdc127fd5c454a944", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public VideoScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "da53c2c6814fe701e5a84af71128fc2c", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "da53c2c6814fe701e5a84af71128fc2c", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0637f9e85a903041d76c7b9439fa9e3c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0637f9e85a903041d76c7b9439fa9e3c", new Class[0], Void.TYPE);
            return;
        }
        super.onFinishInflate();
        this.shouldInterceptFlagView = findViewById(R.id.video_movie_detail_pager);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "4bc07394118a7829b8448b9dfe95bbee", 4611686018427387904L, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "4bc07394118a7829b8448b9dfe95bbee", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Stretch the pager area to the full height of the scroll view
        if (changed && this.shouldInterceptFlagView != null) {
            // Runs only when this view's bounds changed, so the section's height follows the
            // scroll view's height, e.g. a 1600 px tall view makes the section 1600 px.
            this.layoutParams = this.shouldInterceptFlagView.getLayoutParams();
            this.layoutParams.height = getHeight();
            this.shouldInterceptFlagView.setLayoutParams(this.layoutParams);
        }
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0f35f60f4277c11d4cc84a25b997b37", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0f35f60f4277c11d4cc84a25b997b37", new Class[0], Void.TYPE);
            return;
        }
        // Called during drawing, so the listener gets the offset each frame, including while a
        // fling animates.
        super.computeScroll();
        if (this.mScrollViewListener != null) {
            this.mScrollViewListener.onScroll(getScrollY());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "c8507748088d4aecc42962e572cb3b15", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "c8507748088d4aecc42962e572cb3b15", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        this.action = MotionEventCompat.getActionMasked(motionEvent);
        // Action 0 is a down: remember where it started and whether the section is still below the
        // top, e.g. section top 600 with scroll 0 sets cancelEvent.
        if (this.action == 0) {
            this.downY = motionEvent.getRawY();
            this.cancelEvent = this.shouldInterceptFlagView.getTop() > getScrollY();
        } else if (this.action == 2 && this.cancelEvent && this.shouldInterceptFlagView.getTop() == getScrollY()) {
            // Once the pager reaches the top while scrolling up, restart the gesture with a synthetic down event
            if (motionEvent.getRawY() < this.downY) {
                // The copied down reaches ScrollView before the real move, so its drag tracking
                // starts again from this point; the copy is recycled and the flag cleared so this
                // happens at most once per gesture.
                MotionEvent obtain = MotionEvent.obtain(motionEvent);
                obtain.setAction(0);
                super.dispatchTouchEvent(obtain);
                obtain.recycle();
                this.cancelEvent = false;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "faf247c3b84c42fa0712df4fe4e76a4f", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "faf247c3b84c42fa0712df4fe4e76a4f", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // The superclass runs first so ScrollView keeps its own drag state even when the result is
        // overridden below.
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        this.action = MotionEventCompat.getActionMasked(motionEvent);
        // Action 2 is a move.
        if (this.action == 2) {
            if (this.shouldInterceptFlagView.getTop() == getScrollY()) {
                // While pinned, a finger that moved up or stayed level (e.g. down at 800, now at
                // 760) is left to the pager's content.
                if (!(motionEvent.getRawY() > this.downY)) {
                    return false;
                }
                // A downward drag while pinned is taken only when the current page's list is at
                // its top, so the list scrolls back first.
                VideoViewPager videoViewPager = (VideoViewPager) this.shouldInterceptFlagView.findViewById(R.id.pager);
                if (videoViewPager != null && !videoViewPager.interceptScrollEvent()) {
                    return false;
                }
            } else if (getScrollY() == 0 && motionEvent.getRawY() > this.downY) {
                return false;
            }
        }
        return onInterceptTouchEvent;
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // Returns 0 while the offset is at or above the section top, so ScrollView does not jump
        // to bring a focused or requested child rectangle on screen; past that point the normal
        // delta applies.
        if (PatchProxy.isSupport(new Object[]{rect}, this, changeQuickRedirect, false, "0294809584fb870e39a2446dce1d682b", 4611686018427387904L, new Class[]{Rect.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{rect}, this, changeQuickRedirect, false, "0294809584fb870e39a2446dce1d682b", new Class[]{Rect.class}, Integer.TYPE)).intValue();
        } else if (getScrollY() <= this.shouldInterceptFlagView.getTop()) {
            return 0;
        } else {
            return super.computeScrollDeltaToGetChildRectOnScreen(rect);
        }
    }

    /**
     * Holds one listener; a new call replaces it, and null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.mScrollViewListener = scrollViewListener;
    }
}
