package com.dianping.sdk.pike.packet;

/**
 * A packet that the server sends down: a reply is ok unless its type reads a failing status, and
 * asks for a retry only where its type says so.
 */
public abstract class BasePikePacket extends BasePacket {

    public boolean isStatusOk() {
        return true;
    }

    public boolean isNeedRetry() {
        return false;
    }
}
