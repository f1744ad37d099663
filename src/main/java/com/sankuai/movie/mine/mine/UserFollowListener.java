package com.sankuai.movie.mine.mine;

/**
 * Receives a row's follow button: follow true to follow the user, false to unfollow; position is
 * the row's index in the adapter data.
 */
public interface UserFollowListener {
    void follow(boolean follow, int position, long userId);
}
