/*
 * Obtains a network position by collecting nearby Wi-Fi, cell and beacon signals, posting them as
 * JSON to a location server and turning the reply into an MtLocation that is passed to
 * notifyLocatorMsg. onStart, onSignalChange and the decode-error handler go through notifyChange
 * to post, and onAutoLoc calls post directly. post runs a SimpleAsyncTask: doInBackground
 * snapshots signals into a RequestRecord, tries GearsCache, builds the body and calls
 * requestLocation; onPostExecute labels and publishes the result, and onMtPostExecute then stores
 * it on a pool thread. requestLoc chooses Retrofit or OkHttp, and handleJsonString maps the reply
 * JSON to a location or a numeric failure code. Each method first asks PatchProxy.isSupport and,
 * when it answers true, returns what accessDispatch gives without running the body.
 */
package com.meituan.android.common.locate.locator;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.cache.GearsCache;
import com.meituan.android.common.locate.controller.GeoController;
import com.meituan.android.common.locate.controller.LocatePointController;
import com.meituan.android.common.locate.locator.trigger.TriggerManager;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.log.utils.ALogInfoParse;
import com.meituan.android.common.locate.model.MTCellInfo;
import com.meituan.android.common.locate.model.LocatePoint;
import com.meituan.android.common.locate.platform.babel.CategoryConstant;
import com.meituan.android.common.locate.platform.babel.TimeMonitorContainer;
import com.meituan.android.common.locate.platform.sniffer.SnifferErrorProvider;
import com.meituan.android.common.locate.provider.ApplicationInfos;
import com.meituan.android.common.locate.provider.ApplistProvider;
import com.meituan.android.common.locate.provider.BLEInfoProvider;
import com.meituan.android.common.locate.provider.RadioInfoProvider;
import com.meituan.android.common.locate.provider.ModuleTimeProvider;
import com.meituan.android.common.locate.provider.WifiInfoProviderV3;
import com.meituan.android.common.locate.remote.IGearsLocatorApi;
import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.meituan.android.common.locate.repo.request.GearsRequestBody;
import com.meituan.android.common.locate.repo.request.GearsRequestHeader;
import com.meituan.android.common.locate.repo.response.GearsResponseBody;
import com.meituan.android.common.locate.reporter.BleInfoUploadManager;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.SimpleAsyncTask;
import com.meituan.android.common.locate.util.WifiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results leave this class through notifyLocatorMsg, successes and failures alike; failures reuse
 * defaultLocation wrapped in an MtLocation with a numeric code.
 */
public class GearsLocatorV3 extends AbstractLocator {
    public static final String TAG = "GearsLocator ";
    public static final String GEARS_URL = "https://mars.locate.example/locate/v3/sdk/loc";
    /**
     * Message code that GearHandler reacts to; handleJsonString sends it when the reply carries an
     * error object with code 400, and the handler then asks for an unencrypted post.
     */
    public static final int DECODE_ERROR = 3;
    public OkHttpClient httpClient;
    public ApplicationInfos applicationInfos;
    public BLEInfoProvider beaconInfoProvider;
    public RadioInfoProvider cellInfoProvider;
    public WifiInfoProviderV3 wifiInfoProvider;
    public ApplistProvider applistProvider;


    /**
     * Set by post before its task is created and cleared when the task finishes or leaves early.
     * It is volatile because the background task writes it and notifyChange reads it from
     * whichever thread calls it.
     */
    public volatile boolean posting;
    /**
     * Makes onStart and onStop run their work once per start/stop cycle; a repeated onStart
     * returns early and a repeated onStop does nothing.
     */
    public boolean running;
    public SharedPreferences sp;

    public Context context;
    public LocatePointController pointController;
    public Retrofit retrofit;
    public IGearsLocatorApi mGearsLocatorApi;
    public TriggerManager triggerManager;
    public BleInfoUploadManager biUploadManager = null;
    /**
     * Counts posts started through notifyChange. Under a non-instant strategy no post starts once
     * it reaches 3. In this class only onStop sets it back to 0.
     */
    public int tryCount = 0;
    /**
     * City id passed to GearsRequestBody.addResponseSupplement for both locate and reverse-geocode
     * requests.
     */
    public int request_cityid = 0;
    /**
     * Each post task takes the next value with addAndGet, so ids run 1, 2, 3 and so on; the value
     * becomes GearsRequestHeader.reqId and the postId of the GearsInfo stored afterwards.
     */
    public AtomicInteger postId = new AtomicInteger(0);
    public int mProcessID = 0;
    public GearsCache mCache;
    /**
     * Shared parser for server replies: it fills locations from locate replies, adds geo fields
     * for both locate and reverse-geocode replies, and smooths results in onPostExecute.
     */
    public GearsResponseBody responseBody;
    /**
     * Created during field initialization, so the Handler is tied to the looper of the thread that
     * constructs the locator. It holds only a weak reference back to this object.
     */
    public GearHandler myHandler = new GearHandler(this);
    /**
     * Template for failures: every error path wraps it in a new MtLocation together with its own
     * numeric code.
     */
    public Location defaultLocation;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * constructor
     *
     * @param context    context
     * @param httpClient be OkHttpClient
     */
    public GearsLocatorV3(Context context, OkHttpClient httpClient, int cityId, int processid) {
        if (PatchProxy.isSupport(new Object[]{context, httpClient, new Integer(cityId), new Integer(processid)}, this, changeQuickRedirect, false, "c5867adb1ee82166db5ff76392e9e6cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, httpClient, new Integer(cityId), new Integer(processid)}, this, changeQuickRedirect, false, "c5867adb1ee82166db5ff76392e9e6cc");
            return;
        }
        // Built before anything else in the constructor, because initUUid below already reports
        // failures with it.
        this.defaultLocation = getDefaultLocation();
        this.context = context;
        // The factory may give null; then mGearsLocatorApi stays null, and requestLoc sends
        // through OkHttp with httpClient instead of Retrofit.
        retrofit = MtRetrofitFactory.getMtLocateHttpsRetrofit();
        this.httpClient = httpClient;
        this.request_cityid = cityId;
        this.mProcessID = processid;

        this.sp = ConfigCenter.getSharePreference();
        this.applicationInfos = ApplicationInfos.getInstance(context);
        this.cellInfoProvider = RadioInfoProvider.getSingleton(context);
        this.wifiInfoProvider = WifiInfoProviderV3.getSingleton(context);
        this.beaconInfoProvider = BLEInfoProvider.getInstance(context);
        this.applistProvider = ApplistProvider.getInstance(context);
        this.pointController = LocatePointController.getInstance();
        this.triggerManager = new TriggerManager(context, this);
        this.mCache = new GearsCache(context);
        this.responseBody = new GearsResponseBody();
        GearsRequestBody.initTelephony(context);
        if (retrofit != null) {
            mGearsLocatorApi = retrofit.create(IGearsLocatorApi.class);
        }

        // The BLE upload manager is obtained only on API 18 (JELLY_BEAN_MR2) and later. On older
        // devices biUploadManager stays null and uploadBle has nothing to call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            biUploadManager = BleInfoUploadManager.getsInstance();
        }
        // Starts loading cached results. doInBackground queries the cache only after
        // isInitDbFinish reports that this load has finished, so early posts go to the network.
        mCache.loadDB();
        // Must follow the ConfigCenter lookup, since it reads and writes the uuid key in sp.
        initUUid(sp);
        // The installed-app list is collected 30000 ms (30 s) after construction on
        // FakeMainThread. An auto-locate post also triggers the collection at once.
        FakeMainThread.getInstance().postDelay(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d190e984664bbe1b21d37c2ab8ee01c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d190e984664bbe1b21d37c2ab8ee01c");
                    return;
                }
                applistProvider.addAppListAsync();
            }
        }, 30000);
    }

    /**
     * Builds a Location with an empty provider name and extras step=1 and type=1, the same pair
     * that onPostExecute stamps on good results. If filling the extras throws, the error is logged
     * and the bare Location is still returned.
     */
    private Location getDefaultLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f268d87e7749abe5bbbea88d8ba388d9", 4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f268d87e7749abe5bbbea88d8ba388d9");
        }
        Location defaultLocation = new Location("");
        try {
            Bundle extras = new Bundle();
            extras.putInt("step", 1);
            extras.putInt("type", 1);
            defaultLocation.setExtras(extras);
        } catch (Throwable e) {
            LogUtils.log(this.getClass(), e);
        }
        return defaultLocation;
    }

    /**
     * Starts locating. Missing providers or preferences are logged by name and reported as code 8,
     * but start-up still carries on. A call while already running returns at once, so the trigger
     * manager and the first post happen once per start. The return value is 1 on every path.
     */
    @Override

    public int onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05f6c8fb0a066ce1733de1b7854b4659", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05f6c8fb0a066ce1733de1b7854b4659");
        }
        if (null == cellInfoProvider
                || null == wifiInfoProvider
                || null == sp
                || null == applicationInfos) {
            Alog.w("GearsLocator", (null == cellInfoProvider ? " radioInfo" : "")
                    + (null == wifiInfoProvider ? " wifiInfo" : "")
                    + (null == sp ? " sp" : "")
                    + (null == applicationInfos ? " applicationInfo" : ""));
            notifyLocatorMsg(new MtLocation(defaultLocation, 8));
        }
        if (running) {
            return 1;
        }
        running = true;
        if (null != triggerManager) {
            triggerManager.onStart();
        }

        // The first post asks for an encrypted body. Any exception it throws is logged and
        // reported as code 8 rather than escaping onStart.
        try {
            LogUtils.d("first onstart notifyChange");
            notifyChange(true);
        } catch (Throwable e) {
            LogUtils.log(this.getClass(), e);
            notifyLocatorMsg(new MtLocation(defaultLocation, 8));
        }
        return 1;
    }

    /**
     * Does nothing unless running. Otherwise it clears running and tryCount, so the next onStart
     * gets three fresh attempts. Then it closes the cache database, stops the trigger manager and
     * forces a log upload with uploadALog(true).
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f99f0bea7102a14b877ea4ceb3bc2987", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f99f0bea7102a14b877ea4ceb3bc2987");
            return;
        }
        if (running) {
            this.running = false;
            tryCount = 0;
            LogUtils.d("GearsLocator tryCount is 0");
        } else {
            return;
        }
        if (null != mCache) {
            mCache.closeDB();
        }
        triggerManager.onStop();
        uploadALog(true);
    }



    /**
     * Called on a signal change; asks for a new encrypted post, which notifyChange may drop
     * because a post is in flight or the attempt limit is reached.
     */
    public void onSignalChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0a941c7a230c33a0a8bc8777bd8365f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0a941c7a230c33a0a8bc8777bd8365f2");
            return;
        }
        notifyChange(true);
    }

    /**
     * Auto-locate: posts with ignoreCache true and an encrypted body. It bypasses notifyChange, so
     * neither the posting flag nor tryCount is checked. In post this sets autoLoc to 1, skips the
     * cache, triggers an app-list scan and sends nothing when no track points were added.
     */
    public void onAutoLoc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f32de05d2dc0d3625485a38a40aa1083", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f32de05d2dc0d3625485a38a40aa1083");
            return;
        }
        post(true, true, false);
    }

    /**
     * Reverse-geocodes the given location synchronously on the calling thread, always with an
     * encrypted body. A Retrofit reply is read only when successful, an OkHttp reply always. A
     * code of 200 with a data object counts as success; otherwise jSONData stays null and a
     * sniffer failure is recorded. Request and JSON exceptions propagate to the caller.
     */
    public void onRequestGeo(Location location) throws Exception {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "bdcd4a5f8ea546b7ba805e0e9933e83e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "bdcd4a5f8ea546b7ba805e0e9933e83e");
            return;
        }
        if (null == pointController) {
            pointController = LocatePointController.getInstance();
        }
        JSONObject jSONObject = new JSONObject();
        GearsRequestBody.addLocationInfoForLocate(jSONObject, location);
        GearsRequestBody.addResponseSupplement(jSONObject, request_cityid);
        // Without a location key there is nothing to resolve, so a sniffer failure is recorded and
        // no request is sent.
        if (!jSONObject.has("location")) {
            SnifferErrorProvider.onRegeoFailed("no location key");
            return;
        }
        Object response = requestLoc(true, mGearsLocatorApi, httpClient, "", jSONObject);
        String bodyString = "";
        if (null != response) {
            if (response instanceof Response) {
                Response response2 = (Response) response;
                if (response2.isSuccessful()) {
                    bodyString = ((ResponseBody) response2.body()).string();
                }
            } else if (response instanceof okhttp3.Response) {
                okhttp3.Response response2 = (okhttp3.Response) response;
                bodyString = response2.body().string();
            }
        }
        if (!TextUtils.isEmpty(bodyString)) {
            JSONObject jSONRoot = new JSONObject(bodyString);
            JSONObject jSONData = null;
            int status = jSONRoot.optInt("code", -1);
            if (status == 200 && jSONRoot.has("data")) {
                jSONData = jSONRoot.getJSONObject("data");
                SnifferErrorProvider.onRegeoSuccess();
            } else {
                SnifferErrorProvider.onRegeoFailed("regeo code error : " + status);
            }
            if (this.responseBody != null) {
                this.responseBody.parseGeoInfos(location, jSONData);
            }
            // Reached only when the reply body was non-empty; an empty or unsuccessful reply
            // leaves the location as it was and skips the geo index.
            addToGeo(location);
        }
    }

    /**
     * notify to start locating
     *
     * @param needCipher whether the request body is encrypted
     */
    private void notifyChange(boolean needCipher) {

        if (PatchProxy.isSupport(new Object[]{new Byte(needCipher ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "eddb37e5ebd9f42b5a686367bf64d083", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(needCipher ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "eddb37e5ebd9f42b5a686367bf64d083");
            return;
        }
        LogUtils.d("notifyChange time:" + SystemClock.elapsedRealtime());
        // Under a non-instant strategy at most three posts start per start/stop cycle: tryCount
        // goes 0 to 1 to 2 to 3 over three calls, and a fourth call only logs. Under the instant
        // strategy there is no cap, though tryCount still rises. In both cases a call made while
        // posting is set is dropped, not queued.
        if (!isIstantStrategy()) {
            if (tryCount < 3) {
                if (!posting) {
                    tryCount++;
                    post(false, needCipher, false);
                }
            } else {
                LogUtils.d("trycount:" + tryCount);
            }
        } else {
            if (!posting) {
                tryCount++;
                post(false, needCipher, false);
            }
        }
    }

    /**
     * post
     *
     * @param ignoreCache  if the cache should be ignored
     * @param onlyCheckCache if only check the cache(true)
     * @param needCipher whether the request body is encrypted
     */
    private void post(final boolean ignoreCache, final boolean needCipher, final boolean onlyCheckCache) {
        if (PatchProxy.isSupport(new Object[]{new Byte(ignoreCache ? (byte) 1 : (byte) 0), new Byte(needCipher ? (byte) 1 : (byte) 0), new Byte(onlyCheckCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c6fbacc3ebe1b2a39eaf6124d26e7ff6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(ignoreCache ? (byte) 1 : (byte) 0), new Byte(needCipher ? (byte) 1 : (byte) 0), new Byte(onlyCheckCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c6fbacc3ebe1b2a39eaf6124d26e7ff6");
            return;
        }
        // Set before the task is built, so a notifyChange arriving in the meantime already sees a
        // post in flight.
        posting = true;
        // autoLoc is a static field of GearsRequestBody, so the value applies to every body built
        // after this point: 1 for auto-locate posts, 0 for the rest.
        if (ignoreCache) {
            GearsRequestBody.autoLoc = 1;
        } else {
            GearsRequestBody.autoLoc = 0;
        }
        // Stamps the end tag of the first-locate timer with the current wall-clock time in
        // milliseconds.
        TimeMonitorContainer.getInstance().getTimeMonitor("locator_first_locate").record(new CategoryConstant.GearLocate().endTag(), String.valueOf(System.currentTimeMillis()));
        // Each post gets a fresh task. Its id is the next postId value, and its requestRecord is
        // filled in doInBackground and read again in onPostExecute.
        new SimpleAsyncTask<Location>() {
            public int id = postId.addAndGet(1);
            public RequestRecord requestRecord = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            // Runs the post off the caller's thread in this order: snapshot signals, stamp request
            // ids, try the cache, stop if only the cache was wanted, build the body, drop
            // auto-locate bodies without track points and bodies without Wi-Fi or cell data, then
            // send. The early exits return code 0 for a cache hit, 2 when building the body
            // throws, 1 when no signal is present, and null for a cache-only check or an empty
            // auto-locate.
            @Override
            public Location doInBackground(Void... params) {
                if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "62784e474d9516bc016213e085215c01", 4611686018427387904L)) {
                    return (Location) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "62784e474d9516bc016213e085215c01");
                }
                LogUtils.d("GearsLocator post isAutoLocate" + ignoreCache);
                TimeMonitorContainer.getInstance()
                        .getTimeMonitor("locator_first_locate")
                        .record(CategoryConstant.FirstLocate.sGpsLocate.startTag(),
                                String.valueOf(System.currentTimeMillis()));// 用于统计gps定位期间耗时。

                // region 获取一次判断环境是否已经改变
                requestRecord = getRequestRecord();
                // endregion

                GearsRequestHeader.id = String.valueOf(System.currentTimeMillis());
                // The request id is this task's id, so it rises by one with each post.
                GearsRequestHeader.reqId = String.valueOf(id);
                Location cachedLocation = null;
                // 只有数据库cache准备完成的情况下才查询
                try {
                    // An auto-locate post never reads the cache. A normal post reads it only after
                    // the database load begun in the constructor has finished. A lookup that
                    // throws is logged and treated as a miss.
                    if (!ignoreCache && mCache.isInitDbFinish()) {
                        cachedLocation = mCache.getValidCachedLocation(requestRecord);
                    }
                } catch (Throwable e) {
                    LogUtils.log(e);
                }
                if (ignoreCache) {
                    applistProvider.addAppListAsync();
                }
                // 首先查找缓存
                if (null != cachedLocation) {
                    LogUtils.d(TAG + "notify Valid Cached");
                    posting = false;
                    // A cache hit ends the post here with code 0 and clears posting; the network
                    // is not used.
                    return new MtLocation(cachedLocation, 0);
                }

                // 如果仅仅缓存检查的情况下，返回null
                if (onlyCheckCache) {
                    interruptAsyncTask();// 不继续doBackground往下走，需要调用此方法停止掉。
                    posting = false;
                    return null;
                }

                // region 都没有的情况下，才真正的开始定位申请
                if (!LocationUtils.isNetworkConnected(context)) {
                    LogUtils.d("network unconnected!");
                    Alog.w("GearsLocator", "network unconnected, but still continue networking");
                }

                // All providers write into one JSON object: device data, last and track points,
                // Wi-Fi with this task's record, cells, then beacons. An exception from any of
                // them abandons the request with code 2.
                JSONObject jSONObject = new JSONObject();
                try {
                    //添加基础数据信息和扫描到的wifi、cell、beacon信息
                    GearsRequestBody.addDeviceInfoForLocate(jSONObject);
                    //Geo
                    pointController.addLastPointsForLocate(jSONObject);
                    pointController.addTrackPointsForLocate(jSONObject);
                    //WIFI
                    wifiInfoProvider.addWifiInfoForLocate(jSONObject,requestRecord);
                    //CELL
                    cellInfoProvider.addCellInfoForLocate(jSONObject);
                    //Beacon
                    beaconInfoProvider.addBeaconInfoForLocate(jSONObject);
                } catch (Throwable e) {
                    posting = false;
                    LogUtils.log(this.getClass(), e);
                    Alog.w("GearsLocator", "get parameters exception: " + e.getMessage());
                    LocationUtils.addLocErrorInfo("get parameters exception: " + e.getMessage());
                    return new MtLocation(defaultLocation, 2);
                }
                // 自动定位没有轨迹点时不发请求
                if (ignoreCache) {
                    // Only auto-locate posts need track points; without them the task returns null
                    // and nothing is sent.
                    if (!jSONObject.has("track_points")) {
                        return null;
                    }
                }
                // region Response 所需要的相关扩展信息
                GearsRequestBody.addResponseSupplement(jSONObject, request_cityid);
                // endregion

                // region 验证json里面是不是有wifi或者基站信息，如果有的话再发起请求
                if (!checkHolderHasSignal(jSONObject)) {
                    LogUtils.d("error: no hasRadioInfo or hasWifiInfo,"
                            + "so no request");
                    SnifferErrorProvider.appendError("no request", 1);
                    LocationUtils
                            .addLocErrorInfo("no radioInfo and wifiInfo");
                    // region 对于日志的Holder请求数据的保存
                    LocationUtils.recordHolderHasSignal(jSONObject);
                    // endregion
                    return new MtLocation(defaultLocation, 1);
                }
                // endregion

                // 发请求
                return requestLocation(
                        needCipher, mGearsLocatorApi, httpClient, "", jSONObject);
            }

            // Receives the result of doInBackground. A location that passes locCorrect gets step
            // and type extras. If no from key is set yet, it is labelled from post with the fetch
            // time, the sorted Wi-Fi list and the connected Wi-Fi of this task's record, and then
            // trackSmooth is applied. Errors while editing the extras are logged and do not stop
            // delivery. Then the result is published, passed to onMtPostExecute, and posting is
            // cleared last.
            @Override
            public void onPostExecute(Location location) {
                if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "9f7cc3a429d0d98f32353ed5770512c4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "9f7cc3a429d0d98f32353ed5770512c4");
                    return;
                }
                if (LocationUtils.locCorrect(location)) {
                    try {
                        Bundle bundle = location.getExtras();
                        if (bundle == null) {
                            bundle = new Bundle();
                            location.setExtras(bundle);
                        }
                        bundle.putInt("step", 1);
                        bundle.putInt("type", 1);
                        if (TextUtils.isEmpty(bundle.getString("from"))) {
                            bundle.putString("from", "post");
                            bundle.putLong("time_got_location", System.currentTimeMillis());
                            bundle.putParcelableArrayList("wifiInfo", (ArrayList<? extends Parcelable>) requestRecord.getSortedWifiScanResult());
                            bundle.putParcelable("connectWifi", requestRecord.getConnectedWifis());
                        }
                        if (responseBody != null) {
                            responseBody.trackSmooth(location);
                        }
                    } catch (Throwable e) {
                        LogUtils.log(this.getClass(), e);
                    }
                }
                // Every result that reaches this point is published, failure codes included,
                // before any storage work.
                notifyLocatorMsg(location);
                onMtPostExecute(location, requestRecord, id);
                posting = false;
            }

            // Exceptions thrown by the task are ignored here.
            @Override
            public void onPostException(Throwable e) {
                // Do nothing
            }
        }.executeUrgently();
        // 日志记录
        LogUtils.d("GearsLocator networkType:" + LocationUtils.getNetworkType(context));
    }

    /**
     * Logs are uploaded after every result, but only a location with valid coordinates is stored.
     * Storage runs on LocateThreadPool in this order: a point-history entry built from the gpslat,
     * gpslng and fromWhere extras (skipped without extras), a GearsInfo with this post's id,
     * sorted Wi-Fi and cells written to the cache under requestRecord, the geohash entry, and the
     * BLE upload.
     */
    private void onMtPostExecute(Location location, RequestRecord requestRecord, int postId) {
        if (PatchProxy.isSupport(new Object[]{location, requestRecord, new Integer(postId)}, this, changeQuickRedirect, false, "d17926f7918e1391fa72077ff9116282", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location, requestRecord, new Integer(postId)}, this, changeQuickRedirect, false, "d17926f7918e1391fa72077ff9116282");
            return;
        }
        uploadALog(false);
        if (!LocationUtils.isValidLatLon(location)) {
            return;
        }

        LocateThreadPool.getInstance().submit(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce27685aaf0090c114cdab9f26f0cc5d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce27685aaf0090c114cdab9f26f0cc5d");
                    return;
                }
                Bundle bundle = location.getExtras();
                if (bundle != null) {
                    pointController.storePoint(new LocatePoint.GearsPoint(location.getTime(), bundle
                            .getDouble("gpslat"), bundle
                            .getDouble("gpslng"), location
                            .getAccuracy(), bundle.getString("fromWhere")));
                }

                // start the storing process
                GearsInfo gearsInfo = new GearsInfo(postId,
                        requestRecord.getSortedWifiScanResult(),
                        requestRecord.getCellInfos(),
                        ScanResult.class);
                gearsInfo.setLocation(location);
                // The cache gets the signal snapshot taken before the request together with the
                // location it produced, so later posts can look it up through
                // getValidCachedLocation with their own RequestRecord.
                addToCache(gearsInfo, requestRecord);
                addToGeo(location);
                uploadBle(location);
            }
        });
    }

    /**
     * Passes the location to the BLE upload manager when one exists, which is only on API 18 and
     * later; any error is just logged.
     */
    private void uploadBle(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "835c1bc5b87166f299be230b1046003c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "835c1bc5b87166f299be230b1046003c");
            return;
        }
        try {
            if (biUploadManager != null) {
                biUploadManager.addGearsBlesPoint(location);
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Adds the location's geohash through GeoController; both network results and reverse-geocoded
     * locations are added this way.
     */
    private void addToGeo(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, false, "db3fe29d2f7a18ef64103ee64645c230", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, false, "db3fe29d2f7a18ef64103ee64645c230");
            return;
        }
        GeoController.addGeoHashFromGears(context, location);
    }


    /**
     * add result to cache
     */
    private void addToCache(final GearsInfo data, RequestRecord requestRecord) {
        if (PatchProxy.isSupport(new Object[]{data, requestRecord}, this, changeQuickRedirect, false, "d3b4ba4acf71057de5d1e4bb2a013880", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data, requestRecord}, this, changeQuickRedirect, false, "d3b4ba4acf71057de5d1e4bb2a013880");
            return;
        }
        LogUtils.d("GearsLocator addToCache");
        // Runs on the pool thread started by onMtPostExecute; the snapshot and the result go to
        // GearsCache.updateCache together.
        mCache.updateCache(requestRecord, data);
    }

    /**
     * @param force close or pause
     */
    private void uploadALog(boolean force) {
        if (PatchProxy.isSupport(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a35f7d958621473b934f7814dfd04e28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a35f7d958621473b934f7814dfd04e28");
            return;
        }
        // force is true from onStop and false after each post. Both the gears log and the client
        // location log get the same flag, and a missing parser or a failure is only logged.
        try {
            ALogInfoParse alog = ALogInfoParse.getInstacne();
            if (null != alog) {
                alog.uploadGearsLog(force);
                alog.uploadClientLocLog(force);
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * send http request to server for location and return the result
     *
     * @param needCipher        whether the request body is encrypted
     * @param mGearsLocatorApi  retrofit api
     * @param httpClient        be OkHttpClient
     * @param channel           channel
     * @param requestHolderJson request holder
     * @return location result
     */
    public Location requestLocation(boolean needCipher,
                                    IGearsLocatorApi mGearsLocatorApi, OkHttpClient httpClient,
                                    String channel, JSONObject requestHolderJson) {
        if (PatchProxy.isSupport(new Object[]{new Byte(needCipher ? (byte) 1 : (byte) 0), mGearsLocatorApi, httpClient, channel, requestHolderJson}, this, changeQuickRedirect, false, "444a46da97c9f29a52eefe2bab8bc213", 4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(new Object[]{new Byte(needCipher ? (byte) 1 : (byte) 0), mGearsLocatorApi, httpClient, channel, requestHolderJson}, this, changeQuickRedirect, false, "444a46da97c9f29a52eefe2bab8bc213");
        }
        // Stays null when requestLoc returns null, for example on Android 6.0 when neither an
        // OkHttpClient nor the Retrofit API is available.
        Location loc = null;
        Object responseObject = null;

        // Failure codes: a SocketException gives 10 and any other request exception gives 3. An
        // unsuccessful Retrofit reply gives 5, and an exception while reading or parsing a reply
        // also gives 5. The first three are also written to the sniffer and to the error-info log.
        try {
            responseObject = requestLoc(needCipher, mGearsLocatorApi, httpClient, channel, requestHolderJson);
        } catch (SocketException se) {
            LogUtils.d("GearsLocator http operator Hijack: " + se.getMessage());
            SnifferErrorProvider.appendError("retrofit socketException "
                    + se.getMessage(), 10);
            LocationUtils.addLocErrorInfo("retrofit socketException "
                    + se.getMessage());
            return new MtLocation(defaultLocation, 10);
        } catch (Throwable e) {
            LogUtils.log(e);
            LogUtils.d(TAG + "retrofit request error: " + e.getMessage());
            SnifferErrorProvider.appendError("retrofit request error "
                    + e.getMessage(), 3);
            LocationUtils.addLocErrorInfo("retrofit request error "
                    + e.getMessage());
            return new MtLocation(defaultLocation, 3);
        }

        // deal with response
        if (null != responseObject) {
            try {
                if (responseObject instanceof Response) {
                    Response response = (Response) responseObject;
                    if (response.isSuccessful()) {
                        loc = onResponseGot(response);

                    } else {
                        LogUtils.d(TAG + "retrofit response failed");
                        SnifferErrorProvider
                                .appendError(
                                        "retrofit response fail "
                                                + response.message(),
                                        5);
                        LocationUtils
                                .addLocErrorInfo("retrofit response fail "
                                        + response.message());
                        return new MtLocation(defaultLocation, 5);
                    }
                } else if (responseObject instanceof okhttp3.Response) {
                    okhttp3.Response response = (okhttp3.Response) responseObject;
                    loc = handleJsonString(response.body().string());
                }

            } catch (Exception e) {
                loc = new MtLocation(defaultLocation, 5);
                LogUtils.log(e);
            }
        }
        return loc;
    }

    /**
     * request loc
     *
     * @return Response or okhttp3.Response
     * @throws Exception on request failure
     */
    public static <T> T requestLoc(boolean needCipher,
                                   IGearsLocatorApi mGearsLocatorApi, OkHttpClient httpClient,
                                   String channel, JSONObject requestHolderJson) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Byte(needCipher ? (byte) 1 : (byte) 0), mGearsLocatorApi, httpClient, channel, requestHolderJson}, null, changeQuickRedirect, true, "6bfd27044fcbca9a6fadc25ca331d6d1", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Byte(needCipher ? (byte) 1 : (byte) 0), mGearsLocatorApi, httpClient, channel, requestHolderJson}, null, changeQuickRedirect, true, "6bfd27044fcbca9a6fadc25ca331d6d1");
        }
        // Static, so onRequestGeo and requestLocation share it. The result is a retrofit2 Response
        // from requestWithRetrofit or an okhttp3.Response from requestWithOkHttp, cast to whatever
        // type the caller asks for, so callers tell them apart with instanceof.
        final String upStr = requestHolderJson.toString();
        LogUtils.d("holder string: " + upStr);
        byte[] bs = null;// 不加密时为null
        // bs is filled only when encryption is asked for; both senders fall back to the plain JSON
        // text when bs is null.
        if (needCipher) {
            bs = LocationUtils.encryptRequestStrV3(upStr);
        }
        Response<ResponseBody> response = null;
        okHttpResponse:
        ;
        okhttp3.Response okHttpResponse = null;

        // 安卓6.0上只走OkHttp
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            if (httpClient == null) {
                if (null != mGearsLocatorApi) {
                    okHttpResponse = requestWithOkHttp(needCipher, new OkHttpClient(), requestHolderJson, bs, channel);
                }
                return (T) okHttpResponse;
            }
        } else if (null != mGearsLocatorApi) {
            response = requestWithRetrofit(needCipher, mGearsLocatorApi, requestHolderJson, bs, channel);
            return (T) response;
        }
        okHttpResponse = requestWithOkHttp(needCipher, httpClient, requestHolderJson, bs, channel);
        return (T) okHttpResponse;

    }

    /**
     * @return Response
     */
    private static Response<ResponseBody> requestWithRetrofit(boolean needCipher, IGearsLocatorApi mGearsLocatorApi, JSONObject requestHolderJson, byte[] bs, String channel) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Byte(needCipher ? (byte) 1 : (byte) 0), mGearsLocatorApi, requestHolderJson, bs, channel}, null, changeQuickRedirect, true, "a0d53b19f1f98937877064b618c6811a", 4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{new Byte(needCipher ? (byte) 1 : (byte) 0), mGearsLocatorApi, requestHolderJson, bs, channel}, null, changeQuickRedirect, true, "a0d53b19f1f98937877064b618c6811a");
        }
        final String upStr = requestHolderJson.toString();
        Response<ResponseBody> response;
        Call<ResponseBody> call = null;
        //分为加密和非加密两种方式
        long sendTime = System.currentTimeMillis();
        // Encrypted bytes go to sendWithGzipped. Without them, whether or not a cipher was asked
        // for, the raw JSON bytes go to sendWithPlain. Both are typed text/plain.
        if (needCipher) {
            if (bs != null) {
                call = mGearsLocatorApi.sendWithGzipped(RequestBodyBuilder.build(bs, "text/plain"));
            } else {
                call = mGearsLocatorApi.sendWithPlain(RequestBodyBuilder.build(upStr.getBytes(), "text/plain"));
            }
        } else {
            call = mGearsLocatorApi.sendWithPlain(RequestBodyBuilder.build(upStr.getBytes(), "text/plain"));
        }
        // Two durations are recorded. The cost tag gets the time from before the call was built to
        // the reply, and type_network_time gets the execute time alone. Example: built at 1000 ms,
        // executed at 1002 ms, answered at 1250 ms gives 250 and 248.
        long executionTime = System.currentTimeMillis();
        // Synchronous; it blocks the calling thread, which is the post task's background thread or
        // the caller of onRequestGeo.
        response = call.execute();
        long responseTime = System.currentTimeMillis();
        TimeMonitorContainer
                .getInstance()
                .getTimeMonitor("locator_first_locate")
                .record(new CategoryConstant.GearLocate().costTag(),
                        String.valueOf(responseTime - sendTime));
        ModuleTimeProvider.getInstance().notifyResult("type_network_time",
                responseTime - executionTime);
        return response;

    }

    /**
     * request with okHttp
     *
     * @return okhttp3.Response
     */
    private static okhttp3.Response requestWithOkHttp(boolean needCipher, OkHttpClient httpClient, JSONObject requestHolderJson, byte[] bs, String channel) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Byte(needCipher ? (byte) 1 : (byte) 0), httpClient, requestHolderJson, bs, channel}, null, changeQuickRedirect, true, "b4b68417a8dc9b6330bfc7014c0ed013", 4611686018427387904L)) {
            return (okhttp3.Response) PatchProxy.accessDispatch(new Object[]{new Byte(needCipher ? (byte) 1 : (byte) 0), httpClient, requestHolderJson, bs, channel}, null, changeQuickRedirect, true, "b4b68417a8dc9b6330bfc7014c0ed013");
        }
        okhttp3.Response response = null;
        okhttp3.Request request = null;
        long sendTime = System.currentTimeMillis();
        // Encrypted bytes are posted to GEARS_URL with X-Request-Encrypt: 1 and Content-Encoding:
        // gzip. Otherwise the JSON text is posted without those headers. Both bodies are typed
        // application/json and carry the user headers added by GearsRequestHeader.
        if (needCipher && (bs != null)) {
            RequestBody formBody = RequestBody.create(MediaType.parse("application/json"), bs);
            Request.Builder builder = new Request.Builder()
                    .url(GEARS_URL)
                    .post(formBody).addHeader("X-Request-Encrypt", "1")
                    .addHeader("Content-Encoding", "gzip");
            GearsRequestHeader.addUserInfoInRequestBuilder(builder);
            request = builder.build();

        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestHolderJson.toString());
            Request.Builder builder = new Request.Builder()
                    .url(GEARS_URL)
                    .post(requestBody);
            GearsRequestHeader.addUserInfoInRequestBuilder(builder);
            request = builder.build();
        }

        long executionTime = System.currentTimeMillis();
        // Synchronous like the Retrofit path; the same two durations are recorded after it
        // returns.
        response = httpClient.newCall(request).execute();
        long responseTime = System.currentTimeMillis();
        TimeMonitorContainer
                .getInstance()
                .getTimeMonitor("locator_first_locate")
                .record(new CategoryConstant.GearLocate().costTag(),
                        String.valueOf(System.currentTimeMillis() - sendTime));
        ModuleTimeProvider.getInstance().notifyResult("type_network_time",
                responseTime - executionTime);
        return response;
    }

    /**
     * handler json string for response
     *
     * @param response_str the string got from json
     * @return location
     */
    private Location handleJsonString(String response_str) {
        if (PatchProxy.isSupport(new Object[]{response_str}, this, changeQuickRedirect, false, "fc45caea592ce1babbffb7919f953046", 4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(new Object[]{response_str}, this, changeQuickRedirect, false, "fc45caea592ce1babbffb7919f953046");
        }
        // The top-level code is read with getInt, so a reply without a numeric code throws
        // JSONException and ends in the decode-error branch below. A code other than 200 gives 5
        // after markErrorInfo, and code 200 without a data object also gives 5. Otherwise the
        // location comes from data.location, geo and real-time fields are added, the parse time is
        // reported and the result carries code 0.
        try {
            //日志部分
            LogUtils.d("response str is: " + response_str);
            long mRequestEndTime = System.currentTimeMillis();
            //创建json对象
            JSONObject jsonData = null;
            JSONObject jSONObject = new JSONObject(response_str);
            int statuscode = jSONObject.getInt("code");
            //服务器请求判断
            if (statuscode != 200) {
                SnifferErrorProvider.appendError(
                        "server error or auth failed" + "statusCode: "
                                + statuscode, 5);
                // 错误捞取
                LocationUtils.markErrorInfo(jSONObject);
                return new MtLocation(defaultLocation, 5);
            } else if (jSONObject.has("data")) {
                jsonData = jSONObject.getJSONObject("data");
            }
            if (jsonData == null) {
                SnifferErrorProvider.appendError(
                        "data is null" + "statusCode: "
                                + statuscode, 5);
                return new MtLocation(defaultLocation, 5);
            }
            Location location = null;
            // A JSON error inside data.location is sent to the sniffer and leaves location null,
            // so the geo and real-time parsing below is skipped.
            try {
                if (jsonData.has("location") && responseBody != null) {
                    JSONObject jSONLocation = jsonData.getJSONObject("location");
                    location = new Location("gears");
                    responseBody.parseLocation(location, jSONLocation);
                }
            } catch (JSONException e) {
                SnifferErrorProvider.appendError("parse serve location exception : " + e.getMessage());
                LogUtils.log(e);
            }
            if (null != location && responseBody != null) {//关于地址解析
                responseBody.parseGeoInfos(location, jsonData);
                responseBody.parseRealTime(location, jsonData);
            }
            if (statuscode == 200) {
                long mJsonEndTime = System.currentTimeMillis();
                ModuleTimeProvider.getInstance().notifyResult("type_json_parse_time",
                        mJsonEndTime - mRequestEndTime);
                return new MtLocation(location, 0);
            } else {
                Alog.w("GearsLocator", "server error" + "response:" + response_str);
                return new MtLocation(defaultLocation, 5);
            }
        } catch (JSONException e) {
            LogUtils.d("Gears Locator handle response JsonException : " + e.getMessage());
            SnifferErrorProvider.appendError("handle response JsonException" + e.getMessage() + response_str, 4);
            try {
                JSONObject errorJson = new JSONObject(response_str);
                JSONObject errJson = errorJson.getJSONObject("error");
                int statucode = errJson.getInt("code");
                // 解密失败后进行重新请求
                if (statucode == 400) {
                    Alog.w("GearsLocator", "decode error response:" + response_str);
                    posting = false;
                    this.myHandler.sendEmptyMessage(DECODE_ERROR);
                }
            } catch (Exception e2) {
                Alog.w("GearsLocator", "handle response exception: " + e2.getMessage());
                LogUtils.d("Gears handle JSONException exception: " + e2.getMessage() + "response:" + response_str);
            }
            return new MtLocation(defaultLocation, 4);
        } catch (Throwable e) {
            LogUtils.d("Gears Locator handle response exception " + e.getMessage());
            SnifferErrorProvider.appendError("handle response error" + e.getMessage() + response_str, 7);
        }
        return new MtLocation(defaultLocation, 7);
    }


    /**
     * True when the body holds a wifi_towers or a cell_towers key. A null body, or one with only
     * beacon data, gives false.
     */
    private boolean checkHolderHasSignal(JSONObject holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "97726156a21ca758c351821b98cb0aff", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "97726156a21ca758c351821b98cb0aff");
        }
        if (null == holder) {
            return false;
        }
        if (holder.has("wifi_towers")
                || holder.has("cell_towers")) {
            return true;
        }
        return false;
    }

    /**
     * @param response the response
     * @return Location
     */
    private Location onResponseGot(Response<ResponseBody> response) throws java.io.IOException {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "94a11952450bc43e70173d5e465d807b", 4611686018427387904L)) {
            return (Location) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "94a11952450bc43e70173d5e465d807b");
        }
        // Called only for successful Retrofit replies; the body text then gets the same JSON
        // handling as an OkHttp reply.
        String response_str = response.body().string();//获取定位服务器返回的json字符结果
        return handleJsonString(response_str);
    }

    private void initUUid(SharedPreferences sp) {
        if (PatchProxy.isSupport(new Object[]{sp}, this, changeQuickRedirect, false, "cb5e222c8a7e23d8a56a87fc40956ab5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sp}, this, changeQuickRedirect, false, "cb5e222c8a7e23d8a56a87fc40956ab5");
            return;
        }
        // Writes a random UUID under the uuid key only when none, or an empty one, is stored, so
        // the value is kept across runs; apply saves it asynchronously. A failure is reported as
        // code 8.
        if (TextUtils.isEmpty(sp.getString("uuid", ""))) {
            try {
                String uuid = UUID.randomUUID().toString();
                LogUtils.d("uuid has been generated: " + uuid);
                sp.edit().putString("uuid", uuid).apply();
            } catch (Exception e) {
                LogUtils.log(this.getClass(), e);
                notifyLocatorMsg(new MtLocation(defaultLocation, 8));
            }
        }
    }

    /**
     * collect the current cell and wifi info, each part independently
     */
    public RequestRecord getRequestRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97286eba5b1f1b23b3b58b81784b591a", 4611686018427387904L)) {
            return (RequestRecord) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97286eba5b1f1b23b3b58b81784b591a");
        }
        // Each field is read in its own try block, so a failing provider leaves only its own field
        // null and the rest are still filled. Callers must expect any mix of null fields.
        RequestRecord requestRecord = new RequestRecord();
        try {
            requestRecord.cellInfos = cellInfoProvider.getCellInfos();
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        try {
            requestRecord.rawWifiScanResult = wifiInfoProvider.getWifiInfos();
            if (requestRecord.rawWifiScanResult.size() == 0) {
                LogUtils.d("GearsLocator requestRecord.rawWifiScanResult.size() == 0");
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        try {
            requestRecord.mccmnc = cellInfoProvider.getMccMnc();
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        try {
            requestRecord.connectedWifis = wifiInfoProvider.getConnectedWifiInfo();
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        try {
            requestRecord.isWifiConnected = wifiInfoProvider.wifiConnected();
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        return requestRecord;
    }

    /**
     * a container for requested cell,wifi info and wifi connection
     */
    public static class RequestRecord {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Wi-Fi list as the provider returned it. The getter and setter copy it while holding a
         * lock on the RequestRecord class, a lock shared by every instance.
         */
        public List<ScanResult> rawWifiScanResult;
        public List<ScanResult> sortedWifiScanResult;
        public List<MTCellInfo> cellInfos;
        public String[] mccmnc;
        public WifiInfo connectedWifis;
        public boolean isWifiConnected;

        public List<ScanResult> getRawWifiScanResult() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f27e9d57b0a4630994fd14d32e29329f", 4611686018427387904L)) {
                return (List<ScanResult>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f27e9d57b0a4630994fd14d32e29329f");
            }
            // Returns a copy, so callers can change the list without touching the record.
            synchronized (RequestRecord.class) {
                return new ArrayList<ScanResult>(this.rawWifiScanResult);
            }
        }

        public void setRawWifiScanResult(List<ScanResult> wifilist) {
            if (PatchProxy.isSupport(new Object[]{wifilist}, this, changeQuickRedirect, false, "93ed7ff0aff84c82eaf5b61df2465321", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{wifilist}, this, changeQuickRedirect, false, "93ed7ff0aff84c82eaf5b61df2465321");
                return;
            }
            synchronized (RequestRecord.class) {
                this.rawWifiScanResult = new ArrayList<ScanResult>(wifilist);
            }
        }

        public List<MTCellInfo> getCellInfos() {
            return cellInfos;
        }

        public String[] getMccmnc() {
            return mccmnc;
        }

        public List<ScanResult> getSortedWifiScanResult() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "238b260f0749d7968d28624d9ab3aeae", 4611686018427387904L)) {
                return (List<ScanResult>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "238b260f0749d7968d28624d9ab3aeae");
            }
            // Sorted once and then kept. When the raw list is null or empty nothing is stored and
            // null is returned, so the sort is tried again on the next call.
            if (sortedWifiScanResult != null) {
                return sortedWifiScanResult;
            }
            if (null != rawWifiScanResult && !rawWifiScanResult.isEmpty()) {
                sortedWifiScanResult = WifiInfoProviderV3.getSortedWifis(rawWifiScanResult);
            }
            return sortedWifiScanResult;
        }


        public WifiInfo getConnectedWifis() {
            return connectedWifis;
        }

        public boolean isWifiConnected() {
            return isWifiConnected;
        }
    }

    /**
     * a class to save some needed gears result
     */
    public static class GearsInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Id of the post that produced this result, taken from the task's postId value.
         */
        public int postId;
        public List<MyScanResult> wifi;
        public List<MTCellInfo> cell;
        public Location location;

        /**
         * wifi is untyped, and Objclass says how to read it. ScanResult items are copied with
         * their SSID normalized by WifiUtils.getRightSsid, and MyScanResult items are copied field
         * by field. Any other class, or a null list, leaves wifi empty. cell is stored as given.
         */
        public GearsInfo(int postId, List<?> wifi, List<MTCellInfo> cell, Class Objclass) {
            if (PatchProxy.isSupport(new Object[]{new Integer(postId), wifi, cell, Objclass}, this, changeQuickRedirect, false, "57363e4968fb7dcab007b6334c118eba", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(postId), wifi, cell, Objclass}, this, changeQuickRedirect, false, "57363e4968fb7dcab007b6334c118eba");
                return;
            }
            this.postId = postId;
            this.wifi = new ArrayList<>();
            if (ScanResult.class == Objclass && null != wifi) {
                for (ScanResult sr : (List<ScanResult>) wifi) {
                    String ssidStr = WifiUtils.getRightSsid(sr);
                    MyScanResult scanResult = new MyScanResult(ssidStr, sr.BSSID, sr.level, sr.frequency);
                    this.wifi.add(scanResult);
                }
            }
            if (MyScanResult.class == Objclass && null != wifi) {
                for (MyScanResult sr : (List<MyScanResult>) wifi) {
                    MyScanResult scanResult = new MyScanResult(sr.SSID, sr.BSSID, sr.level, sr.frequency);
                    this.wifi.add(scanResult);
                }
            }
            this.cell = cell;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public Location getLocation() {
            return location;
        }

        public int getPostId() {
            return postId;
        }

        /**
         * Replaces wifi with copies of the given results; unlike the constructor, it keeps each
         * SSID exactly as reported, without getRightSsid.
         */
        public void setWifi(List<ScanResult> wifiScanResults) {
            if (PatchProxy.isSupport(new Object[]{wifiScanResults}, this, changeQuickRedirect, false, "7cbdf3c8db5423dca2facb76aa130976", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{wifiScanResults}, this, changeQuickRedirect, false, "7cbdf3c8db5423dca2facb76aa130976");
                return;
            }
            List<MyScanResult> resultList = new ArrayList<>();
            MyScanResult data = null;
            for (ScanResult scanResult : wifiScanResults) {
                data = new MyScanResult(scanResult.SSID, scanResult.BSSID, scanResult.level, scanResult.frequency);
                resultList.add(data);
            }
            wifi = resultList;
        }

        public List<MyScanResult> getWifi() {
            return wifi;
        }

        public List<MTCellInfo> getCell() {
            return cell;
        }

        /**
         * a plain copy of the fields of a wifi scan result
         */
        public static class MyScanResult {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String SSID;
            public String BSSID;
            public int level;
            public int frequency;

            /**
             * Copies the four values unchanged; no field is checked or normalized here.
             */
            public MyScanResult(String SSID, String BSSID, int level, int frequency) {
                if (PatchProxy.isSupport(new Object[]{SSID, BSSID, new Integer(level), new Integer(frequency)}, this, changeQuickRedirect, false, "01808b4e6de760d01f0772db344f14e1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{SSID, BSSID, new Integer(level), new Integer(frequency)}, this, changeQuickRedirect, false, "01808b4e6de760d01f0772db344f14e1");
                    return;
                }
                this.SSID = SSID;
                this.BSSID = BSSID;
                this.level = level;
                this.frequency = frequency;
            }
        }
    }

    /**
     * Runs on the looper of the thread that built the locator and re-enters the locator when
     * handleJsonString reports a decode error. The weak reference lets a discarded locator be
     * collected while a message is pending; in that case the message is only logged.
     */
    static class GearHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<GearsLocatorV3> gearsLocatorWeakReference;

        public GearHandler(GearsLocatorV3 gearsLocator) {
            if (PatchProxy.isSupport(new Object[]{gearsLocator}, this, changeQuickRedirect, false, "ba85620f6d08ec025c5ba87e99b516cf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{gearsLocator}, this, changeQuickRedirect, false, "ba85620f6d08ec025c5ba87e99b516cf");
                return;
            }
            gearsLocatorWeakReference = new WeakReference<GearsLocatorV3>(gearsLocator);
        }

        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "da76f39cd5a8cec0f67301281406db5b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "da76f39cd5a8cec0f67301281406db5b");
                return;
            }
            super.handleMessage(msg);

            GearsLocatorV3 gearsLocator = gearsLocatorWeakReference.get();
            if (gearsLocator == null) {
                LogUtils.d("GearsLocator is null");
                return;
            }
            // Only DECODE_ERROR is acted on. The retry goes through notifyChange(false), so it
            // still obeys the posting flag and the tryCount limit.
            if (msg.what == GearsLocatorV3.DECODE_ERROR) {
                gearsLocator.notifyChange(false);
                LogUtils.d("decode error notifyChange");
            }
        }
    }
}
