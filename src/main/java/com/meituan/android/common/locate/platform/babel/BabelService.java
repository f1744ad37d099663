/*
 * Keeps one shared BabelService, created lazily, and sends log events through Babel.logRT. Each
 * event is built with the given tag, the caller's map as optional data, lv4LocalStatus set and the
 * class token. reportCategory differs from report only in also setting the report channel to the
 * tag.
 */
package com.meituan.android.common.locate.platform.babel;

import android.content.Context;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;

public class BabelService {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String KITEFLY_TOKEN = "YOUR_KITEFLY_TOKEN";
    /**
     * Volatile so that the double-checked locking in init shows other threads a fully built
     * instance.
     */
    public static volatile BabelService sService;


    public static BabelService init(Context context) {
        // When PatchProxy reports a redirect, the dispatched result is returned instead of the
        // shared instance.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "dbc5c1c36a40b166f767a81c3083606e", 4611686018427387904L)) {
            return (BabelService) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "dbc5c1c36a40b166f767a81c3083606e");
        }
        // The second null check inside the lock stops two racing threads from each creating an
        // instance.
        if (sService == null) {
            synchronized (BabelService.class) {
                if (sService == null) {
                    sService = new BabelService();
                }
            }
        }
        return sService;
    }


    public static BabelService getService() {

        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "3721a29fd3835c1eb54421fe6caa3870", 4611686018427387904L)) {
            return (BabelService) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "3721a29fd3835c1eb54421fe6caa3870");
        }
        // Callers need not call init first; init repeats the check under the lock, so concurrent
        // first calls still yield one instance.
        if (sService == null) {
            BabelService.init(ContextProvider.getContext());
        }
        return sService;
    }

    public void report(String tag, ConcurrentHashMap param) {

        if (PatchProxy.isSupport(new Object[]{tag, param}, this, changeQuickRedirect, false, "7275ef651c9ad411c14b779fe2096b31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, param}, this, changeQuickRedirect, false, "7275ef651c9ad411c14b779fe2096b31");
            return;
        }
        // A new Log is built on each call, with the tag as both the builder key and the tag.
        Babel.logRT(new Log.Builder(tag)
                .tag(tag)
                .optional(param)
                .lv4LocalStatus(true)
                .token(KITEFLY_TOKEN)
                .build());
    }


    public void reportCategory(String tag, ConcurrentHashMap param) {
        if (PatchProxy.isSupport(new Object[]{tag, param}, this, changeQuickRedirect, false, "c17643bc824d7606bef39008715945c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tag, param}, this, changeQuickRedirect, false, "c17643bc824d7606bef39008715945c1");
            return;
        }
        // The tag serves as both the log tag and the report channel, so events are grouped by tag.
        String category = tag;
        Babel.logRT(new Log.Builder(tag)
                .tag(category)
                .optional(param)
                .reportChannel(category)
                .lv4LocalStatus(true)
                .token(KITEFLY_TOKEN)
                .build());
    }
}
