/*
 * Acts as the single entry point that loads the native location engine library, configures it, and
 * turns location requests into started LocationClient objects. init caches the Context, loads the
 * library through SoLoader, and then pushes the auth key to native code; the setters for UUID,
 * user id and language call init first when it has not yet succeeded. Running requests live in two
 * ConcurrentHashMaps that share the same request keys, so removeMTLocationUpdates can stop clients
 * by listener. The static fingerprint, coordinate, distance and cache-sync helpers call native
 * methods only after NativeChecker.check passes, and otherwise return a fallback or do nothing.
 */
package com.sankuai.meituan.location.core;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.common.locate.fingerprint.PerceptionFingerPrintUtils;
import com.meituan.android.privacy.locate.PrivacyLocationManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.api.Coordinate;
import com.sankuai.meituan.location.api.LocationConstants;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.api.MTLocationListener;
import com.sankuai.meituan.location.api.MTLocationRequest;
import com.sankuai.meituan.location.core.autolocate.AutoLocateMTLocationListener;
import com.sankuai.meituan.location.core.config.APISwitchConfig;
import com.sankuai.meituan.location.core.config.LocateRequestConfig;
import com.sankuai.meituan.location.core.interfaces.IMTLocationManager;
import com.sankuai.meituan.location.core.lifecycle.LocateLifecycleControl;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.CoordinateUtils;
import com.sankuai.meituan.location.core.utils.LocationUtils;
import com.sankuai.meituan.location.core.utils.NativeChecker;
import com.sankuai.meituan.location.old.OldMTLocation;
import com.sankuai.meituan.mapfoundation.soloader.SoLoadCallback;
import com.sankuai.meituan.mapfoundation.soloader.SoLoader;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Callers normally obtain the shared object through instance(); the constructor is public, so a
 * second instance would get its own request maps while sharing every static flag and the auth key.
 */
public class InnerMTLocationManager implements IMTLocationManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile is what makes the double-checked locking in instance() publish a fully constructed
     * object to other threads.
     */
    public static volatile InnerMTLocationManager manager;
    /**
     * Becomes true only after the native auth key call returns without throwing; while it stays
     * false, each lazy init call tries the whole setup again.
     */
    public static AtomicBoolean inited = new AtomicBoolean(false);
    /**
     * Written both by the synchronous SoLoader.load result and by its asynchronous callback, so it
     * shows whichever of the two wrote last.
     */
    public static AtomicBoolean soLoaded = new AtomicBoolean(false);
    /**
     * Holds -1 until a load attempt has measured how many milliseconds the synchronous
     * SoLoader.load call took.
     */
    public static AtomicLong soLoadTime = new AtomicLong(-1);
    public static AtomicBoolean isDebug = new AtomicBoolean(false);
    /**
     * An empty value means no key has been set; init then reads one through LocationUtils, and
     * native code receives "unknown" whenever the value is still empty.
     */
    public static volatile String AUTH_KEY = "";
    public static final String LIB_LOCATION_ENGINE = "location_engine";
    /**
     * Lookups use the request object's equals and hashCode, so an equal request reuses the running
     * client instead of creating a new one.
     */
    public Map<MTLocationRequest, LocationClient> locationClientMap;
    /**
     * Holds the same keys as locationClientMap; both maps gain entries together, and only when the
     * caller supplied a non-null listener.
     */
    public Map<MTLocationRequest, MTLocationListener> locationListenerMap;
    /**
     * These native methods can be called only once the engine library is loaded; the Java callers
     * below check NativeChecker.check first and skip the call or fall back when it returns false.
     */
    private native static double[] nativeCoordinateConvert(double lat, double lng, int coordinateType);
    private native static long nativeDistance(double lat1, double lng1, double lat2, double lng2);
    public native static void nativeSetLanguage(String language);
    private static native void nativeSetAuthKey(String authKey);
    private static native void nativeSetUUID(String uuidChannel, String uuid);
    private static native void nativeSetUserId(String userIdChannel, String userId);
    private static native void nativeInit();
    public native static void nativeUpdateNewLastLocation(int statusCode, double lat, double lon,
                                                          int coordinateType, double altitude, float bearing,
                                                          float accuracy, float speed, long time, int indoorType,
                                                          float indoorScore, String from, String provider, String source,
                                                          int gpsQuality, String extraInfo, String traceId);
    private native static void nativeGetPrimeCacheTest(double lat1, double lon1, long time1, boolean valid1,
                                                double lat2, double lon2, long time2, boolean valid2,
                                                double lat3, double lon3, long time3, boolean valid3);
    public native static void nativeTriggerAutoUpdate(String cityId, int scene);
    public native static void nativeEnhanceCacheReGeo(int statusCode, double lat, double lon,
                                               int coordinateType, double altitude, float bearing,
                                               float accuracy, float speed, long time, int indoorType,
                                               float indoorScore, String from, String provider, String source,
                                               int gpsQuality, String extraInfo, String traceId);

    public native static void nativeUpdateNewGzipFingerPrintMsg(String msg, long time);
    private native static String nativeLocationFingerprint(String token, boolean useSdkUnify);
    private native static String nativeLocationEncryptFingerprintCache(String token);
    private native static String nativeLocationFingerprintWithBabel(
            String token,
            boolean useSdkUnify,
            String[] keyList,
            String[] valueList);

    /**
     * Uses double-checked locking: the unsynchronized null test avoids taking the class lock on
     * every call, and the second test inside the lock stops two threads from each creating an
     * instance.
     */
    public static InnerMTLocationManager instance() {
        // When PatchProxy.isSupport reports a replacement for this method, the call goes to
        // accessDispatch and its result is returned; every method below starts with the same
        // guard.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6504764)) {
            return (InnerMTLocationManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6504764);
        } else {
            if (manager == null) {
                synchronized (InnerMTLocationManager.class) {
                    if (manager == null) {
                        manager = new InnerMTLocationManager();
                    }
                }
            }
            return manager;
        }
    }

    public InnerMTLocationManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3866941)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3866941);
            return;
        }
        // ConcurrentHashMap iterators are weakly consistent, so removeMTLocationUpdates can
        // iterate and remove while other threads put new requests, without
        // ConcurrentModificationException.
        locationClientMap = new ConcurrentHashMap<>();
        locationListenerMap = new ConcurrentHashMap<>();
    }

    @Override
    public synchronized void init(Context passedContext) {
        if (PatchProxy.isSupport(new Object[]{passedContext}, this, changeQuickRedirect, 16146248)) {
            PatchProxy.accessDispatch(new Object[]{passedContext}, this, changeQuickRedirect, 16146248);
            return;
        }
        if (inited.get()) {
            return;
        }

        // 缓存Context
        ContextProvider.setContext(passedContext);

        // 加载so
        if (!soLoaded.get())
            this.loadSo();

        // Checked again because loadSo can be refused by configuration or can fail, and the native
        // calls below would then throw.
        if (!soLoaded.get()) {
            return;
        }
        try {
            LocateLifecycleControl.getInstance().init();
            // A key already given through setAuthKey takes precedence; the key is read from the
            // Context only when none was set.
            if (TextUtils.isEmpty(AUTH_KEY)) {
                AUTH_KEY = LocationUtils.getLocAuthkey(passedContext);
            }
            nativeSetAuthKey(TextUtils.isEmpty(AUTH_KEY) ? "unknown" : AUTH_KEY);

            // Set last, so an exception from lifecycle init or the native call leaves inited false
            // and the next call to init repeats the setup.
            inited.set(true);
        } catch (Throwable throwable) {
            LocateLog.reportException(getClass().getName(), throwable);
        }
    }

    /**
     * Uses the same monitor as init. When the callback calls init on another thread, that thread
     * waits until the current init or loadSo releases the lock; on the same thread the lock is
     * reentrant.
     */
    synchronized private void loadSo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 701519)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 701519);
            return;
        }
        try {
            // When configuration forbids loading, soLoaded stays false and init returns before it
            // reaches any native call.
            if (!APISwitchConfig.getInstance().canLoadSo()) {
                LocateLog.log(Log.INFO, "定位引擎 so 是否配置加载：false", true);
                return;
            }

            if (!soLoaded.get()) {
                final long startTime = System.currentTimeMillis();
                // SoLoader.load returns an immediate result, and the callback may report a later
                // one, for example once a download finishes; both results update soLoaded.
                boolean soRet = SoLoader.load(new SoLoadCallback() {
                    @Override
                    public void loadCallback(boolean result, String msg) {
                        soLoaded.set(result);
                        if (result) {
                            // so下载成功，重新初始化
                            LocateLog.log(Log.INFO, "DynLoader download so failed! msg: " + msg, true);
                            // Calls init again because inited is still false after a failed first
                            // attempt, so native setup runs once the library is available.
                            init(ContextProvider.getContext());
                        } else {
                            LocateLog.log(Log.ERROR, "DynLoader download so failed! msg: " + msg, true);
                        }
                    }
                }, LIB_LOCATION_ENGINE);
                // Measures only the time spent in the synchronous load call, not any later
                // asynchronous completion.
                soLoadTime.set(System.currentTimeMillis() - startTime);
                soLoaded.set(soRet);
            }
        } catch (Throwable loadLibraryError) { // UnsatisfiedLinkError
            soLoaded.set(false);
            LocateLog.log(Log.ERROR, "Failed to load native shared library. UnsatisfiedLinkError msg: " + loadLibraryError.getLocalizedMessage(), true);
            LocateLog.reportException(getClass().getName(), loadLibraryError);
        }
        LocateLog.log(Log.INFO, "定位引擎 so 加载结果：" + soLoaded + ", 加载时间：" + soLoadTime.get(), true);
    }

    /**
     * Reports only whether the library loaded; it can return true while inited is still false, for
     * example when the auth key call threw.
     */
    public static boolean engineLoaded() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11141282)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11141282);
        } else {
            return soLoaded.get();
        }
    }


    public static long soLoadTime() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3913846)) {
            return (long) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3913846);
        } else {
            return soLoadTime.get();
        }
    }

    public static boolean isDebug() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3176700)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3176700);
        } else {
            return isDebug.get();
        }
    }

    public static void setDebug(boolean on) {
        if (PatchProxy.isSupport(new Object[]{on ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 11806317)) {
            PatchProxy.accessDispatch(new Object[]{on ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 11806317);
        }
    }

    @Override
    public void setAuthKey(String authKey) {
        if (PatchProxy.isSupport(new Object[]{authKey}, this, changeQuickRedirect, 12012614)) {
            PatchProxy.accessDispatch(new Object[]{authKey}, this, changeQuickRedirect, 12012614);
            return;
        }
        AUTH_KEY = authKey;
        if (inited.get()) {
            nativeSetAuthKey(TextUtils.isEmpty(AUTH_KEY) ? "unknown" : AUTH_KEY);
        }
    }

    @Override
    public void setUUID(LocationConstants.CHANNEL uuidChannel, String uuid) {
        if (PatchProxy.isSupport(new Object[]{uuidChannel, uuid}, this, changeQuickRedirect, 4603034)) {
            PatchProxy.accessDispatch(new Object[]{uuidChannel, uuid}, this, changeQuickRedirect, 4603034);
            return;
        }

        if (!inited.get()) {
            this.init(ContextProvider.getContext());
        }

        if (!NativeChecker.check("InnerMTLocationManager#setUUID")) {
            return;
        }

        // A null channel and a null or empty id are both sent as "", so native code never receives
        // null.
        String uuidChannelStr = uuidChannel == null ? "" : uuidChannel.getUuidChannel();
        String uuidStr = TextUtils.isEmpty(uuid) ? "" : uuid;
        nativeSetUUID(uuidChannelStr, uuidStr);
    }

    @Override
    public void setUserID(LocationConstants.CHANNEL userIdChannel, String userId) {
        if (PatchProxy.isSupport(new Object[]{userIdChannel, userId}, this, changeQuickRedirect, 10291731)) {
            PatchProxy.accessDispatch(new Object[]{userIdChannel, userId}, this, changeQuickRedirect, 10291731);
            return;
        }

        if (!inited.get()) {
            this.init(ContextProvider.getContext());
        }

        if (!NativeChecker.check("InnerMTLocationManager#setUserId")) {
            return;
        }

        String userIdChannelStr = userIdChannel == null ? "" : userIdChannel.getUserIDChannel();
        String userIdStr = TextUtils.isEmpty(userId) ? "" : userId;
        nativeSetUserId(userIdChannelStr, userIdStr);
    }

    @Override
    public void setLanguage(String language) {
        if (PatchProxy.isSupport(new Object[]{language}, this, changeQuickRedirect, 7555447)) {
            PatchProxy.accessDispatch(new Object[]{language}, this, changeQuickRedirect, 7555447);
            return;
        }

        if (!inited.get()) {
            this.init(ContextProvider.getContext());
        }

        if (!NativeChecker.check("InnerMTLocationManager#setLanguage")) {
            return;
        }

        String languageStr = TextUtils.isEmpty(language) ? "" : language;
        nativeSetLanguage(languageStr);
    }

    @Override
    public MTLocation getMTLocation(String fused) {
        if (PatchProxy.isSupport(new Object[]{fused}, this, changeQuickRedirect, 2060828)) {
            return (MTLocation) PatchProxy.accessDispatch(new Object[]{fused}, this, changeQuickRedirect, 2060828);
        } else {
            return PrivacyLocationManager.getInstance().getLocation(fused);
        }
    }

    @Override
    public MTLocation getLastMTorSystemLocation(String geometry) {
        if (PatchProxy.isSupport(new Object[]{geometry}, this, changeQuickRedirect, 1657709)) {
            return (MTLocation) PatchProxy.accessDispatch(new Object[]{geometry}, this, changeQuickRedirect, 1657709);
        }
        return getMTLocation(geometry);
    }

    @Override
    public void requestSingleMTLocationUpdate(final MTLocationRequest locationRequest, final MTLocationListener listener, Looper looper) {
        if (PatchProxy.isSupport(new Object[]{locationRequest, listener, looper}, this, changeQuickRedirect, 11576948)) {
            PatchProxy.accessDispatch(new Object[]{locationRequest, listener, looper}, this, changeQuickRedirect, 11576948);
            return;
        }
        if (locationRequest == null) {
            return;
        }
        try {
            LocateLog.log(Log.INFO, "LocationManager#requestSignleMTLocationUpdate", true);
            LocationClient locationClient;
            // The request object must keep the same equals and hashCode for a repeated call to
            // find and restart its running client.
            if (locationClientMap.containsKey(locationRequest)) {
                locationClient = locationClientMap.get(locationRequest);
                if (locationClient != null) {
                    //如果请求已存在locationClient，采用重启机制。
                    LocateLog.log(Log.INFO, "LocationManager#requestSignleMTLocationUpdate 实例已存在，直接发起定位", true);
                    locationClient.startLocation();
                    return;
                }
                // ConcurrentHashMap cannot store null values, so get returns null here only when
                // another thread removed the entry between containsKey and get; the code then
                // builds a new client.
                LocateLog.log(Log.ERROR, "LocationManager#requestSignleMTLocationUpdate locationClient == null", true);
            }

            //构造一个新的locationClient对象
            SingleLocationOption option = new SingleLocationOption(locationRequest.getPrivacyToken());
            //如果当前定位类型是AUTO类型，传递请求时的decisionId
            if (listener instanceof AutoLocateMTLocationListener) {
                option.setCacheValidTime(LocateRequestConfig.getInstance().getAutoCacheTime());
                option.setForceFastLocate(((AutoLocateMTLocationListener) listener).needFastLocate());
                option.setTimeout(LocateRequestConfig.getInstance().getAutoTimeout());
                option.setDecisionId(((AutoLocateMTLocationListener) listener).getDecisionId());
            } else {
                int cacheTime = LocateRequestConfig.getInstance().getCacheValidTime(locationRequest.getPrivacyToken());
                option.setCacheValidTime(cacheTime);
            }
            option.setNeedReGeo(locationRequest.isNeedExtraInfo());
            option.setGpsFirstWaitTime(LocateRequestConfig.getInstance().getGpsWaitTime(locationRequest.getPrivacyToken()));
            option.setLocationScene(locationRequest.getLocationScene());
            // Example: when config gives 30000 for the token, the request's own timeout is used;
            // when it gives 15000, 15000 is used; an auto-locate listener keeps getAutoTimeout
            // whatever config says.
            int timeout = LocateRequestConfig.getInstance().getTimeout(locationRequest.getPrivacyToken());
            //配置超时为 30000 时，使用请求中的超时时间
            // Auto-locate listeners keep the timeout set in their branch above.
            if (timeout == 30000 && !(listener instanceof AutoLocateMTLocationListener)) {
                option.setTimeout(locationRequest.getTimeout());
            } else if (!(listener instanceof AutoLocateMTLocationListener)) {
                option.setTimeout(timeout);
            }
            // The wrapper checks the caller's listener for null on every callback, so a client can
            // be built and started even without a listener.
            locationClient = new LocationClient(option, new MTLocationListener() {
                @Override
                public void onMTLocationChanged(MTLocation mtLocation) {
                    if (listener != null) {
                        LocateLog.log(Log.INFO, "LocationManager#requestSignleMTLocationUpdate#回调定位", true);
                        listener.onMTLocationChanged(mtLocation);
                    }
                }
            }, looper);

            // With a null listener the client still starts but is not stored, so
            // removeMTLocationUpdates cannot find it and the next identical request builds another
            // client.
            if (listener != null) {
                locationClientMap.put(locationRequest, locationClient);
                locationListenerMap.put(locationRequest, listener);
            }
            LocateLog.log(Log.INFO, "LocationManager#requestSignleMTLocationUpdate#启动定位", true);
            locationClient.startLocation();

        } catch (Throwable throwable) {
            LocateLog.reportException(getClass().getName(), throwable);
        }

    }

    @Override
    public void requestMTLocationUpdates(MTLocationRequest privacyToken, MTLocationListener listener, Looper looper) {
        if (PatchProxy.isSupport(new Object[]{privacyToken, listener, looper}, this, changeQuickRedirect, 9339611)) {
            PatchProxy.accessDispatch(new Object[]{privacyToken, listener, looper}, this, changeQuickRedirect, 9339611);
            return;
        }
        if (privacyToken == null) {
            return;
        }
        if (listener instanceof AutoLocateMTLocationListener) {
            //如果当前定位类型是AUTO类型，用单次定位的方式处理
            requestSingleMTLocationUpdate(privacyToken, listener, looper);
            return;
        }
        try {
            LocateLog.log(Log.INFO, "LocationManager#requestMTLocationUpdates", true);

            LocationClient locationClient;
            if (locationClientMap.containsKey(privacyToken)) {
                locationClient = locationClientMap.get(privacyToken);
                if (locationClient != null) {
                    //如果请求已存在locationClient，采用重启机制。
                    LocateLog.log(Log.INFO, "LocationManager#requestMTLocationUpdates 实例已存在，直接发起定位", true);
                    locationClient.startLocation();
                    return;
                }
            }

            //构造一个新的locationClient对象
            TrackingLocationOption option = new TrackingLocationOption(privacyToken.getPrivacyToken());
            option.setCacheValidTime(LocateRequestConfig.getInstance().getCacheValidTime(privacyToken.getPrivacyToken()));
            option.setNeedReGeo(privacyToken.isNeedExtraInfo());
            option.setGpsFirstWaitTime(LocateRequestConfig.getInstance().getGpsWaitTime(privacyToken.getPrivacyToken()));
            option.setTimeout(LocateRequestConfig.getInstance().getTimeout(privacyToken.getPrivacyToken()) );
            option.setLocationScene(privacyToken.getLocationScene());
            option.setGpsMinTimeInterval(privacyToken.getMinTimeInterval());
            option.setGpsMinDistanceInterval(privacyToken.getMinDistanceInterval());
            locationClient = new LocationClient(option, new MTLocationListener() {
                @Override
                public void onMTLocationChanged(MTLocation mtLocation) {
                    if (listener != null) {
                        listener.onMTLocationChanged(mtLocation);
                    }
                }
            }, looper);

            if (listener != null) {
                locationClientMap.put(privacyToken, locationClient);
                locationListenerMap.put(privacyToken, listener);
            }
            LocateLog.log(Log.INFO, "LocationManager#requestMTLocationUpdates#启动定位", true);
            locationClient.startLocation();
        } catch (Throwable throwable) {
            LocateLog.reportException(getClass().getName(), throwable);
        }
    }

    @Override
    public void removeMTLocationUpdates(MTLocationListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 16307414)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 16307414);
            return;
        }
        try {
            // The empty check uses the client map while the loop walks the listener map; since
            // both gain entries together, an empty client map means nothing is registered.
            if (listener == null || locationClientMap.isEmpty()) {
                return;
            }
            LocationClient locationClient;
            MTLocationRequest request;
            MTLocationListener listenerTmp;
            Iterator<MTLocationRequest> iterator = locationListenerMap.keySet().iterator();
            while (iterator.hasNext()) {
                request = iterator.next();
                listenerTmp = locationListenerMap.get(request);
                if (listenerTmp != null && listenerTmp == listener) {
                    locationClient = locationClientMap.remove(request);
                    if (locationClient != null) {
                        locationClient.stopLocation();
                    }
                    // Removing through the keySet iterator removes the entry from
                    // locationListenerMap itself, keeping it in step with locationClientMap.
                    iterator.remove();
                }
            }
        } catch (Throwable throwable) {
            LocateLog.reportException(getClass().getName(), throwable);
        }
    }

    @Override
    public String locationFingerprint(String token, boolean useSdkUnify) {
        if (PatchProxy.isSupport(new Object[]{token, useSdkUnify ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8331379)) {
            return (String) PatchProxy.accessDispatch(new Object[]{token, useSdkUnify ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8331379);
        }
        return locationFingerprint(token, useSdkUnify, null);
    }

    @Override
    public String locationFingerprint(String token, boolean useSdkUnify, Map<String, String> sdkBabelDataMap) {
        if (PatchProxy.isSupport(new Object[]{token, useSdkUnify ? (byte) 1 : (byte) 0, sdkBabelDataMap}, this, changeQuickRedirect, 7860476)) {
            return (String) PatchProxy.accessDispatch(new Object[]{token, useSdkUnify ? (byte) 1 : (byte) 0, sdkBabelDataMap}, this, changeQuickRedirect, 7860476);
        }

        if (!NativeChecker.check("InnerMTLocationManager#locationFingerprint")) {
            return "";
        }
        if (useSdkUnify) {
            return nativeLocationEncryptFingerprintCache(TextUtils.isEmpty(token) ? "" : token);
        } else {
            if (sdkBabelDataMap != null) {
                // Flattens the map into two parallel arrays that share one index per entry, in the
                // map's iteration order; for example {a=1, b=2} can become keys [a, b] and values
                // [1, 2].
                String[] keys = new String[sdkBabelDataMap.size()];
                String[] values = new String[sdkBabelDataMap.size()];
                int i = 0;
                for (Map.Entry<String, String> entry: sdkBabelDataMap.entrySet()) {
                    keys[i] = entry.getKey();
                    values[i] = entry.getValue();
                    i++;
                }
                return nativeLocationFingerprintWithBabel(TextUtils.isEmpty(token) ? "" : token, true, keys, values);
            } else {
                return nativeLocationFingerprint(TextUtils.isEmpty(token) ? "" : token, true);
            }
        }
    }

    @Override
    public Coordinate coordinateConvert(double inLat, double inLon, MTLocation.CoordinateType inCoordinateType) {
        if (PatchProxy.isSupport(new Object[]{inLat, inLon, inCoordinateType}, this, changeQuickRedirect, 13762691)) {
            return (Coordinate) PatchProxy.accessDispatch(new Object[]{inLat, inLon, inCoordinateType}, this, changeQuickRedirect, 13762691);
        }

        if (!NativeChecker.check("InnerMTLocationManager#distance")) {
            return CoordinateUtils.coordinateConvert(inLat, inLon, inCoordinateType);
        } else {
            // A NaN latitude or longitude, or a missing coordinate type, gives a Coordinate of two
            // NaNs without calling native code.
            if (Double.isNaN(inLat) || Double.isNaN(inLon) || inCoordinateType == null) {
                return new Coordinate(Double.NaN, Double.NaN);
            }
            // The first two elements of the native array become the Coordinate's two constructor
            // arguments, in that order.
            double[] result = nativeCoordinateConvert(inLat, inLon, inCoordinateType.getValue());
            return new Coordinate(result[0], result[1]);
        }
    }

    @Override
    public long distance(double srcLatitude, double srcLongitude, double desLatitude, double desLongitude) {
        if (PatchProxy.isSupport(new Object[]{srcLatitude, srcLongitude, desLatitude, desLongitude}, this, changeQuickRedirect, 10042352)) {
            return (long) PatchProxy.accessDispatch(new Object[]{srcLatitude, srcLongitude, desLatitude, desLongitude}, this, changeQuickRedirect, 10042352);
        }

        if (!NativeChecker.check("InnerMTLocationManager#distance")) {
            return -1;
        }

        return nativeDistance(srcLatitude, srcLongitude, desLatitude, desLongitude);
    }

    /**
     * Passes three points, each with latitude, longitude, time and indoor flag, straight to native
     * code and returns nothing; it does nothing when the native check fails.
     */
    public static void getPrimeCacheTest(double srcLatitude, double srcLongitude, long srcTime, boolean srcIsIndoor,
                                          double cacheLatitude, double cacheLongitude, long cacheTime, boolean cacheIsIndoor,
                                          double desLatitude, double desLongitude, long desTime, boolean desIsIndoor) {
        if (PatchProxy.isSupport(new Object[]{srcLatitude, srcLongitude, srcTime, srcIsIndoor ? (byte) 1 : (byte) 0,
                cacheLatitude, cacheLongitude, cacheTime, cacheIsIndoor ? (byte) 1 : (byte) 0,
                desLatitude, desLongitude, desTime, desIsIndoor ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 7844085)) {
            PatchProxy.accessDispatch(new Object[]{srcLatitude, srcLongitude, srcTime, srcIsIndoor ? (byte) 1 : (byte) 0,
                    cacheLatitude, cacheLongitude, cacheTime, cacheIsIndoor ? (byte) 1 : (byte) 0,
                    desLatitude, desLongitude, desTime, desIsIndoor ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 7844085);
            return;
        }

        if (!NativeChecker.check("InnerMTLocationManager#getPrimeCacheTest")) {
            return;
        }

        nativeGetPrimeCacheTest(srcLatitude, srcLongitude, srcTime, srcIsIndoor,
                cacheLatitude, cacheLongitude, cacheTime, cacheIsIndoor,
                desLatitude, desLongitude, desTime, desIsIndoor);
    }

    /**
     * Delegates with a fixed source value of 5.
     */
    public static void triggerAutoUpdate(String cityId) {
        if (PatchProxy.isSupport(new Object[]{cityId}, null, changeQuickRedirect, 3209601)) {
            PatchProxy.accessDispatch(new Object[]{cityId}, null, changeQuickRedirect, 3209601);
            return;
        }
        triggerAutoUpdate(cityId, 5);
    }

    public static void triggerAutoUpdate(String cityId, int source) {
        if (PatchProxy.isSupport(new Object[]{cityId, source}, null, changeQuickRedirect, 5710652)) {
            PatchProxy.accessDispatch(new Object[]{cityId, source}, null, changeQuickRedirect, 5710652);
            return;
        }
        if (!NativeChecker.check("InnerMTLocationManager#triggerAutoUpdate")) {
            return;
        }

        // A null city id is sent as "", and the source value is passed through unchanged.
        String cityIdValue = cityId == null ? "" : cityId;
        nativeTriggerAutoUpdate(cityIdValue, source);
    }

    /**
     * Copies an allowed OldMTLocation into the native cache. Enum fields cross as their getValue
     * integers, and a null string becomes "". A null enum getter would throw inside the try, and
     * that is logged and reported instead of being propagated.
     */
    public static void updateNewLastLocation(OldMTLocation oldMTLocation) {
        if (PatchProxy.isSupport(new Object[]{oldMTLocation}, null, changeQuickRedirect, 4041907)) {
            PatchProxy.accessDispatch(new Object[]{oldMTLocation}, null, changeQuickRedirect, 4041907);
            return;
        }

        if (!NativeChecker.check("InnerMTLocationManager#updateNewLastLocation")) {
            return;
        }

        // Runs only after the native check, so a location is dropped silently when the engine is
        // unavailable.
        if (oldMTLocation == null || (!oldMTLocation.allowUpdateNewCache())) {
            return;
        }

        //noinspection ConstantConditions
        try {
            LocateLog.log(Log.INFO, "老版本点更新，通知新版本更新");
            nativeUpdateNewLastLocation(oldMTLocation.getStatusCode().getValue(),
                    oldMTLocation.getLatitude(),
                    oldMTLocation.getLongitude(),
                    oldMTLocation.getCoordinateType().getValue(),
                    oldMTLocation.getAltitude(),
                    oldMTLocation.getBearing(),
                    oldMTLocation.getAccuracy(),
                    oldMTLocation.getSpeed(),
                    oldMTLocation.getTimestamp(),
                    oldMTLocation.getIndoorType().getValue(),
                    oldMTLocation.getIndoorScore(),
                    oldMTLocation.getFrom() == null ? "" : oldMTLocation.getFrom(),
                    oldMTLocation.getProvider() == null ? "" : oldMTLocation.getProvider(),
                    oldMTLocation.getSource() == null ? "" : oldMTLocation.getSource(),
                    oldMTLocation.getGpsQuality(),
                    oldMTLocation.getExtraInfo() == null ? "" : oldMTLocation.getExtraInfo(),
                    oldMTLocation.getTraceId() == null ? "" : oldMTLocation.getTraceId()
            );
        } catch (Throwable throwable) {
            LocateLog.log(Log.ERROR, "新版本同步老版本缓存点失败，" + throwable.getLocalizedMessage() + "\n" + Log.getStackTraceString(throwable), true);
            LocateLog.reportException("InnerMTLocationManager", throwable);
        }



    }

    /**
     * A time of zero or less, for example 0, skips the native call, and a null payload is sent as
     * "".
     */
    public static void updateNewGzipFingerPrintMsg(String compressedString, long time) {
        if (PatchProxy.isSupport(new Object[]{compressedString, time}, null, changeQuickRedirect, 8520767)) {
            PatchProxy.accessDispatch(new Object[]{compressedString, time}, null, changeQuickRedirect, 8520767);
            return;
        }
        if (time <= 0 || (!NativeChecker.check("InnerMTLocationManager#updateNewGzipFingerPrintMsg"))) {
            return;
        }
        nativeUpdateNewGzipFingerPrintMsg(compressedString == null ? "" : compressedString, time);
    }

    /**
     * Passes the payload and time unchanged to PerceptionFingerPrintUtils, with no native check
     * and no validation of the time.
     */
    private static void updateOldGzipFingerPrintMsg(String compressedString, long time) {
        if (PatchProxy.isSupport(new Object[]{compressedString, time}, null, changeQuickRedirect, 3308439)) {
            PatchProxy.accessDispatch(new Object[]{compressedString, time}, null, changeQuickRedirect, 3308439);
            return;
        }
        PerceptionFingerPrintUtils.updateGzipFingerPrintMsg(compressedString, time);
    }

    /**
     * Writes a location into the cache kept by the other LocationUtils class, after mapping the
     * provider name and widening the indoor score. Any exception, including one from a null
     * provider, is reported and not thrown.
     */
    private static void updateOldLastLocation(String provider, double latitude, double longitude,
                                       int statusCode, int coordinateType, double altitude, float bearing,
                                       float accuracy, float speed, long time, int indoorType,
                                       float indoorScore, String from, int gpsQuality,
                                       String source, String extraInfo, String traceId) {
        if (PatchProxy.isSupport(new Object[]{provider, latitude, longitude, statusCode, coordinateType, altitude, bearing, accuracy, speed, time, indoorType, indoorScore, from, gpsQuality, source, extraInfo, traceId}, null, changeQuickRedirect, 9099793)) {
            PatchProxy.accessDispatch(new Object[]{provider, latitude, longitude, statusCode, coordinateType, altitude, bearing, accuracy, speed, time, indoorType, indoorScore, from, gpsQuality, source, extraInfo, traceId}, null, changeQuickRedirect, 9099793);
            return;
        }

        try {
            // Going through the float's decimal string keeps its short form: 0.7f becomes the
            // double 0.7, while a direct widening would give 0.699999988079071.
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(indoorScore));
            double indoorScoreDouble = bigDecimal.doubleValue();
            com.meituan.android.common.locate.util.LocationUtils.updateLocationCache(
                    convertToOldProvider(provider), latitude, longitude, statusCode,
                    coordinateType, altitude, bearing, accuracy, speed, time,
                    indoorType, indoorScoreDouble, from, gpsQuality, source, extraInfo, traceId);
        } catch (Throwable throwable) {
            LocateLog.reportException("InnerMTLocationManager", throwable);
        }
    }

    /**
     * Every listed case maps to the same string and the default keeps the input, so the result
     * always equals newProvider; a null argument throws NullPointerException from the string
     * switch.
     */
    private static String convertToOldProvider(String newProvider) {
        if (PatchProxy.isSupport(new Object[]{newProvider}, null, changeQuickRedirect, 2399654)) {
            return (String) PatchProxy.accessDispatch(new Object[]{newProvider}, null, changeQuickRedirect, 2399654);
        }
        String oldProvider = newProvider;
        switch (newProvider) {
            case "gears":
                oldProvider = "gears";
                break;
            case "mars":
                oldProvider = "mars";
                break;
            case "network":
                oldProvider = "network";
                break;
            case "fused":
                oldProvider = "fused";
                break;
        }
        return oldProvider;
    }

    /**
     * Passes every field to native code unchanged once the native check passes; unlike
     * updateNewLastLocation, it does not turn null strings into "".
     */
    public static void enhanceCacheReGeo(int statusCode, double lat, double lon,
                                                       int coordinateType, double altitude, float bearing,
                                                       float accuracy, float speed, long time, int indoorType,
                                                       float indoorScore, String from, String provider, String source,
                                                       int gpsQuality, String extraInfo, String traceId) {
        if (PatchProxy.isSupport(new Object[]{statusCode, lat, lon, coordinateType, altitude, bearing, accuracy, speed, time, indoorType, indoorScore, from, provider, source, gpsQuality, extraInfo, traceId}, null, changeQuickRedirect, 4683451)) {
            PatchProxy.accessDispatch(new Object[]{statusCode, lat, lon, coordinateType, altitude, bearing, accuracy, speed, time, indoorType, indoorScore, from, provider, source, gpsQuality, extraInfo, traceId}, null, changeQuickRedirect, 4683451);
            return;
        }

        if (!NativeChecker.check("InnerMTLocationManager#enhanceCacheReGeo")) {
            return;
        }
        nativeEnhanceCacheReGeo(statusCode, lat, lon, coordinateType, altitude, bearing, accuracy, speed, time, indoorType, indoorScore, from, provider, source, gpsQuality, extraInfo, traceId);
    }

}
