/*
 * Holds process-wide device, app, network and session values in public static fields that other
 * code reads directly. init fills them in a fixed order: version, screen metrics and app name,
 * network and carrier, device info, channel, then user agent. Screen metrics are refreshed on
 * every configuration change. Other values arrive lazily or asynchronously: the sim operator and
 * user agent on first get, the fingerprint on an io thread through FingerprintTask, and the device
 * fingerprint id through an MTGuard callback; getUuid may block up to a minute on the UuidInit
 * monitor.
 */
package com.sankuai.common.device;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.common.dfingerprint.DFPIdCallBack;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.common.utils.UniqueDeviceId;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.luacher.sdks.MtGuardInit;
import com.sankuai.movie.luacher.sdks.UuidInit;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.operators.OnSubscribeFromCallable;
import rx.schedulers.Schedulers;

public final class DeviceInfo2 {
    /**
     * Stays null until the WebView default agent is read successfully; only the main process fills
     * it, in initUserAgent or getUserAgent.
     */
    public static String userAgent;
    /**
     * Set by initVersion. ChannelUtils compares it with the stored last_version_code, so it must
     * hold its real value before initChannel runs.
     */
    public static int versionCode;
    public static String versionName;
    public static String channel;
    public static String defaultChannel;
    public static String processName;
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static int densityDpi;
    public static String networkTypeName;
    public static String networkSubtypeName;
    /**
     * Written only for a connected network: 0xff for Wi-Fi, the telephony network type for mobile,
     * 0 when that read throws. Otherwise it keeps its previous value, 0 on a first run.
     */
    public static int networkType;
    public static String operatorName;
    public static String macAddress;
    public static String manufacturer;
    public static String osVersion;
    public static String imei;
    /**
     * Starts at -1 in the static block and becomes the D part of getAppIdentifier.
     */
    public static int buildFlavor;
    public static String simOperator;
    public static boolean initialized;
    public static volatile boolean enabled;
    public static volatile String sessionId;
    public static volatile String uuid;
    public static volatile String deviceToken;
    public static volatile String sessionToken;
    public static volatile String fingerprint;
    public static volatile String deviceFingerprintId;
    /**
     * Compared with SntpClock.currentTimeMillis() in requestDeviceFingerprint. It stays 0 until
     * the first success, so until then any clock reading at or past zero counts as expired.
     */
    public static volatile long fingerprintExpireTime;
    public static volatile String cityId;
    public static volatile String oaid;
    public static volatile String unionId;
    public static volatile String pushToken;
    public static volatile String localUuid;
    public static volatile String token;
    public static volatile String extraInfo;
    public static volatile String screenShotTaskId;
    public static volatile int loginType;
    // App-wide values beside the device's: where the app came from (utm), the last location, and
    // flags that screens set for other screens.
    public static String appName;
    public static volatile String utmSource;
    public static volatile String utmTerm;
    public static volatile String utmContent;
    public static volatile String utmContentId;
    public static volatile double latitude;
    public static volatile double longitude;
    public static volatile boolean locateEnabled = true;
    public static volatile boolean orderChanged;
    public static volatile String clientInfo;
    public static volatile boolean seatPayResultShown;
    public static long eggAnimationStamp;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // The session and id strings start empty rather than null. getFingerprint,
        // requestDeviceFingerprint and getUuid treat an empty value as not yet fetched.
        enabled = true;
        imei = "000000000000000";
        buildFlavor = -1;
        sessionId = "";
        uuid = "";
        deviceToken = "";
        sessionToken = "";
        fingerprint = "";
        deviceFingerprintId = "";
    }

    public static long setFingerprintExpireTime(long fingerprintExpireTime) {
        DeviceInfo2.fingerprintExpireTime = fingerprintExpireTime;
        return fingerprintExpireTime;
    }

    public static String setDeviceFingerprintId(String deviceFingerprintId) {
        DeviceInfo2.deviceFingerprintId = deviceFingerprintId;
        return deviceFingerprintId;
    }

    /**
     * Called by the configuration-change callback registered in initEnvironment to recompute
     * screen values.
     */
    public static void initDisplayMetrics(Application application) {
        initScreenMetrics(application);
    }

    public static void init(Application application) {
        // When PatchProxy reports support, the call goes to PatchProxy.accessDispatch and the body
        // is skipped; most methods below open with the same guard.
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, 8496917)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, 8496917);
            return;
        }
        // initVersion must precede initChannel: with versionCode still 0, a stored code of 0 would
        // not count as older and a new version would keep the old cached channel.
        initVersion();
        initEnvironment(application);
        initNetwork(application);
        initDeviceInfo(application);
        initChannel(application);
        initUserAgent(application);
    }

    private static void initUserAgent(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11957232)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 11957232);
            return;
        }
        // Other processes leave userAgent null, and getUserAgent also returns an empty string
        // there. Any Throwable from WebSettings leaves it null, so getUserAgent can retry.
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }

        try {
            if (userAgent == null)
                userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Throwable ignored) {
        }
    }

    public static String getUserAgent() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6750029)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6750029);
        }
        // Lazy fill for callers that run before init or outside it. A null app context, a non-main
        // process or a throwing read each give an empty string and leave the field null, so the
        // next call tries again.
        if (userAgent == null) {
            Context context = MovieApplication.getAppContext();
            if (context == null || !ProcessUtils.isMainProcess(context)) {
                return "";
            }
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable ignored) {
                return "";
            }
        }
        return userAgent != null ? userAgent : "";
    }

    public static String getSimOperator() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8091993)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8091993);
        }
        // Read through SystemPrivacyProxy once and cached; a null result leaves the field null, so
        // the next call asks again.
        if (simOperator == null) {
            TelephonyManager telephonyManager = (TelephonyManager) MovieApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            simOperator = SystemPrivacyProxy.INSTANCE.getSimOperator(telephonyManager);
        }
        return simOperator;
    }

    /**
     * Not called from init; macAddress and processName stay unset until a caller runs this
     * separately.
     */
    public static void initDeviceIds(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, 5415118)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, 5415118);
            return;
        }
        initMacAddress();
        setProcessName(ProcessUtils.getCurrentProcessName(application));
    }

    private static void setProcessName(String i) {
        processName = i;
    }

    public static String getNetworkName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16241926)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16241926);
        }
        // Example: MOBILE with subtype LTE gives LTE, MOBILE with an empty subtype gives MOBILE,
        // and WIFI gives WIFI. This match is case-sensitive, unlike the equalsIgnoreCase checks in
        // initNetwork.
        return "MOBILE".equals(networkTypeName) && !TextUtils.isEmpty(networkSubtypeName) ? networkSubtypeName : networkTypeName;
    }

    public static String getAppIdentifier() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1997088)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1997088);
        }
        // With buildFlavor still -1 this yields AmovieBmovieCD-1.
        return String.format("A%sB%sC%sD%s", "movie", "movie", "", buildFlavor);
    }

    public static int dpToPx(int dp) {
        // The cast truncates toward zero: 15 dp at density 2.75 gives 41. density is 0 until
        // screen metrics are read, so earlier calls return 0.
        return (int) (dp * density);
    }

    private static void initChannel(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1814472)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1814472);
            return;
        }
        // A cached or freshly read channel from ChannelUtils; defaultChannel is the fixed fallback
        // it uses when the package has none.
        channel = ChannelUtils.getChannel(context);
        defaultChannel = ChannelUtils.getDefaultChannel(context);
    }

    private static void initDeviceInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5492558)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5492558);
            return;
        }
        manufacturer = Build.MANUFACTURER;
        // Replaces the placeholder set in the static block.
        imei = UniqueDeviceId.getDeviceId(context);

        osVersion = Build.VERSION.RELEASE;
    }

    private static void initVersion() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7540780)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7540780);
            return;
        }
        versionName = "9.84.0";
        // Hard-coded here; ChannelUtils uses versionCode for its upgrade check.
        versionCode = 9084001;
    }

    private static void initEnvironment(final Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, null, changeQuickRedirect, 14374444)) {
            PatchProxy.accessDispatch(new Object[]{application}, null, changeQuickRedirect, 14374444);
            return;
        }
        // Screen values are read now and again on each configuration change, because the callback
        // below calls initDisplayMetrics with the same application.
        initScreenMetrics(application);
        // loadLabel returns a CharSequence, which is turned into a String.
        appName = application.getApplicationInfo().loadLabel(application.getPackageManager()).toString();

        application.registerComponentCallbacks(new ComponentCallbacks() {

            @Override
            public final void onConfigurationChanged(Configuration newConfig) {
                DeviceInfo2.initDisplayMetrics(application);
            }

            @Override
            public final void onLowMemory() {
            }
        });
    }

    private static void initScreenMetrics(Application context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11945325)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 11945325);
            return;
        }
        Resources resources = context.getResources();

        // If resources is null, the earlier screen values are kept.
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            density = displayMetrics.density;
            densityDpi = displayMetrics.densityDpi;
        }
        // The picker's thumb and grid sizes come from 15 dp side margins, 2 dp spacing and a count
        // of 3. They use DimensionUtils.dpToPx rather than this class's dpToPx, and they are
        // recomputed on each configuration change.
        int marginStart = DimensionUtils.dpToPx(15.0F);
        int marginEnd = DimensionUtils.dpToPx(15.0F);
        int spacing = DimensionUtils.dpToPx(2.0F);
        PickImageUtils.setThumbSize(marginStart, marginEnd, spacing, 3);
        PickImageUtils.setGridSize(marginStart, marginEnd, spacing, 3);
    }

    private static void initNetwork(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1695386)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1695386);
            return;
        }

        NetworkInfo networkInfo = null;
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a throwing getActiveNetworkInfo both leave networkInfo
        // null, which sets both names to empty strings below.
        if (conMan != null) {
            try {
                networkInfo = conMan.getActiveNetworkInfo();
            } catch (final Throwable e) {
            }
        }

        networkTypeName = networkInfo == null ? "" : networkInfo.getTypeName();
        networkSubtypeName = networkInfo == null ? "" : networkInfo.getSubtypeName();

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {

            // A disconnected or unknown network leaves networkType at its previous value.
            if (networkInfo != null && networkInfo.isConnected()) {
                if ("WIFI".equalsIgnoreCase(networkTypeName)) {
                    networkType = 0xff;
                } else if ("MOBILE".equalsIgnoreCase(networkTypeName)) {
                    try {
                        networkType = SystemPrivacyProxy.INSTANCE.getNetworkType(telephonyManager);
                    } catch (final Throwable e) {
                        networkType = 0;
                    }
                }
            }

            try {
                // A throwing read or a missing TelephonyManager gives an empty operator name
                // rather than null.
                operatorName = telephonyManager.getNetworkOperatorName();

            } catch (final Throwable e) {
                operatorName = "";

            }

        } else {
            operatorName = "";
        }

    }

    private static void initMacAddress() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1877056)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1877056);
            return;
        }

        String mac = SystemPrivacyProxy.INSTANCE.getMacAddress();
        // A null result keeps any earlier macAddress. Otherwise colons are stripped, so
        // aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
        if (mac != null)
            macAddress = mac.replaceAll(":", "");
    }


    public static String getFingerprint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14180689)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14180689);
        }
        // Returns whatever is cached now. When that is empty it starts a background fetch and
        // still returns the empty value without waiting.
        if (TextUtils.isEmpty(fingerprint)) {
            fetchFingerprintAsync(null);
        }
        return fingerprint;
    }

    public static String fetchFingerprint() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8841975)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8841975);
        }
        try {
            // Runs on the io thread when reached through FingerprintTask. The shared field is set
            // here, before any subscriber sees the value, and an exception leaves the previous
            // value in place.
            fingerprint = com.meituan.android.c.FingerprintManagerProvider.get().fingerprint();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fingerprint;
    }

    public static void fetchFingerprintAsync(Observer<String> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, 12283857)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, 12283857);
            return;
        }
        // The callable runs on Schedulers.io() and results arrive on the main thread. Without a
        // callback, values go to FingerprintSaver and errors to ErrorLogger, so a failure does not
        // reach RxJava without an error handler.
        Observable<String> observable = Observable.create(new OnSubscribeFromCallable<>(FingerprintTask.INSTANCE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (callback != null) {
            observable.subscribe(callback);
        } else {
            observable.subscribe(FingerprintSaver.INSTANCE, ErrorLogger.INSTANCE);
        }
    }


    public static String getDeviceFingerprintId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1248572)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1248572);
        }
        // Starts a refresh when one is needed, then returns the id held when that call returns;
        // this is an empty string if none has arrived.
        requestDeviceFingerprint(null);
        return deviceFingerprintId != null ? deviceFingerprintId : "";
    }

    private static void requestDeviceFingerprint(DFPIdCallBack callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, 12352714)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, 12352714);
            return;
        }

        // A request is made when no id is cached or the SNTP clock has reached the expiry.
        // Example: with expiry 1000, a clock of 999 reuses the id and a clock of 1000 requests
        // again.
        if (TextUtils.isEmpty(deviceFingerprintId) || SntpClock.currentTimeMillis() >= DeviceInfo2.fingerprintExpireTime) {
            MTGuard.deviceFingerprintID(MtGuardInit.commonInfo, new DFPIdCallBack() {

                @Override
                public final void onSuccess(String deviceId, long expireTime, String fingerPrint) {
                    // The caller's callback is told first, then the id and expiry are stored.
                    DFPIdCallBack dFPIdCallBack = callback;
                    if (dFPIdCallBack != null) {
                        dFPIdCallBack.onSuccess(deviceId, expireTime, fingerPrint);
                    }
                    DeviceInfo2.setDeviceFingerprintId(deviceId);
                    DeviceInfo2.setFingerprintExpireTime(expireTime);
                }

                @Override
                public final void onFailed(int code, String errMsg) {
                    // On failure nothing is stored, so the next call requests again.
                    DFPIdCallBack dFPIdCallBack = callback;
                    if (dFPIdCallBack != null) {
                        dFPIdCallBack.onFailed(code, errMsg);
                    }
                }
            });
        }
    }

    public static String getUuid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1383221)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1383221);
        }
        // Fast path without the lock when a uuid is set or UuidInit.uuidReceived is true.
        // Otherwise the check is repeated under the UuidInit class monitor, because either value
        // may change between the two checks.
        if (TextUtils.isEmpty(uuid) && !UuidInit.uuidReceived) {
            synchronized (UuidInit.class) {
                if (!TextUtils.isEmpty(uuid) || UuidInit.uuidReceived) {
                    return uuid;
                }
                try {
                    // Releases the monitor and waits up to 60 seconds for a notify on
                    // UuidInit.class. A timeout or interrupt returns the uuid as it stands, which
                    // may still be empty.
                    UuidInit.class.wait(60000);
                } catch (InterruptedException ignored) {
                }
            }
        }
        return uuid;
    }

    /**
     * ErrorLogger calls this for failed background fingerprint fetches.
     */
    public static void reportError(Throwable throwable) {
        logError(throwable);
    }

    /**
     * FingerprintSaver calls this with each fingerprint fetched without a caller's observer.
     */
    public static void handleFingerprint(String s) {
        logMessage(s);
    }

    private static void logError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 11376412)) {
            PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 11376412);
        }
    }

    private static void logMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, 3955457)) {
            PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect, 3955457);
        }
    }
}
