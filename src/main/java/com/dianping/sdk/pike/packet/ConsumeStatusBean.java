/*
 * Outgoing packet that carries one map from string keys to lists of SyncPosition under the JSON
 * key "cs"; command() returns 45, and the final class and final method keep subclasses from
 * changing either.
 */
package com.dianping.sdk.pike.packet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

public final class ConsumeStatusBean extends SendablePacket {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("cs")
    public Map<String, List<SyncPosition>> consumeStatus;

    @Override
    public final int command() {
        return 45;
    }
}
