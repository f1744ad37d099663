/*
 * Rx success action for a share-channel post that keeps the flag from the share click and passes
 * it with the SuccessBean to the fragment, where true raises friendShareCount and false raises
 * wxShareCount.
 */
package com.sankuai.movie.pgcandtrailer;

import com.drarevel.rest.responsekey.SuccessBean;

import rx.functions.Action1;

public final class ShareResultCallback implements Action1 {
    public final PgcBriefFragment fragment;
    public final boolean friendShare;

    public ShareResultCallback(PgcBriefFragment fragment, boolean friendShare) {
        this.fragment = fragment;
        this.friendShare = friendShare;
    }

    @Override
    public final void call(Object success) {
        PgcBriefFragment.forwardShareCount(this.fragment, this.friendShare, (SuccessBean) success);
    }
}
