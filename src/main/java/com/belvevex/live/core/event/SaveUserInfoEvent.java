package com.belvevex.live.core.event;

import android.text.TextUtils;

/**
 * The end of a request that saves the signed-in user's profile fields; on failure the server's
 * message, if it gave one.
 */
public class SaveUserInfoEvent extends RequestEvent {

    public boolean hasMessage() {
        return !TextUtils.isEmpty(getErrorMessage());
    }

    public String getMessage() {
        return getErrorMessage();
    }
}
