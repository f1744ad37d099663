/*
 * Keeps MSC page-route state in static, thread-safe collections keyed by hash codes and answers
 * reporting questions from it. pageNicknameMap maps an activity hash to a map from runtime hash to
 * page nickname, and getCurrentPageNickname looks up the head of pageQueue in those inner maps.
 * isMSCPageRouteActivity and enableScrollHitchReport decide whether scroll hitch data applies to a
 * page, and cleanPageRoute drops an activity's entry. Results go to XLog through logRouteEvent.
 */
package com.meituan.metrics.lifecycle;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.config.MetricsConfig;
import com.meituan.metrics.fps.ScrollHitchRecorder;
import com.meituan.msc.lib.interfaces.IMSCPageRouteListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MSCPageRouteManager implements IMSCPageRouteListener {
    //用于存储页面栈的队列
    public static final List<Integer> pageQueue = Collections.synchronizedList(new LinkedList<Integer>());
    //用于存储页面ActivityHash码与昵称的映射
    public static final Map<Integer, Map<Integer, String>> pageNicknameMap = new ConcurrentHashMap<>();
    //用于存储已加载过的MSC页面昵称列表
    public static final List<String> loadedPageNicknames = Collections.synchronizedList(new LinkedList<String>());

    /**
     * Returns the first match across all activities' inner maps; ConcurrentHashMap iteration has
     * no fixed order, so if two activities hold the same runtime hash either nickname may come
     * back. Null when nothing matches.
     */
    private static String getNicknameByHash(int runtimeHash) {
        for (Map<Integer, String> map : pageNicknameMap.values()) {
            if (map != null && map.containsKey(runtimeHash)) {
                return map.get(runtimeHash);
            }
        }
        return null;
    }

    //获取MSC当前页面昵称
    public static String getCurrentPageNickname() {
        String currentPageNickname = null;
        if (!pageQueue.isEmpty()) {
            // Index 0 of the queue is taken as the current page; an empty queue yields null.
            currentPageNickname = getNicknameByHash(pageQueue.get(0));
        }
        XLog.d("RCF_F", "MSCPageRouteManager", "----------getCurrentPageNickname: currentPageNickname=", currentPageNickname, " pageQueue=", pageQueue, " pageNicknameMap=", pageNicknameMap);
        return currentPageNickname;
    }

    //判断是否是MSC页面路由内的Activity
    public static boolean isMSCPageRouteActivity(Activity activity) {
        // A null activity maps to key 0, but ret still ends false because of the null check below.
        int activityHash = (activity != null) ? activity.hashCode() : 0;
        boolean isMSCPageRoute = pageNicknameMap.containsKey(activityHash);

        // The class name must match exactly, so subclasses of MSCActivity are not accepted.
        boolean ret = activity != null &&
                "com.meituan.msc.modules.container.MSCActivity".equals(activity.getClass().getName()) &&
                isMSCPageRoute;

        // Passing ret as the level flag logs positive results at info and negative ones at debug.
        logRouteEvent(ret, "----------isMSCPageRouteActivity: enable=", ret, " activity=", activity, " isMSCPageRoute=", isMSCPageRoute);
        return ret;
    }

    //非MSC技术栈或未配置的页面直接上报；否则仅在采样类型匹配且页面昵称一致时上报
    public static boolean enableScrollHitchReport(Activity activity, ScrollHitchRecorder scrollHitchEvent, String techStack, int type) {
        // Anything outside the "msc" stack is reported unconditionally.
        if (!techStack.equals("msc")) {
            return true;
        }

        //当前打开的页面昵称
        String currentPageNickname = null;
        // An absent or non-String value leaves the nickname null.
        Object placeholderName = scrollHitchEvent.extraInfo.get("pageNickname");
        if (placeholderName instanceof String) {
            currentPageNickname = (String) placeholderName;
        }

        if (!MetricsConfig.getInstance().isMSCPageConfigured(currentPageNickname)) {  //当前页面未配置
            return true;
        }

        String mscPageNickname = scrollHitchEvent.mscPageNickname;
        // True when the nickname is not yet in loadedPageNicknames; this class never adds to that
        // list.
        scrollHitchEvent.isFirstLoadMSCPage = !loadedPageNicknames.contains(currentPageNickname);
        // The flag is set even when ret ends false. ret needs entering type 15, exiting type 16
        // and equal non-empty nicknames: both "a" gives true, mscPageNickname "b" gives false; the
        // isEmpty check keeps equals from running on null.
        boolean ret = scrollHitchEvent.pageEnterSamplingType == 15 && type == 16 &&
                !TextUtils.isEmpty(currentPageNickname) &&
                currentPageNickname.equals(mscPageNickname) ;

        // Logged at info level whatever the outcome.
        logRouteEvent(true, "enableScrollHitchReport: enable=", ret, " isFirstLoadMSCPage=", scrollHitchEvent.isFirstLoadMSCPage, "activity=", activity, " techStack=", techStack, " pageEnterSamplingType=", scrollHitchEvent.pageEnterSamplingType, " mscPageNickname=", mscPageNickname, " pageExitSamplingType=", type, " currentPageNickname=", currentPageNickname);
        return ret;
    }

    //清理不再使用的页面路由信息
    public static void cleanPageRoute(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only the outer map entry goes; pageQueue and loadedPageNicknames are left unchanged
        // here.
        int activityHash = activity.hashCode();
        pageNicknameMap.remove(activityHash);
        XLog.d("RCF_F", "MSCPageRouteManager", "----------clean: activity=", activity, " activityHash=", activityHash, " pageQueue=", pageQueue, " pageNicknameMap=", pageNicknameMap);
    }

    /**
     * isImportant chooses XLog.i over XLog.d; all arguments are passed through under the "RCF_F"
     * tag.
     */
    private static void logRouteEvent(boolean isImportant, Object... args){
        if (isImportant){
            XLog.i("RCF_F", "MSCPageRouteManager", args);
        } else {
            XLog.d("RCF_F", "MSCPageRouteManager", args);
        }
    }
}
