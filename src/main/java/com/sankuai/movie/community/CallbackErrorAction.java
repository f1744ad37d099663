package com.sankuai.movie.community;

import rx.functions.Action1;

public final class CallbackErrorAction implements Action1 {
    public final UserCareerLoader.Callback2 callback;

    public CallbackErrorAction(UserCareerLoader.Callback2 callback) {
        this.callback = callback;
    }

    @Override // rx.functions.Action1
    public final void call(Object o) {
    }
}
