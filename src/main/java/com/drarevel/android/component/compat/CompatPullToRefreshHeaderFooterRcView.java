/*
 * Puts a HeaderFooterRcview inside a pull-to-refresh container that allows pulling only from the
 * start. Readiness is decided by comparing the first item's screen position with the list's own.
 * As in the scroll-view variant, a PullToRefreshHelper built in the constructor serves two
 * methods: subscribe, which drives the refreshing header from a Boolean stream, and
 * getRefreshEvents, which reports pulls. Most methods first let the patch proxy take over the call
 * when it reports a redirect.
 */
package com.drarevel.android.component.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.HeaderFooterPullToRefresh;

import rx.Observable;
import rx.Subscription;

public class CompatPullToRefreshHeaderFooterRcView extends HeaderFooterPullToRefresh implements ICompatPullToRefreshView<HeaderFooterRcview> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PullToRefreshHelper refreshHelper;

    public CompatPullToRefreshHeaderFooterRcView(Context context) {
        this(context, null);
        // Runs after the two-argument constructor has finished, so a redirect here cannot skip
        // creating the helper.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 546042)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 546042);
        }
    }

    public CompatPullToRefreshHeaderFooterRcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9672429)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9672429);
            return;
        }
        refreshHelper = new PullToRefreshHelper(this);
    }

    @Override
    public final HeaderFooterRcview createRefreshableView(Context context, AttributeSet attrs) {
        return createContentView(context, attrs);
    }

    private HeaderFooterRcview createContentView(Context context, AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9682125)) {
            return (HeaderFooterRcview) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9682125);
        }
        // The layout attributes are not passed on; the inner list is built from the context alone.
        return new HeaderFooterRcview(context);
    }

    @Override
    public final boolean isReadyForPullEnd() {
        // Always false, so pulling from the end of the list never triggers a refresh.
        return false;
    }

    @Override
    public final boolean isReadyForPullStart() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10998859)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10998859);
        }
        // An empty list counts as being at the top, so pulling is allowed straight away.
        if (getRefreshableView().getChildCount() <= 0) {
            return true;
        }
        View firstVisibleChild = null;
        int index = 0;
        final RecyclerView.LayoutManager layoutManager = getRefreshableView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
            // visible. findViewByPosition then gives null and the final check fails.
            index = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            firstVisibleChild = layoutManager.findViewByPosition(index);
        } else {
            // Other layout managers fall back to the first attached child, and the list is asked
            // for that child's adapter position.
            firstVisibleChild = getRefreshableView().getChildAt(0);
            index = getRefreshableView().getChildPosition(getRefreshableView().getChildAt(0));
        }
        // getLocationOnScreen fills {x, y}; only index 1, the y value, is compared.
        final int firstVisibleChildTop[] = new int[2];
        final int recyclerViewTop[] = new int[2];
        if (firstVisibleChild != null) {
            firstVisibleChild.getLocationOnScreen(firstVisibleChildTop);
        }
        getRefreshableView().getLocationOnScreen(recyclerViewTop);
        // Ready only when item 0 is visible and its top is not above the list's top. With the list
        // at y=300, a child at y=300 passes, while one scrolled 20 pixels up, at y=280, fails.
        return (index == 0) && (firstVisibleChild != null) && (firstVisibleChildTop[1] >= recyclerViewTop[1]);
    }

    @Override
    public Subscription subscribe(Observable<Boolean> state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 16753091)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 16753091);
        }
        return refreshHelper.bindRefreshing(state);
    }

    @Override
    public Observable<Void> getRefreshEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5282518)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5282518);
        }
        return refreshHelper.getRefreshEvents();
    }
}
