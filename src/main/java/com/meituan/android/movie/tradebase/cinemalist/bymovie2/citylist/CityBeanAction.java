/*
 * Bridges a city grid's click stream to CityListAdapter2: each emitted value is cast to
 * CityItemBean, so any other type throws ClassCastException, and is passed on through
 * dispatchClick.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;

import rx.functions.Action1;

public final class CityBeanAction implements Action1 {

    public final CityListAdapter2 owner;

    public CityBeanAction(CityListAdapter2 receiver) {
        owner = receiver;
    }

    @Override
    public final void call(Object o) {
        CityListAdapter2.dispatchClick(owner, (CityItemBean) o);
    }

}
