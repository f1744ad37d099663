/*
 * Shows a discount card that is not yet opened, with its tag and its reduced amount in the
 * description view. A tap emits the bound price info through cardSubject, which getCardInfoSubject
 * returns. setData must run first, because a tap emits nothing until it has stored info.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.indep.intent.DiscountCardSource;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A discount card not yet opened: its tag and the money it would take off. A tap emits the card,
 * so the page can open it.
 */
public class MovieDiscountCardUnopenedView extends LinearLayout implements DiscountCardSource<MovieDiscountCardPriceInfo> {
    public TextView tagView;
    public TextView reduceView;
    /**
     * Holds the last info passed to setData; the click listener reads it at tap time, so after a
     * rebind the next tap emits the new info.
     */
    public MovieDiscountCardPriceInfo info;
    /**
     * A PublishSubject, so taps made before anyone subscribes are lost.
     */
    public PublishSubject<MovieDiscountCardPriceInfo> cardSubject = PublishSubject.create();

    public MovieDiscountCardUnopenedView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.movie_view_pay_discount_card, this);
        tagView = (TextView) findViewById(R.id.movie_discount_tag);
        reduceView = (TextView) findViewById(R.id.movie_discount_des);
        TradeViewUtils.setViewVisible(findViewById(R.id.movie_discount_checkbox), false);
        TradeViewUtils.setViewVisible(findViewById(R.id.movie_pay_label), false);
        // The whole row is the click target, because the switch is hidden.
        setOnClickListener(v -> {
            if (info != null) {
                cardSubject.onNext(info);
            }
        });
    }

    public void setData(MovieDiscountCardPriceInfo info) {
        this.info = info;
        TradeViewUtils.setTextOrGone(tagView, info.discountCardTag);
        TradeViewUtils.setTextOrGone(reduceView, info.discountCardReduceMoney);
    }

    @Override
    public Observable<MovieDiscountCardPriceInfo> getCardInfoSubject() {
        return cardSubject;
    }
}
