/*
 * Handles single logs, choosing a path by log.status. Status 1 is buffered and persisted, status 4
 * is reported at once, and every other status goes to the base LogProcessor. In the main process,
 * status-1 logs collect in the shared logArray under arrayLock and are written to the DB together
 * once BATCH_THRESHOLD is reached; other processes write each log straight to the DB. Whenever the
 * DB count reaches REQUEST_THRESHOLD, cached logs are reported and that result is returned. The
 * constructor chains a LogPickupProcessorNew as mNext.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

/**
 * 列表日志的异步缓存处理单元
 */
public class LogCacheProcessor extends LogProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LogCacheProcessor(Context context, LogCacher cacher, LogUploader uploader) {
        super(context, cacher, uploader);

        if(!PatchProxy.isSupport(new Object[]{context, cacher, uploader}, this, changeQuickRedirect, false, "476f6a01121e2612711bc4be80217fc6", 4611686018427387904L)){
            mNext = new LogPickupProcessorNew(context, cacher, uploader);
        }else {
            PatchProxy.accessDispatch(new Object[]{context, cacher, uploader}, this, changeQuickRedirect, false, "476f6a01121e2612711bc4be80217fc6");
        }
    }

    /**
     * 列表指令，入本地
     */
    @Override
    public boolean process(Log log) {
        boolean isSupport = PatchProxy.isSupport(new Object[]{log}, this, changeQuickRedirect, false, "49d2c9bb535b17f11af65ddb7b5eb9ec", 4611686018427387904L);
        if (isSupport) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{log}, this, changeQuickRedirect, false, "49d2c9bb535b17f11af65ddb7b5eb9ec");
        }

        try {
            // Runs for every log before any branch, so the application callbacks and the ANR
            // listener are in place from the first log on.
            registerApplicationCallback(mContext);
            registerAnrListener();
            if (log.status == 1) {
                // 进入Cache
                if (ProcessUtils.isMainProcess(mContext)) {
                    synchronized (arrayLock) {
                        boolean ret = logArray.add(log);
                        // Example: with a threshold of 10, adding the tenth buffered log triggers
                        // a single batch insert for the buffer.
                        if (logArray.size() >= BATCH_THRESHOLD) {
                            // 将整个array放进去
                            ret = insertBatchDBInner();

                            // The DB count is checked after the batch insert, so the logs just
                            // written are included. A report replaces the insert result as the
                            // return value.
                            if (mCacher.calculateDBCount().get() >= REQUEST_THRESHOLD) {
                                // 阈值模块化
                                Logw.i("FLY_DEBUG", "LogCacheProcessor over threshold~  " + REQUEST_THRESHOLD);
                                return reportCachedLog();
                            }
                        } else {
                            // 这里无线程竞争
                            if (mCacher.calculateDBCount().get() >= REQUEST_THRESHOLD) {
                                // 阈值模块化
                                Logw.i("FLY_DEBUG", "LogCacheProcessor over threshold~  " + REQUEST_THRESHOLD);
                                return reportCachedLog();
                            }
                        }
                        // Returns the add result, or the batch-insert result if a flush happened.
                        return ret;
                    }
                } else {
                    // Outside the main process there is no in-memory buffer, so each log goes
                    // straight to the DB.
                    boolean ret = justcachingInDB(log);
                    if (mCacher.calculateDBCount().get() >= REQUEST_THRESHOLD) {
                        // 阈值模块化
                        Logw.i("FLY_DEBUG", "LogCacheProcessor over threshold~  " + REQUEST_THRESHOLD);
                        return reportCachedLog();
                    }
                    return ret;
                }
            } else if (log.status == 4) {
                // 快速上报，并将未完成batch入库
                boolean result = reportQuickly(log);
                // Runs after the quick report so that buffered logs are also persisted; the return
                // value reflects only the quick report.
                insertExistLog();
                return result;
            } else {
                return super.process(log);
            }
        } catch (Throwable t) {
            // Any throwable is passed to reportSelf, and the log counts as not handled.
            reportSelf(t);
            return false;
        }
    }
}
