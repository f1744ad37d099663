/*
 * Creates a pull-to-refresh view from a layout through CompactViewUtils.inflatePullToRefresh and
 * keeps it, so callers can later reach both the refresh wrapper and the view inside it. createView
 * must run first, and until it has, getView and getRefreshView throw IllegalStateException.
 * Calling createView again inflates a new view and replaces the stored one.
 */
package com.drarevel.android.presentation.base.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于动态载入{@link ICompatPullToRefreshView}的Factory。
 */
public final class PullToRefreshViewFactory<T extends View> implements ViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int layoutId;

    /**
     * Set only by createView, and checked by ensureCreated.
     */
    public boolean created;
    public ICompatPullToRefreshView<T> refreshView;

    public PullToRefreshViewFactory(int layoutId) {
        Object[] objArr = {Integer.valueOf(layoutId)};
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshViewFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4254814)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4254814);
        } else {
            this.layoutId = layoutId;
        }
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        Object[] objArr = {inflater, container};
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshViewFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 34564)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 34564);
        }
        // If inflation throws CompatPullToRefreshInflateException, the next line is skipped and
        // created stays false.
        refreshView = CompactViewUtils.inflatePullToRefresh(inflater, container, layoutId);
        created = true;
        // The cast holds because the refresh view came from ViewStub.inflate, which always returns
        // a View.
        return (View) refreshView;
    }

    private void ensureCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshViewFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7237161)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7237161);
        } else if (!created) {
            throw new IllegalStateException("ViewFactory's createView is not called!");
        }
    }

    public final T getView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshViewFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2537289)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2537289);
        }
        ensureCreated();
        // Returns the view held inside the refresh container; the type T comes from the caller's
        // declaration and is not checked here.
        return refreshView.getRefreshableView();
    }

    public final ICompatPullToRefreshView<T> getRefreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = PullToRefreshViewFactory.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 78807)) {
            return (ICompatPullToRefreshView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 78807);
        }
        ensureCreated();
        return refreshView;
    }
}
