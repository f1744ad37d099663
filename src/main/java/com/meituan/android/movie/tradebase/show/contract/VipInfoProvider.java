/*
 * Declares a source that emits MovieShowVipInfo through an Rx Observable.
 */
package com.meituan.android.movie.tradebase.show.contract;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;

import rx.Observable;

public interface VipInfoProvider {
    Observable<MovieShowVipInfo> vipInfo();
}
