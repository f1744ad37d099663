/*
 * ViewFactory returned by the fragment's getViewFactory; createView forwards to createContentView,
 * which builds the pull-to-refresh list and stores its inner RecyclerView on the fragment.
 */
package com.sankuai.movie.pgcandtrailer.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.base.utils.ViewFactory;

public final class CategoryViewCreator implements ViewFactory {
    public final CategoryVideosFragment fragment;

    public CategoryViewCreator(CategoryVideosFragment categoryVideosFragment) {
        this.fragment = categoryVideosFragment;
    }

    @Override // com.drarevel.android.presentation.base.utils.ViewFactory
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return CategoryVideosFragment.createViewFor(this.fragment, layoutInflater, viewGroup);
    }
}
