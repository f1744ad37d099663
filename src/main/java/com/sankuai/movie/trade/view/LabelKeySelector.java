/*
 * Key function for the label map in bindLabels. Delegating to labelKey keeps the keys equal to the
 * url-plus-name lookups in addLabelViews, and the stateless INSTANCE is shared.
 */
package com.sankuai.movie.trade.view;

import com.meituan.android.movie.tradebase.bridge.holder.MovieLabelInfo;

import rx.functions.Func1;

public final class LabelKeySelector implements Func1<MovieLabelInfo, String> {

    public static final LabelKeySelector INSTANCE = new LabelKeySelector();

    @Override
    public final String call(final MovieLabelInfo movieLabelInfo) {

        return BaseCinemaListItemView.labelKey(movieLabelInfo);
    }
}
