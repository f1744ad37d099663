/*
 * Success callback for the tag request: casts the delivered value to UserTagsVo and passes it,
 * with the fragment it was built for, to UserActionTypeFragment.onTagsLoaded.
 */
package com.sankuai.movie.mine.mine;

import com.drarevel.rest.model.useraction.UserTagsVo;

import rx.functions.Action1;

public final class TagsLoadCallback implements Action1 {
    public final UserActionTypeFragment fragment;

    public TagsLoadCallback(UserActionTypeFragment userActionTypeFragment) {
        this.fragment = userActionTypeFragment;
    }

    @Override
    public final void call(Object obj) {
        UserActionTypeFragment.onTagsLoaded(this.fragment, (UserTagsVo) obj);
    }
}
