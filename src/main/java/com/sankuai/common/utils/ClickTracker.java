/*
 * Sends click analytics events. Each public method picks its own event id and passes it, with the
 * tab and title, to one private sender that builds and sends a single Mge record. Each method
 * first offers the call to the PatchProxy redirect and runs its own body only when that redirect
 * declines.
 */
package com.sankuai.common.utils;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击 Mge 相关的埋点.
 */
public final class ClickTracker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportPcmEvent(String tab, String title) {
        Object[] objArr = {tab, title};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 9945654)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 9945654);
        } else {
            reportClickEvent("b_movie_pcm2g4yc_mc", tab, title);
        }
    }

    public static void reportXrtplEvent(String tab, String title) {
        Object[] objArr = {tab, title};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 3405962)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 3405962);
        } else {
            reportClickEvent("b_movie_xrtpl8zx_mc", tab, title);
        }
    }

    private static void reportClickEvent(String bid, String tab, String title) {
        Object[] objArr = {bid, tab, title};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 4945296)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 4945296);
            return;
        }
        // All events share one page label and the action "click". The tab and title travel in the
        // extras map under the keys "tab" and "title", so the callers differ only in the event id.
        Analyse.sendMge(Analyse.obtainMge().setLabel("c_movie_wjkz95uu").setEventId(bid).setAction("click").setExtras(AnalyseMapUtils.buildMap("tab", tab, "title", title)));
    }
}
