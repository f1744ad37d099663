package com.belvevex.live.core.live.message.event;

/** Opens the private chat with a user. */
public class OpenPrivateChatEvent {
    public final long uid;
    public final String userName;

    public OpenPrivateChatEvent(long uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }
}
