/*
 * Builds a horizontal row of promotion cells for one cinema: setData clears the row and adds a
 * sale, vip, coupon and buyout cell, in that order, for each offer the cinema has. Each cell gets
 * the click action stored by the matching setter, so the setters must be called before setData for
 * their actions to reach the cells.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import rx.functions.Action1;

/**
 * The promotion cells of a cinema that has several of them, side by side: one cell for each of
 * its sale, vip card, coupon and buyout offers, each tap handed to that offer's action.
 */
public class MovieMultiCellBlock extends LinearLayout {
    private Action1<MovieCinema> saleClick;
    private Action1<MovieCinema> vipClick;
    private Action1<MovieCinema> couponClick;
    private Action1<MovieCinema> buyoutClick;

    public MovieMultiCellBlock(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MovieMultiCellBlock setOnSaleClick(Action1<MovieCinema> saleClick) {
        this.saleClick = saleClick;
        return this;
    }

    public MovieMultiCellBlock setOnVipClick(Action1<MovieCinema> vipClick) {
        this.vipClick = vipClick;
        return this;
    }

    public MovieMultiCellBlock setOnCouponClick(Action1<MovieCinema> couponClick) {
        this.couponClick = couponClick;
        return this;
    }

    public MovieMultiCellBlock setOnBuyoutClick(Action1<MovieCinema> buyoutClick) {
        this.buyoutClick = buyoutClick;
        return this;
    }

    public void setData(MovieCinema cinema) {
        // Each call rebuilds the row, so cells from the previous cinema do not remain.
        removeAllViews();
        // The cinema is read right away, so it must not be null.
        if (cinema.saleInfo != null) {
            addCell(new MovieSaleBlock(getContext()).setOnBlockClick(this.saleClick), cinema);
        }
        if (cinema.vipInfo != null) {
            addCell(new MovieVipBlock(getContext()).setOnBlockClick(this.vipClick), cinema);
        }
        if (cinema.couponInfo != null) {
            addCell(new MovieCouponBlock(getContext()).setOnBlockClick(this.couponClick), cinema);
        }
        if (cinema.buyoutInfo != null) {
            addCell(new MovieBuyoutBlock(getContext()).setOnBlockClick(this.buyoutClick), cinema);
        }
    }

    private void addCell(MovieShowCellBlock cell, MovieCinema cinema) {
        cell.setData(cinema);
        // Zero width with weight 1 gives each cell an equal share: three offers give each cell a
        // third of the row.
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
