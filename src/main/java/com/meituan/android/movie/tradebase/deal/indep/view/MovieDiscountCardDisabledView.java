/*
 * Shows a discount card row with only its tag, in a disabled state: the shared card layout is
 * inflated, and its switch, description and pay label are hidden.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.MovieDiscountCardPriceInfo;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

/**
 * An opened discount card that this order cannot use: its tag only, with no switch.
 */
public class MovieDiscountCardDisabledView extends LinearLayout {
    public TextView tagView;

    public MovieDiscountCardDisabledView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.movie_view_pay_discount_card, this);
        tagView = (TextView) findViewById(R.id.movie_discount_tag);
        TradeViewUtils.setViewVisible(findViewById(R.id.movie_discount_checkbox), false);
        TradeViewUtils.setViewVisible(findViewById(R.id.movie_discount_des), false);
        TradeViewUtils.setViewVisible(findViewById(R.id.movie_pay_label), false);
        // setEnabled(false) marks the whole row disabled; no listener is attached here, so this
        // row never emits anything.
        setEnabled(false);
    }

    /**
     * Only the tag is bound, and every other field of the price info is ignored; a null info
     * throws.
     */
    public void setData(MovieDiscountCardPriceInfo info) {
        TradeViewUtils.setTextOrGone(tagView, info.discountCardTag);
    }
}
