// Stand-in for the OPPO (ColorOS) push SDK's message service (com.coloros.mcssdk): no OPPO push service runs, so it hands the app no message of its own.
package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.e.AppMessage;
import com.coloros.mcssdk.e.CommandMessage;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** An app message (the content that the app's push server sent) has arrived. */
    public void a(Context context, AppMessage message) {
    }

    /** A command message of the push SDK (registration and the like) has arrived. */
    public void a(Context context, CommandMessage message) {
    }
}
