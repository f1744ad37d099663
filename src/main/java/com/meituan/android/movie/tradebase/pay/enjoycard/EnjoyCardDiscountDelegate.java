/*
 * Wires the enjoy card dialog to an order. A RecyclerView lists the order's balance cards through
 * MovieEnjoyCardDiscountAdapter, whose switch taps come out as the chosen cards. Taps on the
 * exchange entry come out as the order's enjoy card discount. updateData swaps in a new order, so
 * later taps and rows use it.
 */
package com.meituan.android.movie.tradebase.pay.enjoycard;

import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePostBalanceCard;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceEnjoyCardDiscount;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Fills the enjoy card dialog: the order's balance cards in a list, whose taps leave as the chosen
 * cards, and the exchange entry, whose taps leave as the order's enjoy card discount.
 */
public class EnjoyCardDiscountDelegate {
    private final Dialog dialog;
    /**
     * Not final because updateData replaces it; the exchange taps read it at tap time.
     */
    private MoviePayOrder payOrder;
    private final MovieEnjoyCardDiscountAdapter adapter;

    public EnjoyCardDiscountDelegate(Dialog dialog, MoviePayOrder payOrder, Action1<String> showMessage) {
        this.dialog = dialog;
        this.payOrder = payOrder;
        // The adapter starts with the order given here and gets each later order from updateData.
        this.adapter = new MovieEnjoyCardDiscountAdapter(payOrder, showMessage);
    }

    /**
     * findViewById finds the list only once the dialog's content holds it, so call this after the
     * content is set.
     */
    public void onCreate(Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.enjoy_card_list);
        list.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        list.setAdapter(adapter);
    }

    public void updateData(MoviePayOrder moviePayOrder) {
        payOrder = moviePayOrder;
        adapter.setData(moviePayOrder);
        // Redraws every row, since the whole order may have changed.
        adapter.notifyDataSetChanged();
    }

    public Observable<List<MoviePostBalanceCard>> switchEnjoyCardDiscountIntent() {
        return adapter.switchEnjoyCardDiscountIntent();
    }

    public Observable<MoviePriceEnjoyCardDiscount> enjoyCardDiscountDialogBind() {
        // The map reads payOrder on each tap, so a tap after updateData emits the new order's
        // discount.
        return RxViews.clicks(dialog.findViewById(R.id.enjoy_card_exchange)).map(v -> payOrder.moviePriceEnjoyCardDiscount);
    }
}
