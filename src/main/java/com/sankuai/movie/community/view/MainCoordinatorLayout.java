/*
 * Hosts an inflated layout that contains an app bar, and tracks how far that app bar has scrolled
 * so callers can ask whether it is fully expanded. The three-argument constructor inflates the
 * layout, reserves bottom padding, and registers an offset listener. That listener writes each
 * reported offset into verticalOffset through updateVerticalOffset. isExpanded reads that field,
 * and setExpanded overwrites it directly without moving the app bar.
 */
package com.sankuai.movie.community.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class MainCoordinatorLayout extends CoordinatorLayout {
    /**
     * Set by the Robust patching library. When PatchProxy reports a patch for a method id, the
     * method hands its arguments to accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppBarLayout appBarLayout;

    /**
     * Last offset reported by the app bar: 0 when fully expanded and negative as it collapses. It
     * starts at 0, so a new layout counts as expanded before any callback arrives.
     */
    public int verticalOffset;

    public static int updateVerticalOffset(MainCoordinatorLayout layout, int verticalOffset) {
        layout.verticalOffset = verticalOffset;
        return verticalOffset;
    }

    public MainCoordinatorLayout(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MainCoordinatorLayout.changeQuickRedirect;
        // The check comes after the delegated constructors have already run, so a patch here adds
        // to the set-up rather than replacing it.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14814786)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14814786);
        }
    }

    private MainCoordinatorLayout(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect = MainCoordinatorLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4616760)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4616760);
        }
    }

    private MainCoordinatorLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect = MainCoordinatorLayout.changeQuickRedirect;
        // When a patch exists, inflation, padding and the offset listener are all skipped, and
        // appBarLayout stays null.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16629836)) {
            inflate(context, R.layout.movie_main_coordinator_layout, this);
            // Bottom padding is 50dp plus the status bar height: with 2px per dp and a 48px status
            // bar this is 148px.
            setPadding(0, 0, 0, DimensionUtils.dpToPx(50.0f) + DimensionUtils.getStatusBarHeight());
            this.appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
            this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    MainCoordinatorLayout.updateVerticalOffset(MainCoordinatorLayout.this, i);
                }
            });
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16629836);
    }

    public final boolean isExpanded() {
        return this.verticalOffset >= 0;
    }

    /**
     * Only the cached offset changes. Passing false stores -1, so isExpanded returns false until
     * the listener next reports 0; passing true stores 0.
     */
    public final void setExpanded(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = MainCoordinatorLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1154529)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1154529);
        } else if (z) {
            this.verticalOffset = 0;
        } else {
            this.verticalOffset = -1;
        }
    }
}
