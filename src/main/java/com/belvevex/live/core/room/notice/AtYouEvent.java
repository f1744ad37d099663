package com.belvevex.live.core.room.notice;

/** A chat message of the room that names the signed-in user: who wrote it and what. */
public class AtYouEvent {
    public String name;
    public String content;

    public AtYouEvent(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
