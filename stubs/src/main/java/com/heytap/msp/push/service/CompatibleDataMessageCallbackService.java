// Stand-in for the OPPO (HeyTap) push SDK's data message service (com.heytap.msp.push.service): no OPPO push service runs, so it hands the app no message of its own.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A data message (the content that the app's push server sent) has arrived. */
    public void processMessage(Context context, DataMessage message) {
    }
}
