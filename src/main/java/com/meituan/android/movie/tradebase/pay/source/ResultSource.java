/*
 * Single-method contract whose fetchResult supplies an Observable of T.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface ResultSource<T> {

    Observable<T> fetchResult();

}
