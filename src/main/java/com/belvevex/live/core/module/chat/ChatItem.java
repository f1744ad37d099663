package com.belvevex.live.core.module.chat;

import com.belvevex.live.app.sdk.room.green.LiveUserInfo;
import com.belvevex.live.app.sdk.room.green.MSG;

/**
 * One row of the chat list: the user talked with, the last message of that conversation and how
 * many of its messages are unread. Posted on the live bus, it asks the chat list to show it.
 */
public class ChatItem {

    public MSG message;

    public LiveUserInfo userInfo;

    public int unreadCount;

    public static ChatItem create(MSG message, LiveUserInfo userInfo, int unreadCount) {
        ChatItem item = new ChatItem();
        item.message = message;
        item.userInfo = userInfo;
        item.unreadCount = unreadCount;
        return item;
    }
}
