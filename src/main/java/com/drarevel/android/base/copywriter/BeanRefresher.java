/*
 * An RxJava `Action1` that passes each emitted `MovieCopyWriterBean` and the stored helper to
 * `MovieCopyWriterManager.clearCopyWriter`; non-bean input fails the cast.
 */
package com.drarevel.android.base.copywriter;

import com.drarevel.android.base.copywriter.model.MovieCopyWriterBean;

import rx.functions.Action1;

public final class BeanRefresher implements Action1 {
    public final CopyWriterHelper helper;

    public BeanRefresher(CopyWriterHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void call(Object obj) {
        MovieCopyWriterManager.clearCopyWriter(helper, (MovieCopyWriterBean) obj);
    }
}
