/*
 * Exposes MRNStorageManager's bundle download directory to JS: the single @ReactMethod resolves
 * its promise with the directory's absolute path. Each method first lets PatchProxy take over the
 * call when isSupport reports a redirect.
 */
package com.meituan.android.mrn.debug.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.engine.MRNStorageManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNStorageManagerModule extends ReactContextBaseJavaModule {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Returned by getName, so JS looks this module up as MRNStorageManagerModule.
   */
  public static final String MODULE_NAME = "MRNStorageManagerModule";

  public MRNStorageManagerModule(ReactApplicationContext reactApplicationContext) {
    super(reactApplicationContext);
    Object[] objArr = {reactApplicationContext};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
        "4288b85a3cf7bee84bbb692eb345c04d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
          "4288b85a3cf7bee84bbb692eb345c04d");
    }
  }

  @Override
  public String getName() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
        "bfa5c863f49521c53cdd1b4307373515", 4611686018427387904L)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
          "bfa5c863f49521c53cdd1b4307373515");
    }
    return MODULE_NAME;
  }

  @ReactMethod
  public void getBundleDownloadDir(Promise promise) {
    Object[] objArr = {promise};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
        "8630e550a72a5d6a469b23d801239abe", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
          "8630e550a72a5d6a469b23d801239abe");
      return;
    }
    // Any exception from getInstance, getBundleDownloadDir or getAbsolutePath, such as a null
    // directory, rejects the promise with that exception instead of resolving it.
    try {
      promise.resolve(MRNStorageManager.getInstance().getBundleDownloadDir().getAbsolutePath());
    } catch (Exception e) {
      promise.reject(e);
      e.printStackTrace();
    }
  }
}
