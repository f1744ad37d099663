/*
 * Tracks one registration of a config type. It keeps the caller's callback and query, turns the
 * query into a sorted, URL-encoded custom-parameter string, delivers results to the callback, and
 * records when each stage of the registration happens. A registration is marked
 * (markShouldReport), may get a cache-only callback (onOnlyCache), and may get a server
 * confirmation (onServerConfirm). Each of these steps is logged once through reportController, and
 * the later steps are logged only after the mark is set. mRequesting, mMetaAttached and the sign
 * of mServerConfirmMs together decide polling, not-modified callbacks and lost-callback reports.
 * Most methods first offer the call to PatchProxy and return its dispatched result when it reports
 * support.
 */
package com.meituan.android.common.horn2;

import android.text.TextUtils;

import com.meituan.android.common.horn.BlobCallback;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn.extra.monitor.IHornMonitorService;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class HornConfigController {
    /**
     * Default value of originCustomParams, kept until withCustomParams replaces it while
     * HornRefactorConfig.enableParamCheckReport is set.
     */
    public static final String DISABLE_PARAM_CHECK_REPORT = "disableParamCheckReport";        // 默认自定义参数

    // 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Random identifier fixed when the class loads and added to every controller report, so
     * reports from one process run can be grouped.
     */
    public static final String SESSION = UUID.randomUUID().toString();
    // 当前sdk总计注册次数
    public static final AtomicInteger sCounter = new AtomicInteger(1);

    public int mId;     // 第几次注册的Horn
    public String mType;           //唯一标识
    public HornCallback mCallback;         // callback对象缺省为空, 需要避免npe

    //由调用方提供的原始参数
    public volatile Map<String, Object> mOriginQuery;

    public String mCustomParams;        // abtest自定义参数 存储组装后的参数(不包含表头的参数)
    /**
     * Keys left out of the custom-parameter strings because they belong to the common header; the
     * static block fills the set once at class load.
     */
    public static final Set<String> sCommonParam = new HashSet<>();

    static {
        // 从common query中抽取出的表头参数
        sCommonParam.add("from");
        sCommonParam.add("sdkVersion");
        sCommonParam.add("deviceType");
        sCommonParam.add("osVersion");
        sCommonParam.add("appVersion");
        sCommonParam.add("packageName");
        sCommonParam.add("token");
        sCommonParam.add("id");
        sCommonParam.add("is64");
        sCommonParam.add("processName");
        sCommonParam.add("os");
        sCommonParam.add("version");
        sCommonParam.add("horn_source");
    }

    public boolean mFirstRegistered;   // 当前类型是否第一次注册
    public long mRegisteredTime;       // 注册的起始时间
    /**
     * Zero means not marked yet. Once set, it gates the onlyCache, serverConfirm, lossCallback and
     * unRegister reports.
     */
    public long mShouldReportMarkTime; // mark的时间
    public long mOnlyCacheMs;          // onlyCache回调时间
    /**
     * Zero means unconfirmed and a positive value is the confirmation time. A negative value (-1
     * or -2, set in onHornMetaDeAttached) passes the <= 0 checks as unconfirmed, but it fails the
     * == 0 checks, so it blocks another serverConfirm report and polling.
     */
    public long mServerConfirmMs;      // 服务端确认时间(包括304)
    public boolean mRequesting;        // 当前是否正在请求(包括sync和async)
    public boolean mMetaAttached;      // 当前Horn实例是否被持有

    public int mPollTimes;             // 对应类型的轮询次数

    /**
     * A null callback is replaced by the shared sEmptyCallback, so later code never needs a null
     * check; dispatchCallback recognises it by identity.
     */
    public HornConfigController(String type, HornCallback callback) {
        Object[] args = {type, callback};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 496784)) {
            PatchProxy.accessDispatch(args, this, redirect, 496784);
            return;
        }
        // 默认上报这个参数, 开启统计后由withCustomParams覆盖
        originCustomParams = DISABLE_PARAM_CHECK_REPORT;

        mType = type;
        if (callback == null) {
            mCallback = sEmptyCallback;
        } else {
            mCallback = callback;
        }
        // Each instance takes the next counter value, so ids are unique within the process.
        mId = sCounter.addAndGet(1);
    }

    // 记录注册的初始时间
    public HornConfigController withRegisteredTime() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16682008)) {
            return (HornConfigController) PatchProxy.accessDispatch(args, this, redirect, 16682008);
        }
        // Zero means unset, and dispatchCallback then skips first-callback latency; the step
        // reports subtract this value to get sub_register.
        mRegisteredTime = HornUtils.elapsedRealtime();
        return this;
    }

    // 增加轮询次数
    public synchronized void addPollTimes() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15920675)) {
            PatchProxy.accessDispatch(args, this, redirect, 15920675);
            return;
        }
        // Reported as pollTimes; the lock keeps concurrent increments from being lost.
        mPollTimes += 1;
    }

    // 当前类型类型是第一次注册
    public boolean isFirstRegistered() {
        return mFirstRegistered;
    }

    // 生成组装后的自定义参数
    public void generateCustomParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2902265)) {
            PatchProxy.accessDispatch(args, this, redirect, 2902265);
            return;
        }
        // Unlocked fast path. The check is repeated under the lock so that two threads cannot both
        // build the string, and the volatile field makes this read see the latest assignment.
        if (mOriginQuery == sDefault) {
            return;
        }
        synchronized (this) {
            if (mOriginQuery == sDefault) {
                return;
            }
            // A null or empty query leaves mCustomParams unchanged.
            initCustomParams(mOriginQuery);
            // Important!!! 不再保存原始数据
            mOriginQuery = sDefault;
        }
    }

    /**
     * Sorting the keys makes the same map always yield the same string. Values go through
     * String.valueOf, so a null value becomes "null". Example: {b=2, a="x y", from="app"} gives
     * "a=x+y&b=2", because "from" is a common key.
     */
    private void initCustomParams(Map<String, Object> query) {
        Object[] args = {query};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6691804)) {
            PatchProxy.accessDispatch(args, this, redirect, 6691804);
            return;
        }
        if (query == null || query.isEmpty()) {
            return;
        }
        boolean first = true;
        StringBuilder buffer = new StringBuilder();
        ArrayList<String> keyArray = new ArrayList<>(query.keySet());
        Collections.sort(keyArray);
        for (String key : keyArray) {
            //去掉通用参数
            if (sCommonParam.contains(key)) {
                continue;
            }
            if (first) {
                first = false;
            } else {
                buffer.append('&');
            }
            buffer.append(URLEncoder.encode(key));
            buffer.append("=");
            buffer.append(URLEncoder.encode(String.valueOf(query.get(key))));
        }

        // If every key was a common one, mCustomParams keeps its previous value instead of
        // becoming empty.
        if (buffer.length() != 0) {
            this.mCustomParams = buffer.toString();
        }
    }

    // 注册时记录来自用户的自定义参数
    public HornConfigController withCustomParams(Map<String, Object> customParams) {
        Object[] args = {customParams};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8722140)) {
            return (HornConfigController) PatchProxy.accessDispatch(args, this, redirect, 8722140);
        }
        // Only the map reference is stored; generateCustomParams reads it later. The audit string,
        // by contrast, is built right away and only when the flag is on.
        mOriginQuery = customParams;
        if (HornRefactorConfig.enableParamCheckReport) {
            originCustomParams = parseOriginCustomParams(customParams);
        }
        return this;
    }

    //埋点参数: 原始自定义参数
    public String originCustomParams;
    /**
     * Uses the same encoding as initCustomParams but returns the string. An empty map, an
     * all-common map or any exception thrown while reading or encoding gives "".
     */
    private String parseOriginCustomParams(Map<String, Object> customParams) {
        Object[] args = {customParams};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13524322)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 13524322);
        }
        if (customParams == null || customParams.isEmpty()) {
            return "";
        }
        try {
            boolean first = true;
            StringBuilder buffer = new StringBuilder();
            ArrayList<String> keyArray = new ArrayList<>(customParams.keySet());
            Collections.sort(keyArray);
            for (String key : keyArray) {
                //去掉通用参数
                if (sCommonParam.contains(key)) {
                    continue;
                }
                if (first) {
                    first = false;
                } else {
                    buffer.append('&');
                }
                buffer.append(URLEncoder.encode(key));
                buffer.append("=");
                buffer.append(URLEncoder.encode(String.valueOf(customParams.get(key))));
            }

            if (buffer.length() != 0) {
                return buffer.toString();
            }
        } catch (Exception ignored) {
        }

        return "";
    }

    // 回调返回的结果
    public void dispatchCallback(MonitorRecord record, boolean changed, String content) {
        Object[] args = {record, changed ? (byte) 1 : (byte) 0, content};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1347417)) {
            PatchProxy.accessDispatch(args, this, redirect, 1347417);
            return;
        }
        try {
            if (mRegisteredTime != 0) {
                // Example: registered at 1000 ms and called back at 1250 ms records 250.
                record.setFirstCallbackMs(HornUtils.elapsedRealtime() - mRegisteredTime);
            }

            if (content == null || "null".equals(content)) {
                // Horn service返回的String为字符串变量"null", 需要转化为真正的空String,否则在callback中会是一个无意义的字符串
                content = "";
            }
            // Identity check against the shared fallback: no user callback was given, so the
            // result is only recorded as an error.
            if (mCallback == sEmptyCallback) {
                // 备用逻辑, 回调对象为空
                record.setCallbackError("callback is null");
            } else if (mCallback instanceof BlobCallback && HornUtils.isBinaryFile(content)) {
                // 二进制大文件, 特殊callback处理逻辑
                if (TextUtils.isEmpty(content) || !changed) {
                    // 内容为空或未变更时直接回调
                    mCallback.onChanged(changed, content);
                } else {
                    // Reached only for a BlobCallback with changed, non-empty binary content; the
                    // callback then gets a local file path instead of the content.
                    callbackBinaryFile(content);
                }
            } else {
                mCallback.onChanged(changed, content);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            record.setCallbackError(e.getMessage());
        }
        // Holds the normalised content, so the dev monitor sees "" rather than "null".
        final String description = content;
        DevMonitor devMonitor = InnerHorn.sDevMonitor;
        if (devMonitor != null) {
            QueryGenerator queryGenerator = new QueryGenerator();
            queryGenerator.constQuery();
            // The persist query is rebuilt for each callback from constant parts, mCustomParams
            // and the type's debug flag.
            final String query = queryGenerator.singlePersistQuery(mCustomParams, InnerHorn.sManager.isTypeDebug(mType));
            devMonitor.onCallback(mType, record, mCustomParams, query, InnerHorn.sManager.isTypeDebug(mType), description);
        }
    }

    /**
     * Resolves the content through storage and calls back with changed=true and the file's
     * absolute path. If no existing file is returned, no callback happens at all.
     */
    public void callbackBinaryFile(String content) {
        Object[] args = {content};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8264511)) {
            PatchProxy.accessDispatch(args, this, redirect, 8264511);
            return;
        }
        File binaryFile = InnerHorn.sStorage.fetchOrDownloadBlob(content, mType, true);
        if (binaryFile != null && binaryFile.exists()) {
            mCallback.onChanged(true, binaryFile.getAbsolutePath());
        }
    }

    public synchronized void markFirstRegister() {
        mFirstRegistered = true;
    }

    // 记录从本地注册到服务端确认的各阶段耗时并上报.
    /*
        LOG埋点上报流程
        step1: mark打标记, 决定是否上报 --> onlyCache回调 --> serverConfirm回调
        step2: 非正常流程
           2.1  未获取到结果且无请求者 -->lossCallback
           2.2  注册之后被卸载 -->unRegister
     */
    public synchronized void markShouldReport() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8216028)) {
            PatchProxy.accessDispatch(args, this, redirect, 8216028);
            return;
        }
        // mark打标记, 决定是否上报 --> onlyCache回调 --> serverRequest回调
        if (mShouldReportMarkTime != 0) {
            return;
        }
        mShouldReportMarkTime = HornUtils.elapsedRealtime();
        HashMap<String, Object> map = new HashMap<>();
        map.put("step", "mark");
        // Shows whether the server had already confirmed before marking; 0 means it had not.
        map.put("serverConfirmMs", mServerConfirmMs);
        reportController(map);
    }

    public synchronized void onOnlyCache(long version) {
        Object[] args = {version};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6480082)) {
            PatchProxy.accessDispatch(args, this, redirect, 6480082);
            return;
        }
        // Records only the first cache-only callback, and only while there is no positive
        // confirmation. Example: registered at 1000, marked at 1100 and cached at 1300 gives
        // sub_register 300 and sub_mark 200.
        if (mOnlyCacheMs == 0 && mServerConfirmMs <= 0) {
            mOnlyCacheMs = HornUtils.elapsedRealtime();
            if(mShouldReportMarkTime != 0){
                HashMap<String, Object> map = new HashMap<>();
                map.put("step", "onlyCache");
                map.put("sub_register", mOnlyCacheMs - mRegisteredTime);
                map.put("sub_mark", mOnlyCacheMs - mShouldReportMarkTime);
                map.put("version", version);
                reportController(map);
            }
        }
    }
    // 进入serverConfirm的case: 304 200 失败
    public synchronized void onServerConfirm(boolean is304, long version) {
        Object[] args = {is304 ? (byte) 1 : (byte) 0, version};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3615609)) {
            PatchProxy.accessDispatch(args, this, redirect, 3615609);
            return;
        }
        // Only the first confirmation is reported. onlyCache holds the time since the cache
        // callback, or 0 if none came; for example, cache at 1300 and confirm at 1500 gives 200.
        if (mServerConfirmMs == 0) {
            mServerConfirmMs = HornUtils.elapsedRealtime();
            if(mShouldReportMarkTime != 0){
                HashMap<String, Object> map = new HashMap<>();
                map.put("step", "serverConfirm");
                map.put("sub_register", mServerConfirmMs - mRegisteredTime);
                map.put("sub_mark", mServerConfirmMs - mShouldReportMarkTime);
                if(mOnlyCacheMs > 0){
                    map.put("onlyCache", mServerConfirmMs - mOnlyCacheMs);
                } else {
                    map.put("onlyCache", 0);
                }
                map.put("is304", is304);
                map.put("version", version);
                reportController(map);
            }
        } else {
            // 已被标记为负值时, 重新记录确认时间
            if(mServerConfirmMs < 0) {
                mServerConfirmMs = HornUtils.elapsedRealtime();
            }
        }
    }
    // 是否需要在intercept中执行注册到轮询池的动作
    public synchronized boolean shouldWithPoll() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6053481)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 6053481);
        }
        // A negative marker also makes this false, so a controller that was unregistered or
        // overridden is not put into polling again.
        return mServerConfirmMs == 0 && !mRequesting;
    }

    public synchronized boolean isRequesting() {
        return mRequesting;
    }

    // 在304/200的时候, 判定服务端是否确认过, 若已确认, 则不允许发生回调
    public synchronized boolean shouldCallbackWhenNotModified() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15376642)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 15376642);
        }
        // A negative confirmation counts as unconfirmed here, while any recorded cache callback
        // blocks the callback.
        return mServerConfirmMs <= 0 && mOnlyCacheMs == 0;
    }
    // 注册或者服务端重新通知更新时, 开始请求
    public synchronized void setRequesting(boolean requesting) {
        Object[] args = {requesting ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8256271)) {
            PatchProxy.accessDispatch(args, this, redirect, 8256271);
            return;
        }
        mRequesting = requesting;
        // 当前已经没有请求者, 但仍没获取到update的结果 -> lossCallback本地已经注册, 但不会被触发回调
        if (!requesting && !mMetaAttached && mServerConfirmMs <= 0 && mOnlyCacheMs == 0) {
            onLossCallback();
        }
    }

    /**
     * Not synchronized itself; both callers invoke it while holding this controller's lock.
     */
    private void onLossCallback() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 655664)) {
            PatchProxy.accessDispatch(args, this, redirect, 655664);
            return;
        }
        if (mShouldReportMarkTime == 0) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("step", "lossCallback");
        reportController(map);
    }

    /**
     * If nothing is running and no result came, the detach is logged as a loss. Otherwise an
     * unconfirmed controller gets -2 and reports unRegister. A confirmed controller with the same
     * custom params as src sets src to -1, so src's next onServerConfirm only re-records the time.
     */
    public synchronized void onHornMetaDeAttached(HornConfigController src) {
        Object[] args = {src};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5312847)) {
            PatchProxy.accessDispatch(args, this, redirect, 5312847);
            return;
        }
        // 当前已经没有HornMeta在引用
        if (mMetaAttached) {
            //  未正常执行完毕且未注销
            if(!mRequesting
                    && mServerConfirmMs <= 0 && mOnlyCacheMs == 0) {
                onLossCallback();
            } else {
                if(mServerConfirmMs == 0) {
                    mServerConfirmMs = -2;
                    if(mShouldReportMarkTime != 0){
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("step", "unRegister");
                        reportController(map);
                    }
                } else if(TextUtils.equals(mCustomParams, src.mCustomParams)) {
                    src.mServerConfirmMs = -1;
                }
            }
        }
        // Cleared in every branch, so a later setRequesting(false) can still log a loss.
        mMetaAttached = false;
    }

    public void reportController(HashMap<String, Object> map) {
        Object[] args = {map};
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11006903)) {
            PatchProxy.accessDispatch(args, this, redirect, 11006903);
            return;
        }
        // Writes the shared fields into the caller's map in place; nothing is logged when no
        // monitor service is configured.
        map.put("id", mId);
        map.put("session", SESSION);
        map.put("name", mType);
        map.put("pollTimes", mPollTimes);
        map.put("firstRegister", mFirstRegistered);
        map.put("attached", mMetaAttached);
        IHornMonitorService monitorService = InnerHorn.getConfig().monitorService();
        if (monitorService != null) {
            monitorService.logReport("horn_controller", map);
        }
    }
    // 预加载Controller不阻塞节点的下发, 用于一般规则
    public boolean isPreloadController() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = HornConfigController.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4962736)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 4962736);
        }
        // Whether this counts as preload depends only on the callback, as decided by InnerHorn.
        return InnerHorn.isPreloadCallback(mCallback);
    }

    // 实例被持有
    public synchronized void onHornMetaAttached() {
        mMetaAttached = true;
    }

    /**
     * Concrete subclass with no behaviour of its own, used where a plain controller is needed.
     */
    public static class DefaultController extends HornConfigController {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DefaultController(String type, HornCallback callback) {
            super(type, callback);
            Object[] args = {type, callback};
            ChangeQuickRedirect redirect = HornConfigController.DefaultController.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 13011095)) {
                PatchProxy.accessDispatch(args, this, redirect, 13011095);
            }
        }
    }
    // 空的objectQuery对象
    public static final Map<String, Object> sDefault = new HashMap<>(0);
    // 兜底回调数据, 用数值覆盖引用
    public static final HornCallback sEmptyCallback = new HornCallback() {
        // Constant hash for the fallback callback; dispatchCallback compares it by identity, not
        // by hash or equals.
        @Override
        public int hashCode() {
            return 0;
        }

        // Does nothing, so a registration without a callback drops its results.
        @Override
        public void onChanged(boolean changed, String value) {

        }
    };
}
