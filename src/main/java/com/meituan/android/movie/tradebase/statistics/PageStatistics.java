/*
 * Provides a process-wide page reporter that a service loader can replace, plus a static helper
 * that resets page info on an analytics client. instance(Context) loads a PageStatistics
 * implementation once and falls back to this base class, whose init, onPv and onPd hooks do
 * nothing. pv and pd turn a null parameter map into an empty one and forward to those hooks, so
 * all reporting behavior lives in whatever subclass gets loaded.
 */
package com.meituan.android.movie.tradebase.statistics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.IProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PageStatistics implements IProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked lock in instance publishes a fully built object to other
     * threads.
     */
    public static volatile PageStatistics sInstance;

    @Override
    public void init(Context context) {
    }

    public void onPv(Activity activity, String str, Map<String, Object> map) {
    }

    public void onPd(Activity activity, String str, Map<String, Object> map) {
    }

    public static PageStatistics instance(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = PageStatistics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7627506)) {
            return (PageStatistics) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7627506);
        }
        if (sInstance == null) {
            synchronized (PageStatistics.class) {
                if (sInstance == null) {
                    // A loaded implementation is used as is. init runs only on the fallback
                    // instance built here.
                    PageStatistics instance = ServiceLoaderFacade.load(context, PageStatistics.class);
                    if (instance == null) {
                        instance = new PageStatistics();
                        instance.init(context);
                    }
                    sInstance = instance;
                }
            }
        }
        return sInstance;
    }

    public final void pv(Activity activity, String str, Map<String, Object> map) {
        Object[] objArr = new Object[]{activity, str, map};
        ChangeQuickRedirect changeQuickRedirect = PageStatistics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11536176)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11536176);
            return;
        }
        // The hooks never see a null map. A caller's non-null map is passed on as the same object,
        // not as a copy.
        if (map == null) {
            map = new HashMap<>();
        }
        onPv(activity, str, map);
    }

    public final void pd(Activity activity, String str, Map<String, Object> map) {
        Object[] objArr = new Object[]{activity, str, map};
        ChangeQuickRedirect changeQuickRedirect = PageStatistics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3881833)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3881833);
            return;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        onPd(activity, str, map);
    }

    public static void resetPVReport(Activity activity, String str, Map<String, Object> map) {
        Object[] objArr = new Object[]{activity, str, map};
        ChangeQuickRedirect changeQuickRedirect = PageStatistics.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 78442)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 78442);
        } else if (activity != null && !TextUtils.isEmpty(str)) {
            if (map == null) {
                map = new HashMap<>();
            }
            IAnalyseClient iAnalyseClient = ServiceLoaderFacade.load(activity, IAnalyseClient.class);
            if (iAnalyseClient != null) {
                // Only whitelisted keys reach the client at the top level; filterParams packs all
                // the others under "custom".
                iAnalyseClient.resetPageInfo(activity, str, StatisticsKeyFilter.getInstance().filterParams(map));
            }
        }
    }
}
