/*
 * RxJava Action1 that casts each emitted value to Integer and hands it to postFocusEvent on the
 * RelatedActorCellLayout given at construction.
 */
package com.sankuai.common.views;

import rx.functions.Action1;

public final class ActorIntegerAction implements Action1 {
    public final RelatedActorCellLayout target;

    public ActorIntegerAction(RelatedActorCellLayout relatedActorCellLayout) {
        this.target = relatedActorCellLayout;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.target.postFocusEvent((Integer) obj);
    }
}
