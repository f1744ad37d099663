/*
 * Tile for one related show on the seat page. The constructor fills in the show time and the
 * language followed by the dimension. When the show's full field is empty it shows the price in
 * dark text with an optional tinted promotion tag; otherwise it shows the full text in a distinct
 * colour and hides the tag. The flag chooses the selected or the normal background. As a
 * ChangeSource, clicks are throttled, each click that passes is first logged to MovieStatistics
 * through SessionClickAction, and then mapped through SessionClickMapper to the RelatedShow stored
 * at construction.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.seat.event.ChangeSource;
import com.meituan.android.movie.tradebase.seat.model.MovieSeatInfo;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class SessionView extends LinearLayout implements ChangeSource<MovieSeatInfo.RelatedShow> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; every click emitted by observeChanges reports this same object.
     */
    public MovieSeatInfo.RelatedShow relatedShow;
    public TextView showTimeView;
    public TextView typeView;
    public TextView priceView;

    public SessionView(Context context, MovieSeatInfo.RelatedShow relatedShow, boolean flag) {
        super(context);

        // The boolean goes into the argument array for PatchProxy as the byte 1 or 0.
        Object[] objArr = new Object[]{context, relatedShow, flag ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = SessionView.changeQuickRedirect;
        // When the redirect handles this constructor, nothing is inflated and every field,
        // relatedShow included, stays null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15603771)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15603771);
        } else {
            this.relatedShow = relatedShow;
            this.setOrientation(LinearLayout.VERTICAL);
            // The layout is inflated into this vertical LinearLayout before any of the lookups
            // below, which find their views inside it.
            inflate(context, com.meituan.android.movie.tradebase.R.layout.movie_item_seat_sessions, this);
            //设置场次背景
            if (flag) {
                this.setBackgroundResource(com.meituan.android.movie.tradebase.R.drawable.movie_seat_sessions_selected_bg);
            } else {
                this.setBackgroundResource(com.meituan.android.movie.tradebase.R.drawable.movie_seat_selected_bg);
            }
            //设置场次时间
            this.showTimeView = this.findViewById(com.meituan.android.movie.tradebase.R.id.movie_show_time);
            //设置场次语言类型
            this.typeView = this.findViewById(com.meituan.android.movie.tradebase.R.id.movie_type);
            //设置场次满减文案
            TextView promotionView = this.findViewById(com.meituan.android.movie.tradebase.R.id.promotion_hui);
            LinearLayout promotionLayout = this.findViewById(com.meituan.android.movie.tradebase.R.id.promotion_hui_bg);
            //设置场次价格
            this.priceView = this.findViewById(com.meituan.android.movie.tradebase.R.id.price);
            this.showTimeView.setText(this.relatedShow.showTime);
            // Language and dimension are joined with no separator; if either is null it appears as
            // the text null.
            this.typeView.setText(relatedShow.lang + relatedShow.dim);
            // An empty or null full field selects the price branch; any non-empty value replaces
            // the price with that text in the ff534e colour and hides the promotion tag and its
            // container.
            if (TextUtils.isEmpty(this.relatedShow.full)) {
                this.priceView.setText(relatedShow.price);
                this.priceView.setTextColor(this.getResources().getColor(com.meituan.android.movie.tradebase.R.color.movie_color_333333));

                // The container's visibility follows isShowPromotionTag, and the same check below
                // decides whether it is filled and tinted.
                promotionLayout.setVisibility(this.relatedShow.isShowPromotionTag() ? View.VISIBLE : View.GONE);
                if (this.relatedShow.isShowPromotionTag()) {
                    TradeViewUtils.setTextOrGone(promotionView, this.relatedShow.pref);
                    // The cast assumes the container's layout background is a GradientDrawable,
                    // which setColor then retints.
                    GradientDrawable drawable = (GradientDrawable) promotionLayout.getBackground();

                    try {
                        // Color.parseColor throws on a malformed colour string; the catch logs it
                        // under the SEAT scene and the container keeps its original background
                        // colour.
                        drawable.setColor(Color.parseColor(relatedShow.preBackground));
                        return;
                    } catch (Exception e) {
                        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.SEAT, "场次减标颜色配置异常", e);
                    }
                } else {
                    // The tag text is hidden together with its container, which is already GONE
                    // from the line above.
                    promotionView.setVisibility(View.GONE);
                    return;
                }
            } else {
                this.priceView.setText(relatedShow.full);
                this.priceView.setTextColor(this.getResources().getColor(com.meituan.android.movie.tradebase.R.color.movie_color_ff534e));
                promotionView.setVisibility(View.GONE);
                promotionLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Observable<MovieSeatInfo.RelatedShow> observeChanges() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // throttleFirst with 400 ms passes clicks at 0 and 450 ms but drops one at 200 ms.
        // doOnNext sits before observeOn, so the statistic is logged on the thread that delivered
        // the click, and the RelatedShow is then emitted on the main thread.
        return PatchProxy.isSupport(objArr, this, redirect, 13645104) ? (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 13645104) : RxViews.clicks(this).throttleFirst(400L, TimeUnit.MILLISECONDS).doOnNext(new SessionClickAction(this)).observeOn(AndroidSchedulers.mainThread()).map(new SessionClickMapper(this));
    }

    private void trackClick(Void click) {
        Object[] objArr = new Object[]{click};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8969993)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8969993);
        } else {
            // Logs a fixed click event id together with the movieSeatDetail string resource, read
            // from this view's resources.
            MovieStatistics.logClick(this.getContext(), "b_movie_7oefnz92_mc", this.getResources().getString(com.meituan.android.movie.tradebase.R.string.movieSeatDetail));
        }
    }

    private MovieSeatInfo.RelatedShow getRelatedShow(Void click) {
        Object[] objArr = new Object[]{click};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The click value plays no part; the result is always the relatedShow stored at
        // construction, or whatever the redirect dispatches.
        return PatchProxy.isSupport(objArr, this, redirect, 9899445) ? (MovieSeatInfo.RelatedShow) PatchProxy.accessDispatch(objArr, this, redirect, 9899445) : this.relatedShow;
    }

    // Accessors used by the click action and mapper.
    public static void onSessionClick(SessionView view, Void click) {
        // Calls go through the private trackClick, so its redirect check also covers calls from
        // SessionClickAction.
        view.trackClick(click);
    }

    public static MovieSeatInfo.RelatedShow relatedShowOf(SessionView view, Void click) {
        // Calls go through the private getRelatedShow, so its redirect check also covers calls
        // from SessionClickMapper.
        return view.getRelatedShow(click);
    }
}
