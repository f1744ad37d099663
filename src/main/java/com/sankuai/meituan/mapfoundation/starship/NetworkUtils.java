/*
 * Reports whether the device currently has a usable network, reading the ConnectivityManager from
 * the app-wide context. isNetworkAvailable picks one of two private checks by SDK level and turns
 * any exception into false. Both private checks assume a non-null manager.
 */
package com.sankuai.meituan.mapfoundation.starship;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.appinfo.AppContext;

/** Network utility class for checking basic network connectivity. */
public final class NetworkUtils {
  /**
   * When PatchProxy.isSupport accepts this redirect, each method below returns the result of
   * PatchProxy.accessDispatch and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Returns true if there is network connectivity.
   *
   * @return true if there is network connectivity, false otherwise.
   */
  @SuppressWarnings("deprecation")
  public static boolean isNetworkAvailable() {
    boolean isAvailable = false;
    Object[] args = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7612574)) {
      return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7612574);
    }
    try {
      final ConnectivityManager service =
          (ConnectivityManager)
              AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
      // A missing connectivity service counts as no network.
      if (service == null) {
        return isAvailable;
      }
      // From Android Q the capability check is used; older releases fall back to the deprecated
      // NetworkInfo connection state.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isAvailable = hasInternetCapability(service);
      } else {
        isAvailable = isConnected(service);
      }
    } catch (Throwable e) {
      // Ignore get connection state failed
    }
    // A Throwable from the service lookup or either check leaves isAvailable false, so such a
    // failure reaches the caller as false.
    return isAvailable;
  }

  @SuppressWarnings("deprecation")
  private static boolean isConnected(final ConnectivityManager manager) {
    Object[] args = {manager};
    ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4756353)) {
      return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4756353);
    }
    final NetworkInfo info = manager.getActiveNetworkInfo();
    // No active network, or one that is not yet connected, yields false.
    return info != null && info.isConnected();
  }

  private static boolean hasInternetCapability(final ConnectivityManager manager) {
    Object[] args = {manager};
    ChangeQuickRedirect changeQuickRedirect = NetworkUtils.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15481442)) {
      return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15481442);
    }
    final Network activeNetworkInfo = manager.getActiveNetwork();
    if (activeNetworkInfo == null) {
      return false;
    }
    final NetworkCapabilities network = manager.getNetworkCapabilities(activeNetworkInfo);
    if (network == null) {
      return false;
    }
    // Both flags are required: INTERNET says the network should reach the internet, while
    // VALIDATED means the system has confirmed that it does.
    return network.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        && network.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
  }
}
