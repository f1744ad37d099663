/*
 * Shared topic and message id fields for push and session messages; @Expose marks both for Gson
 * when only exposed fields are serialized. setMessageId is left overridable so a subclass can
 * refuse it.
 */
package com.dianping.sdk.pike.message;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class PacketHeader {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    public String topic;

    @Expose
    public String messageId;

    public final String getTopic() {
        return topic;
    }

    public final void setTopic(String topic) {
        this.topic = topic;
    }

    public final String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
