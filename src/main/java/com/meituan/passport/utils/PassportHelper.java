/*
 * Static helpers shared by the passport utilities: main-thread dispatch, access to the passport
 * storage instance, and debug handling through an IPassportProvider. isDebug and throwIfDebug both
 * go through getProvider, so the provider is looked up on first use and cached in a volatile
 * field.
 */
package com.meituan.passport.utils;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.context.AppContextHolder;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.passport.api.IPassportProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PassportHelper {
  public static volatile IPassportProvider provider;
  public static ChangeQuickRedirect changeQuickRedirect;
  public static Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void runOnMainThread(Runnable runnable) {
    Object[] args = {runnable};
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2486233)) {
      PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2486233);
      return;
    }
    // On the main thread the runnable runs synchronously before this method returns; from any
    // other thread it is queued and runs later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      runnable.run();
      return;
    }
    mainHandler.post(runnable);
  }

  public static CIPStorageCenter getCipStorage() {
    Object[] args = new Object[0];
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5677756)) {
      return (CIPStorageCenter) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5677756);
    }
    CIPStorageCenter result = null;
    try {
      result =
          CIPStorageCenter.instance(
              AppContextHolder.getContext(), "homepage_passport", 2);
    } catch (Throwable e) {
      // Any failure is logged and null is returned, so callers must handle a missing storage.
      PassportLogger.logWarn("getPassportCip", "e =" + e.getMessage(), "");
    }

    return result;
  }

  private static synchronized IPassportProvider getProvider() {
    Object[] args = new Object[0];
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14946938)) {
      return (IPassportProvider) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14946938);
    }
    // A null load result is not cached, so the lookup is retried on each later call until it
    // succeeds.
    if (provider == null) {
      provider = PassportServiceUtils.loadProvider(IPassportProvider.class, "passport.status.debug");
    }
    return provider;
  }

  public static boolean isDebug() {
    Object[] args = new Object[0];
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1438436)) {
      return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1438436);
    }
    IPassportProvider provider = getProvider();
    // Reports false when no provider could be loaded.
    return provider != null && provider.isDebug();
  }

  public static void throwIfDebug(Throwable exception) {
    Object[] args = {exception};
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9343085)) {
      PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9343085);
      return;
    }
    IPassportProvider provider = getProvider();
    // Without a provider the exception is dropped.
    if (provider != null) {
      provider.throwExceptionIfDebug(exception);
    }
  }
}
