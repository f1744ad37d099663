/*
 * RxJava callback subscribed to the search view's city-click stream; each emitted item is cast to
 * CityItemBean and passed to CityListDialog.onSearchResultClicked, reaching the same selectCity
 * path as list clicks.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;

import rx.functions.Action1;

public final class SearchResultAction implements Action1 {
    public final CityListDialog dialog;

    public SearchResultAction(CityListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Object obj) {
        CityListDialog.onSearchResultClicked(this.dialog, (CityItemBean) obj);
    }
}
