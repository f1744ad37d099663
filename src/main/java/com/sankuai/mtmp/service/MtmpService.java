/*
 * Runs the long-lived push client. It owns the connection and pull managers and turns action
 * strings from intents sent by the receivers into connect, keep-alive, pull, stop, network-change,
 * package-report and tag or alias commands. onCreate stores the service in a static field, starts
 * background helpers, then sets up the logger, preferences and managers. Every later action and
 * both static helpers therefore depend on onCreate having run. Network events are classified
 * against the previous type held in lastNetType, and commands built from intent extras go out
 * through ConnectionManager.send.
 */
package com.sankuai.mtmp.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.sankuai.mtmp.connection.NetworkChangeType;
import com.sankuai.mtmp.connection.PullManager;
import com.sankuai.mtmp.connection.ConnectionManager;
import com.sankuai.mtmp.connection.PackageTracker;
import com.sankuai.mtmp.packet.AppInfo;
import com.sankuai.mtmp.packet.TagCommand;
import com.sankuai.mtmp.packet.AliasCommand;
import com.sankuai.mtmp.util.PushLogger;
import com.sankuai.mtmp.util.StartupHelper;
import com.sankuai.mtmp.util.PreferenceHelper;

import java.util.List;

public class MtmpService extends Service {
	private PushLogger logger;
	private ConnectionManager connectionManager;
	private PullManager pullManager;

	/**
	 * Set in onCreate and never cleared here. getAppContext and startForegroundNotification
	 * dereference it, so calling them before the service exists throws NullPointerException.
	 */
	static Service instance;
	/**
	 * Starts at 0, the no-network value, so the first event with a non-zero type is reported as
	 * NET_ENABLE.
	 */
	private int lastNetType;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		// This call comes before logger, connectionManager and pullManager are assigned, so those
		// fields are still null while it runs.
		startBackgroundWork();

		logger = PushLogger.getInstance(getApplicationContext());
		logger.log("PUSH", "create");
		PreferenceHelper.init(this.getApplicationContext());

		connectionManager = ConnectionManager.getInstance(getApplicationContext());
		pullManager = PullManager.getInstance(getApplicationContext(), logger);

		StartupHelper.init(this.getApplicationContext());
		PackageTracker.init(this.getApplicationContext());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent does nothing but still returns START_NOT_STICKY.
		if (intent != null) {
			String action = intent.getAction();
			logger.log("PUSH", "[action]" + action);
			if (TextUtils.equals(action, "com.sankuai.mtmp.service.start")) {
				// Polling is started only while no connection exists; connect() is called either
				// way.
				if (!connectionManager.isConnected()) {
					pullManager.startPolling();
				}
				connectionManager.connect();
			} else if (TextUtils.equals(action, "com.sankuai.mtmp.keepalive.send")) {
				connectionManager.connect();
				connectionManager.sendKeepAlive();
			} else if (TextUtils.equals(action, "com.sankuai.mtmp.pull")) {
				pullManager.pull();
			} else if (TextUtils.equals(action, "com.sankuai.mtmp.service.stop")) {
				connectionManager.disconnect();
				// stopSelf leads to onDestroy, which calls disconnect again, so disconnect runs
				// twice on this path.
				stopSelf();
				com.sankuai.android.common.ServiceHelper.onServiceStopped(this);
			} else if (TextUtils.equals(action, "com.sankuai.mtmp.network_changed")) {
				// connect() runs on every network event before the change is classified. Example:
				// last 0 and new 1 gives NET_ENABLE, last 1 and new 2 gives NET_SWITCH, any new 0
				// gives NET_DISENALE, and equal non-zero types are only logged. A missing net_type
				// extra reads as 0.
				connectionManager.connect();
				int newNetType = intent.getIntExtra("net_type", 0);
				if (newNetType == 0) {
					connectionManager.onNetworkChanged(NetworkChangeType.NET_DISENALE);
				} else if (lastNetType == 0 && newNetType != 0) {
					connectionManager.onNetworkChanged(NetworkChangeType.NET_ENABLE);
				} else if (lastNetType != newNetType) {
					connectionManager.onNetworkChanged(NetworkChangeType.NET_SWITCH);
				} else {
					logger.log("PUSH", "[network] Network not changed! curNetType = " + lastNetType + ", newNetType = "
							+ newNetType);
				}
				lastNetType = newNetType;
			} else if (TextUtils.equals(action, "com.sankuai.mtmp.package.added")) {
				String packageName = intent.getStringExtra("package_name");
				AppInfo appInfo = PackageTracker.onPackageAdded(this.getApplicationContext(), packageName);
				// A null result means nothing is sent for this package.
				if (appInfo != null) {
					connectionManager.send(appInfo);
				}
			} else if (TextUtils.equals(action, "com.sankuai.mtmp.package.removed")) {
				String packageName = intent.getStringExtra("package_name");
				AppInfo appInfo = PackageTracker.onPackageRemoved(this.getApplicationContext(), packageName);
				if (appInfo != null) {
					connectionManager.send(appInfo);
				}
			} else if (TextUtils.equals(action, "com.sankuai.mtmp.send_data")) {
				// The "action" extra selects the command; any other or missing value sends
				// nothing.
				String type = intent.getStringExtra("action");
				if (TextUtils.equals("add_tag", type)) {
					String app = intent.getStringExtra("app");
					String tags = intent.getStringExtra("tags");
					TagCommand tc = new TagCommand();
					tc.setApp(app);
					// The tags extra is handed over as one string, without any splitting here.
					tc.addTags(tags);
					connectionManager.send(tc);
				} else if (TextUtils.equals("del_tag", type)) {
					String app = intent.getStringExtra("app");
					String tags = intent.getStringExtra("tags");
					TagCommand tc = new TagCommand();
					tc.setApp(app);
					tc.removeTags(tags);
					connectionManager.send(tc);
				} else if (TextUtils.equals("set_alias", type)) {
					String app = intent.getStringExtra("app");
					String alias = intent.getStringExtra("alias");
					AliasCommand ac = AliasCommand.create(alias);
					ac.setApp(app);
					connectionManager.send(ac);
				} else if (TextUtils.equals("remove_alias", type)) {
					String app = intent.getStringExtra("app");
					AliasCommand ac = AliasCommand.createRemoval();
					ac.setApp(app);
					connectionManager.send(ac);
				}
			}
		}
		// With START_NOT_STICKY, the system does not recreate a killed service until another
		// intent starts it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		connectionManager.disconnect();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Reads the MTMP_DEBUG boolean from the meta-data of the first receiver in this app that
	 * handles com.sankuai.mtmp.message.receive. It returns false when no receiver matches, there
	 * is no meta-data, the key is missing or an exception occurs.
	 */
	public static final boolean isDebugMode(Context context) {
		boolean featureEnabled = false;
		PackageManager pm = context.getPackageManager();
		Intent intent = new Intent("com.sankuai.mtmp.message.receive");
		intent.setPackage(context.getPackageName());
		try {
			List<ResolveInfo> receivers = pm.queryBroadcastReceivers(intent, PackageManager.GET_META_DATA);
			if (receivers != null && receivers.size() > 0) {
				ActivityInfo ai = receivers.get(0).activityInfo;
				if (ai != null) {
					Bundle meta = ai.metaData;
					featureEnabled = meta == null ? false : meta.getBoolean("MTMP_DEBUG");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return featureEnabled;
	}

	private final void startBackgroundWork() {
		FakeService.start(this);
		new Thread(new KeepAliveRunnable(this)).start();
	}

	public static final Context getAppContext(){
		return instance.getApplicationContext();
	}

	public static final void startForegroundNotification(){
		// Promotes the running service to the foreground with a fixed id and an empty
		// Notification; instance must already be set.
		instance.startForeground(Integer.MAX_VALUE, new Notification());
	}
}
