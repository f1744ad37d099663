package com.sankuai.android.spawn.base;

import android.view.View;

import com.sankuai.movie.base.LoaderListFragment;

/**
 * A loader list fragment whose list may sit inside a pull-to-refresh view: createListView takes
 * the view from getPullToRefreshView, when a subclass gives one, and binds its refresh listener.
 */
public abstract class AbstractLoaderListFragment<D, I> extends LoaderListFragment<D, I> {

    public View getPullToRefreshView() {
        return null;
    }

    public void bindRefreshListener() {
    }

    @Override
    public View createListView() {
        View refreshView = getPullToRefreshView();
        if (refreshView == null) {
            return super.createListView();
        }
        bindRefreshListener();
        return refreshView;
    }
}
