/*
 * Delivers each emitted value, cast to PhotoTypeList, to the held StillGridActivity's
 * onPhotoTypesLoaded; a value of any other type makes the cast throw.
 */
package com.sankuai.movie.movie.still;

import com.meituan.movie.model.datarequest.movie.bean.PhotoTypeList;

import rx.functions.Action1;

public final class StillGridLoadAction implements Action1 {

    public final StillGridActivity activity;

    public StillGridLoadAction(StillGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.onPhotoTypesLoaded((PhotoTypeList) obj);
    }
}
