/*
 * Reads the first signing certificate of an installed package and checks whether a digest of it is
 * in a fixed allow list. getSign caches each package's PackageInfo in a shared concurrent map.
 * checkSign decodes those bytes to a String, digests it with TomDigest and looks the result up in
 * SIGN_MD5S. Both methods first hand the call to PatchProxy when a patch redirect accepts it.
 */
package com.meituan.uuid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PackageSignatureChecker {
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final List<String> SIGN_MD5S = Arrays.asList("69898dff4a7be36cf36a49cf9970d19a",
      "e5c418104f3e3e404b254ebcd484bc8a", "70e6aa01811e50d4f114125e9a0e09d9", "c5004af5f0b10acbcb031e9e61df2fd8");
  /**
   * Keyed by package name. Weak values let the garbage collector drop a PackageInfo, after which
   * getSign simply fetches it again.
   */
  public static final Map<String, WeakReference<PackageInfo>> signPackageMap =
      new ConcurrentHashMap<>();

  public static byte[] getSign(Context context, String packageName) {

    if (PatchProxy.isSupport(new Object[]{context, packageName}, null, changeQuickRedirect, true,
        "fd4a29ff0b0ba713d3b2ac3601fccb9a", 4611686018427387904L)) {
      return (byte[]) PatchProxy.accessDispatch(new Object[]{context, packageName}, null,
          changeQuickRedirect, true, "fd4a29ff0b0ba713d3b2ac3601fccb9a");
    }
    try {
      PackageManager pm = context.getPackageManager();
      WeakReference<PackageInfo> packageInfoRef = signPackageMap.get(packageName);
      PackageInfo packageInfo = packageInfoRef != null ? packageInfoRef.get() : null;
      if (packageInfo == null) {
        packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        if (packageInfo == null) {
          return null;
        }
        signPackageMap.put(packageName, new WeakReference<>(packageInfo));
      }
      // Only the first signature with non-null bytes is returned; for a package with several
      // signers the others are ignored.
      for (Signature s : packageInfo.signatures) {
        byte[] sgBytes = s.toByteArray();
        if (sgBytes != null) {
          return sgBytes;
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // An unknown package is reported and then falls through to return null.
      UUIDHelper.getInstance().getEventLogProvider().throwableReport(e);
    }
    return null;
  }

  public static boolean checkSign(Context context, String packageName) {

    if (PatchProxy.isSupport(new Object[]{context, packageName}, null, changeQuickRedirect, true,
        "732a21d1e4cac1530161c39d9b0d1d4c", 4611686018427387904L)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{context, packageName}, null,
          changeQuickRedirect, true, "732a21d1e4cac1530161c39d9b0d1d4c");
    }
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }

    //验证签名
    try {
      // A null from getSign makes this constructor throw, which the catch below turns into false.
      // The bytes are decoded with the platform default charset, so the digest covers that text,
      // not the raw bytes.
      String sign = new String(getSign(context, packageName));
      String signMD5 = TomDigest.getStringMd5(sign);
      // The match is exact string equality, so the digest's letter case must agree with the list.
      return SIGN_MD5S.contains(signMD5);
    } catch (Exception e) {
      UUIDHelper.getInstance().getEventLogProvider().throwableReport(e);
    }
    return false;
  }
}
