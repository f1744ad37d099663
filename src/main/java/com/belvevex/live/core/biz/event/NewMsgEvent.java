package com.belvevex.live.core.biz.event;

/**
 * Tells the chat pages that new messages arrived; {@code type} says where (1: the chat's own
 * messages, which the secretary's page loads again). The chat list's generation of this event is
 * {@code core/module/event/NewMsgEvent} (a count).
 */
public class NewMsgEvent {

    public final int type;

    public NewMsgEvent(int type) {
        this.type = type;
    }
}
