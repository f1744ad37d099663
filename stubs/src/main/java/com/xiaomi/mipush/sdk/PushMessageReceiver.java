// Stand-in for the Xiaomi push SDK's message receiver (com.xiaomi.mipush.sdk): no Xiaomi push service runs, so it receives nothing.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
