/*
 * Hands each emitted value, cast to StillBeanListWrapper, to the held StillGalleryActivity's
 * onPhotosLoaded; any value of another type makes the cast throw.
 */
package com.sankuai.movie.movie.still;

import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;

import rx.functions.Action1;

public final class StillListUpdateAction implements Action1 {

    public final StillGalleryActivity activity;

    public StillListUpdateAction(StillGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object obj) {
        this.activity.onPhotosLoaded((StillBeanListWrapper) obj);
    }
}
