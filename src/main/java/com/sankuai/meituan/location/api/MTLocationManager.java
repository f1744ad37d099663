/*
 * Gives callers one entry point to two location backends, a newer inner engine and an older
 * implementation. The private locationManager method initialises lazily on first use and picks the
 * inner backend only when APISwitchConfig both allows loading the native library and marks the
 * token as new-API. Synchronous queries then fall back to the old backend while the engine is not
 * loaded, whereas listener requests and setters are posted to WorkThread. Static timestamps record
 * the instance, init and selection phases, and locationFingerprint reports them.
 */
package com.sankuai.meituan.location.api;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.InnerLocateStatusManager;
import com.sankuai.meituan.location.core.InnerMTLocationManager;
import com.sankuai.meituan.location.core.config.APISwitchConfig;
import com.sankuai.meituan.location.core.interfaces.IMTLocationManager;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.thread.WorkThread;
import com.sankuai.meituan.location.core.utils.Reflect;
import com.sankuai.meituan.location.old.OldMTLocationManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MTLocationManager {

    public IMTLocationManager innerLocationManager;

    public IMTLocationManager oldLocationManager;

    /**
     * Read outside the lock in instance(), so volatile is what makes the double-checked locking
     * publish a fully constructed object.
     */
    public static volatile MTLocationManager instance;

    // 调用 instance 方法实例化 MTLocationManager 对象的时间
    public static volatile long instanceTime = 0;
    /**
     * Overwritten on every instance() call, not only the first, so instanceTime measures the most
     * recent call, which is usually near zero once the singleton exists.
     */
    public static volatile long instanceStartTime = 0;

    // 调用 init 方法初始化 MTLocationManager 对象的时间
    public volatile static long initStart = 0;
    /**
     * Set on the calling thread once the old backend's init returns.
     */
    public volatile static long initOldEnd = 0;
    /**
     * Set on WorkThread after the inner init finishes, so it can still be 0 when
     * locationFingerprint reads it.
     */
    public volatile static long initNewEnd = 0;

    // 调用 locationManager 方法获取 IMTLocationManager 的时间
    public static volatile long getLMStart = 0;
    public static volatile long getLMEnd = 0;

    public Context context;

    /**
     * Static, so the once-only init guard is shared by every instance; it becomes true only after
     * the old backend's init has returned.
     */
    public static AtomicBoolean inited = new AtomicBoolean(false);

    /**
     * Refreshed from APISwitchConfig on every locationManager call rather than fixed at init.
     */
    public boolean canLoadSo;

    /**
     * Both backends are fetched up front, so every routing choice below only swaps references.
     */
    public MTLocationManager() {
        innerLocationManager = InnerMTLocationManager.instance();
        oldLocationManager = OldMTLocationManager.instance();
    }

    public static MTLocationManager instance() {
        instanceStartTime = System.currentTimeMillis();
        if (null == instance) {
            synchronized (MTLocationManager.class) {
                if (null == instance) {
                    instance = new MTLocationManager();
                }
            }
        }
        instanceTime = System.currentTimeMillis() - instanceStartTime;
        return instance;
    }

    /**
     * The inner backend is initialised asynchronously on WorkThread while the old backend is
     * initialised synchronously, so the old one is usable as soon as this returns.
     */
    public final void init(Context context) {
        if (inited.get()) {
            return;
        }
        initStart = System.currentTimeMillis();
        // Only the stored field falls back to ContextProvider; the two backend init calls below
        // receive the argument as passed.
        this.context = context != null ? context : ContextProvider.getContext();
        WorkThread.getInstance().post(() -> {
            innerLocationManager.init(context);
            initNewEnd = System.currentTimeMillis();
        });
        oldLocationManager.init(context);
        inited.set(true);
        initOldEnd = System.currentTimeMillis();
    }

    /**
     * Unlike the other setters, this one is applied directly to both backends without checking
     * whether the engine is loaded.
     */
    public final void setAuthKey(String authKey) {
        if (innerLocationManager != null) {
            innerLocationManager.setAuthKey(authKey);
        }
        if (this.oldLocationManager != null) {
            this.oldLocationManager.setAuthKey(authKey);
        }
    }

    /**
     * Before the engine loads, the inner call is deferred to WorkThread, while the old backend is
     * updated immediately; both always receive the value.
     */
    public final void setUUID(LocationConstants.CHANNEL type, String uuid) {
        if (InnerMTLocationManager.engineLoaded()) {
            this.innerLocationManager.setUUID(type, uuid);
        } else {
            WorkThread.getInstance().post(() -> innerLocationManager.setUUID(type, uuid));
        }
        this.oldLocationManager.setUUID(type, uuid);
    }

    public final void setUserId(LocationConstants.CHANNEL type, String userId) {
        if (InnerMTLocationManager.engineLoaded()) {
            this.innerLocationManager.setUserID(type, userId);
        } else {
            WorkThread.getInstance().post(() -> innerLocationManager.setUserID(type, userId));
        }
        this.oldLocationManager.setUserID(type, userId);
    }

    public final void setLanguage(String language) {
        if (InnerMTLocationManager.engineLoaded()) {
            this.innerLocationManager.setLanguage(language);
        } else {
            WorkThread.getInstance().post(() -> innerLocationManager.setLanguage(language));
        }
        this.oldLocationManager.setLanguage(language);
    }

    /**
     * 对于单次定位功能
     */
    public final MTLocation getMTLocation(String token) {
        if (TextUtils.isEmpty(token)) {
            LocateLog.log(Log.ERROR, "隐私 Token 不可以传空！");
        }

        // This call also performs the lazy init if init was never called.
        IMTLocationManager locationManager = locationManager(token, "getMTLocation");
        // 绕过定位引擎
        if(!InnerMTLocationManager.engineLoaded()) {
            locationManager = oldLocationManager;
        }
        return locationManager.getMTLocation(token);
    }

    /**
     * 获取上次定位或者系统定位
     *
     * @return MTLocation
     */
    public final MTLocation getLastMTorSystemLocation(String token) {
        return getMTLocation(token);
    }

    public final void requestSingleMTLocationUpdate(MTLocationRequest mtLocationRequest,
                                              MTLocationListener mtLocationListener, Looper looper) {
        // A null request is dropped silently with no listener callback.
        if (mtLocationRequest == null) {
            return;
        }
        // An empty token is only logged; routing continues with it, and isNewApi decides the
        // backend.
        if (TextUtils.isEmpty(mtLocationRequest.getPrivacyToken())) {
            LocateLog.log(Log.ERROR, "隐私 Token 不可以传空！");
        }
        IMTLocationManager locationManager = locationManager(mtLocationRequest.getPrivacyToken(),
                "requestSingleMTLocationUpdate");
        // For this token locationManager has already forced the inner backend; the request's token
        // field is then replaced by reflection before delegation, and if that fails the error is
        // logged and the request keeps its original token.
        if (TextUtils.equals("CXXLocateTime",
                mtLocationRequest.getPrivacyToken())) {
            try {
                Reflect.setObjProperty(mtLocationRequest, "privacyToken", "PRIVACY_TOKEN_PLACEHOLDER");
            } catch (Exception e) {
                LocateLog.log(Log.ERROR, "替换 privacyToken 出错:" + e.getLocalizedMessage(), true);
            }
        }
        // Requests deliver through a listener, so rather than switching to the old backend they
        // wait on WorkThread for the inner one; the return prevents a second immediate call.
        if(locationManager instanceof InnerMTLocationManager && !InnerMTLocationManager.engineLoaded()) {
            WorkThread.getInstance().post(
                    ()-> locationManager.requestSingleMTLocationUpdate(mtLocationRequest,mtLocationListener,looper));
            return;
        }
        locationManager.requestSingleMTLocationUpdate(mtLocationRequest, mtLocationListener,
                looper);
    }

    public final void requestMTLocationUpdates(MTLocationRequest mtLocationRequest,
                                         MTLocationListener mtLocationListener, Looper looper) {
        if (mtLocationRequest == null) {
            return;
        }
        if (TextUtils.isEmpty(mtLocationRequest.getPrivacyToken())) {
            LocateLog.log(Log.ERROR, "隐私 Token 不可以传空！");
        }
        IMTLocationManager locationManager = locationManager(mtLocationRequest.getPrivacyToken(),
                "requestMTLocationUpdates");

        if(locationManager instanceof InnerMTLocationManager && !InnerMTLocationManager.engineLoaded()) {
            WorkThread.getInstance().post(
                    ()-> locationManager.requestMTLocationUpdates(mtLocationRequest,mtLocationListener,looper));
            return;
        }
        locationManager.requestMTLocationUpdates(mtLocationRequest, mtLocationListener, looper);
    }

    /**
     * The listener may have been registered with either backend, so removal is sent to both, with
     * the inner removal deferred while the engine is not loaded.
     */
    public final void removeMTLocationUpdates(MTLocationListener mtLocationListener) {
        if (InnerMTLocationManager.engineLoaded()) {
            this.innerLocationManager.removeMTLocationUpdates(mtLocationListener);
        }else {
            WorkThread.getInstance().post(
                    ()-> innerLocationManager.removeMTLocationUpdates(mtLocationListener));
        }
        this.oldLocationManager.removeMTLocationUpdates(mtLocationListener);
    }

    /**
     * Timestamps are captured before and after backend selection so the map shows where time was
     * spent; for example bizGetStart is taken before locationManager runs, so getLMStart is never
     * earlier than it.
     */
    public final String locationFingerprint(String token, boolean isOnlyUsed) {
        long bizGetStart = System.currentTimeMillis();
        if (TextUtils.isEmpty(token)) {
            LocateLog.log(Log.ERROR, "隐私 Token 不可以传空！");
        }
        Map<String, String> map = new HashMap<>();
        // With isOnlyUsed true, the map stays empty and only the backend's own result is returned.
        if (!isOnlyUsed) {
            map.put("token", token);
            map.put("instanceStart", String.valueOf(instanceStartTime));
            map.put("initMTLM", String.valueOf(inited.get()));
            map.put("instanceTime", String.valueOf(instanceTime));
            map.put("bizGetStart", String.valueOf(bizGetStart));
            map.put("soLoaded", String.valueOf(InnerMTLocationManager.engineLoaded()));
        }
        IMTLocationManager locationManager = locationManager(token, "locationFingerprint");
        if(!InnerMTLocationManager.engineLoaded()) {
            locationManager = oldLocationManager;
        }
        // Collected after locationManager so getLMStart and getLMEnd describe this very call
        // rather than an earlier one.
        if (!isOnlyUsed) {
            map.put("getLMStart", String.valueOf(getLMStart));
            map.put("getLMEnd", String.valueOf(getLMEnd));
            map.put("initStart", String.valueOf(initStart));
            map.put("initNewEnd", String.valueOf(initNewEnd));
            map.put("initOldEnd", String.valueOf(initOldEnd));
            map.put("soLoadedTime", String.valueOf(InnerMTLocationManager.soLoadTime()));
            map.put("preCallFun", String.valueOf(System.currentTimeMillis()));
        }
        return locationManager.locationFingerprint(token, isOnlyUsed, map);
    }

    public final Coordinate coordinateConvert(double latitude, double longitude, MTLocation.CoordinateType type) {
        // Utility calls carry no caller token, so the shared "commonAPI" token (COMMON_API_TOKEN)
        // decides the backend through isNewApi like any other token.
        IMTLocationManager locationManager = locationManager("commonAPI","coordinateConvert");
        if(!InnerMTLocationManager.engineLoaded()) {
            locationManager = oldLocationManager;
        }
        return locationManager.coordinateConvert(latitude,longitude,type);
    }

    public final long distance(double latitudeFrom, double longitudeFrom, double latitudeTo, double longitudeTo) {
        IMTLocationManager locationManager = locationManager("commonAPI","distance");
        if(!InnerMTLocationManager.engineLoaded()) {
            locationManager = oldLocationManager;
        }
        return locationManager.distance(latitudeFrom,longitudeFrom,latitudeTo,longitudeTo);
    }

    /**
     * 获取定位组件状态
     */
    public final void addMTLocationStatusListener(final MTLocationStatusListener mtLocationStatusListener) {
        // Status listeners go straight to InnerLocateStatusManager, independent of which backend
        // is selected or loaded.
        InnerLocateStatusManager.getInstance().addMTLocationStatusListener(mtLocationStatusListener);
    }

    public final void removeMTLocationStatusListener(final MTLocationStatusListener mtLocationStatusListener) {
        InnerLocateStatusManager.getInstance().removeMTLocationStatusListener(mtLocationStatusListener);
    }

    private String locationFingerprint(String token, boolean onlyUsed, Map<String, String> map){
        return null;
    }

    /**
     * Shared by every public query and request, and also records getLMStart and getLMEnd for
     * locationFingerprint.
     */
    private IMTLocationManager locationManager(String token, String methodName) {
        getLMStart = System.currentTimeMillis();
        // Holding the class lock keeps two first callers from both entering init; init also
        // returns early once inited is set.
        synchronized (MTLocationManager.class) {
            if (!inited.get()) {
                init(this.context != null ? this.context : ContextProvider.getContext());
            }
        }
        canLoadSo = APISwitchConfig.getInstance().canLoadSo();
        boolean isNew = APISwitchConfig.getInstance().isNewApi(token);
        LocateLog.log(4,"MTLocationManager::"+methodName+" isNewApi="+
                isNew+(canLoadSo ? "" : " but canLoadSo = "+canLoadSo));
        // Both switches must agree: with canLoadSo true but isNewApi false, for example, the old
        // backend is chosen.
        IMTLocationManager result = (canLoadSo && isNew) ? innerLocationManager : oldLocationManager;
        getLMEnd = System.currentTimeMillis();
        // Applied after getLMEnd, this override picks the inner backend for this token even when
        // canLoadSo or isNewApi would have chosen the old one.
        if(TextUtils.equals("CXXLocateTime",token)){
            result = innerLocationManager;
        }
        return result;
    }

    public final Context getContext() {
        return this.context;
    }

    public static final String COMMON_API_TOKEN  = "commonAPI";
}
