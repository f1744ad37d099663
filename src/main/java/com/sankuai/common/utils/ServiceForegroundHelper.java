/*
 * Starts a throwaway service that puts itself in the foreground and then stops at once. In
 * onCreate, InnerService calls startForeground with a blank Notification and then stopSelf. Its
 * onDestroy calls stopForeground(true), which removes that notification again. Both lifecycle
 * methods first check the patch proxy; when a patch applies, they run the patch and skip their own
 * body.
 */
package com.sankuai.common.utils;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ServiceForegroundHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Enters the foreground with an empty notification and stops itself right away.
     */
    public static class InnerService extends Service {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public IBinder onBind(final Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            final Object[] array = new Object[0];
            final ChangeQuickRedirect changeQuickRedirect = InnerService.changeQuickRedirect;
            // If PatchProxy reports a patch for this method id, the patch runs instead and the
            // body is skipped.
            if (PatchProxy.isSupport(array, this, changeQuickRedirect, 8799176)) {
                PatchProxy.accessDispatch(array, this, changeQuickRedirect, 8799176);
                return;
            }
            super.onCreate();
            try {
                // Any Throwable from startForeground is printed and swallowed, so stopSelf below
                // still runs when the foreground request fails.
                startForeground(-37201, new Notification());
            } catch (Throwable th) {
                th.printStackTrace();
            }
            stopSelf();
        }

        @Override
        public void onDestroy() {
            final Object[] array = new Object[0];
            final ChangeQuickRedirect changeQuickRedirect = InnerService.changeQuickRedirect;
            if (PatchProxy.isSupport(array, this, changeQuickRedirect, 4812793)) {
                PatchProxy.accessDispatch(array, this, changeQuickRedirect, 4812793);
                return;
            }
            // Passing true also removes the notification posted in onCreate.
            stopForeground(true);
            super.onDestroy();
        }
    }

}
