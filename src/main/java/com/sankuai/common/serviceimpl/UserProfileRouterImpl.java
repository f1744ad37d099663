package com.sankuai.common.serviceimpl;

import android.content.Context;
import android.content.Intent;

import com.drarevel.android.common.view.UserProfileRouter;
import com.sankuai.movie.community.UserProfileActivity;

/**
 * Opens a user's profile page (UserProfileActivity) for the avatars of the comment, reply and
 * topic lists.
 */
public class UserProfileRouterImpl implements UserProfileRouter {
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public Intent goToUserProfile(long userId, String avatarUrl) {
        return UserProfileActivity.newIntent(context, userId, avatarUrl, true);
    }
}
