/*
 * Fetches a Horn config that lists script URLs, and on request has a caller-supplied IScriptInject
 * load each URL into the page as a script element. pullJsInjectConfig writes the parsed config
 * into the shared static scriptInjectConfig, and injectJs reads it there, so injectJs does nothing
 * until a valid config has arrived.
 */
package com.sankuai.titans.adapter.base.observers.jsinject;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.titans.protocol.utils.JsonUtils;

import java.util.HashSet;
import java.util.Set;

public class ScriptInjectManager {

    public static final String CONFIG_SCRIPT_GLOBAL_INJECT_LIST = "script_global_inject_list";
    /**
     * Stays null until the first non-empty config parses, and each later successful parse replaces
     * it whole.
     */
    public static ScriptInjectConfig scriptInjectConfig;

    public static void pullJsInjectConfig() {
        HornCallback callback = new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                if (b && !TextUtils.isEmpty(s)) {
                    try {
                        // Malformed JSON throws here and is swallowed, so the config parsed before
                        // it stays in effect.
                        scriptInjectConfig = JsonUtils.getExcludeGson().fromJson(s, ScriptInjectConfig.class);
                    } catch (Exception e) {
                    }
                }
            }
        };
        // The cached value is applied first so that injection can work before any fresh update
        // from register arrives.
        Horn.accessCache(CONFIG_SCRIPT_GLOBAL_INJECT_LIST, callback);
        Horn.register(CONFIG_SCRIPT_GLOBAL_INJECT_LIST, callback);
    }

    public static void injectJs(IScriptInject scriptInject) {
        if (scriptInjectConfig == null) {
            return;
        }
        if (!scriptInjectConfig.enable) {
            return;
        }
        if (scriptInjectConfig.scriptList == null || scriptInjectConfig.scriptList.size() == 0) {
            return;
        }
        // Copying into a set drops duplicate URLs, so each script is appended once per call,
        // though in no fixed order.
        Set<String> set = new HashSet<>(scriptInjectConfig.scriptList);
        for (String jsUrl : set) {
            if (!TextUtils.isEmpty(jsUrl)) {
                // For example, jsUrl a.js becomes a javascript: URL whose function appends a
                // script tag with src 'a.js' to document.head.
                String jsCodeToExec =
                        "javascript:(function(){\n" +
                                "var script = document.createElement('script');\n" +
                                "script.src = " + "'" + jsUrl + "'" + ";\n" +
                                "document.head.appendChild(script);\n" +
                                "})();";
                scriptInject.loadJs(jsCodeToExec);
            }
        }
    }

}
