package com.belvevex.live.core.room.model;

/** A bullet-screen message flown across the room: its sender (id, head, name, level) and text. */
public class FlyMessage {
    public long userId;
    public String headUri;
    public String name;
    public int level;
    public String msg;

    public FlyMessage(long userId, String headUri, String name, int level, String msg) {
        this.userId = userId;
        this.headUri = headUri;
        this.name = name;
        this.level = level;
        this.msg = msg;
    }
}
