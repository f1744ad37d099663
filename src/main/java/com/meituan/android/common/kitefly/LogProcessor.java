/*
 * Moves log records from capture to upload. A record is either uploaded at once through
 * LogUploader, buffered in the static logArray and written in batches to the LogCacher store, or
 * read back from that store later and uploaded in groups. Background work runs on one shared
 * executor. Shared state is static: the buffer is guarded by arrayLock, cached uploads by
 * cacheLock, and the file holding the last fully successful cached-upload time by ProcessLock. The
 * first instance queues a cached-log upload plus a common-info and statistics report; later, when
 * the started-activity count falls to zero, the buffer is flushed and the cached upload is
 * retried.
 */
package com.meituan.android.common.kitefly;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meituan.android.common.kitefly.utils.CommonInfoUtils;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.android.common.kitefly.utils.ProcessLock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustApkHashUtils;
import com.sankuai.android.threadpool.ThreadPoolFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogProcessor {

    /**
     * When PatchProxy.isSupport reports a redirect for a method, the call is handed to
     * PatchProxy.accessDispatch with this field and the method body is skipped; every method and
     * anonymous class below repeats that guard.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all instances; each submitting method checks it for null and then does nothing
     * rather than running the work inline.
     */
    public static ExecutorService mExecutorService = ThreadPoolFactory.newExecutor("Babel-LogProcessor");
    /**
     * Minimum gap in seconds between cached uploads; clearDBInner multiplies it by 1000 to compare
     * against millisecond timestamps.
     */
    public static int REQUEST_GAP = 5;
    public static int REQUEST_THRESHOLD = 20;
    public static int BATCH_THRESHOLD = 200;
    public Context mContext;
    /**
     * Holds a single serialized long, the wall-clock millis of the last cached upload that fully
     * succeeded; read by obtainRequestTime and written by cacheRequestTime.
     */
    public File mRequestTimeFile;
    public LogCacher mCacher;
    public LogUploader mUploader;
    /**
     * Next link for process calls; when it is null the process methods stop and return false.
     */
    public LogProcessor mNext;
    /**
     * Static and volatile so the startup work in the constructor runs for the first instance only,
     * not once per instance.
     */
    public volatile static boolean isFirst = false;
    /**
     * Set only after lifecycle callbacks are really registered, so later calls never register a
     * second set.
     */
    public static boolean isApplicationRegister = false;
    /**
     * Held for a whole reportCachedLog run so two runs cannot query and delete the same cached
     * rows at once.
     */
    public static final Object cacheLock = new Object();
    /**
     * Held around every insertBatchDBInner call, so a batch insert and the clear that follows it
     * are not interleaved with another flush.
     */
    public static final Object arrayLock = new Object();
    // 批量插入数据库缓冲区
    public static List<Log> logArray = new CopyOnWriteArrayList<>();

    /**
     * Set once the ANR listener is installed; despite the name, true means no further listener is
     * needed.
     */
    public static boolean isNeedSetAnrListener = false;

    public LogProcessor(Context context, LogCacher locallyCacher, LogUploader logUploader) {
        // The condition is inverted compared with the other methods: the normal body runs in the
        // if branch and the redirect in the else branch.
        if(!(PatchProxy.isSupport(new Object[]{context, locallyCacher, logUploader}, this, changeQuickRedirect, false, "be37c75db06adbd3a087801a54f23c84", 4611686018427387904L))){
            mContext = context;
            mCacher = locallyCacher;
            mUploader = logUploader;
            // Resolves to cacheDir/kitefly/last_notrealtime_request_time; the kitefly directory is
            // created on demand by cacheRequestTime.
            mRequestTimeFile = new File(mContext.getCacheDir() + "/kitefly", "last_notrealtime_request_time");
            // The three tasks are only queued on the executor, so the constructor returns without
            // waiting for any upload or database work.
            if (!isFirst) {
                clearDB();
                reportCommonInfo(mContext);
                reportStatisticsData(mContext);
                isFirst = true;
            }
        }else{
            PatchProxy.accessDispatch(new Object[]{context, locallyCacher, logUploader}, this, changeQuickRedirect, false, "be37c75db06adbd3a087801a54f23c84");
        }
    }

    /**
     * 监控失败率统计汇报工作
     */
    private void reportStatisticsData(final Context context){
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a04dac3beb78aa9aadca29c136c99bbd", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a04dac3beb78aa9aadca29c136c99bbd");
            return;
        }
        // Both the submission and the task body catch Throwable, so a rejected submission or a
        // failing report is only printed and never reaches the constructor.
        try {
            if (mExecutorService == null) {
                return;
            }

            mExecutorService.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void run() {
                    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e66aec6a0208c486f2f89c2a9eaf007", 4611686018427387904L)){
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e66aec6a0208c486f2f89c2a9eaf007");
                        return;
                    }
                    try {
                        LostRatioStatistics.newStatisticsInstance(context).reportAll();
                        //上报监控统计数据
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                }
            });
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Runs on the executor via reportCommonInfo. The record is only written to the cache store, so
     * it goes out later with the next cached upload.
     */
    private void uploadCommonInfo(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "790f5b45824b107d05e12c2b6a73fddb", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "790f5b45824b107d05e12c2b6a73fddb");
            return;
        }
        // Nothing is cached unless CommonInfoUtils.init reports success.
        boolean init = CommonInfoUtils.init(context);
        if (init) {
            HashMap<String, Object> map = new HashMap<>();
            // The optional map carries one entry, the apk hash read through RobustApkHashUtils.
            map.put("apkhash", RobustApkHashUtils.readRobustApkHash(context));
            Log commonInfoLog = new Log.Builder("").tag("common_info")
                    .status(1)
                    .optional(map)
                    .ts(System.currentTimeMillis()).build();
            justcachingInDB(commonInfoLog);
        }

    }

    /**
     * Queues clearDBInner instead of running it, so lifecycle callbacks and the constructor do not
     * block on file or network work.
     */
    private void clearDB() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ed653e1244456cecb56c7a4caf3729b", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ed653e1244456cecb56c7a4caf3729b");
            return;
        }
        if (mExecutorService == null) {
            return;
        }

        mExecutorService.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "103411130e75041fe209375ee4e67d94", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "103411130e75041fe209375ee4e67d94");
                    return;
                }
                clearDBInner();
            }
        });
    }
    private void reportCommonInfo(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cbe4b0d635d3d31b925ffa51c65a3c2e", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cbe4b0d635d3d31b925ffa51c65a3c2e");
            return;
        }
        if (mExecutorService == null) {
            return;
        }

        mExecutorService.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5bf77c7960e4b4c1289361f54a29cb13", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5bf77c7960e4b4c1289361f54a29cb13");
                    return;
                }
                uploadCommonInfo(context);

            }
        });
    }

    /**
     * Queues a flush of the in-memory buffer into the cache store; called on every activity stop.
     */
    public void insertExistLog() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d84b1c16dbcf67ebc04e233f318579b7", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d84b1c16dbcf67ebc04e233f318579b7");
            return;
        }
        if (mExecutorService == null) {
            return;
        }
        mExecutorService.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e048488780b354bf21084a220ae6e7d9", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e048488780b354bf21084a220ae6e7d9");
                    return;
                }
                synchronized (arrayLock) {
                    insertBatchDBInner();
                }
            }
        });
    }

    /**
     * Callers hold arrayLock. Returns false for an empty buffer or a missing cacher. The buffer is
     * cleared only after insertLogs succeeds, so a failed batch stays buffered and is retried by
     * the next flush.
     */
    public boolean insertBatchDBInner() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f9e9fb5df097bf6284d9282020f51539", 4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f9e9fb5df097bf6284d9282020f51539");
        }
        if (logArray != null && mCacher != null) {
            if (logArray.size() == 0) {
                return false;
            }
            // The whole list is passed in one call, so records are written as a batch rather than
            // one by one.
            boolean isSuccess = mCacher.insertLogs(logArray);
            if (isSuccess) {
                logArray.clear();
            }
            return isSuccess;
        } else {
            return false;
        }
    }

    /**
     * Uploads the cached logs only if at least REQUEST_GAP seconds have passed since the last
     * fully successful cached upload. It holds the cross-process lock for the whole
     * check-and-upload sequence.
     */
    private void clearDBInner() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "227ef7bd7c92c178def30ec10ef3f24f", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "227ef7bd7c92c178def30ec10ef3f24f");
            return;
        }
        ProcessLock processLock = null;
        try {
            processLock = ProcessLock.lock(mContext);
            // The value is -1 when the time file is missing or unreadable, so the gap test below
            // always passes in that case.
            long retTimeFirst = obtainRequestTime();
            long nowTimeNow = System.currentTimeMillis();
            // With REQUEST_GAP 5 and a stored time of 10000 ms: at 13000 the difference 3000 is
            // under 5000 and nothing is sent; at 15000 the difference equals 5000 and the upload
            // runs.
            if (nowTimeNow - retTimeFirst >= REQUEST_GAP * 1000) {
                Logw.i("FLY_DEBUG", "clearDBInner~");
                boolean isSuccess = reportCachedLog();
                // reportCachedLog already records the time when everything succeeded; this writes
                // it again with the time read before the upload.
                if (isSuccess) {
                    cacheRequestTime(nowTimeNow);
                }
            }
        } catch (Throwable throwable) {

        } finally {
            try {
                // The lock is released in finally, so an exception from the upload does not leave
                // other processes blocked.
                if (processLock != null) {
                    processLock.close();
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * register activity lifecycle callbacks once
     */
    public void registerApplicationCallback(Context context) {
        if(PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d69da8efae04c619fc9d78fc03c60788", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d69da8efae04c619fc9d78fc03c60788");
            return;
        }
        // If neither the given context nor its application context is an Application, the flag
        // stays false and a later call can try again.
        if (!isApplicationRegister) {
            if (context instanceof Application) {
                registerApplicationCallbackInner((Application) context);
                isApplicationRegister = true;
                return;
            }
            // Falls back to the application context so that callers passing an Activity or Service
            // still get the callbacks registered.
            Context appContext = context.getApplicationContext();
            if (appContext != null && appContext instanceof Application) {
                registerApplicationCallbackInner((Application) appContext);
                isApplicationRegister = true;
                return;
            }
        }

    }

    public void registerAnrListener() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cbf2ec89de2bb6d9b0322742f0f3f7e", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cbf2ec89de2bb6d9b0322742f0f3f7e");
            return;
        }
        // Installs the listener once per process. When an ANR is reported, the buffered logs are
        // written to the cache store under arrayLock so they are not left only in memory.
        if (!isNeedSetAnrListener) {
            AnrWatcher.getInstance().setOnAnrTriggeredListener(new AnrWatcher.OnAnrTriggeredListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onAnrTriggered() {
                    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0398466c19df6902ef1a1a2b14959ca6", 4611686018427387904L)){
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0398466c19df6902ef1a1a2b14959ca6");
                        return;
                    }
                    synchronized (arrayLock) {
                        insertBatchDBInner();
                    }
                }
            });
            isNeedSetAnrListener = true;
        }
    }

    private void registerApplicationCallbackInner(Application application) {
        if(PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, "c7ab21f0287209a110b1ce316833638e", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, false, "c7ab21f0287209a110b1ce316833638e");
            return;
        }
        // A null application is ignored and registers nothing.
        if (application == null) {
            return;
        }
        //register application's callback to retry
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    // Number of started minus stopped activities, so zero or less means no
                    // activity of the app is visible.
                    public AtomicInteger count = new AtomicInteger(0);

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        if(PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "adfb9b7239057eee936d288183e271e7", 4611686018427387904L)){
                            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "adfb9b7239057eee936d288183e271e7");
                            return;
                        }
                        try {
                            if (activity != null) {
                                // Null activities are not counted, which keeps the start and stop
                                // adjustments paired.
                                count.incrementAndGet();
                            }
                        } catch (Throwable throwable) {
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        if(PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "a6306f21808e8356f376b80af1dcb8ec", 4611686018427387904L)){
                            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "a6306f21808e8356f376b80af1dcb8ec");
                            return;
                        }
                        try {
                            if (activity != null) {
                                count.decrementAndGet();
                            }
                            // The flush is queued on every stop, even while other activities
                            // remain started.
                            insertExistLog();
                            // Example: two activities started gives a count of 2; stopping one
                            // leaves 1 and only flushes the buffer; stopping the second gives 0,
                            // which also queues clearDB and tries the cached upload.
                            if (count.get() <= 0) {
                                clearDB();
                            }
                        } catch (Throwable throwable) {
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    /**
     * Reads the stored timestamp under the cross-process lock. It returns -1 when the file does
     * not exist or when any open or read step throws.
     */
    private long obtainRequestTime() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2fae6baba0b2dfc622ab583d98fa3202", 4611686018427387904L)){
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2fae6baba0b2dfc622ab583d98fa3202");
        }
        ProcessLock processLock = null;
        try {
            processLock = ProcessLock.lock(mContext);
            File timeFile = mRequestTimeFile;
            if (!timeFile.exists()) {
                return -1L;
            }

            long time = -1;
            FileInputStream inputStream = new FileInputStream(timeFile);
            try {
                ObjectInputStream objInputStream = new ObjectInputStream(inputStream);
                // Reads with ObjectInputStream to match the ObjectOutputStream format written by
                // cacheRequestTime.
                time = objInputStream.readLong();
                objInputStream.close();
            } finally {
                inputStream.close();
            }
            return time;
        } catch (Throwable throwable) {
            return -1;
        } finally {
            try {
                if (processLock != null) {
                    processLock.close();
                }
            } catch (Throwable throwable) {
            }
        }

    }

    /**
     * Rewrites the time file from scratch under the cross-process lock, creating the parent
     * directory if needed.
     */
    private void cacheRequestTime(long time) {
        if(PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false, "eabdf6d1d99a370edf0427b6705f2b02", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, false, "eabdf6d1d99a370edf0427b6705f2b02");
            return;
        }
        ProcessLock processLock = null;
        File timeFile = mRequestTimeFile;
        try {
            processLock = ProcessLock.lock(mContext);
            // The old file is deleted and then recreated, so the file never holds an older value
            // followed by new bytes.
            if (timeFile.exists()) {
                timeFile.delete();
            }
            timeFile.getParentFile().mkdirs();
            timeFile.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(timeFile);
            try {
                ObjectOutputStream objOutputStream = new ObjectOutputStream(outputStream);
                objOutputStream.writeLong(time);
                objOutputStream.flush();
                objOutputStream.close();
            } finally {
                outputStream.close();
            }
        } catch (Throwable throwable) {
            // On any failure the file is removed, so the next obtainRequestTime returns -1 and the
            // next gap check lets an upload through.
            try {
                if (timeFile != null && timeFile.exists()) {
                    timeFile.delete();
                }
            } catch (Exception e) {

            }
        } finally {
            try {
                if (processLock != null) {
                    processLock.close();
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Passes the record down the mNext chain. It returns false when the chain ends here. Any
     * Throwable from further down is cached as a crash record and also returns false.
     */
    public boolean process(Log log) {
        if(PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "7a3fddc4bf2e3cc7171ca3e2bfffb0eb", 4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "7a3fddc4bf2e3cc7171ca3e2bfffb0eb");
        }
        try {
            if (mNext == null) {
                Logw.i("FLY_DEBUG", "BaseProcessor end request~");
                return false;
            }
            return mNext.process(log);
        } catch (Throwable throwable) {
            reportSelf(throwable);
            return false;
        }
    }

    /**
     * The list form of process; it follows the same chain, end-of-chain and failure rules as the
     * single-record form.
     */
    public boolean process(List<Log> logList) {
        if(PatchProxy.isSupport(new Object[]{logList}, this, changeQuickRedirect, false, "b9ccd8a307dbf14213f7a70308f449c9", 4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{logList}, this, changeQuickRedirect, false, "b9ccd8a307dbf14213f7a70308f449c9");
        }
        try {
            if (mNext == null) {
                Logw.i("FLY_DEBUG", "BaseProcessor end request~");
                return false;
            }
            return mNext.process(logList);
        } catch (Throwable throwable) {
            reportSelf(throwable);
            return false;
        }
    }


    /**
     * Writes one record straight to the cache store, without using the batch buffer; a null record
     * returns false without touching the store.
     */
    public boolean justcachingInDB(Log log) {
        if(PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "5609f9d15f296b1f67054ce5b425f146", 4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "5609f9d15f296b1f67054ce5b425f146");
        }
        if (log == null) {
            return false;
        }
        return mCacher.inserLog(log);
    }

    /**
     * Turns an internal failure into a record via LogUtils.reportLocalCrash and caches it; a null
     * argument and any error while doing so are ignored, so reporting never throws.
     */
    public void reportSelf(Throwable throwable) {
        if(PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "7e466b62b66188bf90b3663ea951f6c8", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "7e466b62b66188bf90b3663ea951f6c8");
            return;
        }
        if (throwable == null) {
            return;
        }
        try {
            Log log = LogUtils.reportLocalCrash(throwable);
            justcachingInDB(log);
        } catch (Throwable ex) {

        }
    }

    /**
     * 计算内容中各条日志 ts 的平均值，没有 ts 时返回当前秒数
     */
    private long computeMaxCreatedTime(String logArray){
        if(PatchProxy.isSupport(new Object[]{logArray}, this, changeQuickRedirect, false, "a56ca4b4c8130ff54a3c16fd150cb321", 4611686018427387904L)){
            return (long) PatchProxy.accessDispatch(new Object[]{logArray}, this, changeQuickRedirect, false, "a56ca4b4c8130ff54a3c16fd150cb321");
        }

        try {
            List<Long> mLogTimeList = new ArrayList<>();
            Matcher matcher = Pattern.compile("\"ts\":(\\s)*\"(\\d+)\"").matcher(logArray);
            while (matcher.find()) {
                mLogTimeList.add(Long.valueOf(matcher.group(2).trim()));
            }

            long currentCountTime = System.currentTimeMillis() / 1000;
            int currentCount = mLogTimeList.size();
            if (currentCount == 0) {
                return currentCountTime;
            }
            long currentSumTime = 0;

            for (Long time: mLogTimeList) {
                currentSumTime += time;
            }
            return new BigDecimal(currentSumTime).divide(new BigDecimal(currentCount), 0).longValue();
        }catch (Throwable throwable){
            return System.currentTimeMillis()/1000;
        }
    }


    /**
     * Sends one already-serialized payload through the uploader. A null result counts as failure
     * and records no statistics; otherwise the uploader's isResult is returned.
     */
    public boolean reportInputLog(String content) {
        if(PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, "a5cd1031adeb3c69ff0ea7d0bd4d4b97", 4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{content}, this, changeQuickRedirect, false, "a5cd1031adeb3c69ff0ea7d0bd4d4b97");
        }
        Logw.i("FLY_DEBUG", "reportInputLog content:" + content);
        UploaderResult result = mUploader.triggerNetOpt(content);
        if (result == null) {
            return false;
        }
        Logw.i("FLY_DEBUG", "reportInputLog result:" + result.isResult);
        // Runs before the return, so a successful send is counted in the loss statistics first.
        reportStatistics(content, result);
        return result.isResult;
    }

    /**
     * 上报监控数据
     */
    private void reportStatistics(String content, UploaderResult result){
        // Only successful sends are counted. Exceptions from the statistics store are printed, not
        // thrown.
        if(PatchProxy.isSupport(new Object[]{content, result}, this, changeQuickRedirect, false, "e1184eb9533c543a10d8f0be520bbc81", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{content, result}, this, changeQuickRedirect, false, "e1184eb9533c543a10d8f0be520bbc81");
            return;
        }
        try {
            if (result.isResult) {
                LostRatioStatistics.newStatisticsInstance(mContext).statisticsReportCount(content);
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    /**
     * Tries an immediate upload of one record. A null record or a blacklisted tag returns false
     * and is dropped, not cached.
     */
    public boolean reportQuickly(Log log) {
        if(PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "8ec8559e2ff0851ba26d227de1fddacb", 4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "8ec8559e2ff0851ba26d227de1fddacb");
        }
        if (log == null) {
            return false;
        }

        if (LogUtils.isInblackList(log.tag)) {
            return false;
        }

        boolean isSuccess = false;
        try {
            // LogConvertor.populateLog builds the payload string from the context and the record
            // before it is sent.
            isSuccess = reportInputLog(LogConvertor.populateLog(mContext, log));

            // A failed upload is kept in the cache store, so reportCachedLog can send it later.
            if (!isSuccess) {
                justcachingInDB(log);
            }

        } catch (Throwable throwable) {
            Logw.e("FLY_DEBUG", "LogProcessor reportQuickly" , throwable);
            reportSelf(throwable);
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Uploads every cached group and deletes only the rows of groups that were sent. It returns
     * true only if every group succeeded and no exception occurred; only then is the request time
     * recorded.
     */
    public boolean reportCachedLog() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3ae0a5b9606407b5f07c0adcb8c91c8", 4611686018427387904L)){
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3ae0a5b9606407b5f07c0adcb8c91c8");
        }
        boolean isAllSuccess = true;
        synchronized (cacheLock) {
            try {
                Map<String, List<LogEntity>> logmap = mCacher.queryLogs();
                // Blacklisted groups are removed from this copy while the loop walks the original
                // map, so the map being iterated is never changed.
                Map<String, List<LogEntity>> finalLogmap = new HashMap<>(logmap);
                for (Map.Entry<String, List<LogEntity>> entry : logmap.entrySet()) {
                    if (entry == null || entry.getValue() == null || entry.getValue().size() <= 0) {
                        continue;
                    }
                    // Each group is checked through its first entry, because every entry in a
                    // group shares the same tag.
                    LogEntity logEntity = entry.getValue().get(0);//同一个组里的tag一样，取第一个
                    // Blacklisted groups are deleted from the store without being uploaded, so
                    // they do not come back on later runs.
                    if (logEntity != null && LogUtils.isInblackList(logEntity._type)) {
                        finalLogmap.remove(entry.getKey());
                        List<LogEntity> rawLogList = entry.getValue();
                        for (LogEntity rawlog : rawLogList) {
                            mCacher.deleteUploadedLog(String.valueOf(rawlog._id));
                        }
                    }
                }

                // The converted map is keyed by the payload string to send, and each value holds
                // the stored rows that payload was built from.
                Map<String, List<LogEntity>> cachedMap = LogConvertor.populateCacheLog(mContext, finalLogmap);
                for (Map.Entry<String, List<LogEntity>> entry : cachedMap.entrySet()) {
                    boolean isSuccess = reportInputLog(entry.getKey());
                    // One failed group makes the whole result false, but the loop still tries the
                    // remaining groups.
                    isAllSuccess &= isSuccess;
                    // Rows are deleted only after their own payload was accepted, so failed groups
                    // stay cached for the next run.
                    if (isSuccess) {
                        List<LogEntity> rawLogList = entry.getValue();
                        for (LogEntity rawlog : rawLogList) {
                            mCacher.deleteUploadedLog(String.valueOf(rawlog._id));
                        }
                    }
                }
            } catch (Exception ex) {
                Logw.e("FLY_DEBUG","LogProcessor reportCachedLog" , ex);
                reportSelf(ex);
                isAllSuccess = false;
            }
            // Recording the time here means clearDBInner skips further cached uploads for the next
            // REQUEST_GAP seconds.
            if (isAllSuccess) {
                cacheRequestTime(System.currentTimeMillis());
            }
        }
        return isAllSuccess;
    }

}
