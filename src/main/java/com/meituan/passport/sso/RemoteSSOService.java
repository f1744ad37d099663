/*
 * Serves SSO info to other apps over Binder, letting only callers approved by CallerVerifier
 * through. onBind returns one stub built in the constructor, and that stub's onTransact checks the
 * calling app before any transaction reaches the dispatch that runs getSSOInfo. From Android O on,
 * onCreate also puts the service in the foreground. Each method first lets PatchProxy redirect the
 * call through changeQuickRedirect, and the body is skipped when it does.
 */
package com.meituan.passport.sso;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RemoteSSOService extends Service {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the constructor and returned by every onBind, so all clients share this one
     * stub.
     */
    private IRemoteSSOService.Stub binder;

    public RemoteSSOService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd11c302d5fcc746ce175e4879665ffd", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd11c302d5fcc746ce175e4879665ffd", new Class[0], void.class);
            return;
        }
        binder = new IRemoteSSOService.Stub() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Runs only after onTransact has let the caller in, and passes the service as context
            // to SSOInfoLoader.
            @Override
            public SSOInfo getSSOInfo() throws RemoteException {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ae81c354347591a3193066e0031e2355", 4611686018427387904L, new Class[0], SSOInfo.class)) {
                    return (SSOInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ae81c354347591a3193066e0031e2355", new Class[0], SSOInfo.class);
                }
                //读取sso信息
                return SSOInfoLoader.loadSSOInfo(RemoteSSOService.this);
            }

            @Override
            public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (PatchProxy.isSupport(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, "73325810cdaa80860d446a604e300f99", 4611686018427387904L, new Class[]{int.class, Parcel.class, Parcel.class, int.class}, boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, "73325810cdaa80860d446a604e300f99", new Class[]{int.class, Parcel.class, Parcel.class, int.class}, boolean.class);
                }

                //尝试获取调用者包名
                String callerPackage = null;
                // getCallingUid names the remote caller only while a transaction is running, so
                // the lookup has to happen here. A UID can map to several packages, and only the
                // first is checked. An unknown UID gives null, and the call is refused.
                String[] packages = getPackageManager().getPackagesForUid(getCallingUid());
                if (packages != null && packages.length > 0) {
                    callerPackage = packages[0];
                }
                // The order matters: the verifier never gets a null package, and super.onTransact,
                // which unpacks the call and runs getSSOInfo, is reached only when both checks
                // pass. Otherwise false is returned and reply is left untouched.
                return callerPackage != null //判空
                        && CallerVerifier.isCallerAllowed(RemoteSSOService.this, callerPackage) //调用方验证
                        && super.onTransact(code, data, reply, flags);
            }
        };
    }

    @Override
    public void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e03fbc6a0e406567f35199fba6d773d7", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e03fbc6a0e406567f35199fba6d773d7", new Class[0], void.class);
            return;
        }
        super.onCreate();

        // A failure here is caught and printed, so onCreate still finishes and the service can
        // still bind.
        try {
            // buildForegroundNotification uses NotificationChannel and the channel-aware Builder,
            // which exist only from API 26, so it must stay inside this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(-37201, buildForegroundNotification());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private Notification buildForegroundNotification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6f1ddfa5cf95fce6f73bd80650289fb", 4611686018427387904L, new Class[0], Notification.class)) {
            return (Notification) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6f1ddfa5cf95fce6f73bd80650289fb", new Class[0], Notification.class);
        }
        // The class name serves as channel id, and creating an existing channel again adds no
        // second one, so each onCreate still leaves one channel.
        String id = getClass().getName();
        NotificationChannel channel = new NotificationChannel(id, "Passport_channel", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }

        return new Notification.Builder(this, id).setContentTitle("").setContentText("").build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
