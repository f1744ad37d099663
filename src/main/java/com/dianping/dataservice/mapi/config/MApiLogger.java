/*
 * Formats and writes MAPI-SDK log lines, including per-request timing. logRequestStart stores the
 * start time under the request's reqId in requestStartTimes. logRequestProgress and logRequestEnd
 * read that time to report elapsed milliseconds, and logRequestEnd then removes the entry. The
 * three are therefore meant to be called in that order with the same reqId. Warnings, errors and
 * exceptions also go to Logan, and exceptions additionally go to CodeLogHelper.
 */
package com.dianping.dataservice.mapi.config;

import com.dianping.codelog.CodeLogHelper;
import com.dianping.dataservice.mapi.impl.DefaultMApiService;
import com.dianping.networklog.Logan;
import com.dianping.nvnetwork.Request;
import com.dianping.util.LogUtils;
import com.dianping.util.exception.ThrowableUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MAPI 统一日志工具
 */
public final class MApiLogger {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 时间格式化器
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    // 请求开始时间记录
    public static final ConcurrentHashMap<String, Long> requestStartTimes = new ConcurrentHashMap<>();

    /**
     * 格式化浮点数
     */
    public static String formatFloat(float val) {
        Object[] args = new Object[] { val };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2761916)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2761916);
        }
        // DecimalFormat is not thread-safe, so every use of the shared instance locks on it. The
        // "#.##" pattern keeps at most two decimals and drops trailing zeros, so 3.456f gives
        // "3.46" and 2.0f gives "2".
        synchronized (decimalFormat) {
            return decimalFormat.format(val);
        }
    }

    /**
     * 记录请求开始
     */
    public static void logRequestStart(String stage, Request request) {
        Object[] args = new Object[] { stage, request };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8690385)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8690385);
            return;
        }
        long startTime = System.currentTimeMillis();
        String reqId = request.reqId();
        // Keyed by reqId; a second start for the same id overwrites the earlier time.
        requestStartTimes.put(reqId, startTime);

        String content = String.format(Locale.getDefault(),
                "(%s)[%s] 请求开始(%s) : %s",
                reqId,
                Thread.currentThread().getName(),
                stage,
                request.url());
        LogUtils.info("MAPI-SDK", content);
    }

    /**
     * 记录请求阶段
     */
    public static void logRequestProgress(String stage, Request request, long nanaTime) {
        Object[] args = new Object[] { stage, request, nanaTime };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8378738)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8378738);
            return;
        }
        String reqId = request.reqId();
        long now = System.currentTimeMillis();
        Long startTime = requestStartTimes.get(reqId);
        if (startTime == null) {
            startTime = now; // 如果没有记录开始时间，使用当前时间
        }
        // Wall-clock milliseconds since logRequestStart; with no recorded start this comes out
        // near 0.
        long duration = System.currentTimeMillis() - startTime;

        // The [->] field is elapsed time since the start, and the [+] field is the caller's
        // nanosecond value shown in milliseconds; for example, 2,500,000 ns prints as "2.5".
        String content = String.format(Locale.getDefault(),
                "(%s)[%s][->%sms][+%sms] %s : %s",
                reqId,
                Thread.currentThread().getName(),
                "" + duration,
                formatMillis(nanaTime),
                stage,
                request.url());
        LogUtils.info("MAPI-SDK", content);
    }

    /**
     * 记录请求结束
     */
    public static void logRequestEnd(String stage, Request request) {
        Object[] args = new Object[] { stage, request };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13300332)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13300332);
            return;
        }
        String reqId = request.reqId();
        long endTime = System.currentTimeMillis();
        Long startTime = requestStartTimes.get(reqId);
        if (startTime == null) {
            startTime = endTime; // 如果没有记录开始时间，使用当前时间
        }
        long totalDuration = System.currentTimeMillis() - startTime;

        // Uses the same elapsed-time calculation as progress logging, labelled as the total time.
        String content = String.format(Locale.getDefault(),
                "(%s)[%s][总用时 %sms] 请求结束(%s) : %s",
                reqId,
                Thread.currentThread().getName(),
                "" + totalDuration,
                stage,
                request.url());
        // Within this class, only this method removes entries from requestStartTimes, so a request
        // that never reaches it keeps its start time in the map.
        LogUtils.info("MAPI-SDK", content);

        // 清理开始时间记录
        requestStartTimes.remove(reqId);
    }

    /**
     * 记录普通信息日志
     */
    public static void logInfo(String text, boolean block) {
        Object[] args = new Object[] { text, (byte) 0 };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 607253)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 607253);
            return;
        }
        // Info messages go only to LogUtils, whereas warnings and errors are also written to
        // Logan.
        LogUtils.info("MAPI-SDK", text);
    }

    /**
     * 记录警告日志
     */
    public static void logWarn(String text, boolean block) {
        Object[] args = new Object[] { text, (byte) 1 };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14794008)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14794008);
            return;
        }
        LogUtils.warn("MAPI-SDK", text);
        // Warnings and errors both reach Logan with the same arguments, differing only in the
        // LogUtils level.
        Logan.w(text, 3, new String[] { "MAPI-SDK" });
    }

    /**
     * 记录错误日志
     */
    public static void logError(String text, boolean block) {
        Object[] args = new Object[] { text, (byte) 1 };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16379411)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16379411);
            return;
        }
        LogUtils.error("MAPI-SDK", text);
        Logan.w(text, 3, new String[] { "MAPI-SDK" });
    }

    /**
     * 记录异常堆栈
     */
    public static void logException(String key, String text, Throwable e, boolean block) {
        Object[] args = new Object[] { key, text, e, (byte) 1 };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9185669)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9185669);
            return;
        }
        // The message and stack trace are joined with a blank line. The key is passed to
        // CodeLogHelper and also added as a second Logan tag.
        String content = text + "\n\n" + ThrowableUtils.getStackTraceString(e);
        LogUtils.exception("MAPI-SDK", content);
        CodeLogHelper.error(DefaultMApiService.class, key, content);
        Logan.w(content, 3, new String[] { "MAPI-SDK", key });
    }

    /**
     * 将纳秒格式化为毫秒
     */
    public static String formatMillis(long nanaTime) {
        Object[] args = new Object[] { Long.valueOf(nanaTime) };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16718126)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16718126);
        }
        synchronized (decimalFormat) {
            // Divides by 1e6 in floating point, so fractions of a millisecond survive to two
            // decimals; for example, 1,234,567 ns gives "1.23".
            return decimalFormat.format(nanaTime / 1000000.0);
        }
    }
}
