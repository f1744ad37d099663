/*
 * Static helpers: reportLocalCrash turns a throwable into a Log whose content is its full stack
 * trace, and isInblackList checks a tag against the black list held in TypeConfig.configBean.
 */
package com.meituan.android.common.kitefly;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class LogUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将异常转换为上报日志
     */
    public static Log reportLocalCrash(Throwable ex) {
        if(PatchProxy.isSupport(new Object[]{ex}, null, changeQuickRedirect, true, "cd99e4ae0e9620dd091a06c7f5c88494", 4611686018427387904L)) {
            return (Log)PatchProxy.accessDispatch(new Object[]{ex}, null, changeQuickRedirect, true, "cd99e4ae0e9620dd091a06c7f5c88494");
        }
        //异常信息
        if(null == ex){
            return null;
        }
        try {
            // Printing the trace into a StringWriter captures the whole trace, causes included, as
            // one string that becomes the log's content.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);

            String contents = sw.toString();

            Log.Builder builder = new Log.Builder(contents);
            builder.tag("catchexception");
            builder.status(1);
            builder.reportChannel("fe_perf_report");
            builder.ts(System.currentTimeMillis());
            // The optional map marks the log as coming from this helper and records a fixed crash
            // version string.
            Map<String, Object> map = new HashMap<>();
            map.put("source", "kitefly crash");
            map.put("crashVersion", "2.1.65");
            builder.optional(map);

            return builder.build();
        }catch (Throwable tr) {
            if (KiteFly.isDebug) {
                tr.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isInblackList(String tag){
        if (PatchProxy.isSupport(new Object[]{tag}, null, changeQuickRedirect, true, "ffb09114690fd6abae81e60eb7229a88", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{tag}, null, changeQuickRedirect, true, "ffb09114690fd6abae81e60eb7229a88")).booleanValue();
        }
        // Returns false whenever the config or its black list is missing, so no tag counts as
        // blacklisted in that state.
        if (TypeConfig.configBean != null && TypeConfig.configBean.black_list != null) {
            return TypeConfig.configBean.black_list.contains(tag);
        } else {
            return false;
        }
    }
}
