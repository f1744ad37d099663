/*
 * Click listener that BalanceCardAdapter.bindItemView creates fresh for each bound row. It
 * captures the adapter, the row's item and its holder at bind time, so a click forwards exactly
 * those to BalanceCardAdapter.onCardClick, which toggles that card or shows why it is unusable.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceBalanceCardBean.BalanceCardItemBean;

public final class CardClickListener2 implements View.OnClickListener {
    public final BalanceCardAdapter adapter;
    public final BalanceCardItemBean item;
    public final ChainViewHolder holder;

    public CardClickListener2(BalanceCardAdapter balanceCardAdapter, BalanceCardItemBean balanceCardItemBean, ChainViewHolder chainViewHolder) {
        this.adapter = balanceCardAdapter;
        this.item = balanceCardItemBean;
        this.holder = chainViewHolder;
    }

    @Override
    public final void onClick(View view) {
        BalanceCardAdapter.onCardClick(this.adapter, this.item, this.holder, view);
    }
}
