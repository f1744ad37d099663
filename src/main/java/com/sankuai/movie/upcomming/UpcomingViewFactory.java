/*
 * Supplies the fragment's content view by delegating createView to
 * UpcomingFragment.createRefreshView, which builds the pull-to-refresh wrapper and stores its
 * inner recycler view on the fragment.
 */
package com.sankuai.movie.upcomming;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.presentation.base.utils.ViewFactory;

public final class UpcomingViewFactory implements ViewFactory {
    public final UpcomingFragment fragment;

    public UpcomingViewFactory(UpcomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return this.fragment.createRefreshView(layoutInflater, viewGroup);
    }
}
