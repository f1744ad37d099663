/*
 * Result of a send, command 16, judged from the status field inherited from its base class.
 */
package com.dianping.sdk.pike.packet;

import com.meituan.robust.ChangeQuickRedirect;

public class SendResultPacket extends BaseResultPacket {
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;
    public static final int CACHED = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean isStatusOk() {
        // Status 2 counts as OK just like 1, and only 0 triggers a retry, so a value such as -1 is
        // neither OK nor retried.
        return status == SUCCESS || status == CACHED;
    }

    @Override
    public boolean isNeedRetry() {
        return status == FAIL;
    }

    @Override
    public int command() {
        return 16;
    }
}
