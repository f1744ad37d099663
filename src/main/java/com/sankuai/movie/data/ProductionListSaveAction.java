/*
 * Action1 that caches each emitted ProductionList through MovieSnsRepository.cacheWishData, using
 * the Context captured at construction.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.meituan.movie.model.dao.ProductionList;

import rx.functions.Action1;

public final class ProductionListSaveAction implements Action1 {
    public final Context context;

    public ProductionListSaveAction(Context context) {
        this.context = context;
    }

    @Override
    public final void call(Object obj) {
        MovieSnsRepository.cacheWishData(this.context, (ProductionList) obj);
    }
}
