/*
 * Holds page start events until a consumer asks for them. delayPublish stores page_name and
 * start_time, keyed by page name, for pages that RemoteConfig enables. A listener on
 * "get_ffp_start" in scope "ffp" removes the entry named by the request's pageId field and
 * republishes it as "ffp_start_delay". The listener is subscribed when the single instance is
 * built, so it exists once getInstance is first called. All puts and removes on the cache happen
 * under the cache's own lock.
 */
package com.meituan.android.common.weaver.impl.msi;

import android.util.LruCache;

import com.google.gson.JsonObject;
import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.FFPStartEvent;
import com.meituan.msi.MsiUtils;
import com.meituan.msi.event.EventListener2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FFPStartDelayPublisher {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds at most 10 entries. An eleventh put evicts the least recently used page, and that
     * page's start event can no longer be claimed.
     */
    public LruCache<String, JsonObject> startEventMap;

    private FFPStartDelayPublisher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6486945)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6486945);
            return;
        }
        startEventMap = new LruCache<>(10);
        // Subscribing inside the constructor ties the listener's lifetime to the single instance.
        init();
    }

    public static FFPStartDelayPublisher getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4661719)) {
            return (FFPStartDelayPublisher) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4661719);
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM initialises INSTANCE on first access to this holder, so the constructor and its
     * subscribe run only once.
     */
    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final FFPStartDelayPublisher INSTANCE = new FFPStartDelayPublisher();

        public SingletonHolder() {}
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13176055)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13176055);
            return;
        }
        MsiUtils.subscribe("get_ffp_start", "ffp", new EventListener2() {
            @Override
            public void onEvent(String name, String scope, JsonObject data, String fromModule) {
                Logger.getLogger().d("FFPStartDelayPublisher receiver: eventName=", name, " scope=" + scope, " data=" + (data == null ? "" : data.toString()), " fromModule=", fromModule);
                // Requests without data or without a pageId field are ignored.
                if (data == null || data.get("pageId") == null) {
                    return;
                }

                // The pageId value is looked up as a page name, because delayPublish keys entries
                // by event.pageName.
                String pageId = data.get("pageId").getAsString();
                JsonObject startData;
                synchronized (startEventMap) {
                    // Removing rather than reading means each stored start is delivered at most
                    // once; a repeat request gets nothing until the next delayPublish for that
                    // page.
                    startData = startEventMap.remove(pageId);
                }

                if (startData != null) {
                    MsiUtils.publishEvent("ffp_start_delay", "ffp", startData);
                }
            }
        });
    }

    public void delayPublish(FFPStartEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 2141190)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 2141190);
            return;
        }
        // Pages not enabled in the remote config are never stored, so requests for them find
        // nothing.
        if (!RemoteConfig.sConfig.delayGetFFPStartPages(event.pageName)) {
            return;
        }

        Logger.getLogger().d("FFPStartDelayPublisher delayPublish: ", event);

        JsonObject data = new JsonObject();
        data.addProperty("page_name", event.pageName);
        data.addProperty("start_time", event.startTime);

        synchronized (startEventMap) {
            // A later start for the same page name replaces the earlier one, so only the latest
            // start is kept.
            startEventMap.put(event.pageName, data);
        }
    }

}
