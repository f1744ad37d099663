package com.belvevex.live.core.room.model;

import android.text.TextUtils;
import com.belvevex.live.core.event.RequestEvent;

/** The end of an administrator's operation on a room user: tag 0 removes the user from the room, 1 silences the user. */
public class AdminOperationEvent extends RequestEvent {
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean hasMessage() {
        return !TextUtils.isEmpty(getErrorMessage());
    }

    public String getMessage() {
        return getErrorMessage();
    }
}
