/*
 * Rx Action1 that casts each emitted value to CityItemBean and passes it to
 * MovieSearchView.onCitySelected. A value of any other type fails with ClassCastException.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;

import rx.functions.Action1;

public final class CityItemSelectAction implements Action1 {
    public final MovieSearchView searchView;

    public CityItemSelectAction(MovieSearchView movieSearchView) {
        this.searchView = movieSearchView;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.searchView.onCitySelected((CityItemBean) obj);
    }
}
