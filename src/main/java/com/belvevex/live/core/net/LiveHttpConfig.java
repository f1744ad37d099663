package com.belvevex.live.core.net;

import com.belvevex.live.core.account.UserInfoHolder;

/**
 * The live server requests' identity: the signed-in user's id and token, as they are when the
 * config is made.
 */
public class LiveHttpConfig {

    public final long uid;
    public final String token;

    public LiveHttpConfig() {
        this.uid = UserInfoHolder.getUid();
        this.token = UserInfoHolder.getUserInfo().token;
    }
}
