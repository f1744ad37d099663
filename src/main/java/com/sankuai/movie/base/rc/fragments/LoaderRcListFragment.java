/*
 * Drives BaseRcListFragment from one androidx Loader with id 100. It starts the loader and shows
 * loading once the activity is created. On retry it restarts the loader with a "refresh" flag, and
 * in onLoadFinished it maps the result to the error, data or empty state. Subclasses supply the
 * loader through onCreateLoader, the item adapter, and extractList, which pulls the item list out
 * of the loaded value.
 */
package com.sankuai.movie.base.rc.fragments;

import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.data.loader.ExceptionLoader;
import com.sankuai.model.CollectionUtils;

import java.util.List;

public abstract class LoaderRcListFragment<D, I> extends BaseRcListFragment<D> implements LoaderManager.LoaderCallbacks<D> {

    public abstract List<I> extractList(D data);

    public abstract BaseRecyclerAdapter<I, ?> createListAdapter();

    public void onDataLoaded(Loader<D> loader, D data) {

    }

    @Override
    public final RecyclerView.Adapter getAdapter() {
        return getListAdapter();
    }

    private BaseRecyclerAdapter getListAdapter() {
        return (BaseRecyclerAdapter)super.getAdapter();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return createListAdapter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.startLoad();
    }

    public void startLoad() {
        // initLoader reuses an existing loader with id 100 if there is one; otherwise it creates
        // one through onCreateLoader.
        getLoaderManager().initLoader(100, null, this);
        setState(STATE_LOADING);
    }

    @Override
    public final void onRetry() {
        // Skips the restart when the fragment is not attached, since getLoaderManager needs a
        // host.
        if (!isAdded()) {
            return;
        }
        Bundle args = new Bundle();
        // onCreateLoader can read this flag with isRefresh to tell a retry from the first load,
        // whose args are null.
        args.putBoolean("refresh", true);
        getLoaderManager().restartLoader(100, args, this);
    }

    public final boolean isRefresh(Bundle args) {
        return args != null && args.getBoolean("refresh", false);
    }

    @Override
    public void onLoadFinished(Loader<D> loader, D data) {
        // onDataLoaded runs first on every result, even when the loader reports an exception.
        onDataLoaded(loader, data);
        // The checks run in order: a loader exception wins, then non-null data with a non-empty
        // list shows content, and null data or an empty list ends in the empty state.
        if (loader instanceof ExceptionLoader) {
            Exception e = ((ExceptionLoader)loader).getException();
            if (e != null) {
                handleException(e, null);
                setState(STATE_ERROR);
                return;
            }
        }
        if (data != null) {
            List<I> result = extractList(data);
            if (!CollectionUtils.isEmpty(result)) {
                setData(result);
                setState(STATE_DATA);
                return;
            }
        }
        setState(STATE_EMPTY);
    }

    @Override
    public final void onLoaderReset(Loader<D> loader) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the adapter's items when the fragment is destroyed, if an adapter was ever
        // created.
        if (getListAdapter() != null) {
            getListAdapter().clear();
        }
    }
}
