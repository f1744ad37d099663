/*
 * Shows an opened discount card with its tag, its reduced amount in the pay label and a switch.
 * Changes the user makes to the switch go out through toggleSubject, which getCardToggleSubject
 * returns. setData binds the stored state, then reattaches the listener that turns the user's
 * flips into emissions.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.pay.intent.MovieCardToggleIntent;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * An opened discount card: its tag, the money it takes off, and a switch to use it on this order.
 */
public class MovieDiscountCardOpenedView extends LinearLayout implements MovieCardToggleIntent<Boolean> {
    public TextView tagView;
    public TextView reduceView;
    public SwitchCompat switchView;
    /**
     * Being a PublishSubject, it delivers a switch change only to subscribers present at that
     * moment; earlier changes are not replayed.
     */
    public PublishSubject<Boolean> toggleSubject = PublishSubject.create();

    public MovieDiscountCardOpenedView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.movie_view_pay_discount_card, this);
        tagView = (TextView) findViewById(R.id.movie_discount_tag);
        // The reduced amount goes in the pay label here, while the unopened row puts it in the
        // description view.
        reduceView = (TextView) findViewById(R.id.movie_pay_label);
        switchView = (SwitchCompat) findViewById(R.id.movie_discount_checkbox);
        TradeViewUtils.setViewVisible(findViewById(R.id.movie_discount_des), false);
    }

    /**
     * Can be called again on the same view; each call replaces the previous listener, so one flip
     * of the switch still emits exactly once.
     */
    public void setData(MovieDiscountCardPriceInfo info) {
        TradeViewUtils.setTextOrGone(tagView, info.discountCardTag);
        TradeViewUtils.setTextOrGone(reduceView, info.discountCardReduceMoney);
        // the stored state is shown without emitting; only the user's switch is emitted
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(info.withDiscountCard);
        switchView.setOnCheckedChangeListener((buttonView, checked) -> toggleSubject.onNext(checked));
    }

    @Override
    public Observable<Boolean> getCardToggleSubject() {
        return toggleSubject;
    }
}
