/*
 * doOnNext step of BaseDataFragment.loadData that passes each loaded item and the stored request
 * tag to the fragment's dispatchResult, ahead of setData.
 */
package com.sankuai.movie.base;

import rx.functions.Action1;

public final class NetworkResultAction implements Action1 {

    public final BaseDataFragment owner;
    public final String mode;

    public NetworkResultAction(BaseDataFragment owner, String mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void call(Object object) {
        BaseDataFragment.dispatchResultFor(owner, mode, object);
    }
}
