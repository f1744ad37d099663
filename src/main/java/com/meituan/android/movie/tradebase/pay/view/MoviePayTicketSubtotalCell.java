/*
 * Shows a ticket subtotal row: a 43 dp, full-width RelativeLayout with 15 dp side padding that
 * holds a label and a MoviePriceTextView. The constructor builds the views first, then setData
 * pulls the single number out of the description with a regular expression and sets it as the
 * price, with the model's display text as the label.
 */
package com.meituan.android.movie.tradebase.pay.view;
import android.view.ViewGroup;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.model.MoviePricePayMoney;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoviePayTicketSubtotalCell extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView labelView;
    public MoviePriceTextView totalMoneyView;

    public MoviePayTicketSubtotalCell(Context context, MoviePricePayMoney moviePricePayMoney) {
        super(context);
        Object[] objArr = {context, moviePricePayMoney};
        ChangeQuickRedirect changeQuickRedirect = MoviePayTicketSubtotalCell.changeQuickRedirect;
        // initViews must run before setData, which writes into the two views it assigns.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d41c5c04428a26a401bbd16c23997adf", 4611686018427387904L)) {
            initViews();
            setData(moviePricePayMoney);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d41c5c04428a26a401bbd16c23997adf");
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayTicketSubtotalCell.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "843189dc7ba9315f8ef7974a93766da9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "843189dc7ba9315f8ef7974a93766da9");
            return;
        }
        // Same sizing and padding as the other pay rows, with the height converted from dp by
        // TradeViewUtils.dpToPx.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TradeViewUtils.dpToPx(getContext(), 43.0f));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        int padding = TradeViewUtils.dpToPx(getContext(), 15.0f);
        setPadding(padding, 0, padding, 0);
        setLayoutParams(layoutParams);
        inflate(getContext(), R.layout.movie_view_pay_ticket_subtotal, this);
        this.totalMoneyView = (MoviePriceTextView) findViewById(R.id.total_money);
        this.labelView = (TextView) findViewById(R.id.movie_subtotal_label);
    }

    private void setData(MoviePricePayMoney moviePricePayMoney) {
        Object[] objArr = {moviePricePayMoney};
        ChangeQuickRedirect changeQuickRedirect = MoviePayTicketSubtotalCell.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "86204dad3e9b86c4a67a0301118028aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "86204dad3e9b86c4a67a0301118028aa");
            return;
        }
        // Extracts the numeric amount from the description text
        Matcher matcher = Pattern.compile("[^0-9\\.]*([0-9]+\\.?[0-9]*)[^0-9]*").matcher(moviePricePayMoney.getDesc());
        // matches() must cover the whole string, so "¥35.5" yields "35.5", while "2 tickets 70"
        // has digits outside the group and fails; on failure the price view keeps whatever text it
        // had, and a null description makes matcher throw NullPointerException.
        if (matcher.matches()) {
            this.totalMoneyView.setPriceText(matcher.group(1));
        }
        // The label is set whether or not the amount was found.
        this.labelView.setText(moviePricePayMoney.display);
    }
}
