/*
 * Reads a downgrade configuration object, under the key "lx_android_downgrade", from the
 * action-bar event manager when the shared instance is built, and answers three switch queries
 * from it. getInstance creates that instance lazily with double-checked locking, so the config is
 * read once, in the constructor, on the first call. Every method first asks PatchProxy whether a
 * redirect applies and, if so, returns the dispatched result instead of running its own body. Each
 * getter falls back to a default (false or -1) when the config is null, JSON null, lacks the key
 * or holds a value that can't be converted.
 */
package com.meituan.android.common.statistics.downgrading;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.actionbar.event.CustomActionBarEvent;
import dianping.com.actionbar.CustomActionBarEventManager;

public class DowngradingManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when no event is registered; the getters treat null and JSON null alike as having
     * no config.
     */
    public JsonObject object;
    /**
     * volatile so a thread passing the unlocked null check sees a fully constructed instance.
     */
    public volatile static DowngradingManager instance;


    public DowngradingManager(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = DowngradingManager.changeQuickRedirect;
        // When a redirect applies, the body is skipped and object keeps its default null.
        if (PatchProxy.isSupport(args, this, redirect, false, "31ba6d04aca35688b6cb98acdc0d3219",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "31ba6d04aca35688b6cb98acdc0d3219");
            return;
        }
        this.object = null;
        CustomActionBarEvent event = CustomActionBarEventManager.getEvent();
        if (null != event) {
            this.object = event.getConfig("lx_android_downgrade");
        }
    }

    public static DowngradingManager getInstance(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = DowngradingManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d132ecbffbc23d80e005fafe9248c226",
                4611686018427387904L)) {
            return (DowngradingManager) PatchProxy.accessDispatch(args, null, redirect, true,
                    "d132ecbffbc23d80e005fafe9248c226");
        }

        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (DowngradingManager.class){
                if (instance == null)
                    instance = new DowngradingManager(context.getApplicationContext());
            }

        }
        return instance;
    }

    /**
     * 是否上报模式，true上报，false不上报
     */
    public boolean isHttpSwitchOn() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = DowngradingManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "20dff885fb3eb4253276febe11cdefd3",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false,
                    "20dff885fb3eb4253276febe11cdefd3");
        }
        if (object == null || object.isJsonNull()) {
            return false;
        }
        try {
            // A missing "http_switch" makes get return null, so getAsBoolean throws a
            // NullPointerException that is caught below and yields false.
            return this.object.get("http_switch").getAsBoolean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 等待pv超时时间
     */
    public long waitPvTimeout() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = DowngradingManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "21fa8a1527ebebdb417f0e18c7dc4af6",
                4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, this, redirect, false,
                    "21fa8a1527ebebdb417f0e18c7dc4af6");
        }
        if (object == null || object.isJsonNull()) {
            // The same -1 is returned for every fallback, so callers can't tell missing config
            // from an unparsable value.
            return -1;
        }
        try {
            if (object.get("wait_pv_timeout") != null) {
                // A string primitive such as "3000" still converts through getAsLong, giving 3000.
                return this.object.get("wait_pv_timeout").getAsLong();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 是否模糊查询模式
     */
    public boolean isLuzzyMatchMode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = DowngradingManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d56f135109e34f0566f43af902cc1657",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false,
                    "d56f135109e34f0566f43af902cc1657");
        }
        if (object == null || object.isJsonNull()) {
            return false;
        }
        try {
            // Unlike isHttpSwitchOn, a missing key is checked here, so absence returns false
            // without printing a stack trace.
            JsonElement jsonElement = this.object.get("match_cid_poiid_exclusively");
            if (jsonElement != null) {
                return jsonElement.getAsBoolean();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
