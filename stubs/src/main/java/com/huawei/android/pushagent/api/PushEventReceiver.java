// Stand-in for the Huawei push SDK's event receiver (com.huawei.android.pushagent): no Huawei push service runs, so no token or message arrives.
package com.huawei.android.pushagent.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onToken(Context context, String token) {
    }

    public boolean onPushMsg(Context context, byte[] message, Bundle bundle) {
        return false;
    }
}
