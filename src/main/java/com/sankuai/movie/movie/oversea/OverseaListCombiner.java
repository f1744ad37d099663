/*
 * Adapts the fragment's buildList to RxJava's Func3 so the zip in OverseaFragment can merge its
 * three results into one row list.
 */
package com.sankuai.movie.movie.oversea;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.oversea.bean.OverseaRecommendModel;

import rx.functions.Func3;

public final class OverseaListCombiner implements Func3 {
    public final OverseaFragment fragment;

    public OverseaListCombiner(OverseaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object r, Object c, Object o) {
        // The casts follow the zip's argument order: recommend, then coming, then on show.
        return OverseaFragment.accessBuildList(fragment, (OverseaRecommendModel) r, (PageBase) c, (PageBase) o);
    }
}
