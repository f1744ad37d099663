package com.belvevex.live.core.live;

import com.belvevex.live.core.account.UserInfoHolder;

/**
 * The live SDK's session: the user it is signed in as is the live module's signed-in user.
 */
public final class LiveSDKManager {

    private static final LiveSDKManager INSTANCE = new LiveSDKManager();

    private LiveSDKManager() {
    }

    public static LiveSDKManager getInstance() {
        return INSTANCE;
    }

    public long getUid() {
        return UserInfoHolder.getUid();
    }
}
