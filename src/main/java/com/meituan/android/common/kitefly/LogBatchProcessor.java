/*
 * Processes a whole list of logs in one pass. It drops null entries and logs whose tag is
 * blacklisted, then lets LogConvertor group the rest into upload payloads. Each group is uploaded
 * synchronously, and the logs of any group that fails are stored in the local DB one at a time.
 */
package com.meituan.android.common.kitefly;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表日志的输入日志批量同步上报
 */
public class LogBatchProcessor extends LogProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LogBatchProcessor(Context context, LogCacher cacher, LogUploader uploader) {
        super(context, cacher, uploader);
        if (PatchProxy.isSupport(new Object[]{context, cacher, uploader}, this, changeQuickRedirect, false, "21db5d84cc31bec7fde2c0ec2db2f2aa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, cacher, uploader}, this, changeQuickRedirect, false, "21db5d84cc31bec7fde2c0ec2db2f2aa");
        }
    }

    /**
     * 输入日志上报
     */
    @Override
    public boolean process(List<Log> argValues) {
        boolean isSupport = PatchProxy.isSupport(new Object[]{argValues}, this, changeQuickRedirect, false, "0945ed6b183a71acd8afa50f8dfbecb8", 4611686018427387904L);
        if (isSupport) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{argValues}, this, changeQuickRedirect, false, "0945ed6b183a71acd8afa50f8dfbecb8");
        }

        // A null list counts as success.
        if (argValues == null) {
            return true;
        }
        List<Log> filterList = new ArrayList<>();
        for (Log item : argValues) {
            if (item != null && !LogUtils.isInblackList(item.tag)) {
                filterList.add(item);
            }
        }
        // Each key is the payload that is sent, and its value is the logs it was built from, so a
        // failed key shows exactly which logs to store.
        Map<String, List<Log>> result = LogConvertor.populateLog(mContext, filterList);
        boolean ret = true;
        for (Map.Entry<String, List<Log>> item : result.entrySet()) {
            boolean res = reportInputLog(item.getKey());
            // The result is true only if every group uploaded. Example: results true, false, true
            // give false, and only the second group's logs are written to the DB.
            ret &= res;
            if (!res) {
                // 缓存到DB里
                for (Log l : item.getValue()) {
                    justcachingInDB(l);
                }
            }
        }
        return ret;
    }
}
