/*
 * Vertical pull-to-refresh container whose refreshable content is a HomeTopBannerView, built in
 * createRefreshableView and kept in coordinatorView for later checks. A pull from the start is
 * allowed only when that view has scroll 0, has a non-negative vertical offset and reports its top
 * page; a pull from the end is never allowed. The loading layout's inner frame and any non-zero
 * top padding are both sized to 30dp plus the status bar height. resetAndRefresh first asks the
 * coordinator view to refresh its main page and then enters the base refreshing state.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.utils.DimensionUtils;
import com.meituan.msi.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CoordinatorPullToRefresh extends com.handmark.pulltorefresh.library.PullToRefreshBase {
    /**
     * Read into a local before every PatchProxy.isSupport check in this class. When that check
     * returns true, the work goes to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in createCoordinatorView and has no initializer, so a value stored while the
     * base constructor builds the refreshable view is not overwritten afterwards. A redirected
     * createCoordinatorView returns a view without storing it here.
     */
    public HomeTopBannerView coordinatorView;

    @Override
    public final com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation.VERTICAL;
    }

    /**
     * Also stores the new view in coordinatorView, which isReadyForPullStart() and resetAndRefresh() dereference, so
     * both need this to have run first.
     */
    @Override
    public final View createRefreshableView(Context context, AttributeSet attributeSet) {
        return createCoordinatorView(context, attributeSet);
    }

    @Override
    public final boolean isReadyForPullEnd() {
        // Always false, so a pull from the bottom never starts a refresh.
        return false;
    }

    public CoordinatorPullToRefresh(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6785049)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6785049);
        }
    }

    private HomeTopBannerView createCoordinatorView(Context context, AttributeSet attributeSet) {
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14361976)) {
            return (HomeTopBannerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14361976);
        }
        HomeTopBannerView homeTopBannerView = new HomeTopBannerView(context);
        this.coordinatorView = homeTopBannerView;
        return homeTopBannerView;
    }

    @Override
    public final com.handmark.pulltorefresh.library.internal.LoadingLayout createLoadingLayout(Context context, final com.handmark.pulltorefresh.library.PullToRefreshBase.Mode mode, TypedArray typedArray) {
        com.handmark.pulltorefresh.library.internal.LoadingLayout createLoadingLayout;
        Object[] objArr = {context, mode, typedArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14017075)) {
            createLoadingLayout = (com.handmark.pulltorefresh.library.internal.LoadingLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14017075);
        } else {
            createLoadingLayout = super.createLoadingLayout(context, mode, typedArray);
            // The lookup happens now, but the resize is posted and runs later from the message
            // queue, once the loading layout can have layout params. If getLayoutParams is still
            // null at that point, the height is left alone.
            final View findViewById = createLoadingLayout.findViewById(R.id.fl_inner);
            createLoadingLayout.post(new Runnable() { // from class: com.sankuai.common.views.CoordinatorPullToRefresh.1
                @Override // java.lang.Runnable
                public final void run() {
                    ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                    if (layoutParams != null) {
                        // header content is 30dp tall below the status bar
                        layoutParams.height = DimensionUtils.dpToPx(30.0f) + DimensionUtils.getStatusBarHeight();
                        findViewById.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        return createLoadingLayout;
    }

    @Override // android.view.View
    public final void setPadding(int i, int i2, int i3, int i4) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16699802)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16699802);
        } else {
            // Only a zero top padding passes through; any other value, negative or positive, is
            // replaced. For example, at density 3 with a 72 px status bar, a request of -200 or of
            // 40 becomes 90 + 72 = 162.
            super.setPadding(i, i2 != 0 ? DimensionUtils.dpToPx(30.0f) + DimensionUtils.getStatusBarHeight() : i2, i3, i4);
        }
    }

    @Override
    public final boolean isReadyForPullStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15890188)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15890188)).booleanValue();
        }
        // & binds tighter than &&, so this reads scrollY == 0 && (offset >= 0 & isTopPage()).
        // isTopPage() therefore runs whenever scrollY is 0, even with a negative offset. For
        // example, scrollY 0 with offset -12 on the top page yields false.
        return this.coordinatorView.getScrollY() == 0 && this.coordinatorView.getmVerticalOffset() >= 0 & this.coordinatorView.isTopPage();
    }

    public final HomeTopBannerView getCoordinatorView() {
        return this.coordinatorView;
    }

    /**
     * Refreshes the coordinator's main page before calling setRefreshing(); coordinatorView must already
     * exist.
     */
    public final void resetAndRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13899002)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13899002);
            return;
        }
        this.coordinatorView.refreshMainPage();
        setRefreshing();
    }
}
