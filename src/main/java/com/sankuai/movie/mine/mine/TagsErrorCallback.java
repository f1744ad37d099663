/*
 * Error callback for the tag request: casts the delivered object to Throwable and hands it to the
 * fragment's onTagsError.
 */
package com.sankuai.movie.mine.mine;

import rx.functions.Action1;

public final class TagsErrorCallback implements Action1 {
    public final UserActionTypeFragment fragment;

    public TagsErrorCallback(UserActionTypeFragment userActionTypeFragment) {
        this.fragment = userActionTypeFragment;
    }

    @Override
    public final void call(Object obj) {
        UserActionTypeFragment.onTagsError(this.fragment, (Throwable) obj);
    }
}
