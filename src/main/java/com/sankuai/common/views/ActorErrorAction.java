/*
 * Adapts RxJava's Action1 to RelatedActorCellLayout. Each emitted value is cast to Throwable and
 * passed to showError on the stored layout.
 */
package com.sankuai.common.views;

import rx.functions.Action1;

public final class ActorErrorAction implements Action1 {
    public final RelatedActorCellLayout target;

    public ActorErrorAction(RelatedActorCellLayout relatedActorCellLayout) {
        this.target = relatedActorCellLayout;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.target.showError((Throwable) obj);
    }
}
