/*
 * Connects the location API interface to a single shared MasterLocator engine. A lazily created
 * singleton builds that locator once, with an auth key, and hooks a static listener onto it so
 * every fix it reports becomes the shared last location in InnerMTLocationManager. Single and
 * continuous requests become Loaders built by a privacy-checking factory from string-keyed
 * LoadConfig settings, and each result is wrapped as MTLocation around OldMTLocation.
 * Observer-scene requests skip the loader and attach a throttling PassiveLocationListener straight
 * to the locator. Three concurrent maps keyed by request record loaders, listeners and passive
 * hooks so that removeMTLocationUpdates can tear them down. init must supply a context first,
 * because requests abort while context is null.
 */
package com.sankuai.meituan.location.old;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.loader.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.MasterLocatorFactory;
import com.meituan.android.common.locate.MasterLocatorFactoryImpl;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.MtLocationInfo;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.android.privacy.locate.PrivacyLocationManager;
import com.meituan.android.privacy.locate.PrivacyLocationLoaderFactory;
import com.sankuai.meituan.location.api.Coordinate;
import com.sankuai.meituan.location.api.LocationConstants;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.api.MTLocationListener;
import com.sankuai.meituan.location.api.MTLocationManager;
import com.sankuai.meituan.location.api.MTLocationRequest;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.InnerMTLocationManager;
import com.sankuai.meituan.location.core.autolocate.AutoLocateMTLocationListener;
import com.sankuai.meituan.location.core.config.CommonConfig;
import com.sankuai.meituan.location.core.config.LocateRequestConfig;
import com.sankuai.meituan.location.core.interfaces.IMTLocationManager;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.CoordinateUtils;
import com.sankuai.meituan.location.core.utils.LocationUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;

public class OldMTLocationManager implements IMTLocationManager {

    /**
     * Loaders keyed by request; an equal request later restarts the stored loader instead of
     * building a new one, and entries are added only when a listener was given.
     */
    public Map<MTLocationRequest, Loader<MtLocation>> loaderMap;
    /**
     * Listener per request for both loader-backed and observer requests; removeMTLocationUpdates
     * searches this map to find what to tear down.
     */
    public Map<MTLocationRequest, MTLocationListener> locationListenerMap;
    /**
     * Volatile so the double-checked locking in instance() never hands out a partly built object.
     */
    public static volatile OldMTLocationManager manager;
    public MasterLocator masterLocator;
    /**
     * Checked and set in separate steps, so concurrent init calls may both reach initMasterLoader,
     * whose synchronized null check still creates one locator.
     */
    public static AtomicBoolean inited = new AtomicBoolean(false);
    /**
     * Static, so the fix-forwarding hook is registered at most once even if the locator is
     * rebuilt.
     */
    public static MtLocationInfo.MtLocationInfoListener locationInfoListener;
    public Context context;
    /**
     * Observer hooks are kept so the same objects can later be passed to
     * masterLocator.removeListener.
     */
    public Map<MTLocationRequest, MtLocationInfo.MtLocationInfoListener> passiveLocationListenerMap;
    /**
     * Read only when a locator is created; when it is empty, the key is loaded through
     * LocationUtils at that point.
     */
    public static volatile String AUTH_KEY = "";

    public OldMTLocationManager() {
        loaderMap = new ConcurrentHashMap<>();
        locationListenerMap = new ConcurrentHashMap<>();
        passiveLocationListenerMap = new ConcurrentHashMap<>();
    }

    /**
     * Lazy double-checked singleton; the lock is taken only while no instance exists yet.
     */
    public static OldMTLocationManager instance() {
        if (manager == null) {
            synchronized (OldMTLocationManager.class) {
                if (manager == null) {
                    manager = new OldMTLocationManager();
                }
            }
        }
        return manager;
    }


    @Override
    public void init(Context context) {
        // Once initialised, later calls return early and their context is ignored.
        if (inited.get()) {
            return;
        }
        // Set before initMasterLoader, so that method's own null check keeps this context.
        this.context = context;
        initMasterLoader(context);
        inited.set(true);
    }

    /**
     * Any Throwable is reported and swallowed, which leaves masterLocator null, so
     * getMasterLocator tries again on its next call.
     */
    private synchronized void initMasterLoader(final Context context) {
        try {
            if (this.context == null) {
                this.context = context;
            }
            if (masterLocator == null) {
                MasterLocatorFactory locatorFactory = new MasterLocatorFactoryImpl();
                if (TextUtils.isEmpty(AUTH_KEY)) {
                    AUTH_KEY = LocationUtils.getLocAuthkey(context);
                }
                // The locator gets the application context rather than the passed one; a key set
                // later through setAuthKey does not reach a locator already built.
                masterLocator = locatorFactory.createMasterLocator(context.getApplicationContext(), (OkHttpClient) null, AUTH_KEY, 1);
                // The hook is added only once a locator exists, since it registers on that
                // locator.
                addLocationWatchListener();
            }
        } catch (final Throwable mte) {
            LocateLog.reportException(getClass().getName(), mte);
        }
    }

    private void addLocationWatchListener() {
        if (locationInfoListener == null) {
            locationInfoListener = new MtLocationInfo.MtLocationInfoListener() {
                @Override
                public boolean onLocationGot(MtLocationInfo mtLocationInfo) {
                    // Every fix the locator produces, whichever request caused it, updates the
                    // shared last location with the flag set to true.
                    InnerMTLocationManager.updateNewLastLocation(new OldMTLocation(mtLocationInfo.location, true));
                    return false;
                }
            };
            masterLocator.addListener(locationInfoListener, true);
        }
    }

    /**
     * Falls back to ContextProvider's context when init has not run or an earlier creation failed;
     * it can still return null if creation throws again.
     */
    public MasterLocator getMasterLocator() {
        if (masterLocator == null) {
            initMasterLoader(ContextProvider.getContext());
        }
        return masterLocator;
    }


    @Override
    public void setAuthKey(String authKey) {
        // Takes effect only for a locator created after this call.
        AUTH_KEY = authKey;
    }

    @Override
    public void setUUID(LocationConstants.CHANNEL channel, String uuid) {
        if (channel == LocationConstants.CHANNEL.MEITUAN) {
            com.meituan.android.common.locate.util.LocationUtils.setChannel(com.meituan.android.common.locate.util.LocationUtils.CHANNEL.MEITUAN);
        } else if (channel == LocationConstants.CHANNEL.DIANPING) {
            com.meituan.android.common.locate.util.LocationUtils.setChannel(com.meituan.android.common.locate.util.LocationUtils.CHANNEL.DIANPING);
        }
        com.meituan.android.common.locate.util.LocationUtils.setUuid(uuid);
    }

    @Override
    public void setUserID(LocationConstants.CHANNEL channel, String userid) {
        if (channel == LocationConstants.CHANNEL.MEITUAN) {
            com.meituan.android.common.locate.util.LocationUtils.setChannel(com.meituan.android.common.locate.util.LocationUtils.CHANNEL.MEITUAN);
        } else if (channel == LocationConstants.CHANNEL.DIANPING) {
            com.meituan.android.common.locate.util.LocationUtils.setChannel(com.meituan.android.common.locate.util.LocationUtils.CHANNEL.DIANPING);
        }
        com.meituan.android.common.locate.util.LocationUtils.setUserid(userid);
    }

    @Override
    public void setLanguage(String language) {
        com.meituan.android.common.locate.util.LocationUtils.setLanguage(language);
    }

    @Override
    public MTLocation getMTLocation(String privacyToken) {
        // The privacy token is passed through so the privacy manager can decide whether a cached
        // location is returned.
        return PrivacyLocationManager.getInstance().getMTLocation(privacyToken);
    }

    @Override
    public MTLocation getLastMTorSystemLocation(String privacyToken) {
        // No separate system-location fallback here; it returns whatever getMTLocation returns for
        // the token.
        return getMTLocation(privacyToken);
    }

    @Override
    public void requestSingleMTLocationUpdate(final MTLocationRequest request, final MTLocationListener listener, Looper looper) {
        // A null request is ignored without notifying the listener.
        if (request == null) {
            return;
        }
        try {
            // For a known request the stored loader is restarted and the new listener and looper
            // are ignored; results still go to the listener captured when the loader was built.
            if (loaderMap.containsKey(request)) {
                Loader<MtLocation> loader = loaderMap.get(request);
                if (loader != null) {
                    loader.startLoading();
                    return;
                }
            }
            // Single updates use the normal strategy, while continuous updates use instant or
            // navi_instant.
            LocationLoaderFactory.LoadStrategy strategy = LocationLoaderFactory.LoadStrategy.normal;
            LoadConfig loadConfig = new LoadConfigImpl();
            // Auto-locate listeners take cache time, timeout, the fast-location flag and the
            // decision id from the auto-locate settings; the boolean goes in as "TRUE" or "FALSE".
            if (listener instanceof AutoLocateMTLocationListener) {
                loadConfig.set("cacheValidTime", String.valueOf(LocateRequestConfig.getInstance().getAutoCacheTime()));
                loadConfig.set("force_fast_location", String.valueOf(((AutoLocateMTLocationListener) listener).needFastLocate()).toUpperCase());
                loadConfig.set("locationTimeout", String.valueOf(LocateRequestConfig.getInstance().getAutoTimeout()));
                loadConfig.set("decision_id", ((AutoLocateMTLocationListener) listener).getDecisionId());
            } else {
                loadConfig.set("cacheValidTime", String.valueOf(LocateRequestConfig.getInstance().getCacheValidTime(request.getPrivacyToken())));
            }
            loadConfig.set("gpsFixFirstWait", String.valueOf(LocateRequestConfig.getInstance().getGpsWaitTime(request.getPrivacyToken())));
            int timeout = LocateRequestConfig.getInstance().getTimeout(request.getPrivacyToken());
            // A configured timeout of exactly 30000 ms yields to the request's own timeout. For
            // example, config 30000 and request 10000 send "10000", while config 15000 sends
            // "15000" whatever the request says. Auto-locate listeners keep the locationTimeout
            // set in their branch above.
            if (timeout == 30 * 1000 && !(listener instanceof AutoLocateMTLocationListener)) {
                loadConfig.set("locationTimeout", String.valueOf(request.getTimeout()));
            } else if (!(listener instanceof AutoLocateMTLocationListener)) {
                loadConfig.set("locationTimeout", String.valueOf(timeout));
            }
            // String.valueOf turns a null token into the text "null" rather than throwing.
            loadConfig.set("business_id", String.valueOf(request.getPrivacyToken()));
            loadConfig.set("isGearsResultNeedBearingForce", "TRUE");
            loadConfig.set("need_address", request.isNeedExtraInfo() ? "TRUE" : "FALSE");
            // Scene 0 asks for high-accuracy mode; every other scene leaves the mode key unset.
            if (request.getLocationScene() == 0) {
                loadConfig.set("location_mode", "Hight_Accuracy");
            }
            // The config is built before this check, but with no context nothing loads and the
            // listener is never called.
            if (context == null) {
                LocateLog.log(6, "Context 为空，无法发起定位！", true);
                return;
            }
            // The privacy factory may refuse to build a loader for this token, which shows up as a
            // null result.
            Loader loader = PrivacyLocationLoaderFactory.create(null, request.getPrivacyToken(), getMasterLocator()).createLocationLoader(context, strategy, loadConfig, looper);
            if (null == loader) {
                LocateLog.log(6, "loader 为 null，隐私创建 Loader 失败", true);
                failedCreateLoader(listener, looper);
                return;
            }
            // The registered listener is keyed by the loader's own id and wraps each result,
            // keeping the request's extra-info flag.
            loader.registerListener(loader.getId(), new Loader.OnLoadCompleteListener<MtLocation>() {
                @Override
                public void onLoadComplete(Loader<MtLocation> loader, MtLocation data) {
                    if (listener != null) {
                        listener.onMTLocationChanged(new MTLocation(new OldMTLocation(data, request.isNeedExtraInfo())));
                    }
                }
            });
            // Without a listener the loader still starts but is not recorded, so
            // removeMTLocationUpdates cannot stop it and an equal request builds another.
            if (listener != null) {
                loaderMap.put(request, loader);
                locationListenerMap.put(request, listener);
            }
            loader.startLoading();
        } catch (final Exception e) {
            // Exceptions are reported and swallowed; the listener gets no callback on this path.
            LocateLog.reportException(getClass().getName(), e);
        }

    }

    /**
     * Gives the listener a synthetic failure location built as MtLocation("", 9) with the flag
     * false. It is posted to the looper when called from another thread, and delivered inline when
     * the looper is null or already current.
     */
    private void failedCreateLoader(final MTLocationListener listener, Looper looper) {
        if (listener == null) {
            return;
        }
        if (looper != null && Thread.currentThread() != looper.getThread()) {
            Handler handler = new Handler(looper);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMTLocationChanged(new MTLocation(new OldMTLocation(new MtLocation("", 9), false)));
                }
            });
        } else {
            listener.onMTLocationChanged(new MTLocation(new OldMTLocation(new MtLocation("", 9), false)));
        }

    }

    @Override
    public void requestMTLocationUpdates(final MTLocationRequest request, final MTLocationListener listener, final Looper looper) {
        if (request == null) {
            return;
        }
        // Auto-locate listeners always get a single update, even through the continuous entry
        // point.
        if (listener instanceof AutoLocateMTLocationListener) {
            requestSingleMTLocationUpdate(request, listener, looper);
            return;
        }
        try {
            // Observer requests create no loader; they only listen to fixes the shared locator
            // already produces.
            if (request.getLocationScene() == MTLocationRequest.LocationScene.OBSERVER.getScene()) {
                // A repeated observer request is ignored, so the first listener registered for it
                // stays in place.
                if (locationListenerMap.containsKey(request)) {
                    return;
                }
                // The locator is created here when needed, and the request is recorded only once
                // the hook is added.
                if (getMasterLocator() != null) {
                    PassiveLocationListener passiveLocationListener = new PassiveLocationListener(request, listener);
                    masterLocator.addListener(passiveLocationListener, true);
                    passiveLocationListenerMap.put(request, passiveLocationListener);
                    locationListenerMap.put(request, listener);
                }
                return;
            }
            // Same reuse rule as single updates: an existing loader is restarted and the new
            // listener is ignored.
            if (loaderMap.containsKey(request)) {
                Loader<MtLocation> loader = loaderMap.get(request);
                if (loader != null) {
                    loader.startLoading();
                    return;
                }
            }
            LoadConfig loadConfig = new LoadConfigImpl();
            loadConfig.set("cacheValidTime", String.valueOf(LocateRequestConfig.getInstance().getCacheValidTime(request.getPrivacyToken())));
            loadConfig.set("gpsFixFirstWait", String.valueOf(LocateRequestConfig.getInstance().getGpsWaitTime(request.getPrivacyToken())));
            // Unlike single updates, the configured timeout is used directly, with no fallback to
            // the request's timeout.
            loadConfig.set("locationTimeout", String.valueOf(LocateRequestConfig.getInstance().getTimeout(request.getPrivacyToken())));
            // Minimum time and distance from the request throttle the engine's own updates for
            // continuous requests.
            loadConfig.set("gpsMinTime", String.valueOf(request.getMinTimeInterval()));
            loadConfig.set("gpsMinDistance", String.valueOf(request.getMinDistanceInterval()));
            loadConfig.set("business_id", String.valueOf(request.getPrivacyToken()));
            loadConfig.set("gpsMinDataTakeEffect", "TRUE");
            loadConfig.set("isGearsResultNeedBearingForce", "TRUE");
            loadConfig.set("need_address", request.isNeedExtraInfo() ? "TRUE" : "FALSE");
            loadConfig.set("new_api", "TRUE");
            // Scene 0 stays instant with high accuracy, scene 1 switches to navi_instant, and
            // scene 2 or any other value stays instant with no mode set.
            LocationLoaderFactory.LoadStrategy strategy = LocationLoaderFactory.LoadStrategy.instant;
            switch (request.getLocationScene()) {
                case 0:
                    loadConfig.set("location_mode", "Hight_Accuracy");
                    break;
                case 1:
                    strategy = LocationLoaderFactory.LoadStrategy.navi_instant;
                    break;
                case 2:
                    break;
                default:
            }
            // Checked after the config is built; without a context nothing loads and no callback
            // happens.
            if (context == null) {
                LocateLog.log(6, "Context 为空，无法发起定位更新！", true);
                return;
            }
            Loader<MtLocation> loader = PrivacyLocationLoaderFactory.create(null, request.getPrivacyToken(), getMasterLocator()).createLocationLoader(context, strategy, loadConfig, looper);
            if (null == loader) {
                LocateLog.log(6, "loader 为 null，隐私创建 Loader 失败", true);
                // Continuous requests report creation failure the same way as single ones, with
                // one synthetic failure location.
                failedCreateLoader(listener, looper);
                return;
            }
            loader.registerListener(loader.getId(), new Loader.OnLoadCompleteListener<MtLocation>() {
                @Override
                public void onLoadComplete(Loader<MtLocation> loader, MtLocation data) {
                    if (listener != null) {
                        listener.onMTLocationChanged(new MTLocation(new OldMTLocation(data, request.isNeedExtraInfo())));
                    }
                }
            });
            // Only requests with a listener are tracked, so only those can be stopped later.
            if (listener != null) {
                loaderMap.put(request, loader);
                locationListenerMap.put(request, listener);
            }
            loader.startLoading();
        } catch (final Exception e) {
            LocateLog.reportException(getClass().getName(), e);
        }
    }

    @Override
    public void removeMTLocationUpdates(final MTLocationListener listener) {
        try {
            if (listener == null || locationListenerMap.isEmpty()) {
                return;
            }
            Set<MTLocationRequest> keySets = locationListenerMap.keySet();
            // The ConcurrentHashMap key-set iterator is weakly consistent, so it.remove() deletes
            // the map entry without a ConcurrentModificationException.
            Iterator<MTLocationRequest> it = keySets.iterator();
            while (it.hasNext()) {
                MTLocationRequest request = it.next();
                MTLocationListener value = locationListenerMap.get(request);
                if (value != null && value == listener) {
                    if (request.getLocationScene() == MTLocationRequest.LocationScene.OBSERVER.getScene()) {
                        MtLocationInfo.MtLocationInfoListener passiveListener = passiveLocationListenerMap.remove(request);
                        if (passiveListener != null) {
                            // masterLocator is non-null here, because observer entries are
                            // recorded only after getMasterLocator returned a locator.
                            masterLocator.removeListener(passiveListener);
                        }
                    } else {
                        Loader<MtLocation> loader = loaderMap.remove(request);
                        if (loader != null) {
                            // The loader is stopped, and a later equal request builds a fresh one
                            // because its map entry is gone.
                            loader.stopLoading();
                        }
                    }
                    it.remove();
                }
            }
        } catch (Exception e) {
            LocateLog.reportException(getClass().getName(), e);
        }
    }

    @Override
    public String locationFingerprint(final String gzipEndcode, final boolean cache) {
        // Passing a null map selects the plain gzip branch unless cache is true.
        return locationFingerprint(gzipEndcode, cache, null);
    }

    @Override
    public String locationFingerprint(String gzipEndcode, boolean cache, Map<String, String> customInfoMap) {
        // Stays at this initial value if the chosen lookup throws.
        String fingerprint = "";
        try {
            // The cache flag wins: with cache true the custom map is ignored.
            if (cache) {
                fingerprint = com.meituan.android.common.locate.util.LocationUtils.getLocationFingerprintCache();
            } else if (customInfoMap != null) {
                fingerprint = com.meituan.android.common.locate.util.LocationUtils.getLocationFingerprintWithGzip(customInfoMap);
            } else {
                fingerprint = com.meituan.android.common.locate.util.LocationUtils.getLocationFingerprintWithGzip();
            }
        } catch (Exception e) {
            LocateLog.reportException(getClass().getName(), e);
        }
        return fingerprint;
    }

    @Override
    public Coordinate coordinateConvert(final double latitude, final double longitude, final MTLocation.CoordinateType toType) {
        return CoordinateUtils.coordinateConvert(latitude, longitude, toType);
    }

    @Override
    public long distance(final double latitude1, final double longitude1, final double latitude2, final double longitude2) {
        long distance = 0;
        try {
            // The metre distance is truncated by the cast, so 12.9 m returns 12; the method
            // returns 0 if the calculation throws.
            distance = (long) com.meituan.android.common.locate.util.LocationUtils.meterDistanceBetweenPoints(latitude1, longitude1, latitude2, longitude2);
        } catch (Exception e) {
            LocateLog.reportException(getClass().getName(), e);
        }
        return distance;

    }

    @Override
    public void finalize() throws Throwable {
        try {
            if (masterLocator != null && locationInfoListener != null) {
                masterLocator.removeListener(locationInfoListener);
            }
        } catch (Exception e) {
            LocateLog.reportException(getClass().getName(), e);
        }
        super.finalize();
    }

    /**
     * Forwards locator fixes to an observer-scene listener. The weak reference lets the caller's
     * listener be collected; after that, every fix is ignored.
     */
    public static class PassiveLocationListener implements MtLocationInfo.MtLocationInfoListener {

        public WeakReference<MTLocationListener> mMTLocationListenerRef;
        public MTLocationRequest mMTLocationRequest;
        /**
         * Starting at 0 makes the first fix pass the time check, because the current time minus 0
         * exceeds any normal interval.
         */
        public long mLastNotifyTime = 0L;
        public MtLocation mLastLocation;
        /**
         * Read once at construction, so a later config change does not affect hooks already
         * registered.
         */
        public boolean mEnableTimeDistanceInterval;

        public PassiveLocationListener(final MTLocationRequest request, final MTLocationListener listener) {
            mMTLocationRequest = request;
            mMTLocationListenerRef = new WeakReference<>(listener);
            mEnableTimeDistanceInterval = CommonConfig.getInstance().isEnableTimeDistanceInterval();
        }

        @Override
        public boolean onLocationGot(final MtLocationInfo mtLocationInfo) {
            MTLocationListener listener = mMTLocationListenerRef.get();
            if (listener == null || mtLocationInfo == null || mtLocationInfo.location == null) {
                return false;
            }
            // When enabled, a fix is delivered only if both thresholds are met. With min time 5000
            // ms and min distance 100 m, a fix 3 s after the last is dropped, a fix 6 s later but
            // 40 m away is dropped, and one 6 s later and 150 m away is delivered.
            if (mEnableTimeDistanceInterval) {
                if (System.currentTimeMillis() - mLastNotifyTime < mMTLocationRequest.getMinTimeInterval()) {
                    return false;
                }
                MtLocation newLocation = mtLocationInfo.location;
                if (mLastLocation != null) {
                    // Distance comes in whole metres from the public manager; the distance check
                    // is skipped for the first fix because no previous location exists.
                    long distance = MTLocationManager.instance().distance(mLastLocation.getLatitude(), mLastLocation.getLongitude(), newLocation.getLatitude(), newLocation.getLongitude());
                    if (distance < mMTLocationRequest.getMinDistanceInterval()) {
                        return false;
                    }
                }
            }
            listener.onMTLocationChanged(new MTLocation(new OldMTLocation(mtLocationInfo.location, true)));
            // Last location and time change only on delivery, so dropped fixes never reset the
            // throttling window.
            mLastLocation = mtLocationInfo.location;
            mLastNotifyTime = System.currentTimeMillis();
            // Every path returns false, the same value the shared forwarding hook returns.
            return false;
        }
    }
}
