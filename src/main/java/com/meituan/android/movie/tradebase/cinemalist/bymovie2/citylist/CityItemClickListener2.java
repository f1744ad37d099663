/*
 * Click listener for one city row. It keeps the row's holder and the CityItemBean that was bound
 * when it was created. On click it passes both, with the clicked view, to
 * CityViewHolder.onItemClick, which publishes that bean.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;

public final class CityItemClickListener2 implements View.OnClickListener {
    public final CityListAdapter3.CityViewHolder holder;
    public final CityItemBean item;

    public CityItemClickListener2(CityListAdapter3.CityViewHolder cityViewHolder, CityItemBean cityItemBean) {
        this.holder = cityViewHolder;
        this.item = cityItemBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CityListAdapter3.CityViewHolder.onItemClick(this.holder, this.item, view);
    }
}
