/*
 * Static entry points for page and event statistics. Each call either runs against the in-process
 * StatisticsDelegate and PageInfoManager or is sent through ProcessController.execMethod with a
 * numeric code and a parameter map; LXAppUtils.isSupportedOnNonMainProcess on the application
 * context decides which. Setters update local state first and then also forward the change when
 * that check is true, so both sides hold the same values. Getters pick one side or the other. The
 * page-name getters work differently: they try the local PageInfoManager first and only ask across
 * processes when no local page record exists. Every method first offers the call to PatchProxy.
 */
package com.meituan.android.common.statistics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.statistics.cat.LxMonitorManager;
import com.meituan.android.common.statistics.ipc.independent.ProcessController;
import com.meituan.android.common.statistics.pageinfo.PageInfo;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.utils.LXAppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state; all shared state lives in the StatisticsDelegate, PageInfoManager and
 * ProcessController singletons it reaches through getInstance.
 */
public class Lx {
    /**
     * Checked at the top of every method: when PatchProxy.isSupport accepts it for that method's
     * number, accessDispatch handles the call and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes exactly one path: the forwarded call with code 30005 and no parameters, or the local
     * newOnStart, never both.
     */
    public static void startEvent(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 9581756)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 9581756);
            return;
        }
        if (LXAppUtils.isSupportedOnNonMainProcess(activity.getApplicationContext())) {
            ProcessController.getInstance().execMethod(activity, 30005, null);
        } else {
            StatisticsDelegate.getInstance().newOnStart(activity);
        }
    }

    /**
     * Only the local delegate is told. When the non-main-process check is true, nothing happens
     * and nothing is forwarded.
     */
    public static void onSaveInstanceState(Activity activity, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle}, null, changeQuickRedirect, 7806104)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle}, null, changeQuickRedirect, 7806104);
            return;
        }
        if (!LXAppUtils.isSupportedOnNonMainProcess(activity.getApplicationContext())) {
            StatisticsDelegate.getInstance().onSaveInstanceState(activity, bundle);
        }
    }

    /**
     * Mirrors startEvent, using code 30006 for the forwarded call or newOnStop for the local one.
     */
    public static void quitEvent(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 14981640)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 14981640);
            return;
        }
        if (LXAppUtils.isSupportedOnNonMainProcess(activity.getApplicationContext())) {
            ProcessController.getInstance().execMethod(activity, 30006, null);
        } else {
            StatisticsDelegate.getInstance().newOnStop(activity);
        }
    }

    /**
     * The local delegate is always updated, even when the change is also forwarded. The single
     * pair is wrapped as an envMap entry inside the parameter map sent with code 30000.
     */
    public static void updateDefaultEnvironment(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, null, changeQuickRedirect, 4878371)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, null, changeQuickRedirect, 4878371);
            return;
        }
        StatisticsDelegate.getInstance().updateDefaultEnvironment(key, value);
        Context context = Statistics.getContext();
        if (LXAppUtils.isSupportedOnNonMainProcess(context)) {
            Map<String, String> envMap = new HashMap<>();
            envMap.put(key, value);
            Map<String, Object> params = new HashMap<>();
            params.put("envMap", envMap);
            ProcessController.getInstance().execMethod(context, 30000, params);
        }
    }

    /**
     * Same order as the single-pair version, but the whole map goes through
     * StatisticsDelegateRemote instead of a direct execMethod call.
     */
    public static void updateDefaultEnvironment(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, 6400025)) {
            PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, 6400025);
            return;
        }
        StatisticsDelegate.getInstance().updateDefaultEnvironment(map);
        if (LXAppUtils.isSupportedOnNonMainProcess(Statistics.getContext())) {
            StatisticsDelegateRemote.getInstance().updateDefaultEnvironment(map);
        }
    }

    public static String getCid(String pageInfoKey) {
        if (PatchProxy.isSupport(new Object[]{pageInfoKey}, null, changeQuickRedirect, 16056351)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pageInfoKey}, null, changeQuickRedirect, 16056351);
        }
        // An empty or null key returns "" at once, before any process check or lookup.
        if (TextUtils.isEmpty(pageInfoKey)) {
            return "";
        }
        Context context = Statistics.getContext();
        if (LXAppUtils.isSupportedOnNonMainProcess(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageInfoKey", pageInfoKey);
            // The execMethod result is cast straight to String, so the caller gets whatever that
            // call returns, including null.
            return (String) ProcessController.getInstance().execMethod(context, 30023, params);
        }
        return StatisticsDelegate.getInstance().getCid(pageInfoKey);
    }

    /**
     * Follows the same shape as getCid: empty key gives "", then either the forwarded call with
     * code 30011 or the local delegate.
     */
    public static String getRequestIdForPage(String pageInfoKey) {
        if (PatchProxy.isSupport(new Object[]{pageInfoKey}, null, changeQuickRedirect, 5094931)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pageInfoKey}, null, changeQuickRedirect, 5094931);
        }
        if (TextUtils.isEmpty(pageInfoKey)) {
            return "";
        }
        Context context = Statistics.getContext();
        if (LXAppUtils.isSupportedOnNonMainProcess(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageInfoKey", pageInfoKey);
            return (String) ProcessController.getInstance().execMethod(context, 30011, params);
        }
        return StatisticsDelegate.getInstance().getRequestIdForPage(pageInfoKey);
    }

    public static String getRefRequestId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15421665)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15421665);
        }
        Context context = Statistics.getContext();
        if (LXAppUtils.isSupportedOnNonMainProcess(context)) {
            return (String) ProcessController.getInstance().execMethod(context, 30012, null);
        }
        // The local delegate is passed "" as its key, which is how the keyless variant asks for a
        // reference id without a page.
        return StatisticsDelegate.getInstance().getRefRequestId("");
    }

    /**
     * The forwarded result is cast unchecked to Map, so its entry types are not verified here.
     */
    public static Map<String, String> getCustomEnvironment() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2228142)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2228142);
        }
        Context context = Statistics.getContext();
        if (LXAppUtils.isSupportedOnNonMainProcess(context)) {
            return (Map) ProcessController.getInstance().execMethod(context, 30024, null);
        }
        return StatisticsDelegate.getInstance().getCustomEnvironment();
    }

    public static String getDefaultChannelName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11501309)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11501309);
        }
        if (LXAppUtils.isSupportedOnNonMainProcess(Statistics.getContext())) {
            return (String) ProcessController.getInstance().execMethod(Statistics.getContext(), 30002, null);
        }
        return StatisticsDelegate.getInstance().getDefaultChannelName();
    }

    /**
     * Runs three steps in order: the local update, the forward with code 30003 when the check
     * passes, then the change is logged to LxMonitorManager whatever the process.
     */
    public static void setDefaultChannelName(String channelName) {
        if (PatchProxy.isSupport(new Object[]{channelName}, null, changeQuickRedirect, 1556152)) {
            PatchProxy.accessDispatch(new Object[]{channelName}, null, changeQuickRedirect, 1556152);
            return;
        }
        StatisticsDelegate.getInstance().setDefaultChannelName(channelName);
        if (LXAppUtils.isSupportedOnNonMainProcess(Statistics.getContext())) {
            Map<String, Object> params = new HashMap<>();
            params.put("defaultChannelName", channelName);
            ProcessController.getInstance().execMethod(Statistics.getContext(), 30003, params);
        }
        LxMonitorManager.getInstance().logDefaultChannelChange(channelName);
    }

    public static String getRequestId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12750243)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12750243);
        }
        if (LXAppUtils.isSupportedOnNonMainProcess(Statistics.getContext())) {
            return (String) ProcessController.getInstance().execMethod(Statistics.getContext(), 30010, null);
        }
        // As in getRefRequestId, the local delegate gets "" in place of a page key.
        return StatisticsDelegate.getInstance().getRequestId("");
    }

    /**
     * Both overloads forward with code 30010; this one adds pageInfoKey to the parameter map,
     * while the keyless one sends null.
     */
    public static String getRequestId(String pageInfoKey) {
        if (PatchProxy.isSupport(new Object[]{pageInfoKey}, null, changeQuickRedirect, 8331064)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pageInfoKey}, null, changeQuickRedirect, 8331064);
        }
        if (TextUtils.isEmpty(pageInfoKey)) {
            return getRequestId();
        }
        if (LXAppUtils.isSupportedOnNonMainProcess(Statistics.getContext())) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageInfoKey", pageInfoKey);
            return (String) ProcessController.getInstance().execMethod(Statistics.getContext(), 30010, params);
        }
        // The page record is looked up directly in PageInfoManager rather than through the
        // delegate. For example, with key "p1" and no stored record, pageInfo is null and
        // getRequestId() runs. Because the process check already failed, that call ends at
        // StatisticsDelegate.getRequestId("").
        PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
        if (pageInfo == null) {
            return getRequestId();
        }
        return pageInfo.getRequestId();
    }

    /**
     * Has the same fallback structure as getRequestId(String), using code 30012 and
     * PageInfo.getRequestRefId for the local result.
     */
    public static String getRefRequestId(String pageInfoKey) {
        if (PatchProxy.isSupport(new Object[]{pageInfoKey}, null, changeQuickRedirect, 11182870)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pageInfoKey}, null, changeQuickRedirect, 11182870);
        }
        if (TextUtils.isEmpty(pageInfoKey)) {
            return getRefRequestId();
        }
        Context context = Statistics.getContext();
        if (LXAppUtils.isSupportedOnNonMainProcess(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageInfoKey", pageInfoKey);
            return (String) ProcessController.getInstance().execMethod(context, 30012, params);
        }
        PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
        if (pageInfo == null) {
            return getRefRequestId();
        }
        return pageInfo.getRequestRefId();
    }

    /**
     * An empty key selects the current page instead of a keyed one. The local record is checked
     * before any cross-process call. The method returns the record's getCid value.
     */
    public static String getPageNameInner(String pageInfoKey) {
        if (PatchProxy.isSupport(new Object[]{pageInfoKey}, null, changeQuickRedirect, 8048257)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pageInfoKey}, null, changeQuickRedirect, 8048257);
        }
        PageInfoManager instance = PageInfoManager.getInstance();
        PageInfo currentPageInfo = TextUtils.isEmpty(pageInfoKey) ? instance.getCurrentPageInfo() : instance.getPageInfo(pageInfoKey);
        Context context = Statistics.getContext();
        // Only asks the other side when no local record exists. An empty remote answer falls
        // through to the final line, which then yields "".
        if (currentPageInfo == null && LXAppUtils.isSupportedOnNonMainProcess(context)) {
            Map<String, Object> params = new HashMap<>();
            // A null key is replaced so the map carries "" rather than null, unlike the other
            // getters, which reject empty keys before this point.
            if (pageInfoKey == null) {
                pageInfoKey = "";
            }
            params.put("pageInfoKey", pageInfoKey);
            String remotePageName = (String) ProcessController.getInstance().execMethod(context, 30013, params);
            if (!TextUtils.isEmpty(remotePageName)) {
                return remotePageName;
            }
        }
        return currentPageInfo == null ? "" : currentPageInfo.getCid();
    }

    /**
     * Resolves in this order: the current page's getRef; if there is no current page and the check
     * passes, the forwarded call with code 30014 and null parameters; otherwise "".
     */
    public static String getRefPageNameInner() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5207144)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5207144);
        }
        PageInfo currentPageInfo = PageInfoManager.getInstance().getCurrentPageInfo();
        Context context = Statistics.getContext();
        if (currentPageInfo == null && LXAppUtils.isSupportedOnNonMainProcess(context)) {
            String remoteRefPageName = (String) ProcessController.getInstance().execMethod(context, 30014, null);
            if (!TextUtils.isEmpty(remoteRefPageName)) {
                return remoteRefPageName;
            }
        }
        return currentPageInfo == null ? "" : currentPageInfo.getRef();
    }

    /**
     * An empty key delegates to the keyless version. Otherwise the keyed local record comes first.
     */
    public static String getRefPageNameInner(String pageInfoKey) {
        if (PatchProxy.isSupport(new Object[]{pageInfoKey}, null, changeQuickRedirect, 11020675)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pageInfoKey}, null, changeQuickRedirect, 11020675);
        }
        if (TextUtils.isEmpty(pageInfoKey)) {
            return getRefPageNameInner();
        }
        PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
        Context context = Statistics.getContext();
        if (pageInfo == null && LXAppUtils.isSupportedOnNonMainProcess(context)) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageInfoKey", pageInfoKey);
            // Uses the same code 30014 as the keyless version, but with pageInfoKey in the
            // parameters.
            String remoteRefPageName = (String) ProcessController.getInstance().execMethod(context, 30014, params);
            if (!TextUtils.isEmpty(remoteRefPageName)) {
                return remoteRefPageName;
            }
        }
        // A missing record falls back to the current page's reference, not to "". For example, key
        // "p2" unknown locally, with the remote answer empty, leads to getRefPageNameInner(),
        // which may ask the other side again without a key.
        return pageInfo == null ? getRefPageNameInner() : pageInfo.getRef();
    }

    /**
     * Registers the key-to-name pair in the local PageInfoManager first, then repeats it through
     * StatisticsDelegateRemote when the check passes, so lookups on either side find the same
     * page.
     */
    public static void resetPageIdentify(String pageInfoKey, String pageName) {
        if (PatchProxy.isSupport(new Object[]{pageInfoKey, pageName}, null, changeQuickRedirect, 16569871)) {
            PatchProxy.accessDispatch(new Object[]{pageInfoKey, pageName}, null, changeQuickRedirect, 16569871);
            return;
        }
        PageInfoManager.getInstance().addPageInfo(pageInfoKey, pageName);
        if (LXAppUtils.isSupportedOnNonMainProcess(Statistics.getContext())) {
            StatisticsDelegateRemote.getInstance().resetPageIdentify(pageInfoKey, pageName);
        }
    }
}
