package com.belvevex.live.app.sdk.adapter;

/**
 * Told when the user follows or unfollows someone from a list item.
 */
public interface FollowCallback {

    void onFollowStateChanged(boolean follow, long targetId);
}
