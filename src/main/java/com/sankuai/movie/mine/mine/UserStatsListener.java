/*
 * Notified of a follow change with its count and user id.
 */
package com.sankuai.movie.mine.mine;

public interface UserStatsListener {
    void onFollowChanged(boolean followed, int count, long userId);
}
