/*
 * A pager whose swiping can be switched off and that reports whether the list on its current page
 * is scrolled to the top. While allowIntercept is false, both touch and intercept handling return
 * false, so dragging does not change pages; VideoPlayFragment turns it on when its tabs become
 * visible. VideoScrollView calls interceptScrollEvent to decide whether it may take a downward
 * drag.
 */
package com.sankuai.movie.player.views;

import android.content.Context;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.drarevel.android.common.view.ViewPagerFixed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VideoViewPager extends ViewPagerFixed {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts false in both constructors when no patch takes them.
     */
    private boolean allowIntercept;

    public VideoViewPager(Context context) {
        super(context, (AttributeSet) null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "482ea3979631c0256820181e0024c29f", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "482ea3979631c0256820181e0024c29f", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.allowIntercept = false;
        }
    }

    public VideoViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "ecef3980992bb5b2623d1d2d82dc9844", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "ecef3980992bb5b2623d1d2d82dc9844", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.allowIntercept = false;
    }

    /**
     * Returns true when the list of the current page is scrolled to its top (or has no list),
     * so the enclosing scroll view may take over the gesture.
     */
    public boolean interceptScrollEvent() {
        boolean atTop;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a43c8951f9772e48c836ec813ceee498", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a43c8951f9772e48c836ec813ceee498", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The adapter must be a FragmentPagerAdapter; with no adapter there is no list to protect,
        // so the outer view may scroll.
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) getAdapter();
        if (adapter == null) {
            return true;
        }
        // Looks up a ListView by a fixed id in the current page fragment's view; a missing or
        // hidden list counts as at top.
        ListView listView = (ListView) adapter.getItem(getCurrentItem()).getView().findViewById(16908298);
        if (listView == null || listView.getVisibility() != View.VISIBLE) {
            return true;
        }
        View childAt = listView.getChildAt(0);
        // An empty list also counts as at top.
        if (childAt == null) {
            return true;
        }
        // At top only when the first visible position is 0 and its top is 0, e.g. first visible 0
        // with top -12 means partly scrolled and gives false.
        if (childAt == null || childAt.getTop() != 0 || listView.getFirstVisiblePosition() != 0) {
            atTop = false;
        } else {
            atTop = true;
        }
        return atTop;
    }

    /**
     * Called by VideoPlayFragment: false at setup, true on VideoTabVisibleEvent.
     */
    public void setAllowIntercept(boolean allowIntercept) {
        this.allowIntercept = allowIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When disabled, reports the event as unhandled so the pager never drags.
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "8b838450b47bb3f4c9f7d2feb02093cb", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "8b838450b47bb3f4c9f7d2feb02093cb", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        } else if (!this.allowIntercept) {
            return this.allowIntercept;
        } else {
            return super.onTouchEvent(motionEvent);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "412669613a1d4e6f74bb2ce488e31a69", 4611686018427387904L, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "412669613a1d4e6f74bb2ce488e31a69", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // The superclass still sees every event so its gesture tracking stays current, but its
        // decision is used only when swiping is allowed.
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(motionEvent);
        if (!this.allowIntercept) {
            return this.allowIntercept;
        }
        return onInterceptTouchEvent;
    }
}
