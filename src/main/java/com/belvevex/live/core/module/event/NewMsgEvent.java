package com.belvevex.live.core.module.event;

/**
 * Tells the live pages that the chat's new messages changed; {@code count} is how many there are
 * (0: none).
 */
public class NewMsgEvent {

    public final int count;

    public NewMsgEvent(int count) {
        this.count = count;
    }
}
