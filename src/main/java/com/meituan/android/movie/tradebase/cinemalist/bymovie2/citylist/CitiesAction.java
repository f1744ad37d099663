/*
 * RxJava Action1 that receives the CitiesVO produced by CityDbHelper.loadCities and passes it to
 * its dialog through CityListDialog.onCitiesLoaded, which builds and binds the list rows.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CitiesVO;

import rx.functions.Action1;

public final class CitiesAction implements Action1 {
    public final CityListDialog dialog;

    public CitiesAction(CityListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object obj) {
        CityListDialog.onCitiesLoaded(this.dialog, (CitiesVO) obj);
    }
}
