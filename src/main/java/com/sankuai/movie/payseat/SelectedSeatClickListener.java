package com.sankuai.movie.payseat;

import android.view.View;

import com.sankuai.movie.payseat.model.SeatSelectInfo;

import java.util.Collections;

/**
 * A tap on a chosen seat's chip under SeatInfoFragment's map gives that seat up: the map toggles
 * it back and tells the fragment, which drops it from its list and redraws the chips.
 */
final class SelectedSeatClickListener implements View.OnClickListener {
    private final SeatInfoFragment fragment;

    SelectedSeatClickListener(SeatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.sectionView.restoreSelectedSeats(Collections.singletonList((SeatSelectInfo) view.getTag()));
    }
}
