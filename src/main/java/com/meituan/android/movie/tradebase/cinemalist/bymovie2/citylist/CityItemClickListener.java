/*
 * Click listener built anew for each bound city row: it keeps its adapter and city, and on a click
 * passes both, plus the clicked view, to CityListAdapter.notifyCityClicked, which publishes the
 * city on the adapter's click stream.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;

public final class CityItemClickListener implements View.OnClickListener {
    public final CityListAdapter adapter;
    public final CityItemBean city;

    public CityItemClickListener(CityListAdapter cityListAdapter, CityItemBean cityItemBean) {
        this.adapter = cityListAdapter;
        this.city = cityItemBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CityListAdapter.notifyCityClicked(this.adapter, this.city, view);
    }
}
