/*
 * Provides the public entry point to a sensor-based locating engine: the static init runs a
 * one-time setup, then creates the single instance, whose RequestManager stores each config and
 * listener pair added by requestUpdate until removeUpdate takes it out. Setup first prepares
 * Engine, then checks for the core sensor, then checks the native library state, then starts the
 * native engine and finally the GPS detector. The load state comes from setSoLoadReadyState, so
 * that call with true must come before init, or init throws SoNotReadyException. The nested Debug
 * class forwards logging, error-listener, sensor-config and model queries to their providers. Most
 * methods first ask PatchProxy.isSupport and, when it agrees, return what
 * PatchProxy.accessDispatch gives instead of running their own body.
 */
package com.meituan.android.common.locate.megrez.library;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.android.common.locate.megrez.library.gps.GpsDetectorProvider;
import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSModelApply;
import com.meituan.android.common.locate.megrez.library.model.SensorConfig;
import com.meituan.android.common.locate.megrez.library.request.RequestListener;
import com.meituan.android.common.locate.megrez.library.request.RequestManager;
import com.meituan.android.common.locate.megrez.library.sensor.Barometers;
import com.meituan.android.common.locate.megrez.library.sensor.ErrorProvider;
import com.meituan.android.common.locate.megrez.library.sensor.SensorConfigProvider;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SensorAPI {
    /**
     * Passed to every PatchProxy check in this class; the checks decide from it whether a method's
     * own body runs or the dispatched result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int LAUNCH_MODE_AUTO = 1;
    public static final int LAUNCH_MODE_FORCE = 2;
    /**
     * Stays null until init completes every step, so getInstance returns null before a successful
     * init.
     */
    public static SensorAPI sInstance;
    /**
     * Created in the constructor, so it exists on any instance built through init; requestUpdate
     * adds to it and removeUpdate removes from it.
     */
    public RequestManager requestManager;
    /**
     * Set only at the end of a successful init; once true, later init calls return true at once
     * without checking hardware or the library again.
     */
    public static boolean isInited = false;
    /**
     * Defaults to false, so init throws until setSoLoadReadyState has been called with true.
     */
    public static boolean isSoLoadedOK = false;
    /**
     * Reported by init when the library is not loaded; a null or empty value makes init fall back
     * to its own fixed message.
     */
    public static String SoLoadFailedMsg;


    /**
     * 初始化
     *
     * @param looper 传入可在准备工作完成后的 looper
     */
    public static synchronized boolean init(Context context, Looper looper) throws UnsupportedHardwareException, SoNotReadyException {
        // When the patch check agrees, the dispatched Boolean is returned and none of the setup
        // below runs.
        if (PatchProxy.isSupport(new Object[]{context, looper}, null, changeQuickRedirect, true, "2e7a4863f63cbda9af725837f8ea9fe8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, looper}, null, changeQuickRedirect, true, "2e7a4863f63cbda9af725837f8ea9fe8");
        }
        if (isInited) {
            return true;
        }
        // Engine is prepared before any check, so the core-sensor test below asks an engine that
        // already has the context and looper.
        Engine.ensureInit(context, looper);
        Engine engine = Engine.getInstance();
        // The hardware check comes before the library check, so a device without the core sensor
        // gets UnsupportedHardwareException even when the library is also not loaded.
        if (!engine.isCoreSensorAvailable()) {
            throw new UnsupportedHardwareException();
        }
        if (!isSoLoadedOK) {
            if (!TextUtils.isEmpty(SoLoadFailedMsg)) {
                throw new SoNotReadyException(SoLoadFailedMsg);
            } else {
                throw new SoNotReadyException("you should call method setSoHasLoadReady if you has load so dynamically");
            }
        }
        boolean nativeEngineResult = false;
        // Any Throwable from the native call, including linkage errors, is turned into
        // SoNotReadyException, so callers deal with only the two declared exceptions.
        try {
            nativeEngineResult = engine.initNativeEngine();
        } catch (Throwable e) {
            throw new SoNotReadyException("ensureInit so not complete");
        }
        // Returning false here leaves isInited false and sInstance unset, so a later init call
        // runs the whole sequence again.
        if (!nativeEngineResult) {
            return false;
        }
        // The GPS detector starts only after the native engine reports success; isInited is set
        // last, so isReady turns true only after every step has passed.
        GpsDetectorProvider.ensureInit(context, looper);
        sInstance = new SensorAPI();
        isInited = true;
        return true;
    }

    /**
     * 获得 SensorAPI 实例 是否准备好
     *
     * @return 默认返回false。只有当被成功初始化后才返回true
     */
    public static boolean isReady() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "e9609163f2c3ae004a471d81339d9970", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "e9609163f2c3ae004a471d81339d9970");
        }
        // Both conditions must hold, so the result stays false until init has set the flag and
        // also created the instance.
        return isInited && sInstance != null;
    }

    /**
     * 设置megrez so库的加载状态
     *
     * @param isLoadSuccess 是否加载成功
     * @param errorMsg      加载错误的信息
     */
    public static void setSoLoadReadyState(boolean isLoadSuccess, String errorMsg) {
        if (PatchProxy.isSupport(new Object[]{isLoadSuccess ? (byte) 1 : (byte) 0, errorMsg}, null, changeQuickRedirect, true, "cae9932b3ca9920d4c510a4fe45dd5e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isLoadSuccess ? (byte) 1 : (byte) 0, errorMsg}, null, changeQuickRedirect, true, "cae9932b3ca9920d4c510a4fe45dd5e6");
            return;
        }
        // The flag is stored here and also passed to Engine, so this class and Engine share the
        // same load state.
        isSoLoadedOK = isLoadSuccess;
        Engine.setNativeSoLoadedState(isSoLoadedOK);
        // The message is stored even when loading succeeded; init reads it only while isSoLoadedOK
        // is false.
        SoLoadFailedMsg = errorMsg;
    }

    /**
     * 获得SensorAPI 实例
     */
    public static SensorAPI getInstance() {
        return sInstance;
    }

    /**
     * 请求定位
     *
     * @param config   定位配置
     * @param listener 回调地址
     * @return 是否请求成功
     */
    public boolean requestUpdate(RequestConfig config, RequestListener listener) {
        if (PatchProxy.isSupport(new Object[]{config, listener}, this, changeQuickRedirect, false, "c471c58da47514ef36e2dd89826a762a", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{config, listener}, this, changeQuickRedirect, false, "c471c58da47514ef36e2dd89826a762a");
        }
        // A null config or a null listener is logged and rejected before the config is checked, so
        // checkValid never runs on null.
        if (config == null) {
            MegrezLogUtils.d("exception:config null");
            return false;
        }
        if (listener == null) {
            MegrezLogUtils.d("exception:listener null");
            return false;
        }
        // An invalid config returns false without logging and without touching the manager.
        if (!config.checkValid()) {
            return false;
        }
        // Only a non-null, valid pair reaches the manager, and the method then reports success.
        requestManager.add(config, listener);
        return true;
    }

    /**
     * 取消监听
     *
     * @param listener 之前使用的 listener 取消之
     * @return 如果曾加入监听中，返回true
     */
    public boolean removeUpdate(RequestListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "2998c9818e7a4db0d3cc10206f122f34", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "2998c9818e7a4db0d3cc10206f122f34");
        }
        // Null is rejected here, so the manager never gets a null listener.
        if (listener == null) {
            return false;
        }
        // The manager returns how many entries it removed; for example, 0 for a listener that was
        // never added gives false, and 1 gives true.
        return requestManager.remove(listener) > 0;
    }

    public SensorAPI() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "79addc2d8bf2606f56fa0b255e8a4671", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "79addc2d8bf2606f56fa0b255e8a4671");
            return;
        }
        // Each instance gets its own manager; init keeps only the one it creates in sInstance.
        requestManager = new RequestManager();
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "80befaa47f5b79c3fd56acdb9906d3b9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "80befaa47f5b79c3fd56acdb9906d3b9");
        }
        // The text is the manager's own description, so it shows the current requests;
        // Debug.getInnerState returns this same string.
        return requestManager.toString();
    }

    /**
     * 获取海拔
     */
    public float getAltitude() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "dbbdaeb9d364ab9af8900990698f1e2f", 4611686018427387904L)) {
            return (float) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "dbbdaeb9d364ab9af8900990698f1e2f");
        }
        // Reads the altitude straight from Barometers; the instance's state plays no part in the
        // result.
        return Barometers.getAltitude();
    }

    /**
     * Thrown by init when Engine reports that the core sensor is unavailable.
     */
    public static class UnsupportedHardwareException extends Exception {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Thrown by init when the library is not reported as loaded, or when starting the native
     * engine throws.
     */
    public static class SoNotReadyException extends Exception {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SoNotReadyException(String msg) {
            super(msg);
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "1a2f325b644dd9c4d3928029bf0f1964", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "1a2f325b644dd9c4d3928029bf0f1964");
            }
        }
    }

    /**
     * Static helpers for logging and inspection, each passing its argument on to a single
     * provider.
     */
    public static class Debug {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 设置log开关
         */
        public static void setLogEnable(boolean enable) {
            if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "eabb797a94f18cb3e6325246c67111d6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, "eabb797a94f18cb3e6325246c67111d6");
                return;
            }
            MegrezLogUtils.setLogEnable(enable);
        }

        /**
         * 获得内部状态的值
         */
        public static String getInnerState() {
            if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "cd049d2003f6479dee6dad3635ac5d5b", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "cd049d2003f6479dee6dad3635ac5d5b");
            }
            // Goes through getInstance, so it reads the request manager of the instance created by
            // init.
            return getInstance().toString();
        }

        /**
         * 获取native so的版本信息
         */
        public static int getMegrezSoVersion() {
            if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "f479a22b18db680a6109c961a0aa84d1", 4611686018427387904L)) {
                return (int) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "f479a22b18db680a6109c961a0aa84d1");
            }
            // The version number comes from NativeStub.
            return NativeStub.getVersion();
        }

        /**
         * 增加log监听
         */
        public static void addMegrezLogListener(LogInfoProvider.Listener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "31c248fb238c307c2d4f28744aee7256", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "31c248fb238c307c2d4f28744aee7256");
                return;
            }
            // Listeners are kept by LogInfoProvider, not by this class; removeMegrezLogListener
            // below takes them out again.
            LogInfoProvider.addListener(listener);
        }

        public static void removeMegrezLogListener(LogInfoProvider.Listener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "3c1f158aff9a6cbba26089004063690c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "3c1f158aff9a6cbba26089004063690c");
                return;
            }
            LogInfoProvider.removeListener(listener);
        }

        public static SparseArray<SensorConfig> getSensorConfigs() {
            if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "464763ab979ef6ab4d0c439a6f9fe3c9", 4611686018427387904L)) {
                return (SparseArray<SensorConfig>) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "464763ab979ef6ab4d0c439a6f9fe3c9");
            }
            // Returns the collection that SensorConfigProvider gives, keyed by int in a
            // SparseArray.
            return SensorConfigProvider.getSensorConfigs();
        }

        /**
         * 注册异常监听
         */
        public static boolean addMegrezErrorListener(Object observer) {
            if (PatchProxy.isSupport(new Object[]{observer}, null, changeQuickRedirect, true, "b7c97dcdc497678a6d88d83e87c83ed6", 4611686018427387904L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{observer}, null, changeQuickRedirect, true, "b7c97dcdc497678a6d88d83e87c83ed6");
            }
            // This overload accepts any Object and returns the boolean that ErrorProvider gives
            // for the registration.
            return ErrorProvider.addListener(observer);
        }

        /**
         * 注册异常监听
         */
        public static void addMegrezErrorListener(ErrorProvider.ErrorHappenListener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "441a892b15c0975abbce61309c6e9a10", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "441a892b15c0975abbce61309c6e9a10");
                return;
            }
            // The typed overload also goes to ErrorProvider but returns no result.
            ErrorProvider.addListener(listener);
        }

        public static void removeMegrezErrorListener(Object observer) {
            if (PatchProxy.isSupport(new Object[]{observer}, null, changeQuickRedirect, true, "5e3527fe90559c572cb422630ff71689", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{observer}, null, changeQuickRedirect, true, "5e3527fe90559c572cb422630ff71689");
                return;
            }
            // Only an Object overload exists for removal, so a listener added by either add method
            // can be passed here.
            ErrorProvider.removeListener(observer);
        }

        public static void addDebugLogHandler(MegrezLogUtils.LogHandler handler) {
            if (PatchProxy.isSupport(new Object[]{handler}, null, changeQuickRedirect, true, "b5cacfb9823f0803a450717cd2a934ca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{handler}, null, changeQuickRedirect, true, "b5cacfb9823f0803a450717cd2a934ca");
                return;
            }
            // A single handler slot is set in MegrezLogUtils; the remove method below clears it by
            // passing null.
            MegrezLogUtils.setLogHandler(handler);
        }

        public static void removeDebugLogHandler() {
            if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "6e2da1af5d5ea0dd5182836d123d997d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect,true,  "6e2da1af5d5ea0dd5182836d123d997d");
                return;
            }
            MegrezLogUtils.setLogHandler(null);
        }

        public static GNSSModelApply.GNSSModelValue getGNSSModelValue() {
            if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "42783b007cb454d4e24dd4822f34d069", 4611686018427387904L)) {
                return (GNSSModelApply.GNSSModelValue) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "42783b007cb454d4e24dd4822f34d069");
            }
            // Returns the current model value that GNSSModelApply holds, without going through the
            // instance.
            return GNSSModelApply.getModelValue();
        }
    }
}
