/*
 * RxJava callback subscribed to the city list adapter's click stream; it casts each emitted item
 * to CityItemBean and forwards it to CityListDialog.onCityListClicked, which ends in the dialog's
 * selectCity path.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;

import rx.functions.Action1;

public final class CityListAction implements Action1 {
    public final CityListDialog dialog;

    public CityListAction(CityListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object obj) {
        CityListDialog.onCityListClicked(this.dialog, (CityItemBean) obj);
    }
}
