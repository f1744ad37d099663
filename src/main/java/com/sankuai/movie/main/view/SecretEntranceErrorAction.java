/*
 * Routes a load failure to the view's private error handling through
 * SecretEntranceView.notifyLoadError, after casting the untyped Action1 argument to Throwable.
 */
package com.sankuai.movie.main.view;

import rx.functions.Action1;

public final class SecretEntranceErrorAction implements Action1 {
    public final SecretEntranceView view;

    public SecretEntranceErrorAction(SecretEntranceView view) {
        this.view = view;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        SecretEntranceView.notifyLoadError(view, (Throwable) obj);
    }
}
