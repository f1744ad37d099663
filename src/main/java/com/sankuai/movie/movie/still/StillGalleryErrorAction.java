package com.sankuai.movie.movie.still;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance; forwards the Throwable to logError.
 */
public final class StillGalleryErrorAction implements Action1 {

    public static final StillGalleryErrorAction INSTANCE = new StillGalleryErrorAction();

    @Override
    public final void call(Object obj) {
        StillGalleryActivity.logError((Throwable) obj);
    }
}
