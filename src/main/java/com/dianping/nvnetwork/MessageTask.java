/*
 * Runnable that hands its stored flag and Android Message to NVGlobal.logModeMessage, so the call
 * can be queued and run later.
 */
package com.dianping.nvnetwork;

import android.os.Message;

public final class MessageTask implements Runnable {
    public final boolean flag;
    public final Message message;

    public MessageTask(boolean flag, Message message) {
        this.flag = flag;
        this.message = message;
    }

    @Override
    public final void run() {
        NVGlobal.logModeMessage(this.flag, this.message);
    }
}
