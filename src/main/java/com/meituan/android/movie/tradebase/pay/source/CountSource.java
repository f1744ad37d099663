/*
 * Non-generic contract; fetchCount always supplies an Observable of Integer.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface CountSource {

    Observable<Integer> fetchCount();

}
