package com.meituan.android.yoda.monitor.report;

import android.content.Context;

import com.dianping.monitor.impl.BaseMonitorService;
import com.google.gson.JsonObject;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.util.Utils;

/**
 * Sends yoda's monitor points (a command, its code, the time taken, extra fields as JSON) to the
 * Cat monitor service, once {@link Utils#init} has given the SDK a context.
 */
public final class CatMonitorUtil {
    private static final int APP_ID = 12;
    private static final int SAMPLING_RATE = 100;

    private static volatile BaseMonitorService sService;

    private CatMonitorUtil() {
    }

    private static BaseMonitorService service() {
        if (sService == null) {
            Context context = Utils.getContext();
            if (context == null) {
                return null;
            }
            synchronized (CatMonitorUtil.class) {
                if (sService == null) {
                    sService = new BaseMonitorService(context, APP_ID);
                }
            }
        }
        return sService;
    }

    /**
     * A verify-server request: reported under {@code bizCode}, with the page's action code, the
     * error code, and the answer's status (and server error code) as extra fields.
     */
    public static void monitor(String command, int actionCode, int errorCode, int bizCode, int time,
            YodaResult response, String requestCode) {
        JsonObject extra = new JsonObject();
        extra.addProperty("requestCode", requestCode);
        extra.addProperty("actionCode", actionCode);
        extra.addProperty("errorCode", errorCode);
        if (response != null) {
            extra.addProperty("status", response.status);
            if (response.error != null) {
                extra.addProperty("serverErrorCode", response.error.code);
            }
        }
        monitor(command, bizCode, time, extra);
    }

    /** The command a request is reported under: its URL's path, without the query. */
    public static String getCommandByUrl(String url) {
        if (url == null) {
            return "";
        }
        String path = android.net.Uri.parse(url).getPath();
        return path == null ? url : path;
    }

    public static void monitor(String command, int code, int time, JsonObject extra) {
        BaseMonitorService service = service();
        if (service == null) {
            return;
        }
        service.pv4(System.currentTimeMillis(), command, 0, 0, code, 0, 0, time, null,
                extra == null ? null : extra.toString(), SAMPLING_RATE);
    }
}
