package com.sankuai.movie.trade.cinema;

import android.view.View;

import com.sankuai.movie.trade.view.FilterBarView;

/**
 * Hands filter bar title selection to the fragment's static dispatchFilterToggle, passing the
 * fragment explicitly.
 */
public final class ViewCheckedListenerImpl implements FilterBarView.TitleClickListener {
    public final CinemaListBaseFragment presenter;

    @Override
    public final void onTitleSelected(View view, boolean selected) {
        CinemaListBaseFragment.dispatchFilterToggle(this.presenter, view, selected);
    }

    public ViewCheckedListenerImpl(CinemaListBaseFragment cinemaListBaseFragment) {
        this.presenter = cinemaListBaseFragment;
    }


}
