package com.belvevex.live.core.room.model;

import android.text.TextUtils;
import com.belvevex.live.core.event.RequestEvent;

/** The end of banning a user's client from the live server (a super administrator's kick). */
public class BanClientEvent extends RequestEvent {

    public boolean hasMessage() {
        return !TextUtils.isEmpty(getErrorMessage());
    }

    public String getMessage() {
        return getErrorMessage();
    }
}
