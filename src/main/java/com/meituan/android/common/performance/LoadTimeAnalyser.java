/*
 * Attributes page load-time marks to an activity and forwards them to PerformanceManager. Each of
 * the four public entry points first loads, once, a map from activity name to a string listing its
 * request classes. It then resolves the given class name to an activity with logic and forwards
 * the mark only when a name was found. Activity-level marks use the name as given. Request-level
 * marks are matched against the map and then against the current activity or the activity stack.
 * Every entry point catches Throwable, so instrumented callers get no exception from it.
 */
package com.meituan.android.common.performance;

import android.text.TextUtils;

import com.meituan.android.common.performance.utils.CurrentActivityUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面加载耗时统计
 */

public class LoadTimeAnalyser {

    /**
     * Maps an activity name, with dots restored, to the text of its request class list. It stays
     * null until initEnv publishes it, and is volatile so the unlocked null checks in the entry
     * points see the published map.
     */
    private static volatile Map<String, String> map;

    /**
     * Fixed off here, so debug output and stack traces stay silent unless this value is changed.
     */
    private static boolean isDebug = false;

    private static void debug(String info){
        if(isDebug){
            System.out.println(info);
        }
    }
    /**
     * Returns the activity name a mark belongs to, or an empty string when nothing matches. The
     * current activity string must look like name@suffix, and only the part before '@' is
     * compared. Example: with map {"a.Main" -> "x.ReqA,x.ReqB"}, string "x.ReqA" and current
     * "a.Main@1f", the containment test makes a.Main a candidate and the current-activity check
     * returns "a.Main".
     */
    private static String logic(String string, boolean isActivityPlugin) {
        if(isDebug){
            debug("logic clazzName::" + string);
        }

        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(CurrentActivityUtil.getInstance()._currentAcitivity)) {
            debug("logic 传进来空串 返回空");
            return "";
        }

        int index = CurrentActivityUtil.getInstance()._currentAcitivity.indexOf('@');
        if(index == -1){
            debug("logic 传进来没有@的字符串 返回空");
            return "";
        }
        //取@之前的部分作为当前activity名
        String currentActivityName = CurrentActivityUtil.getInstance()._currentAcitivity.substring(0, index);
        debug("logic currentActivityName::"+currentActivityName);


        // Activity-level instrumentation passes the activity name itself, so it is returned
        // without checking the map or the current activity.
        if (isActivityPlugin) {
            debug("logic 当前命中activity(activity插桩)::" + string);
            return string;
        } else {
            Set<String> set = new HashSet<>();
            if (map != null) {
                //遍历找到所有符合条件的activity，放到set中
                for (Map.Entry<String,String> entry : map.entrySet()) {
                    String activityName = entry.getKey();
                    String urlList = entry.getValue();
                    // This is a plain substring test, so "x.Req" would also match an activity
                    // whose list holds "x.ReqA".
                    if (urlList.contains(string)){
                        set.add(activityName);
                    }
                }
                //遍历set中所有的activityName 匹配当前的activity
                Iterator<String> iterator = set.iterator();
                while(iterator.hasNext()){
                    String activityName = iterator.next();
                    if (activityName.equals(currentActivityName)) {
                        debug("logic 当前命中activity(网络请求类插桩)::" + activityName);
                        debug("logic 当前的网络操作操作::" + string);
                        return activityName;
                    }
                }
                //  【已打开新界面】在activity栈中查找匹配的activity
                if (CurrentActivityUtil.getInstance().activityStack.contains(currentActivityName)) {
                    for (String activity : CurrentActivityUtil.getInstance().activityStack) {
                        Iterator<String> iterator2 = set.iterator();
                        while(iterator2.hasNext()){
                            String activityName2 = iterator2.next();
                            if (activity.equals(activityName2)) {
                                if(isDebug){
                                    debug("logic 【已打开新界面】当前命中activity(网络请求类插桩)::" + activityName2);
                                    debug("logic 【已打开新界面】当前的网络操作操作::" + string);
                                }
                                return activityName2;
                            }
                        }
                    }
                }
                if(isDebug){
                    debug("logic 没有匹配值 传空");
                }
            }
        }
        // Also reached when the map never loaded, so request-level marks are dropped in that case.
        return "";
    }

    private static HashMap<String, String> jsonToMap(String json) throws JSONException {
        HashMap<String, String> mapRtn = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject(json);
        Iterator<String> iterator = jsonObject.keys();
        while(iterator.hasNext()){
            String key = iterator.next();
            String value = jsonObject.getString(key);
            mapRtn.put(key, value);
        }
        if(isDebug){
            debug("json : " + jsonObject);
        }
        return mapRtn;
    }

    /**
     * Synchronized, and rechecks map, so concurrent first calls load it only once. It runs only
     * when the application is known. Otherwise map stays null and the next entry-point call tries
     * again.
     */
    private static synchronized void initEnv() {
        if (map != null) {
            return;
        }
        HashMap<String, String> loaded = null;
        try {
            if (CurrentActivityUtil.getInstance().application != null) {
                loaded = new HashMap<String, String>();

                // Each public static String field of this class is one entry. The field name, with
                // '_' replaced by '.', is the activity name, and the field value is its request
                // list.
                Class<?> c = Class.forName("com.meituan.android.common.performance.LoadingMap");

                Field fields[] = c.getFields();
                for (Field field : fields) {
                    String url = (String)field.get(null);
                    String activityName = field.getName();

                    System.out.println(url);
                    loaded.put(activityName.replace('_', '.'), url);
                }
            }
        } catch (Throwable e) {
            if(isDebug){
                e.printStackTrace();
            }
        } finally {
            // Because publishing happens in finally, a failure part way, such as a missing class
            // or a non-String field, still installs the entries read so far, possibly none, and
            // loading is not retried.
            if (loaded != null) {
                map = loaded;
            }
        }
    }


    /**
     * @param name 类名（activity或网络请求类）
     * @param isActivityPlugin true:是Activity级别的插桩，false:请求级别插桩
     */
    public static void loadTimeStart(String name,boolean isActivityPlugin){
        // Same flow as the other three entry points, which differ only in the PerformanceManager
        // call: load the map, resolve the name, then forward it if non-empty.
        try{
            if (map == null) {
                initEnv();
            }
            if(isDebug){
                debug("LoadTimeAnalyser:loadTimeStart1:" + CurrentActivityUtil.getInstance()._currentAcitivity);
            }
            // The parameter is reused to hold the resolved activity name in place of the class
            // name passed in.
            name = logic(name,isActivityPlugin);
            if(isDebug){
                debug("LoadTimeAnalyser:loadTimeStart2:" + name);
            }
            if (!TextUtils.isEmpty(name)) {
                PerformanceManager.loadTimePerformanceStart(name);
            }
        }catch (Throwable e){
            if(isDebug){
                e.printStackTrace();
            }
        }
    }

    public static void loadTimeGui(String name,boolean isActivityPlugin){
        try{
            if (map == null) {
                initEnv();
            }
            if(isDebug){
                debug("LoadTimeAnalyser:loadTimeGui1:" + CurrentActivityUtil.getInstance()._currentAcitivity);
            }
            name = logic(name,isActivityPlugin);
            if(isDebug){
                debug("LoadTimeAnalyser:loadTimeGui2:" + name);
            }
            if (!TextUtils.isEmpty(name)) {
                PerformanceManager.loadTimePerformanceFlagGuiLoadTime(name);
            }
        }catch(Throwable e){
            if(isDebug){
                e.printStackTrace();
            }
        }

    }

    public static void loadTimeTotal(String name,boolean isActivityPlugin){
        try{
            if (map == null) {
                initEnv();
            }
            if(isDebug){
                debug("LoadTimeAnalyser:loadTimeTotal1:" + CurrentActivityUtil.getInstance()._currentAcitivity);
            }
            name = logic(name,isActivityPlugin);
            if(isDebug){
                debug("LoadTimeAnalyser:loadTimeTotal2:" + name);
            }
            if (!TextUtils.isEmpty(name)) {
                PerformanceManager.loadTimePerformanceFlagTotalLoadTime(name);
            }
        }catch(Throwable e){
            if(isDebug){
                e.printStackTrace();
            }
        }
    }

    public static void loadTimeReport(String name,boolean isActivityPlugin){
        try{
            if (map == null) {
                initEnv();
            }
            if(isDebug){
                debug("LoadTimeAnalyser:loadTimeReport1:" + CurrentActivityUtil.getInstance()._currentAcitivity);
            }
            name = logic(name,isActivityPlugin);
            if(isDebug){
                debug("LoadTimeAnalyser:loadTimeReport2:" + name);
            }
            if (!TextUtils.isEmpty(name)) {
                PerformanceManager.loadTimePerformanceEnd(name);
            }
        }catch(Throwable e){
            if(isDebug){
                e.printStackTrace();
            }
        }
    }

    public LoadTimeAnalyser() {
    }
}
