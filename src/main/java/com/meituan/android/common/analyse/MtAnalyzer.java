/*
 * Front end that apps call to record page lifecycle, events and one-off reports, forwarding each
 * to an Analyzer built by the factory given to init. init must run before getInstance, which
 * otherwise throws IllegalStateException, and each init replaces the shared instance. onStart,
 * onStop and logEvent queue their Analyzer call on the shared AnalyseBus, so those calls reach the
 * Analyzer one at a time, in call order, on its background thread. launchReport and settingReport
 * call the Analyzer directly on the caller's thread.
 */
package com.meituan.android.common.analyse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.analyse.mtanalyse.Analyzer;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

/**
 * 数据上报
 */
public class MtAnalyzer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static MtAnalyzer sInstance;

    /**
     * Obtained once from the factory in the constructor; every forwarding method uses this same
     * object.
     */
    private Analyzer mAnalyzer;
    /**
     * Always the process-wide AnalyseBus, so every MtAnalyzer shares one queue with any other code
     * committing to it.
     */
    private AnalyseBus mAnalyseBus;
    /**
     * The factory's getAnalyzer runs synchronously here, on whichever thread calls init.
     */
    public MtAnalyzer(Context context, Analyzer.AnalyzerFactory fatoryImpl) {
        if (PatchProxy.isSupport(new Object[]{context, fatoryImpl}, this, changeQuickRedirect, false, "8b0264933a85c67440c9bdce99a1c7cc", 4611686018427387904L, new Class[]{Context.class, Analyzer.AnalyzerFactory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, fatoryImpl}, this, changeQuickRedirect, false, "8b0264933a85c67440c9bdce99a1c7cc", new Class[]{Context.class, Analyzer.AnalyzerFactory.class}, Void.TYPE);
            return;
        }
        mAnalyzer = fatoryImpl.getAnalyzer(context);
        mAnalyseBus = AnalyseBus.getInstance();
    }

    /**
     * Synchronized on the class so concurrent inits do not interleave. A second call builds a new
     * Analyzer and replaces the earlier instance; it is not ignored.
     */
    public static synchronized void init(Context context, Analyzer.AnalyzerFactory fatoryImpl) {
        if (PatchProxy.isSupport(new Object[]{context, fatoryImpl}, null, changeQuickRedirect, true, "347d39cec4bbc8b350d9046208f36a23", 4611686018427387904L, new Class[]{Context.class, Analyzer.AnalyzerFactory.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, fatoryImpl}, null, changeQuickRedirect, true, "347d39cec4bbc8b350d9046208f36a23", new Class[]{Context.class, Analyzer.AnalyzerFactory.class}, Void.TYPE);
            return;
        }
        sInstance = new MtAnalyzer(context, fatoryImpl);
    }

    public static MtAnalyzer getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "aaf3ec1bfbd065ad0424512357f7f299", 4611686018427387904L, new Class[0], MtAnalyzer.class)) {
            return (MtAnalyzer) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "aaf3ec1bfbd065ad0424512357f7f299", new Class[0], MtAnalyzer.class);
        }
        // Fails fast instead of returning null, so a missing init shows up at the first access.
        if (sInstance == null) {
            throw new IllegalStateException("Must call init before getInstance");
        }
        return sInstance;
    }

    /**
     * Returns the Analyzer itself, so calls made on it directly skip the bus and its ordering.
     */
    public Analyzer getAnalyzer() {
        return mAnalyzer;
    }

    /**
     * 注意，每个页面的onStart都要进行调用
     *
     * @param activity
     */
    public void onStart(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "0bbd8a32b08622e0219b80cefb120719", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "0bbd8a32b08622e0219b80cefb120719", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // The queued runnable holds the activity until the background thread runs it, so onStart
        // returns before the Analyzer sees the page.
        mAnalyseBus.commit(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8f472474a883f0500a3115c4ce6498f", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8f472474a883f0500a3115c4ce6498f", new Class[0], Void.TYPE);
                    return;
                }
                mAnalyzer.onStart(activity);
            }
        });
    }

    /**
     * 注意，每个页面的onStop都要进行调用
     *
     * @param activity
     */
    public void onStop(final Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "6fc030de6641b6df4fb2f70a796a9bac", 4611686018427387904L, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "6fc030de6641b6df4fb2f70a796a9bac", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        // Queued behind any earlier onStart or logEvent, so the Analyzer sees a page's stop after
        // its start when both were called in that order.
        mAnalyseBus.commit(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "907841f21720c867cccc787f982c0020", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "907841f21720c867cccc787f982c0020", new Class[0], Void.TYPE);
                    return;
                }
                mAnalyzer.onStop(activity);
            }
        });
    }

    public void logEvent(final String nm, final Map<String, Object> values) {
        if (PatchProxy.isSupport(new Object[]{nm, values}, this, changeQuickRedirect, false, "4a72e25692f4ec6a707ebbd28f1b317a", 4611686018427387904L, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{nm, values}, this, changeQuickRedirect, false, "4a72e25692f4ec6a707ebbd28f1b317a", new Class[]{String.class, Map.class}, Void.TYPE);
            return;
        }
        // Events named MPT, in any letter case, are dropped here before anything is queued. An
        // empty or null name passes this check.
        if (!TextUtils.isEmpty(nm) && nm.equalsIgnoreCase("MPT")) {
            return;
        }
        try {
            Statistics.getChannel();
            if (!TextUtils.isEmpty(nm) && nm.equalsIgnoreCase("MGE")) {
                JSONObject mgeValue = new JSONObject();
                mgeValue.put("nm", "mge");
                if (values.get("bid") != null) {
                    mgeValue.put("val_bid", values.get("bid"));
                }
                if (values.get("cid") != null) {
                    mgeValue.put("val_cid", values.get("cid"));
                }
                if (values.get("val") != null) {
                    JSONObject val_val = new JSONObject();
                    JSONObject custom = new JSONObject();
                    custom.put("analyse_val", values.get("val"));
                    val_val.put("custom", custom);
                    mgeValue.put("val_val", val_val);
                }
                if (values.get("act") != null) {
                    mgeValue.put("val_act", values.get("act"));
                }
                if (values.get("lab") != null) {
                    mgeValue.put("val_lab", values.get("lab"));
                }
            }
        } catch (Exception e) {
        }

        //数据需要顺序处理
        mAnalyseBus.commit(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff89479202aab6e39e2660be6b82f9ab", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff89479202aab6e39e2660be6b82f9ab", new Class[0], Void.TYPE);
                    return;
                }
                // nm and values are captured by reference. Changes the caller makes to the map
                // before this task runs are seen by the Analyzer.
                mAnalyzer.logEvent(nm, values);
            }
        });
    }

    /**
     * 启动信息上报
     *
     * @param values
     */
    public void launchReport(final Map<String, Object> values) {
        if (PatchProxy.isSupport(new Object[]{values}, this, changeQuickRedirect, false, "7adf714ace501195486903069a7ccfa2", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{values}, this, changeQuickRedirect, false, "7adf714ace501195486903069a7ccfa2", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Not queued on the bus: reportInfo runs on the caller's thread with the launch tag, so it
        // is not ordered against pending logEvent tasks.
        mAnalyzer.reportInfo(values, "launch");
    }

    /**
     * 设置信息上报
     *
     * @param values
     */
    public void settingReport(final Map<String, Object> values) {
        if (PatchProxy.isSupport(new Object[]{values}, this, changeQuickRedirect, false, "6344db8e14a163930e7085476b9ca182", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{values}, this, changeQuickRedirect, false, "6344db8e14a163930e7085476b9ca182", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Takes the same direct path as launchReport, tagged chset instead of launch.
        mAnalyzer.reportInfo(values, "chset");
    }
}
