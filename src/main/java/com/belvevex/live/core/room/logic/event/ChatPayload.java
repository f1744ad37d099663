package com.belvevex.live.core.room.logic.event;

import com.belvevex.live.core.room.model.ApplyInfo;

/** A chat message of the room: who sent it, what, and its kind (1, 5, 8 and 9 are a user's entrance lines, 6 a private note). */
public class ChatPayload {
    public ApplyInfo sender;
    public String content;
    public int chatType;
}
