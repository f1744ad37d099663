package com.belvevex.live.app.sdk.ui.im;

import com.belvevex.live.app.sdk.room.green.LiveUserInfo;

/**
 * One message of a chat: its sender, as the chat page knows it, and its text.
 */
public class IMMessage {
    public LiveUserInfo userInfo;
    public String content;
}
