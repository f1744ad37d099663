/*
 * Used by deletePost's concatMap: it keeps the owner and post id and turns each emitted tag string
 * into the Observable from buildDeletePostFor.
 */
package com.sankuai.common.community;

import rx.functions.Func1;

public final class DeletePostFunc implements Func1 {
    public final long postId;
    public final CommunityActions owner;

    public DeletePostFunc(CommunityActions communityActions, long postId) {
        this.owner = communityActions;
        this.postId = postId;
    }

    @Override
    public final Object call(Object obj) {
        return CommunityActions.buildDeletePostFor(this.owner, this.postId, (String) obj);
    }
}
