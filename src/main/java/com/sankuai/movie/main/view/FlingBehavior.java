/*
 * Changes how an AppBarLayout reacts to flings from a nested scrolling child inside a
 * CoordinatorLayout. Each nested pre-scroll goes to the parent behavior first and then records the
 * sign of dy in scrollingUp. Each nested fling reads that flag to turn the vertical velocity
 * toward the last scroll direction, and for a RecyclerView target it may replace the consumed flag
 * before delegating. Until the first pre-scroll, the flag is false.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlingBehavior extends AppBarLayout.Behavior {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True when the last pre-scroll had dy > 0; preScrollAppBar writes it and flingAppBar reads
     * it.
     */
    public boolean scrollingUp;

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        preScrollAppBar(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        return flingAppBar(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] params = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6e579980bd0b105acbdd823468576091", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6e579980bd0b105acbdd823468576091");
        }
    }

    /**
     * When a patch redirect takes the call, its result is returned and the rest is skipped.
     * Example: the last dy was -12, so scrollingUp is false, and a fling with velocityY 800
     * becomes -800.
     */
    private boolean flingAppBar(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityX, float velocityY, boolean consumed) {
        Object[] params = {coordinatorLayout, appBarLayout, target, Float.valueOf(velocityX), Float.valueOf(velocityY), consumed ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "7a8a2082e99005a9416dbcfeaf0ade74", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "7a8a2082e99005a9416dbcfeaf0ade74")).booleanValue();
        } else if ((velocityY > 0.0f && !this.scrollingUp) || (velocityY < 0.0f && this.scrollingUp)) {
            // make the fling follow the direction of the last scroll
            velocityY = -velocityY;
        }
        boolean flingConsumed;
        // For a RecyclerView flung with negative velocity, the incoming consumed flag is replaced.
        // A first attached child at adapter position 4 or more reports the fling as consumed. At
        // position 2 it reports not consumed, even if the child said it was.
        if (target instanceof RecyclerView && velocityY < 0.0f) {
            RecyclerView recyclerView = (RecyclerView) target;
            flingConsumed = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 3;
        } else {
            flingConsumed = consumed;
        }
        return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY, flingConsumed);
    }

    private void preScrollAppBar(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed) {
        Object[] params = {coordinatorLayout, abl, target, Integer.valueOf(dx), Integer.valueOf(dy), consumed};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "502a740ab2482886e4bd4b129bcef1a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "502a740ab2482886e4bd4b129bcef1a1");
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
        // Recorded after the parent behavior has handled the scroll; a dy of 0 counts as not
        // scrolling up.
        this.scrollingUp = dy > 0;
    }
}
