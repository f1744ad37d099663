/*
 * Handles broadcasts that pass a push token between apps and decide which app's push connection
 * runs, plus package install and removal events. On the COMMUNICATE action the int extra "type"
 * picks a step: 1 and 3 store a received token (3 also starts push), 2 answers a token request, 4
 * restarts push, and 5 decides from an election timestamp whether to restart. For type 2, a stored
 * token is broadcast back as type 3 to the requesting package; with no token, MtmpService is
 * started instead. Package added and removed broadcasts are forwarded to MtmpService with the
 * package name.
 */
package com.sankuai.mtmp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.common.utils.VersionComparator;
import com.sankuai.mtmp.token.TokenStore;
import com.sankuai.mtmp.util.PreferenceHelper;
import com.sankuai.mtmp.PushController;
import com.sankuai.mtmp.service.MtmpService;

public class CommunicateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.sankuai.mtmp.COMMUNICATE".equals(action)) {
			// A missing type extra reads as -1, falls to default, and the broadcast is ignored.
			switch (intent.getIntExtra("type", -1)) {
			case 1: {
				String token = intent.getStringExtra("token");
				// TokenStore is initialised with the context before every read or write, because a
				// receiver can run in a fresh process.
				TokenStore.init(context);
				TokenStore.saveToken(token);
				break;
			}
			case 2: {
				TokenStore.init(context);
				String token = TokenStore.getToken();
				if (!TextUtils.isEmpty(token)) {
					Intent respIntent = new Intent("com.sankuai.mtmp.COMMUNICATE");
					// Stopped packages are included so the requester still gets the reply if it
					// has not run since install or was force-stopped.
					respIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
					// The reply is addressed only to the package named in the "source" extra.
					respIntent.setPackage(intent.getStringExtra("source"));
					respIntent.putExtra("type", 3);
					respIntent.putExtra("token", token);
					context.sendBroadcast(respIntent);
				} else {
					// no token yet: start the service
					Intent serviceIntent = new Intent(context, MtmpService.class);
					serviceIntent.setAction("com.sankuai.mtmp.service.start");
					context.startService(serviceIntent);
				}
				break;
			}
			case 3: {
				String token = intent.getStringExtra("token");
				TokenStore.init(context);
				TokenStore.saveToken(token);
				PushController.start(context);
				break;
			}
			case 4: {
				PushController.restart(context);
				break;
			}
			case 5: {
				PreferenceHelper.init(context);
				// Both times default to -1 when absent, so two missing values count as equal. With
				// electedTime 100 and remoteTime 50 the local side is later and restarts. With
				// equal times the tie is broken first by the hard-coded version string and then by
				// package name: "a.app" sorts before "b.app" ignoring case, so "a.app" restarts.
				long electedTime = PreferenceHelper.getLong("electedTime", -1L);
				long remoteTime = intent.getLongExtra("time", -1);
				String remoteVersion = intent.getStringExtra("version");
				String myPackage = context.getPackageName();
				String remotePackage = intent.getStringExtra("packageName");
				boolean shouldRestart = false;
				if (electedTime == remoteTime) {
					if ("0.9.8.8".equals(remoteVersion)) {
						shouldRestart = String.CASE_INSENSITIVE_ORDER.compare(myPackage, remotePackage) < 0;
					} else {
						shouldRestart = !TextUtils.isEmpty(remoteVersion) && VersionComparator.compareVersions("0.9.8.8", remoteVersion) < 0;
					}
				} else {
					shouldRestart = electedTime > remoteTime;
				}
				if (shouldRestart) {
					PushController.restart(context);
				}
				break;
			}
			default:
				break;
			}
		} else if ("com.sankuai.mtmp.token.receive".equals(action)) {
			String token = intent.getStringExtra("token");
			TokenStore.init(context);
			TokenStore.saveToken(token);
		} else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_ADDED)) {
			Intent serviceIntent = new Intent(context, MtmpService.class);
			serviceIntent.setAction("com.sankuai.mtmp.package.added");
			serviceIntent.putExtra("package_name", intent.getData().getSchemeSpecificPart());
			context.startService(serviceIntent);
		} else if (TextUtils.equals(action, Intent.ACTION_PACKAGE_REMOVED)) {
			Intent serviceIntent = new Intent(context, MtmpService.class);
			serviceIntent.setAction("com.sankuai.mtmp.package.removed");
			serviceIntent.putExtra("package_name", intent.getData().getSchemeSpecificPart());
			context.startService(serviceIntent);
		}
	}
}
