package com.belvevex.live.core.response;

import android.text.TextUtils;

import com.belvevex.live.core.event.RequestEvent;

/**
 * The live sign-in with the host's access token: the live user it signed in as, or the server's
 * code (200224 for a token it doesn't take) and message.
 */
public class LoginResultEvent extends RequestEvent {
    public long uid;
    public String token;
    public String nickname;
    public String headIcon;
    public long roomId;
    public int level;
    public int sex;
    public String signature;

    public String getMessage() {
        return getErrorMessage();
    }

    public boolean hasErrorMessage() {
        return !TextUtils.isEmpty(getErrorMessage());
    }
}
