/*
 * Stores custom tags set from JavaScript, grouped by Activity and then by page path, and looks
 * them up again for a page. addJsCustomTags merges new tags into any existing map for the same
 * activity and path. getJsCustomTags tries the exact path, then, for the "msc" page type, a looser
 * path comparison, then any stored map whose pageNickname equals the path. Both methods lock on
 * the shared jsCustomTagsMap, whose Activity keys are held weakly, so an entry is dropped once its
 * activity is no longer reachable.
 */
package com.meituan.android.common.weaver.impl.rfc;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按Activity和页面路径保存js设置的自定义tag。
 */
public class JsCustomTagsManager {

    /**
     * Tag key whose String value lets a page's tags also be found by that nickname instead of by
     * their stored path.
     */
    public static final String PAGE_NICK_NAME = "pageNickname";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 这个地方的key为Activity
     */
    public static final WeakHashMap<Activity, ConcurrentHashMap<String, Map<String, Object>>> jsCustomTagsMap = new WeakHashMap<>();

    /**
     * 合并保存页面的自定义tag
     *
     * @param activity 所属activity
     * @param pagePath 页面路径
     * @param tags     要添加的tag
     */
    public static void addJsCustomTags(Activity activity, String pagePath, Map<String, Object> tags) {
        Object[] objects = new Object[]{activity, pagePath, tags};
        ChangeQuickRedirect redirectTarget = JsCustomTagsManager.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, null, redirectTarget, 3990715)){
            PatchProxy.accessDispatch(objects, null, redirectTarget, 3990715);
            return;
        }
        if (activity == null || TextUtils.isEmpty(pagePath) || tags == null) {
            return;
        }
        // WeakHashMap is not thread-safe, so both the write here and the read in getJsCustomTags
        // hold this lock.
        synchronized (jsCustomTagsMap) {
            ConcurrentHashMap<String, Map<String, Object>> map = jsCustomTagsMap.get(activity);
            if (map == null) {
                map = new ConcurrentHashMap<>();
            }
            Map<String, Object> pageMap = map.get(pagePath);
            if (pageMap == null) {
                pageMap = new HashMap<>();
            }
            // Merges into any existing page map: adding {a:1} and then {a:2, b:3} leaves {a:2,
            // b:3}.
            pageMap.putAll(tags);
            // Storing back is needed for maps created just above; for existing ones it puts the
            // same map again.
            map.put(pagePath, pageMap);
            jsCustomTagsMap.put(activity, map);
            Logger.getLogger().d("JsCustomTagsManager: addJsCustomTags: pagePath=", pagePath, ", customTags=", tags);
        }
    }

    /**
     * 获取对应页面的自定义tag
     *
     * @param activity 所在activity
     * @param pagePath 页面路径
     * @param pageType 页面类型
     * @return 找不到时返回null
     */
    public static Map<String, Object> getJsCustomTags(Activity activity, String pagePath, String pageType) {
        Object[] objects = new Object[]{activity, pagePath, pageType};
        ChangeQuickRedirect redirectTarget = JsCustomTagsManager.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, null, redirectTarget, 13263339)){
            return (Map<String, Object>) PatchProxy.accessDispatch(objects, null, redirectTarget, 13263339);
        }
        Logger.getLogger().d("JsCustomTagsManager: getJsCustomTags: activity=", activity, " pagePath=", pagePath);
        if (activity == null || TextUtils.isEmpty(pagePath)) {
            return null;
        }
        synchronized (jsCustomTagsMap) {
            ConcurrentHashMap<String, Map<String, Object>> map = jsCustomTagsMap.get(activity);
            if (map == null) {
                return null;
            }

            //若含有该页面路径的key，返回该key
            if (map.containsKey(pagePath)) {
                return map.get(pagePath);
            } else if ("msc".equals(pageType)) {
                //msc页面的pagePath与map的key格式不一致，需要对key进行额外处理
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    // Returns the first key that equalsPagePathWithMSC accepts; ConcurrentHashMap
                    // iteration order is unspecified, so with several matching keys the winner is
                    // not fixed.
                    if (equalsPagePathWithMSC(pagePath, key)) {
                        return map.get(key);
                    }
                }
            }

            //方案二:若含'pageNickname'字段，则value作为key
            Collection<Map<String, Object>> values = map.values();
            // Reached when no path matched, including msc pages whose loop found nothing; the
            // first map whose pageNickname is a String equal to pagePath wins.
            for (Map<String, Object> v : values) {
                if (v.containsKey(PAGE_NICK_NAME)) {
                    Object pageNickName = v.get(PAGE_NICK_NAME);
                    if (pageNickName instanceof String) {
                        if (TextUtils.equals((CharSequence) pageNickName, pagePath)) {
                            return v;
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * 对msc的页面做特殊处理
     * @param url 要比较的页面url
     * @param pagePath 每个msc页面路径
     * @return 是否为同一页面
     */
    private static Boolean equalsPagePathWithMSC(String url, String pagePath) {
        Object[] objects = new Object[]{url, pagePath};
        ChangeQuickRedirect redirectTarget = JsCustomTagsManager.changeQuickRedirect;
        if(PatchProxy.isSupport(objects, null, redirectTarget, 6796742)){
            return (Boolean) PatchProxy.accessDispatch(objects, null, redirectTarget, 6796742);
        }
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pagePath)) {
            return false;
        }

        if (TextUtils.equals(url, pagePath)) {
            return true;
        }
        try {
            if (pagePath.indexOf("/") == 0) {
                pagePath = pagePath.substring(1);
            }
            int index;
            // For url "app?path=/pages/home" and key "/pages/home", the key is reduced to
            // "pages/home" and the text after "path=/" is "pages/home", so they match. Anything
            // after the path, such as "&a=1", makes them differ.
            index = url.indexOf("path=/");
            if (index >= 0) {
                return url.substring(index + 6).equals(pagePath);
            }
            index = url.indexOf("//");
            if (index >= 0) {
                return url.substring(index + 2).equals(pagePath);
            }
        } catch (Throwable t) {
            // Any exception is logged and counts as no match.
            Logger.getLogger().d("equalsPagePathWithMSC error: ", t.getClass(), " ", t.getMessage());
        }
        return false;
    }
}
