/*
 * Declares a source that emits whole lists of PreInfo through an Rx Observable.
 */
package com.meituan.android.movie.tradebase.show.contract;

import com.meituan.android.movie.tradebase.model.PreInfo;

import java.util.List;

import rx.Observable;

public interface PreInfoProvider {
    Observable<List<PreInfo>> preInfos();
}
