/*
 * Mutable record of one tunnel message's command, status, timing, length and payload. The
 * constructor sets status to 0, its default anyway, so a new instance holds only zero, false and
 * null values.
 */
package com.dianping.nvnetwork;

import org.json.JSONObject;

public final class MessageMeta {

    public byte command;
    public int status;
    public int code;
    public String message;
    public long sendTime;
    public long receiveTime;
    public int length;
    public String tag;

    public boolean success;
    public JSONObject extras;

    public long startTime;
    public long endTime;

    public byte[] payload;

    public MessageMeta() {
        this.status = 0;
    }
}
