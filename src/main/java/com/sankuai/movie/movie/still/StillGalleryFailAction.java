package com.sankuai.movie.movie.still;

import rx.functions.Action1;

/**
 * Stateless shared instance; prints the Throwable's stack trace.
 */
public final class StillGalleryFailAction implements Action1 {

    public static final StillGalleryFailAction INSTANCE = new StillGalleryFailAction();

    @Override
    public final void call(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
