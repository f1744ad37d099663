/*
 * Shared stateless predicate for the filter in vipInfo; it returns true for non-null entries by
 * way of MovieShowVipCardTipBlock.isValidInfo.
 */
package com.meituan.android.movie.tradebase.show.view;

import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;

import rx.functions.Func1;

public final class VipInfoFilterFunc implements Func1<MovieShowVipInfo, Boolean> {

    public static final VipInfoFilterFunc INSTANCE = new VipInfoFilterFunc();

    @Override
    public Boolean call(MovieShowVipInfo info) {
        return MovieShowVipCardTipBlock.isValidInfo(info);
    }
}
