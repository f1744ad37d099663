/*
 * Shared stateless Action0 that calls DeleteCommentListener.clearSession() each time it is
 * invoked.
 */
package com.sankuai.movie.pgcandtrailer;

import rx.functions.Action0;

public final class ClearSessionAction implements Action0 {
    public static final ClearSessionAction instance = new ClearSessionAction();

    @Override
    public final void call() {
        DeleteCommentListener.clearSession();
    }
}
