/*
 * Gates the three Bluetooth scan starts on runtime permissions and returns false instead of
 * scanning when a check fails. Each method first offers the call to a Robust patch through
 * PatchProxy. Then it requires a non-null adapter and fine location, and then the Bluetooth
 * permission that fits the running API level. The class keeps no state of its own, and callers
 * share INSTANCE.
 */
package com.sankuai.movie.privacy.device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.PrivacyApiHelper;

import java.util.UUID;

public final class BluetoothScanGuard {

  // Robust hot-patch hook
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final BluetoothScanGuard INSTANCE = new BluetoothScanGuard();

  public boolean startDiscovery(BluetoothAdapter adapter) {
    Object[] args = {adapter};
    // When a patch handles this method id, its result replaces the whole body, including every
    // permission check below.
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1114054)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1114054);
    }
    // A null adapter or missing fine location returns false before any version check is made.
    if (adapter != null && PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
      // Below API 31 BLUETOOTH_ADMIN is required.
      // From API 31 BLUETOOTH_SCAN is required, and without it the call falls through to the final
      // false.
      if (Build.VERSION.SDK_INT < 31 && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.BLUETOOTH_ADMIN})) {
        return false;
      } else if (Build.VERSION.SDK_INT < 31 || PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN})) {
        // The adapter's own result is returned, so false can also mean the platform refused the
        // scan and not only that a check failed.
        return adapter.startDiscovery();
      }
    }
    return false;
  }

  public boolean startLeScan(BluetoothAdapter adapter, BluetoothAdapter.LeScanCallback callback) {
    Object[] args = {adapter, callback};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13908923)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13908923);
    }
    if (adapter != null && PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
      if (Build.VERSION.SDK_INT < 31 && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.BLUETOOTH_ADMIN})) {
        return false;
      } else if (Build.VERSION.SDK_INT < 31 || PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN})) {
        // The callback is handed straight to the adapter, and a refused check never registers it.
        return adapter.startLeScan(callback);
      }
    }
    return false;
  }

  /**
   * Uses the same gating as startLeScan, and the uuids array goes unchanged to the adapter's
   * filtered scan.
   */
  public boolean startLeScanFiltered(BluetoothAdapter adapter, UUID[] uuids, BluetoothAdapter.LeScanCallback callback) {
    Object[] args = {adapter, uuids, callback};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8065465)) {
      return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8065465);
    }
    if (adapter != null && PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
      if (Build.VERSION.SDK_INT < 31 && !PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.BLUETOOTH_ADMIN})) {
        return false;
      } else if (Build.VERSION.SDK_INT < 31 || PrivacyApiHelper.hasPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN})) {
        return adapter.startLeScan(uuids, callback);
      }
    }
    return false;
  }
}
