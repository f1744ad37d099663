package com.dianping.sdk.pike.message;

/**
 * The answer to a pushed message that asked for one: the id of the message answered and the
 * answer's body.
 */
public class ReplyMessage {
    public final String messageId;
    public byte[] body;

    public ReplyMessage(String messageId) {
        this.messageId = messageId;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
