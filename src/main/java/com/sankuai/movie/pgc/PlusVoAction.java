package com.sankuai.movie.pgc;

import com.drarevel.rest.model.pgc.PlusVo;

import rx.functions.Action1;

public final class PlusVoAction implements Action1 {
    public static final PlusVoAction instance = new PlusVoAction();

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        FashionVideoNewActivity.showPlus((PlusVo) obj);
    }
}
