/*
 * Hands every broadcast it receives, after the RoboGuice base handling, to
 * NetworkMonitor.get(context).refresh().
 */
package com.sankuai.movie.notify;

import android.content.Context;
import android.content.Intent;

import roboguice.receiver.RoboBroadcastReceiver;

public class NetworkChangeReceiver extends RoboBroadcastReceiver {

    @Override
    protected void handleReceive(Context context, Intent intent) {
        super.handleReceive(context, intent);
        NetworkMonitor.get(context).refresh();
    }

}
