/*
 * Wraps a subclass's content inside a pull-to-refresh scroll view and ties the pull gesture to a
 * reload. createContentView inflates the scroll view and adds the subclass's view inside it.
 * onViewCreated then registers this fragment as refresh and scroll listener, which only works if
 * createContentView has already set the field. A pull sets isPullToRefresh, shows the refreshing
 * state and calls refresh(). onLoadFinished stops the indicator before passing the data to the
 * parent class.
 */
package com.sankuai.movie.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.loader.content.Loader;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.PullToRefreshScrollViewWithListener;
import com.sankuai.movie.R;

public abstract class PullToRefreshFragment<D>
        extends DrareVelBaseDetailFragemnt<D>
        implements PullToRefreshBase.OnRefreshListener<ScrollView>,
        PullToRefreshScrollViewWithListener.ScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true by onRefresh; nothing in this class sets it back to false.
     */
    public boolean isPullToRefresh;

    /**
     * Null until createContentView runs, which is why the listener setup, onRefresh and
     * onLoadFinished each check it first.
     */
    public PullToRefreshScrollView pullToRefreshScrollView;

    @Override
    public View createContentView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a70cedee289451f0c198c9ed25a8ce19", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a70cedee289451f0c198c9ed25a8ce19");
        }
        // The layout's root must be a PullToRefreshScrollView here, and a
        // PullToRefreshScrollViewWithListener for the later cast in onViewCreated, or a
        // ClassCastException follows.
        this.pullToRefreshScrollView = (PullToRefreshScrollView) this.layoutInflater.inflate(R.layout.fragment_pull_to_refresh, null);
        // The subclass view goes into the inner ScrollView and fills it in both width and height.
        this.pullToRefreshScrollView.getRefreshableView().addView(createContentScrollView(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this.pullToRefreshScrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9a4c7fafba00fd042b01aad6b82a83a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9a4c7fafba00fd042b01aad6b82a83a");
            return;
        }
        // Listeners are attached only after the parent's setup, and only when createContentView
        // produced the scroll view.
        super.onViewCreated(view, bundle);
        if (this.pullToRefreshScrollView != null) {
            ((PullToRefreshScrollViewWithListener) this.pullToRefreshScrollView).setOnScrollListener(this);
            this.pullToRefreshScrollView.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshMode) {
        Object[] objArr = {pullToRefreshMode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1161728145e8c5c12086cbe9f6c9df73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1161728145e8c5c12086cbe9f6c9df73");
            return;
        }
        this.isPullToRefresh = true;
        // Shows the refreshing state explicitly before the reload starts.
        if (this.pullToRefreshScrollView != null) {
            this.pullToRefreshScrollView.setRefreshing();
        }
        refresh();
    }

    @Override
    public void onLoadFinished(Loader<D> loader, D data) {
        // The indicator is stopped on every finished load, including loads not started by a pull,
        // before the parent processes the data.
        if (this.pullToRefreshScrollView != null) {
            this.pullToRefreshScrollView.onRefreshComplete();
        }
        super.onLoadFinished(loader, data);
    }

    @Override
    public void onScroll(int i) {
    }

    /**
     * Called once per createContentView; the returned view becomes the scrollable content under
     * the pull gesture.
     */
    public abstract View createContentScrollView();
}
