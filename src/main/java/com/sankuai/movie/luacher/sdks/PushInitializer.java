/*
 * Sets up push at app start. init registers an activity callback and adds the vendor push
 * registers to PushEnvironment. It then runs setup, init and start in that order, and only when
 * push is enabled gives PushClient a provider of user, device and uuid values.
 * ActivityPushCallbacks connects two vendor registers once a home activity is created.
 * AppResumePauseListener reports foreground and background changes to PushForegroundTracker and
 * PushEnvironment. Each method first lets a loaded Robust patch take over through PatchProxy, and
 * its own body runs only when no patch is present.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.dianping.base.push.client.PushClient;
import com.dianping.base.push.client.PushForegroundTracker;
import com.dianping.base.push.client.PushParamsProvider;
import com.dianping.base.push.pushservice.PushEnvironment;
import com.dianping.honorpush.HonorRegister;
import com.dianping.huaweipush.HuaweiRegister;
import com.dianping.meizupush.MeizuRegister;
import com.dianping.oppopush.OppoRegister;
import com.dianping.vivopush.VivoRegister;
import com.dianping.xiaomipush.XiaomiRegister;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.home.MovieOverseasHomeActivity;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.notify.MoviePushConfig;

public final class PushInitializer extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only onActivityCreated does any work; every other lifecycle callback is empty, so those
     * events are ignored.
     */
    static final class ActivityPushCallbacks implements Application.ActivityLifecycleCallbacks {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ActivityPushCallbacks() {
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle bundle) {
            Object[] args = {activity, bundle};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11583522)) {
                PatchProxy.accessDispatch(args, this, redirect, 11583522);
            } else if ((activity instanceof MovieMainActivity) || (activity instanceof MovieOverseasHomeActivity)) {
                HuaweiRegister.connect(activity.getApplicationContext());
                HonorRegister.connect(activity);
            }
        }

        @Override
        public final void onActivityStarted(Activity activity) {
        }

        @Override
        public final void onActivityResumed(Activity activity) {
        }

        @Override
        public final void onActivityPaused(Activity activity) {
        }

        @Override
        public final void onActivityStopped(Activity activity) {
        }

        @Override
        public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
        }
    }


    /**
     * Forwards app-level resume and pause from ActivityLifecycleTracker to the push layer; the two
     * methods mirror each other and differ only in the direction of the change.
     */
    public static final class AppResumePauseListener implements ActivityLifecycleTracker.ForegroundListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AppResumePauseListener() {
        }

        @Override
        public final void onApplicationResume(Activity activity) {
            Object[] args = {activity};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 15119496)) {
                PatchProxy.accessDispatch(args, this, redirect, 15119496);
                return;
            }
            // Throwable is caught so a push-layer failure is printed instead of escaping into the
            // lifecycle tracker that calls this listener.
            try {
                PushForegroundTracker.getInstance().onForeground();
                // The background flag is only touched on API 26 and up, the same level at which
                // init switches on Android O support.
                if (Build.VERSION.SDK_INT >= 26) {
                    PushEnvironment.setAppInBackground(false);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onApplicationPause(Activity activity) {
            Object[] args = {activity};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11792708)) {
                PatchProxy.accessDispatch(args, this, redirect, 11792708);
                return;
            }
            try {
                PushForegroundTracker.getInstance().onBackground();
                if (Build.VERSION.SDK_INT >= 26) {
                    PushEnvironment.setAppInBackground(true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void init(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16494112)) {
            PatchProxy.accessDispatch(args, this, redirect, 16494112);
            return;
        }
        // Registered before any push setup, so home activities created from here on reach
        // ActivityPushCallbacks.
        application.registerActivityLifecycleCallbacks(new ActivityPushCallbacks());
        // Every register is added before setup, init and start below. An exception from any
        // constructor or addRegister skips the rest of this block, including the support flag, and
        // is only printed, so push startup continues with the registers added so far.
        try {
            PushEnvironment.addRegister(new HonorRegister());
            PushEnvironment.addRegister(new XiaomiRegister("YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY"));
            PushEnvironment.addRegister(new HuaweiRegister());
            PushEnvironment.addRegister(new MeizuRegister("YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY"));
            PushEnvironment.addRegister(new OppoRegister("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET"));
            PushEnvironment.addRegister(new VivoRegister());
            // Copies the device support check of one register class into a static field of the
            // other.
            HuaweiRegister.honorPushSupported = HonorRegister.isSupported(application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 26) {
            PushEnvironment.enableAndroidOSupport(true);
        }
        // Runs in sequence setup, init, start; push is started even when the check below then
        // finds it disabled.
        PushEnvironment.setup();
        PushEnvironment.init(application, new MoviePushConfig(application), "maoyanmoviepass", 12);
        PushEnvironment.start(application);
        // When push is disabled the method returns here, so PushClient is never initialised and
        // the provider below is never created.
        if (!PushEnvironment.isPushEnabled(application)) {
            return;
        }
        PushClient pushClient = PushClient.getInstance();
        // The anonymous provider reads its values on each call, not once here, so later changes to
        // the account id or device fields are picked up.
        pushClient.init(application, new PushParamsProvider() {
            @Override
            public String getUserId() {
                return Long.toString(AccountService.readUserId(application));
            }

            @Override
            public String getDeviceId() {
                return DeviceInfo2.imei;
            }

            @Override
            public String getUuid() {
                return DeviceInfo2.getUuid();
            }

            @Override
            public String getExtra() {
                return super.getExtra();
            }
        });
    }

    @Override
    public final void asyncInit(Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15282421)) {
            PatchProxy.accessDispatch(args, this, redirect, 15282421);
        } else {
            // No extra async work; only the base class behaviour runs.
            super.asyncInit(application);
        }
    }

    @Override
    public final String tag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4656429)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 4656429);
        }
        return "PushInit";
    }
}
