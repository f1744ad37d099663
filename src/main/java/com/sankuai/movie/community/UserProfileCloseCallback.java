/*
 * Parse-error callback holding one UserProfileActivity; each onError makes that activity reload
 * its content through refreshContent.
 */
package com.sankuai.movie.community;

import com.drarevel.utils.MovieIntents.ParseErrorCallback;

public final class UserProfileCloseCallback implements ParseErrorCallback {
    public final UserProfileActivity activity;

    public UserProfileCloseCallback(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onError() {
        this.activity.refreshContent();
    }
}
