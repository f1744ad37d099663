/*
 * Delegates view creation to the search fragment: each createView call returns whatever
 * createEmptyView builds from the given inflater and parent container.
 */
package com.sankuai.movie.movie.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.base.utils.ViewFactory;

public final class SearchViewFactory implements ViewFactory {
    private final SearchResultFragment presenter;

    public SearchViewFactory(SearchResultFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        return this.presenter.createEmptyView(inflater, parent);
    }
}
