/*
 * Rx action that casts each emitted item to CityItemBean and passes it to
 * SelectCityJsHandler.dispatchCitySelection; it holds no state, so one shared instance is exposed,
 * and any other item type fails the cast.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;

import rx.functions.Action1;

public final class SelectCityAction implements Action1 {
    public static final SelectCityAction instance = new SelectCityAction();

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        SelectCityJsHandler.dispatchCitySelection((CityItemBean) obj);
    }
}
