/*
 * A NestedScrollView that acts as the nested parent: when content moves up, it scrolls itself
 * first until it reaches an offset, and only then lets the inner scrolling child take the rest.
 * onStartNestedScroll measures that offset into contentOffset at the start of each nested scroll.
 * onNestedPreScroll reads it on every later step, so the offset reflects the layout as it was when
 * the gesture began.
 */
package com.sankuai.movie.pgcandtrailer.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class PGCTrailerNestedScrollView extends NestedScrollView implements NestedScrollingParent2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Scroll distance this view consumes before letting the nested child scroll
    public int contentOffset;

    public PGCTrailerNestedScrollView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = PGCTrailerNestedScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 761941)) {
            PatchProxy.accessDispatch(args, this, redirect, 761941);
        }
    }

    public PGCTrailerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        ChangeQuickRedirect redirect = PGCTrailerNestedScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3724511)) {
            PatchProxy.accessDispatch(args, this, redirect, 3724511);
        }
    }

    public PGCTrailerNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] args = {context, attrs, defStyle};
        ChangeQuickRedirect redirect = PGCTrailerNestedScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 168540)) {
            PatchProxy.accessDispatch(args, this, redirect, 168540);
        }
    }

    @Override
    public final boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
        Object[] args = {child, target, nestedScrollAxes, type};
        ChangeQuickRedirect redirect = PGCTrailerNestedScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4442828)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 4442828);
        }
        // The child must contain both view_pager and fragment_container, or findViewById yields
        // null and getTop throws. Each getTop is relative to that view's own parent; a pager top
        // of 300 and a container top of 160 give an offset of 460.
        View viewPager = child.findViewById(R.id.view_pager);
        View fragmentContainer = child.findViewById(R.id.fragment_container);
        contentOffset = viewPager.getTop() + fragmentContainer.getTop();
        // Returns true for every axis and type, so this view joins each nested scroll its children
        // start.
        return true;
    }

    @Override
    public final void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        Object[] args = {target, dx, dy, consumed, type};
        ChangeQuickRedirect redirect = PGCTrailerNestedScrollView.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13137846)) {
            PatchProxy.accessDispatch(args, this, redirect, 13137846);
            return;
        }
        // Only dy > 0 while below the offset is claimed here. Downward moves, and any movement
        // past contentOffset, are left to the child, and consumed[0] is never touched.
        if (consumed != null && consumed.length >= 2) {
            if (dy > 0 && getScrollY() < contentOffset) {
                int step = Math.min(dy, contentOffset - getScrollY());
                scrollBy(0, step);
                // Only the part up to contentOffset is claimed: scrollY 450, offset 460, dy 30
                // scrolls this view by 10 and leaves 20 for the child in that step.
                consumed[1] = step;
            }
        }
    }
}
