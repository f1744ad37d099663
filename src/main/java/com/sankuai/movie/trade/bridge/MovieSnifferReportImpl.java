/*
 * Forwards monitoring reports to Sniffer.smell, tagging each one with fixed business and module
 * names. Both smell overloads pass the caller's four strings and 1L; they differ only in passing
 * the extra map or null. init does nothing, and when PatchProxy.isSupport is true, accessDispatch
 * runs instead of the forward.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;

import com.drarevel.android.monitor.sniffer.SnifferProvider;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class MovieSnifferReportImpl implements SnifferProvider {
    /**
     * Same text as the business literal passed in both smell calls.
     */
    public static final String SNIFFER_BUSINESS = "biz_drarevel";
    public static final String SNIFFER_MODULE = "drarevel_movie";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.drarevel.android.monitor.sniffer.SnifferProvider
    public void init(Context context) {
    }

    @Override // com.drarevel.android.monitor.sniffer.SnifferProvider
    public void smell(String str, String str2, String str3, String str4) {
        Object[] objArr = {str, str2, str3, str4};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10598533)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10598533);
        } else {
            // The business name is written as a literal rather than SNIFFER_BUSINESS, so keep the
            // two in step if either changes.
            Sniffer.smell("biz_drarevel", SNIFFER_MODULE, str, str2, str3, str4, 1L, null);
        }
    }

    @Override // com.drarevel.android.monitor.sniffer.SnifferProvider
    public void smell(String str, String str2, String str3, String str4, Map<String, String> map) {
        Object[] objArr = {str, str2, str3, str4, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1447905)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1447905);
        } else {
            Sniffer.smell("biz_drarevel", SNIFFER_MODULE, str, str2, str3, str4, 1L, map);
        }
    }
}
