/*
 * Stateless parse-error callback shared through INSTANCE; each onError runs UserProfileActivity's
 * static doWarmUp and needs no activity reference.
 */
package com.sankuai.movie.community;

import com.drarevel.utils.MovieIntents.ParseErrorCallback;

public final class UserProfileResetCallback implements ParseErrorCallback {
    public static final UserProfileResetCallback INSTANCE = new UserProfileResetCallback();

    @Override
    public final void onError() {
        UserProfileActivity.doWarmUp();
    }
}
