/*
 * Non-generic contract; fetchDiscountIds supplies an Observable of Integer lists.
 */
package com.meituan.android.movie.tradebase.pay.source;

import java.util.List;

import rx.Observable;

public interface DiscountIdSource {

    Observable<List<Integer>> fetchDiscountIds();

}
