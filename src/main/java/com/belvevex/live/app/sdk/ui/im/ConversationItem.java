package com.belvevex.live.app.sdk.ui.im;

import com.belvevex.live.app.sdk.room.green.LiveUserInfo;

/**
 * One private conversation of the conversation list: the other user's id and, once it has
 * arrived, that user's info.
 */
public class ConversationItem {

    public long userId;

    public LiveUserInfo userInfo;
}
