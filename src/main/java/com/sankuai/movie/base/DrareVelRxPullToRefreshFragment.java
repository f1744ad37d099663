/*
 * Builds this fragment's content inside one of two refresh containers, or none, as
 * getRefreshViewType() decides, and ties that container's gesture to a reload. A pull-down or a
 * swipe calls requestRefresh(), which raises pendingRefresh and calls refresh(). loadFinished() or
 * onDestroy() then ends the indicator through onRefreshComplete(). That method reads
 * getRefreshViewType() again, so the type must keep the value it had when createNormalView() ran.
 * Most methods first ask PatchProxy whether they are redirected; if so, accessDispatch takes the
 * call and the method's own body is skipped.
 */
package com.sankuai.movie.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Wraps the subclass content in a refresh container chosen by getRefreshViewType(). pendingRefresh is
 * true only between requestRefresh() and the next loadFinished() or onDestroy().
 */
public abstract class DrareVelRxPullToRefreshFragment<D> extends DrareVelRxFragment<D> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by requestRefresh() so that loadFinished() and onDestroy() know the refresh
     * indicator has to be ended.
     */
    public boolean pendingRefresh;

    /**
     * Set only for type 2, by initSwipeRefreshLayout(), and cleared in onDestroy(); for every
     * other type it stays null.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set only for type 1, from createPullToRefreshView(), and cleared in onDestroy().
     */
    public PullToRefreshBase pullToRefreshView;

    /**
     * 1: pull-to-refresh view, 2: SwipeRefreshLayout, anything else: plain content view.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshTYPE {
    }

    /**
     * These assignments match Java's field defaults, so a redirected constructor that skips them
     * leaves the same starting state.
     */
    public DrareVelRxPullToRefreshFragment() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15295595)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15295595);
            return;
        }
        this.pendingRefresh = false;
        this.swipeRefreshLayout = null;
        this.pullToRefreshView = null;
    }

    /**
     * Fails at build time with IllegalStateException when a subclass returns no content view.
     */
    private static void checkNotNull(Object obj) {
        Object[] objArr = {obj};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9512224)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9512224);
        } else if (obj == null) {
            throw new IllegalStateException("NonNull!");
        }
    }

    /**
     * For type 1 the container from createPullToRefreshView() is returned, and
     * createRefreshableView() is not called here. For type 2 the refreshable view is wrapped in a
     * new SwipeRefreshLayout. For any other value, such as 0, the refreshable view itself is
     * returned with no refresh gesture.
     */
    @Override
    public final View createNormalView() {
        View inflate;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16732219)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16732219);
        }
        switch (getRefreshViewType()) {
            case 1:
                initPullToRefreshView();
                return this.pullToRefreshView;
            case 2:
                initSwipeRefreshLayout();
                return this.swipeRefreshLayout;
            default:
                inflate = createRefreshableView();
                checkNotNull(inflate);
                break;
        }
        return inflate;
    }

    /**
     * A subclass that keeps this default of 1 must override createPullToRefreshView(), because the
     * base version throws.
     */
    @RefreshTYPE
    public int getRefreshViewType() {
        return 1;
    }

    /**
     * Turns off over-scroll on the inner view that getRefreshableView() returns, not on the
     * container. If createPullToRefreshView() returns null, the next line throws a
     * NullPointerException.
     */
    private void initPullToRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12058186)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12058186);
            return;
        }
        this.pullToRefreshView = createPullToRefreshView();
        this.pullToRefreshView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // A pull down routes to requestRefresh(), which sets pendingRefresh before loading.
                DrareVelRxPullToRefreshFragment.this.requestRefresh();
            }

            @Override
            public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // A pull up only reaches the empty static onRefreshHook.
                DrareVelRxPullToRefreshFragment.onRefreshHook(DrareVelRxPullToRefreshFragment.this);
            }
        });
    }

    public PullToRefreshBase createPullToRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13060310)) {
            return (PullToRefreshBase) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13060310);
        }
        // Required override whenever getRefreshViewType() returns 1.
        throw new IllegalStateException("You should override this method to create PullToRefreshView");
    }

    public abstract View createRefreshableView();

    /**
     * With no activity attached, the method returns without setting swipeRefreshLayout, and no
     * listener is set. Otherwise the content fills the layout on both axes, and a swipe goes to
     * requestRefresh() through PullRefreshListener.
     */
    private void initSwipeRefreshLayout() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10035790)) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                this.swipeRefreshLayout = new SwipeRefreshLayout(activity);
                View createRefreshableView = createRefreshableView();
                checkNotNull(createRefreshableView);
                this.swipeRefreshLayout.addView(createRefreshableView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.swipeRefreshLayout.setOnRefreshListener(new PullRefreshListener(this));
                configureSwipeRefresh(this.swipeRefreshLayout);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10035790);
    }

    /**
     * Places the spinner between 15dp and 64dp from the top, converted to pixels for the screen,
     * with scaling off. It takes its colour from one colour resource. A null layout is ignored.
     */
    private void configureSwipeRefresh(SwipeRefreshLayout layout) {
        if (PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, 727913)) {
            PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, 727913);
        } else if (layout != null) {
            layout.setProgressViewOffset(false, DimensionUtils.dpToPx(15.0f), DimensionUtils.dpToPx(64.0f));
            layout.setColorSchemeResources(R.color.hex_f34d41);
        }
    }

    /**
     * The parent's handling runs first. The indicator is ended only when pendingRefresh shows that
     * requestRefresh() started this load, so loads started any other way leave the container
     * alone.
     */
    @Override
    public void loadFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8058537)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8058537);
            return;
        }
        super.loadFinished();
        if (this.pendingRefresh) {
            onRefreshComplete();
        }
    }

    /**
     * Ends the indicator that matches getRefreshViewType(). For a type other than 1 or 2 it only
     * clears the flag.
     */
    public final void onRefreshComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13845260)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13845260);
            return;
        }
        // Clears the flag before touching the views, so a null container still leaves the state
        // reset.
        this.pendingRefresh = false;
        switch (getRefreshViewType()) {
            case 1:
                if (this.pullToRefreshView != null) {
                    this.pullToRefreshView.onRefreshComplete();
                    return;
                }
                return;
            case 2:
                if (this.swipeRefreshLayout != null) {
                    this.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public final void requestRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7194640)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7194640);
            return;
        }
        // The flag must be set before refresh() so the indicator can be ended once the load is
        // reset.
        this.pendingRefresh = true;
        refresh();
    }

    /**
     * Nulling both references afterwards means that a later onRefreshComplete() or
     * setRefreshEnabled() finds no container and does nothing.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11716638)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11716638);
            return;
        }
        super.onDestroy();
        // Must run before the references below are nulled, since onRefreshComplete() reaches the views
        // through them.
        if (this.pendingRefresh) {
            onRefreshComplete();
        }
        this.swipeRefreshLayout = null;
        this.pullToRefreshView = null;
    }

    /**
     * Only the SwipeRefreshLayout can be toggled. For type 1, for other types, or before the view
     * is built, the call has no effect. PatchProxy receives the flag as the byte 1 or 0.
     */
    public final void setRefreshEnabled(boolean enabled) {
        Object[] objArr = {enabled ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8564466)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8564466);
        } else if (this.swipeRefreshLayout != null) {
            this.swipeRefreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Because this method is empty, a pull-up on the type 1 container starts no load and leaves
     * pendingRefresh unchanged.
     */
    public static void onRefreshHook(DrareVelRxPullToRefreshFragment fragment) {
    }
}
