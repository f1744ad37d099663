/*
 * Serves as an RxJava Action1 that casts each emitted object to PlusVo and passes it to
 * LittleVideoFragment.handlePlusVo, through one shared instance.
 */
package com.sankuai.movie.littlevideo;

import com.drarevel.rest.model.pgc.PlusVo;

import rx.functions.Action1;

public final class PlusVoSubscriber implements Action1 {
    public static final PlusVoSubscriber instance = new PlusVoSubscriber();

    @Override
    public final void call(Object obj) {
        LittleVideoFragment.handlePlusVo((PlusVo) obj);
    }
}
