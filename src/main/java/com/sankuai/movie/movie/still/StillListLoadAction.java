/*
 * Passes each emitted value, cast to StillBeanListWrapper, to the held StillGalleryActivity's
 * loadPhotos; a value of another type throws a ClassCastException at the cast.
 */
package com.sankuai.movie.movie.still;

import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;

import rx.functions.Action1;

public final class StillListLoadAction implements Action1 {

    public final StillGalleryActivity activity;

    public StillListLoadAction(StillGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.loadPhotos((StillBeanListWrapper) obj);
    }
}
