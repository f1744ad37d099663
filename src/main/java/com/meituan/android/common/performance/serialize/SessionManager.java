/*
 * Collects registered ISession sources by key and uploads their serialized text as one JSON
 * request. The constructor posts an IO task that builds CacheDBHelper, then schedules
 * startReportSession(FROM_CACHE) every thirty minutes. reportSession runs the same gathering on
 * demand with FROM_DB. Gathering runs on the IO thread and sorts non-empty strings into "logs" and
 * "tsd" lists by session type. Only if either list has entries does it post a report task, which
 * builds an "env"/"logs"/"tsd" JSON object and passes its text to NetReport.
 */
package com.meituan.android.common.performance.serialize;

import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.thread.Task;
import com.meituan.android.common.performance.thread.ThreadManager;
import com.meituan.android.common.performance.utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {
    /**
     * Checked at the top of every method: when PatchProxy.isSupport finds a redirect registered
     * here, the call goes through PatchProxy.accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Milliseconds in a minute; 30 * MINUTE = 1,800,000, which still fits in an int.
     */
    private static final int MINUTE = 1000 * 60;
    /**
     * FROM_DB and FROM_CACHE only choose which ISession getter startReportSession reads; any other
     * value gathers nothing.
     */
    private static final int FROM_DB = 1;
    private static final int FROM_CACHE = 2;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * manager.
     */
    private static volatile SessionManager mInstance;
    /**
     * Keyed by ISession.getKey(); concurrent because register and unregister can run on caller
     * threads while the IO task iterates.
     */
    private ConcurrentHashMap<String, ISession> mSessionMap;

    public SessionManager() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "2c860ad41c78673956687e3aa9664007", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c860ad41c78673956687e3aa9664007", new Class[0], Void.TYPE);
            // A redirected constructor returns here, before mSessionMap is created and before any
            // task is scheduled.
            return;
        }
        mSessionMap = new ConcurrentHashMap<>();
        // Any Throwable from ThreadManager is swallowed so construction never fails; the periodic
        // upload is then simply not scheduled.
        try {
            ThreadManager.getInstance().postIO(new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void schedule() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ec96ebcc9de10f3949bdf3151e18f92", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ec96ebcc9de10f3949bdf3151e18f92", new Class[0], Void.TYPE);
                    } else {
                        // Called only for its side effect, so the database helper is created on
                        // the IO thread rather than the caller's.
                        CacheDBHelper.getInstance();
                    }
                }
            });
            // Both the initial delay and the period are 30 * MINUTE, so the first periodic upload
            // comes half an hour after construction, not immediately.
            ThreadManager.getInstance().scheduleAtFixedRate(new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void schedule() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "350499a1d89075d5030b765a537df29b", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "350499a1d89075d5030b765a537df29b", new Class[0], Void.TYPE);
                    } else {
                        // The periodic path reads getSession() and then calls clearDB() on each
                        // session.
                        startReportSession(FROM_CACHE);
                    }
                }
            }, 30 * MINUTE, 30 * MINUTE); // 半小时上传一次LOG
        } catch (Throwable e) {

        }
        LogUtil.d("PerformanceManager", "启动session定时上报");
    }

    public static SessionManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "be79e7b84ee26e798cf3cb9f81114868", new Class[0], SessionManager.class)) {
            return (SessionManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "be79e7b84ee26e798cf3cb9f81114868", new Class[0], SessionManager.class);
        }
        // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
        // second check inside the lock stops two racing threads from each building a manager.
        if (mInstance == null) {
            synchronized (SessionManager.class) {
                if (mInstance == null) {
                    mInstance = new SessionManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 上报env，logs,tsd
     */
    public void reportSession() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e54a546243d6cd92ccba1288ba1b715", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e54a546243d6cd92ccba1288ba1b715", new Class[0], Void.TYPE);
        } else {
            // Returns at once; the sessions are read on the IO thread, and the upload itself
            // happens later on the report thread.
            ThreadManager.getInstance().postIO(new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void schedule() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0fa44b53586bd8198c7e72c7ae0df76b", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0fa44b53586bd8198c7e72c7ae0df76b", new Class[0], Void.TYPE);
                    } else {
                        // The on-demand path reads each session's getSessionFromDB() and calls no
                        // clearDB.
                        startReportSession(FROM_DB);
                    }
                }
            });
        }
    }

    private void startReportSession(int from) {
        if (PatchProxy.isSupport(new Object[]{new Integer(from)}, this, changeQuickRedirect, false, "1bc3a3a322df53c70b07703ce86180fd", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(from)}, this, changeQuickRedirect, false, "1bc3a3a322df53c70b07703ce86180fd", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // These are final so the report task below can capture them; they are fully filled before
        // that task is posted.
        final List<String> logList = new ArrayList<>();
        final List<String> tsdList = new ArrayList<>();
        // Iteration over a ConcurrentHashMap is weakly consistent, so a session removed meanwhile
        // makes get return null, which the check below skips.
        for (String key : mSessionMap.keySet()) {
            ISession session = mSessionMap.get(key);
            if (session != null) {
                String sessionStr = "";
                if (from == FROM_CACHE) {
                    sessionStr = session.getSession();
                    // clearDB runs for every session read this way, even when its string is empty
                    // or its type is neither "logs" nor "tsd".
                    session.clearDB();
                } else if (from == FROM_DB) {
                    sessionStr = session.getSessionFromDB();
                }
                // TextUtils.isEmpty covers both null and "", so such sessions add nothing.
                if (!TextUtils.isEmpty(sessionStr)) {
                    // Types other than "logs" and "tsd" are dropped. For example, sessions typed
                    // logs, tsd and other with non-empty strings give one entry in each list.
                    if (TextUtils.equals(session.getType(), "logs")) {
                        logList.add(sessionStr);
                    } else if (TextUtils.equals(session.getType(), "tsd")) {
                        tsdList.add(sessionStr);
                    }
                }
            }
        }
        // When nothing was collected, no request is sent at all.
        if (logList.size() != 0 || tsdList.size() != 0) {
            ThreadManager.getInstance().postReport(new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void schedule() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83c5a0046c0c54b98967b034ebeb0793", new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83c5a0046c0c54b98967b034ebeb0793", new Class[0], Void.TYPE);
                    } else {
                        report(logList, tsdList);
                    }
                }
            });
        }

    }

    private void report(List<String> logList, List<String> tsdList) {
        if (PatchProxy.isSupport(new Object[]{logList, tsdList}, this, changeQuickRedirect, false, "e033bc6e52a9686cdd5b1f16a6e63bf7", new Class[]{List.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{logList, tsdList}, this, changeQuickRedirect, false, "e033bc6e52a9686cdd5b1f16a6e63bf7", new Class[]{List.class, List.class}, Void.TYPE);
        } else {
            JSONObject requestJSON = new JSONObject();
            // "env" is always added; a JSONException from put is ignored and the request goes out
            // without it.
            JSONObject env = PerformanceManager.getEnvironment().getEnvironment();
            try {
                requestJSON.put("env", env);
            } catch (JSONException e) {
            }
            // "logs" and "tsd" are added only when their lists have entries, so a request can
            // carry env and only one of them.
            if (logList.size() > 0) {
                JSONArray logArray = new JSONArray();
                addArrayData(logList, logArray);
                try {
                    requestJSON.put("logs", logArray);
                } catch (JSONException e) {
                }
            }
            if (tsdList.size() > 0) {
                JSONArray tsdArray = new JSONArray();
                addArrayData(tsdList, tsdArray);
                try {
                    requestJSON.put("tsd", tsdArray);
                } catch (JSONException e) {
                }
            }
            // The body is the whole JSON text, shaped like
            // {"env":{...},"logs":[{...}],"tsd":[{...}]}.
            NetReport.report("http://report.example/api/collect", requestJSON.toString());
        }
    }

    private void addArrayData(List<String> list, JSONArray array) {
        if (PatchProxy.isSupport(new Object[]{list, array}, this, changeQuickRedirect, false, "188b3701f032be75258373a474460bd1", new Class[]{List.class, JSONArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, array}, this, changeQuickRedirect, false, "188b3701f032be75258373a474460bd1", new Class[]{List.class, JSONArray.class}, Void.TYPE);
        } else {
            // A null or empty list, or a null array, leaves the array unchanged.
            if (list == null || list.size() == 0 || array == null) {
                return;
            }
            JSONObject itemJson;
            // Each string must parse as a JSON object. Strings that fail are dropped silently and
            // the rest keep list order, so ["{\"a\":1}", "x"] yields an array with one object.
            for (String s : list) {
                itemJson = null;
                try {
                    itemJson = new JSONObject(s);
                } catch (JSONException e) {
                    itemJson = null;
                } finally {
                    // itemJson is still null after a parse failure, so only successfully parsed
                    // objects are added.
                    if (itemJson != null) {
                        array.put(itemJson);
                    }
                }
            }
        }
    }

    public void registerSession(ISession session) {
        if (PatchProxy.isSupport(new Object[]{session}, this, changeQuickRedirect, false, "eca913ee963767b08c7c3a476a898858", new Class[]{ISession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{session}, this, changeQuickRedirect, false, "eca913ee963767b08c7c3a476a898858", new Class[]{ISession.class}, Void.TYPE);
        } else {
            // putIfAbsent keeps the first session registered under a key; a later one with the
            // same key is ignored.
            mSessionMap.putIfAbsent(session.getKey(), session);
        }
    }

    public void unRegisterSession(ISession session) {
        if (PatchProxy.isSupport(new Object[]{session}, this, changeQuickRedirect, false, "d9166756c16a6fdefec1f27c418fbd6f", new Class[]{ISession.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{session}, this, changeQuickRedirect, false, "d9166756c16a6fdefec1f27c418fbd6f", new Class[]{ISession.class}, Void.TYPE);
        } else {
            // Removes whatever session is stored under this key, even if it is a different object
            // from the one passed in.
            mSessionMap.remove(session.getKey());
        }
    }

    public void realease() {
        // Only the static reference is cleared; the next getInstance builds a fresh manager with
        // an empty session map and schedules its own tasks.
        mInstance = null;
    }

}
