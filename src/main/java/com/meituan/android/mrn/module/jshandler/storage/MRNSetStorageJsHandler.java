/*
 * Stores a key/value pair through StorageManager for the JS call named by KEY. An empty key is
 * rejected before anything is written, the level argument is remapped, and a write that throws
 * turns into an error callback.
 */
package com.meituan.android.mrn.module.jshandler.storage;

import android.text.TextUtils;

import com.meituan.android.mrn.module.jshandler.MRNBaseJsHandler;
import com.meituan.msi.StorageManager;

public class MRNSetStorageJsHandler extends MRNBaseJsHandler {
    public static final String KEY = "mrn.setStorage";

    @Override
    public String getSignature() {
        return "jKZSqAeDKP8UlVFTkBPcKB+67y0IGBccSH5Afkl4Owy0rcwn7Tkvygr7lVoCpjR1VFn2c8NJyHCc1xFBrG3WUg==";
    }

    @Override
    public void exec() {
        String key = jsBean().argsJson.optString("key");
        if (TextUtils.isEmpty(key)) {
            jsCallbackErrorMsg("empty key");
            return;
        }
        // An absent "value" becomes an empty string, which is still stored under the key.
        String value = jsBean().argsJson.optString("value");
        // levels 0 and 1 are swapped, other values pass through
        int level = jsBean().argsJson.optInt("level");
        if (level == 0) {
            level = 1;
        } else if (level == 1) {
            level = 0;
        }

        try {
            StorageManager.setStorage(key, value, level);
        } catch (Throwable e) {
            jsCallbackErrorMsg("setStorage failed");
            return;
        }

        // Success is reported only if setStorage did not throw.
        jsCallback();
    }

}
