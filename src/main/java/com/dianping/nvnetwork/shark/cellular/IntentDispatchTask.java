/*
 * Runnable that carries a received broadcast intent and its context to
 * NetworkChangeReceiver.dispatchChange, so the broadcast is handled on the manager's receiver
 * executor rather than inside onReceive.
 */
package com.dianping.nvnetwork.shark.cellular;

import android.content.Context;
import android.content.Intent;

public final class IntentDispatchTask implements Runnable {
    public final NetworkChangeReceiver receiver;
    public final Intent intent;
    public final Context context;

    public IntentDispatchTask(NetworkChangeReceiver receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void run() {
        NetworkChangeReceiver.dispatchChange(receiver, intent, context);
    }
}
