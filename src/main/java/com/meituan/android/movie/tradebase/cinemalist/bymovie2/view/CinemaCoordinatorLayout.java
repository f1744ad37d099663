/*
 * Hosts an inflated AppBarLayout and tracks how far it has collapsed. The constructor chain
 * inflates the children, finds the app bar and registers an AppBarOffsetListener. That listener
 * routes each offset through dispatchOffsetChanged into the offset field. isExpanded and
 * getAppBarLayoutOffset read that field, and adjustOffset pushes a chosen offset back through the
 * app bar's behavior.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CinemaCoordinatorLayout extends CoordinatorLayout {
    public AppBarLayout appBarLayout;
    /**
     * Holds the latest offset reported by the app bar: 0 when fully expanded and negative as it
     * collapses. It starts at 0, so isExpanded returns true before any callback arrives.
     */
    public int offset;

    public static ChangeQuickRedirect changeQuickRedirect;

    public CinemaCoordinatorLayout(Context context) {
        // Java requires this(...) to come first, so the redirect check here runs after the whole
        // chain has already inflated the layout.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 126315)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 126315);
        }
    }

    private CinemaCoordinatorLayout(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, 14294258)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, 14294258);
        }
    }

    private CinemaCoordinatorLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, 0}, this, changeQuickRedirect, 11853960)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, 0}, this, changeQuickRedirect, 11853960);
            return;
        }
        // Inflating with this as the root attaches the children, so findViewById can only find the
        // app bar after this call.
        inflate(context, R.layout.movie_cinema_coordinator_layout, this);
        this.appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        this.appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (PatchProxy.isSupport(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, 4847044)) {
            PatchProxy.accessDispatch(new Object[]{appBarLayout, new Integer(i)}, this, changeQuickRedirect, 4847044);
        } else {
            this.offset = i;
        }
    }

    public final boolean isExpanded() {
        return this.offset >= 0;
    }

    public final int getAppBarLayoutOffset() {
        return this.offset;
    }

    public final void adjustOffset(int i, HeaderFooterRcview headerFooterRcview) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), headerFooterRcview}, this, changeQuickRedirect, 456553)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), headerFooterRcview}, this, changeQuickRedirect, 456553);
            return;
        }
        // getBehavior returns null when no behavior is attached, which is why the steps below are
        // guarded.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setTopAndBottomOffset(i);
            // With zero dx and dy nothing is consumed. The call only runs the behavior's
            // pre-scroll handling with the recycler as the target, and the int[2] just receives
            // the consumed amounts.
            behavior.onNestedPreScroll(this, this.appBarLayout, headerFooterRcview, 0, 0, new int[2], 0);
        }
    }

    // 供偏移监听器调用私有方法的入口
    public static void dispatchOffsetChanged(CinemaCoordinatorLayout layout, AppBarLayout appBarLayout, int i) {
        layout.onOffsetChanged(appBarLayout, i);
    }
}
