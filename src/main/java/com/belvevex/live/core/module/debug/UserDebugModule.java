package com.belvevex.live.core.module.debug;

import android.content.Context;

import com.belvevex.live.common.debug.DebugModule;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.response.UserInfo;

/**
 * The debug page's user block: the signed-in live user's id, nick name and room, or that nobody is
 * signed in.
 */
public class UserDebugModule extends DebugModule {

    public UserDebugModule(Context context) {
        super(context);
    }

    @Override
    protected String lines() {
        UserInfo user = UserInfoHolder.getUserInfo();
        if (user == null) {
            return "user: not signed in";
        }
        return "user: " + user.uid + " " + UserInfoHolder.getNickname() + "\nroom: " + user.roomId;
    }
}
