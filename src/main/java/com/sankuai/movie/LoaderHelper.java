package com.sankuai.movie;

import android.content.Context;

import androidx.loader.app.LoaderManager;

import com.sankuai.movie.base.LoaderListFragment;

/**
 * Binds a list page to its loader manager: attach hands the page's loader (started or kept) back
 * to the page, so a result that came while the page was away is delivered to it.
 */
public class LoaderHelper {
    private final LoaderManager loaderManager;

    public LoaderHelper(Context context, LoaderManager loaderManager) {
        this.loaderManager = loaderManager;
    }

    public void attach(LoaderListFragment fragment) {
        if (fragment.isAdded() && fragment.getLoaderManager() == loaderManager) {
            fragment.initLoader();
        }
    }
}
