package com.dianping.base.push.pushservice;

import android.content.Context;

/**
 * Token of a push channel. No push connection is made (see PushEnvironment), so no channel has a
 * token.
 */
public final class HornConfigListener {

    public static String getToken(Context context, int pushType) {
        return PushEnvironment.getToken(context);
    }
}
