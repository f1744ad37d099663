/*
 * Turns system broadcasts into push start-up calls. Connectivity changes are forwarded to
 * MtmpService with the current network type, so the service can classify the change. Boot, unlock,
 * package, media and power events, and the private WAKEUP action, each call PushController.start.
 * Any exception is caught and printed, so a failure never escapes onReceive.
 */
package com.sankuai.mtmp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.sankuai.mtmp.util.PushLogger;
import com.sankuai.mtmp.util.NetworkUtils;
import com.sankuai.mtmp.PushController;
import com.sankuai.mtmp.service.MtmpService;

public class NetworkReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		try {
			if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
				Intent serviceIntent = new Intent(context, MtmpService.class);
				serviceIntent.setAction("com.sankuai.mtmp.network_changed");
				// The network type is read here, at broadcast time, and MtmpService compares it
				// with the last type it saw.
				serviceIntent.putExtra("net_type", NetworkUtils.getNetworkType(context));
				context.startService(serviceIntent);
			} else if (TextUtils.equals(action, Intent.ACTION_BOOT_COMPLETED)
					|| TextUtils.equals(action, Intent.ACTION_USER_PRESENT)
					|| TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)
					|| TextUtils.equals(action, Intent.ACTION_PACKAGE_CHANGED)
					|| TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)
					|| TextUtils.equals(action, Intent.ACTION_MEDIA_MOUNTED)
					|| TextUtils.equals(action, Intent.ACTION_POWER_CONNECTED)
					|| TextUtils.equals(action, Intent.ACTION_POWER_DISCONNECTED)) {
				PushController.start(context);
			} else if (TextUtils.equals(action, "com.sankuai.mtmp.WAKEUP")) {
				String source = intent.getStringExtra("source");
				// The source extra is only logged; a null value shows up as "null" in the message.
				PushLogger.getInstance(context).log("PUSH", "WAKEUP by " + source);
				PushController.start(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
