/*
 * Base for one promotion cell of a show page: subclasses say which title and description to read
 * from the cinema, setData shows them and keeps the cinema, and a tap on the cell hands that
 * cinema to the action set by setOnBlockClick.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

/**
 * One promotion cell of a cinema's show page (vip card, sale, coupon, buyout): its title and
 * description; a tap hands the cinema to the block's action.
 */
public abstract class MovieShowCellBlock extends LinearLayout {
    private final TextView titleView;
    private final TextView descView;
    private Action1<MovieCinema> blockClick;
    private MovieCinema cinema;

    public MovieShowCellBlock(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.titleView = new TextView(context);
        this.descView = new TextView(context);
        addView(this.titleView);
        addView(this.descView);
        // The whole cell is the tap target, not only its text.
        setOnClickListener(this::onBlockClick);
    }

    protected abstract String getTitle(MovieCinema cinema);

    protected abstract String getDesc(MovieCinema cinema);

    public MovieShowCellBlock setOnBlockClick(Action1<MovieCinema> blockClick) {
        this.blockClick = blockClick;
        return this;
    }

    public void setData(MovieCinema cinema) {
        this.cinema = cinema;
        this.titleView.setText(getTitle(cinema));
        String desc = getDesc(cinema);
        this.descView.setText(desc);
        // The description line takes no space when it is null or empty.
        this.descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
    }

    private void onBlockClick(View view) {
        // Taps do nothing until both an action has been set and setData has been called.
        if (this.blockClick != null && this.cinema != null) {
            this.blockClick.call(this.cinema);
        }
    }
}
