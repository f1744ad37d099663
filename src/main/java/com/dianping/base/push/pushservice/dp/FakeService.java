/*
 * Runs as an unbound Android service whose own work is to put itself in the foreground when
 * created and to stop itself when started with the "stop" action. Each lifecycle method first asks
 * PatchProxy whether the static redirect supports the call, and if so it returns the dispatched
 * result instead of running its own body.
 */
package com.dianping.base.push.pushservice.dp;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.dianping.base.push.pushservice.PushSettings;
import com.dianping.base.push.pushservice.util.ServiceForegroundHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FakeService extends Service {

    // Robust hotfix redirect; when a patch supports a method, the call is dispatched to it.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "cd0a9e56c08f65a1ee3a462d6ed17402", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "cd0a9e56c08f65a1ee3a462d6ed17402");
            return;
        }
        super.onCreate();
        try {
            // Below API 26 the service posts its own notification under id Integer.MAX_VALUE. From
            // API 11 that notification is built with an empty title and text and the configured
            // small icon, and on older versions a bare Notification is used.
            if (Build.VERSION.SDK_INT < 26) {
                startForeground(Integer.MAX_VALUE, Build.VERSION.SDK_INT >= 11 ? new Notification.Builder(this).setContentTitle("").setContentText("").setSmallIcon(PushSettings.config.getSmallIcon()).getNotification() : new Notification());
            } else {
                // From API 26 on, the foreground notification is set up by
                // ServiceForegroundHelper.
                ServiceForegroundHelper.startForeground(this);
            }
        } catch (Exception e) {
            // Any exception is only printed, so creation is not aborted.
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object[] args = {intent, new Integer(flags), new Integer(startId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4292302397188090d62675929fd77a71", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "4292302397188090d62675929fd77a71")).intValue();
        }
        // The null check is needed because Android can pass a null intent when it restarts a
        // sticky service. Any other action leaves the service running and returns the superclass's
        // start mode.
        if (intent != null && "stop".equals(intent.getAction())) {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fdbbccca5815537f3909a8ff49ec7cce", 4611686018427387904L)) {
            return (IBinder) PatchProxy.accessDispatch(args, this, redirect, false, "fdbbccca5815537f3909a8ff49ec7cce");
        }
        // Without a patch, binding always fails, so clients can only start or stop this service.
        throw new UnsupportedOperationException("fake service can't support bind operation.");
    }
}
