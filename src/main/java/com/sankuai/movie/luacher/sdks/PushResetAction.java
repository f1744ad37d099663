package com.sankuai.movie.luacher.sdks;

import rx.functions.Action1;

public final class PushResetAction implements Action1 {
    public static final PushResetAction instance = new PushResetAction();

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        UuidInit.onPushUuid((String) obj);
    }
}
