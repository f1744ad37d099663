/*
 * Click listener for one single-city row. It keeps the adapter and the city bound to that row, and
 * on a tap passes both, with the tapped view, to CityListAdapter2.dispatchClick.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;

public final class CityClickListener implements View.OnClickListener {

    public final CityListAdapter2 owner;
    public final CityItemBean bean;

    public CityClickListener(CityListAdapter2 receiver, CityItemBean cityItemBean) {
        owner = receiver;
        bean = cityItemBean;
    }

    @Override
    public final void onClick(View v) {
        CityListAdapter2.dispatchClick(owner, bean, v);
    }

}
