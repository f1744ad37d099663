/*
 * Shows one related showing as a card with its show time, language and dimension text, and a price
 * area. The price area shows either the price and promotion, or the full text in red with the
 * promotion hidden. The z flag picks the selected or the normal background. clickEvents throttles
 * taps, logs a statistics event for each tap that gets through, then emits the stored RelatedShow
 * on the main thread. All display work happens once in the constructor, and relatedShow is kept
 * for the click mapping.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.seat.event.SessionItemClickable;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.android.cinema.util.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MovieSeatSessionsItem extends LinearLayout implements SessionItemClickable<MovieSeatInfo.RelatedShow> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView priceView;
    public TextView promotionView;
    public MovieSeatInfo.RelatedShow relatedShow;
    public TextView showTimeView;
    public TextView typeView;

    /**
     * relatedShow is read directly throughout, so it must be non-null. z only affects the
     * background.
     */
    public MovieSeatSessionsItem(Context context, MovieSeatInfo.RelatedShow relatedShow, boolean z) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, relatedShow, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "42f98ea6d81d42b2ace1b5b2fe0e2b34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, relatedShow, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "42f98ea6d81d42b2ace1b5b2fe0e2b34");
            return;
        }
        this.relatedShow = relatedShow;
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.movie_item_seat_sessions, this);
        if (z) {
            setBackgroundResource(R.drawable.movie_seat_sessions_selected_bg);
        } else {
            // The unselected card uses the same background drawable as MovieSeatSelectedItem.
            setBackgroundResource(R.drawable.movie_seat_selected_bg);
        }
        this.showTimeView = (TextView) findViewById(R.id.movie_show_time);
        this.typeView = (TextView) findViewById(R.id.movie_type);
        this.promotionView = (TextView) findViewById(R.id.promotion_hui);
        this.priceView = (TextView) findViewById(R.id.price);
        this.showTimeView.setText(this.relatedShow.showTime);
        // lang and dim are joined with no separator. Under Java string concatenation, a null field
        // appears as the text "null".
        this.typeView.setText(this.relatedShow.lang + this.relatedShow.dim);
        // An empty or null full selects the normal branch: price in the movie_color_333333 colour
        // with the promotion text. A non-empty full replaces the price text instead.
        if (TextUtils.isEmpty(this.relatedShow.full)) {
            this.priceView.setText(this.relatedShow.price);
            this.priceView.setTextColor(getResources().getColor(R.color.movie_color_333333));
            ViewUtils.setText(this.promotionView, this.relatedShow.pref);
            return;
        }
        this.priceView.setText(this.relatedShow.full);
        this.priceView.setTextColor(getResources().getColor(R.color.movie_color_ff534e));
        // GONE removes the promotion view from layout completely, rather than only hiding it.
        this.promotionView.setVisibility(View.GONE);
    }

    @Override // com.meituan.android.movie.tradebase.seat.event.SessionItemClickable
    public final Observable<MovieSeatInfo.RelatedShow> clickEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cddd34ab4a832aea1de8048f001de15f", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cddd34ab4a832aea1de8048f001de15f");
        }
        // doOnNext sits after throttleFirst, so only taps that pass the 400 ms throttle are
        // logged. Because it also comes before observeOn, logging runs on the throttle's scheduler
        // rather than the main thread.
        return RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).doOnNext(v -> trackClick(this, v)).observeOn(AndroidSchedulers.mainThread()).map(v -> extractRelatedShow(this, v));
    }

    public static void trackClick(MovieSeatSessionsItem movieSeatSessionsItem, Void v) {
        if (PatchProxy.isSupport(new Object[]{movieSeatSessionsItem, v}, null, changeQuickRedirect, true, "c2cc65ea05ae7dcd50e19b4851adf1d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatSessionsItem, v}, null, changeQuickRedirect, true, "c2cc65ea05ae7dcd50e19b4851adf1d3");
        } else {
            // Logs one event whose label comes from the movie_seat_sessions_click string, with
            // null extra data.
            MovieStatistics.logEvent(movieSeatSessionsItem.getContext(), MovieStatistics.getLabel(movieSeatSessionsItem.getContext(), R.string.movie_seat_sessions_click), null);
        }
    }

    /**
     * Ignores the click value and returns the card's relatedShow field as it is at emission time.
     */
    public static MovieSeatInfo.RelatedShow extractRelatedShow(MovieSeatSessionsItem movieSeatSessionsItem, Void v) {
        if (PatchProxy.isSupport(new Object[]{movieSeatSessionsItem, v}, null, changeQuickRedirect, true, "af4b605ac7b6c4c78beb4506780cffac", 4611686018427387904L)) {
            return (MovieSeatInfo.RelatedShow) PatchProxy.accessDispatch(new Object[]{movieSeatSessionsItem, v}, null, changeQuickRedirect, true, "af4b605ac7b6c4c78beb4506780cffac");
        }
        return movieSeatSessionsItem.relatedShow;
    }
}
