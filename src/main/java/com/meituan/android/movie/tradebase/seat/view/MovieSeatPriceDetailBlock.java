package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatPriceDetail;

import rx.Observable;

/**
 * Price breakdown above the seat page's bottom bar: one SeatPriceDetailView per section of the
 * chosen seats. A tap on the block asks the page to close it.
 */
public class MovieSeatPriceDetailBlock extends LinearLayout {

    public MovieSeatPriceDetailBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the breakdown of seats that all lie in one section. A null detail leaves the block
     * empty.
     */
    public void setData(MovieSeatPriceDetail detail) {
        removeAllViews();
        if (detail != null) {
            addView(new SeatPriceDetailView(getContext(), detail));
        }
    }

    /**
     * Shows one breakdown per section, in the order the server sent them; null entries are
     * skipped.
     */
    public void setDataByDifferentSection(MovieSeatPriceDetail[] details) {
        removeAllViews();
        if (details == null) {
            return;
        }
        for (MovieSeatPriceDetail detail : details) {
            if (detail != null) {
                addView(new SeatPriceDetailView(getContext(), detail));
            }
        }
    }

    public Observable<Void> getCloseEvents() {
        return RxViews.clicks(this);
    }
}
