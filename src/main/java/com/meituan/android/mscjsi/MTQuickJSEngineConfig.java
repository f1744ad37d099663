/*
 * Reads the QuickJS engine's JSON configuration from Horn and exposes it through getHornString().
 * A lazily created singleton owns the value. Creating it runs registerHorn() once: it preloads the
 * Horn key, reads the cached text, logs it, and checks that Gson can parse it. Text that is null,
 * empty or not valid JSON is replaced with "", so after an unpatched registerHorn() the field is
 * never null.
 */
package com.meituan.android.mscjsi;

import android.text.TextUtils;

import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTQuickJSEngineConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String hornKey = "msc_quickjs_engine_feature";

    /**
     * Volatile so the double-checked locking in get() never hands another thread a half-built
     * instance.
     */
    public static volatile MTQuickJSEngineConfig sInstance;

    /**
     * Holds either text that parsed as JSON or "". It is set only by registerHorn().
     */
    public volatile String rawConfigString;

    public MTQuickJSEngineConfig() {
        registerHorn();
    }

    /**
     * The first caller builds the instance under the class lock, and the Horn read runs on that
     * caller's thread.
     */
    public static MTQuickJSEngineConfig get() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7141759)) {
            return (MTQuickJSEngineConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7141759);
        }
        if (sInstance == null) {
            synchronized (MTQuickJSEngineConfig.class) {
                if (sInstance == null) {
                    sInstance = new MTQuickJSEngineConfig();
                }
            }
        }
        return sInstance;
    }

    public void registerHorn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15672401)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15672401);
            return;
        }

        Horn.preload(hornKey);
        // This is read only when registerHorn() runs, which the shown code does only from the
        // constructor, so the value is not refreshed later.
        rawConfigString = Horn.accessCache(hornKey);
        MTQuickJSLog.log("hornKey[" + hornKey + "] rawConfigString: " + rawConfigString);

        // Null and empty values both end up as "" in the else branch.
        if (rawConfigString != null && !TextUtils.isEmpty(rawConfigString)) {
            try {
                // The parse result is discarded; parsing only checks the text. For example, "{a:"
                // throws, and the field is reset to "".
                JsonParser parser = new JsonParser();
                parser.parse(rawConfigString);
            } catch (Throwable t) {
                rawConfigString = "";
                MTQuickJSLog.log("[ERROR] Failed to parse horn data with horn file: " + hornKey);
            }
        } else {
            rawConfigString = "";
        }
    }

    /**
     * Creates the singleton on first use, which triggers the Horn read.
     */
    public static String getHornString() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13902168)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13902168);
        }
        MTQuickJSEngineConfig engineConfig = get();
        return engineConfig.rawConfigString;
    }

}
