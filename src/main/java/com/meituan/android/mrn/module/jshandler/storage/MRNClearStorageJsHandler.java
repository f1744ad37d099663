/*
 * Handles the JS call named by KEY: it reads a key from the call's JSON arguments, answers with an
 * error if the key is missing or empty, and otherwise removes that entry through StorageManager.
 */
package com.meituan.android.mrn.module.jshandler.storage;

import android.text.TextUtils;

import com.meituan.android.mrn.module.jshandler.MRNBaseJsHandler;
import com.meituan.msi.StorageManager;

public class MRNClearStorageJsHandler extends MRNBaseJsHandler {

  public static final String KEY = "mrn.clearStorage";

  @Override
  public String getSignature() {
    return "PwvuLACRJ9uuQk0zEX8/IlhGVVOCxaytHjcW+WT5zYU7lfxwIM3o4bPn5TROA25erVntEObBxHZXZ0IO5ZGCjg==";
  }

  @Override
  public void exec() {
    // optString yields an empty string when "key" is absent, so a missing key and an empty key
    // both hit the check below.
    String key = jsBean().argsJson.optString("key");
    if (TextUtils.isEmpty(key)) {
      jsCallbackErrorMsg("empty key");
      return;
    }

    try {
      StorageManager.removeStorage(key);
    } catch (Throwable t) {
      jsCallbackErrorMsg("remove storage failed");
      return;
    }

    // The success callback runs only when removeStorage completes without throwing.
    jsCallback();
  }
}
