package com.sankuai.movie.payseat;

import android.view.View;

import com.meituan.movie.model.datarequest.cinema.bean.Best;
import com.meituan.movie.model.datarequest.cinema.bean.Seats;
import com.sankuai.movie.payseat.model.SeatSelectInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a recommendation chip of SeatInfoFragment (its tag the Best for that many people)
 * chooses those seats on the map, which reports each to the fragment, and scrolls them into view.
 * The fragment keeps the recommendation it came from for the confirm log.
 */
final class RecommendSeatClickListener implements View.OnClickListener {
    private final SeatInfoFragment fragment;

    RecommendSeatClickListener(SeatInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Best best = (Best) view.getTag();
        List<SeatSelectInfo> seats = new ArrayList<SeatSelectInfo>();
        for (Seats seat : best.getSeats()) {
            // The map fills in each seat's number and type.
            seats.add(new SeatSelectInfo(seat.getRowId(), seat.getColumnId(), "", "", seat.getSectionId(), seat.getRowNum()));
        }
        this.fragment.recommendedBest = best;
        this.fragment.sectionView.restoreSelectedSeats(seats);
        this.fragment.sectionView.smoothScrollToRow(0, true);
    }
}
