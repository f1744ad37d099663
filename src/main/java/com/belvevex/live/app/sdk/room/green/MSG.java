package com.belvevex.live.app.sdk.room.green;

import java.util.Date;

/**
 * 消息表: one chat message between two users, as the chat list rows and the chat page read it.
 */
public class MSG {

    public Long id;

    public long senderID;

    public long receiverID;

    public Date date;

    /** The message text and the two users, as the chat list shows them; not columns of the table. */
    public transient String content;

    public transient LiveUserInfo sender;

    public transient LiveUserInfo receiver;

    public MSG(Long id, long senderID, long receiverID, Date date) {
        this.id = id;
        this.senderID = senderID;
        this.receiverID = receiverID;
        this.date = date;
    }

    public MSG() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public LiveUserInfo getSender() {
        return sender;
    }

    public LiveUserInfo getReceiver() {
        return receiver;
    }
}
