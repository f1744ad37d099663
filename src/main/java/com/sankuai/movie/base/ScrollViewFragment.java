/*
 * Base for stateful fragments that places subclass content inside a pull-to-refresh scroll view.
 * createContentView inflates the container and adds the view from createScrollContent at full
 * width and height. onViewCreated then registers this fragment for both scroll and refresh
 * callbacks. A pull sets the refreshing flag, shows the refreshing state and calls refresh.
 * onScroll is empty here, and subclasses can override it.
 */
package com.sankuai.movie.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.PullToRefreshScrollViewWithListener;
import com.sankuai.movie.R;

public abstract class ScrollViewFragment<D> extends StatefulFragment<D> implements PullToRefreshBase.OnRefreshListener<ScrollView>, PullToRefreshScrollViewWithListener.ScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PullToRefreshScrollView refreshView;
    public boolean refreshing;

    public abstract View createScrollContent();

    @Override
    public final View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6722596)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6722596);
        }
        // The cast expects the layout root to be a PullToRefreshScrollView. onViewCreated casts it
        // further to PullToRefreshScrollViewWithListener, so the layout has to use that subclass
        // or the cast throws ClassCastException.
        this.refreshView = (PullToRefreshScrollView) this.inflater.inflate(R.layout.fragment_pull_to_refresh, null);
        this.refreshView.getRefreshableView().addView(createScrollContent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this.refreshView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 16454877)) {
            super.onViewCreated(view, savedInstanceState);
            // Null when createContentView has not run for this view; in that case no listeners are
            // attached.
            if (this.refreshView != null) {
                ((PullToRefreshScrollViewWithListener) this.refreshView).setOnScrollListener(this);
                this.refreshView.setOnRefreshListener(this);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 16454877);
        }
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        if (!PatchProxy.isSupport(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, 8598950)) {
            this.refreshing = true;
            if (this.refreshView != null) {
                this.refreshView.setRefreshing();
            }
            refresh();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, 8598950);
    }

    @Override
    public void onScroll(int scrollY) {
    }
}
