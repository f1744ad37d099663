/*
 * Collects named timing measurements and passes each one on to registered callbacks. One shared
 * instance, created on first use by getInstance, holds a copy-on-write list of listeners. Callers
 * register with addListener and report a value with notifyResult, and every listener then receives
 * it in the order it was added. Every method first offers its call to PatchProxy, and when a
 * redirect accepts it, the method body below is skipped.
 */
package com.meituan.android.common.locate.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ModuleTimeProvider {
    /**
     * These are the keys meant for the type argument of notifyResult, which passes any string
     * through unchanged.
     */
    public static final String TYPE_NETWORK_TIME = "type_network_time";
    public static final String TYPE_DB_INIT_TIME = "type_db_init_time";
    public static final String TYPE_SEARCH_DB = "type_search_db_time";
    public static final String TYPE_SAVE_DB = "type_save_db_time";
    public static final String TYPE_JSON_PARSE_TIME = "type_json_parse_time";
    public static final String TYPE_COMPOSE_JOSN_HOLDER_TIME = "type_compose_json_holder_time";
    /**
     * The list accepts duplicates, so a listener added twice is called twice for each result.
     */
    public List<OnModuleTimeIntervalGotListener> listeners;
    public static ModuleTimeProvider sInstance;

    public static ChangeQuickRedirect changeQuickRedirect;

    public ModuleTimeProvider() {
        // When the redirect takes the constructor, listeners stays null, which is why every other
        // method checks it for null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83110170e56d4c94d4c811c4ce5849e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83110170e56d4c94d4c811c4ce5849e3");
            return;
        }
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * The method is synchronized so that two threads making the first call cannot create two
     * separate instances.
     */
    public static synchronized ModuleTimeProvider getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f863438060fc7d26fe2d0bccd1abffe2", 4611686018427387904L)) {
            return (ModuleTimeProvider) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f863438060fc7d26fe2d0bccd1abffe2");
        }
        if (sInstance == null) {
            sInstance = new ModuleTimeProvider();
        }
        return sInstance;
    }

    public void addListener(OnModuleTimeIntervalGotListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "d8565c152d743d44da1839d68cb1d46c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "d8565c152d743d44da1839d68cb1d46c");
            return;
        }
        // When construction was redirected, the listener is dropped without any error.
        if (listeners == null) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(OnModuleTimeIntervalGotListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "79012cb9d20f28297310064059b6993d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "79012cb9d20f28297310064059b6993d");
            return;
        }
        if (listeners != null && listeners.size() != 0) {
            // Only the first equal entry is removed, so a listener added twice stays registered
            // once.
            listeners.remove(listener);
        }
    }

    public void removeAllListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56077ec2262ed6f9cbd13b60dc4c2785", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56077ec2262ed6f9cbd13b60dc4c2785");
            return;
        }
        if (listeners != null && listeners.size() != 0) {
            listeners.clear();
        }
    }

    public void notifyResult(String type, long time) {
        if (PatchProxy.isSupport(new Object[]{type, new Long(time)}, this, changeQuickRedirect, false, "2714cf07b4490a6ab2b33651b5ea8bec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, new Long(time)}, this, changeQuickRedirect, false, "2714cf07b4490a6ab2b33651b5ea8bec");
            return;
        }
        if (listeners != null && listeners.size() != 0) {
            // The list is copy-on-write, so listeners added or removed during a callback do not
            // affect this pass.
            for (OnModuleTimeIntervalGotListener listener : listeners) {
                // Listeners run on the caller's thread, and one that throws ends the loop, so the
                // listeners after it miss this result.
                listener.onTimeIntervalGot(type, time);
            }
        }

    }

    /**
     * Receives the type key and the time value exactly as they were passed to notifyResult.
     */
    public interface OnModuleTimeIntervalGotListener {
        /**
         * @param type: 当前回调的时间类型
         * @param time: 当前回调的时间
         */
        void onTimeIntervalGot(String type, long time);
    }
}
