/*
 * Pull-to-refresh wrapper whose refreshable content is a CoordinatorView, built in
 * createRefreshableView and kept in coordinatorView. A pull from the start is allowed only while
 * that view sits at its top, and a pull from the end never triggers. The loading layout's inner
 * height and any nonzero top padding are both forced to 50dp plus the status bar height, so the
 * refresh header and the content offset stay the same size. reset() prepares the coordinator view
 * and then starts refreshing.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class PullToRefreshCoordinatorView extends PullToRefreshBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned by createCoordinatorView through createRefreshableView. isReadyForPullStart and
     * reset dereference it without a null check.
     */
    public CoordinatorView coordinatorView;

    @Override
    public final View createRefreshableView(Context context, AttributeSet attributeSet) {
        return createCoordinatorView(context, attributeSet);
    }

    @Override
    public final boolean isReadyForPullEnd() {
        return false;
    }

    public PullToRefreshCoordinatorView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c116f6b6a09661cea69eefbfdf2c2a06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c116f6b6a09661cea69eefbfdf2c2a06");
        }
    }

    public PullToRefreshCoordinatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "a76f2898b8babf58a0020d6d57ae73fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "a76f2898b8babf58a0020d6d57ae73fe");
        }
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    /**
     * Only the context is passed on; the attribute set is not given to the CoordinatorView.
     */
    private CoordinatorView createCoordinatorView(Context context, AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "39fa8e09c571605be2dff693295c17ab", 4611686018427387904L)) {
            return (CoordinatorView) PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "39fa8e09c571605be2dff693295c17ab");
        }
        this.coordinatorView = new CoordinatorView(context);
        return this.coordinatorView;
    }

    @Override
    public final LoadingLayout createLoadingLayout(Context context, Mode cVar, TypedArray typedArray) {
        if (PatchProxy.isSupport(new Object[]{context, cVar, typedArray}, this, changeQuickRedirect, false, "b76f42ca2017c46954ffe54fe7562813", 4611686018427387904L)) {
            return (LoadingLayout) PatchProxy.accessDispatch(new Object[]{context, cVar, typedArray}, this, changeQuickRedirect, false, "b76f42ca2017c46954ffe54fe7562813");
        }
        LoadingLayout layout = super.createLoadingLayout(context, cVar, typedArray);
        final View innerView = layout.findViewById(R.id.fl_inner);
        layout.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cb792203a5cfdba03e6d4427681c735c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cb792203a5cfdba03e6d4427681c735c");
                    return;
                }
                ViewGroup.LayoutParams layoutParams = innerView.getLayoutParams();
                if (layoutParams != null) {
                    // Example: at a density of 3 with a 72px status bar, the height is 150 + 72 =
                    // 222px. If the view has no layout params yet, nothing changes.
                    layoutParams.height = DimensionUtils.dpToPx(50.0f) + DimensionUtils.getStatusBarHeight();
                    innerView.setLayoutParams(layoutParams);
                }
            }
        });
        return layout;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "85c3f039f7b9a63e7b126a1d64557e47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, "85c3f039f7b9a63e7b126a1d64557e47");
            return;
        }
        super.setPadding(left, top != 0 ? DimensionUtils.dpToPx(50.0f) + DimensionUtils.getStatusBarHeight() : top, right, bottom);
    }

    @Override
    public final boolean isReadyForPullStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9b5cf84fa8524d6f692bf4baf4bac9bb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9b5cf84fa8524d6f692bf4baf4bac9bb")).booleanValue();
        }
        // True only when the coordinator view is at scroll 0, its vertical offset is non-negative
        // and isCompleteVisible returns true.
        return this.coordinatorView.getScrollY() == 0 && this.coordinatorView.getmVerticalOffset() >= 0 & this.coordinatorView.isCompleteVisible();
    }

    public CoordinatorView getCoordinatorView() {
        return this.coordinatorView;
    }

    /**
     * The coordinator view is prepared first, and then setRefreshing puts the base class into its
     * refreshing state.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "59f695227241d3fa8de26fa93296a80f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "59f695227241d3fa8de26fa93296a80f");
            return;
        }
        this.coordinatorView.prepareRefresh();
        setRefreshing();
    }
}
