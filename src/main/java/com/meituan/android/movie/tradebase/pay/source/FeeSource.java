/*
 * Non-generic contract; fetchFee returns a raw Observable without element type.
 */
package com.meituan.android.movie.tradebase.pay.source;

import rx.Observable;

public interface FeeSource {

    Observable fetchFee();

}
