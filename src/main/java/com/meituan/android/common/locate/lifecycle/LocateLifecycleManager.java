/*
 * Keeps one process-wide object that, on its first registerCallback call, subscribes to AppBus
 * foreground and background events. Each event updates the static sBackground flag read by
 * isBackground. In the main process it then posts work to FakeMainThread that starts or stops
 * BLEInfoProvider and the beacon transmitter. A Context from ContextProvider is required before
 * any of that work runs.
 */
package com.meituan.android.common.locate.lifecycle;

import com.meituan.android.common.locate.altbeacon.beacon.TransmitterManagerImp;
import com.meituan.android.common.locate.altbeacon.beacon.config.AltBeaconConfig;
import com.meituan.android.common.locate.altbeacon.beacon.util.AltBeaconConstant;
import com.meituan.android.common.locate.provider.BLEInfoProvider;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LocateLifecycleManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set before the listeners are registered so that later registerCallback calls return early
     * and listeners are not added twice.
     */
    public boolean initialized;

    /**
     * Static and written only by the listeners below; it stays false until the first background
     * event arrives.
     */
    public static boolean sBackground;

    /**
     * Holding INSTANCE in a nested class defers building it until getInstance first touches
     * Holder, with the JVM's class initialization making that creation happen once.
     */
    static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final LocateLifecycleManager INSTANCE = new LocateLifecycleManager();

        public Holder() {}
    }

    private LocateLifecycleManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "20bd20f5aa3f501fd71a326b332e8fb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "20bd20f5aa3f501fd71a326b332e8fb6");
        } else {
            this.initialized = false;
        }
    }

    public static LocateLifecycleManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "12086dd5ee2fed0f90617ef51418a918", 4611686018427387904L)) {
            return (LocateLifecycleManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "12086dd5ee2fed0f90617ef51418a918");
        }
        return Holder.INSTANCE;
    }

    /**
     * Must be called for isBackground to ever change, since nothing else here writes sBackground.
     */
    public void registerCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a3787ef145532a0ed71d8ff075caacea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a3787ef145532a0ed71d8ff075caacea");
            return;
        }
        if (initialized) {
            return;
        }

        initialized = true;

        AppBus.getInstance().register(new AppBus.OnForegroundListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onForeground() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac5c96c55be1f11a303027915beaa56e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac5c96c55be1f11a303027915beaa56e");
                    return;
                }
                // The flag is updated before the context and process checks, so isBackground
                // reflects the app state even outside the main process or before a Context is
                // available.
                sBackground = false;
                if (ContextProvider.getContext() == null) {
                    return;
                }
                if (!ProcessInfoProvider.getInstance(ContextProvider.getContext()).isInMainProcess()) {
                    return;
                }

                // The BLE and transmitter work runs later on FakeMainThread rather than inside the
                // AppBus callback, so the Context is checked again inside run.
                FakeMainThread.getInstance().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0759c0194e099f410074d5bc678ccd4e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0759c0194e099f410074d5bc678ccd4e");
                            return;
                        }
                        if (ContextProvider.getContext() == null) {
                            return;
                        }
                        LogUtils.d("Beacon applicationEnterForeground");
                        BLEInfoProvider.getInstance(ContextProvider.getContext()).start();
                        // Unlike the background path, the transmitter is started on every
                        // foreground event in the main process, with the ENTRANCE_ENTER_FORCE
                        // entrance value.
                        TransmitterManagerImp.getInstance().startTransmitter(AltBeaconConstant.ENTRANCE_ENTER_FORCE);
                    }
                });
            }
        });

        AppBus.getInstance().register(new AppBus.OnBackgroundListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBackground() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52e14fe34fa180d95ee0e7352ffef8b4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52e14fe34fa180d95ee0e7352ffef8b4");
                    return;
                }
                // Set first for the same reason as in onForeground.
                sBackground = true;
                if (ContextProvider.getContext() == null) {
                    return;
                }
                if (!ProcessInfoProvider.getInstance(ContextProvider.getContext()).isInMainProcess()) {
                    return;
                }

                FakeMainThread.getInstance().post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6557f50f60ed4a1406e28643a43340b2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6557f50f60ed4a1406e28643a43340b2");
                            return;
                        }
                        // BLEInfoProvider is stopped only when a Context exists.
                        if (ContextProvider.getContext() != null) {
                            LogUtils.d("Beacon applicationEnterBackground");
                            BLEInfoProvider.getInstance(ContextProvider.getContext()).stop();
                        }
                        // The transmitter stop does not depend on the Context; it is skipped when
                        // AltBeaconConfig's isBackGroundTransmitter is true, leaving the
                        // transmitter running in the background.
                        if (!AltBeaconConfig.getInstance().isBackGroundTransmitter) {
                            TransmitterManagerImp.getInstance().stopTransmitter(AltBeaconConstant.EXIT_ENTRANCE_BG);
                        }
                    }
                });
            }
        });
    }

    /**
     * An instance method that reads the static flag, so every caller sees the same value.
     */
    public boolean isBackground() {
        return sBackground;
    }
}
