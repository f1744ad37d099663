package com.sankuai.movie.movie.still;

import rx.functions.Action1;

/**
 * Stateless, so one shared instance; prints the Throwable's stack trace.
 */
public final class StillGalleryErrorAction implements Action1 {

    public static final StillGalleryErrorAction INSTANCE = new StillGalleryErrorAction();

    @Override
    public final void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
