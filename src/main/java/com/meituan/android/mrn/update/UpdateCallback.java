/*
 * Declares three notifications, one for a downloaded bundle, one for a removed bundle and one for
 * an install failure, each carrying its own value object. The value classes are plain holders with
 * public, mutable fields. Their constructors only copy the arguments, without checking them. If
 * PatchProxy reports a replacement for a constructor, the arguments are forwarded instead and the
 * fields keep their Java defaults.
 */
package com.meituan.android.mrn.update;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public interface UpdateCallback {

    void onBundleDownloaded(BundleDownloadInfo bundleDownloadInfo);

    void onBundleRemoved(BundleRemovalInfo bundleRemovalInfo);

    void onInstallFailed(InstallResult installResult);

    /**
     * Value passed to onBundleDownloaded; its fields can still be changed by any holder after
     * construction.
     */
    public static final class BundleDownloadInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean cancelled;
        public ResponseBundle bundle;
        public String bundleName;
        public String downloadUrl;
        public String md5;
        public File file;
        public BundleSourceType origin;
        public boolean fullPackage;
        public boolean verified;
        public long size;
        public int progress;
        public int total;

        public BundleDownloadInfo(ResponseBundle bundle, String bundleName, String downloadUrl, String md5, File file, BundleSourceType origin, boolean fullPackage, boolean verified, long size, int progress, int total, boolean cancelled) {
            // Packs the arguments in declaration order for PatchProxy, with booleans stored as
            // byte 1 or 0 and size boxed as a Long, so a patch receives every value in one Object
            // array.
            Object[] objArr = new Object[12];
            objArr[0] = bundle;
            objArr[1] = bundleName;
            objArr[2] = downloadUrl;
            objArr[3] = md5;
            objArr[4] = file;
            objArr[5] = origin;
            objArr[6] = fullPackage ? (byte) 1 : (byte) 0;
            objArr[7] = verified ? (byte) 1 : (byte) 0;
            objArr[8] = Long.valueOf(size);
            objArr[9] = progress;
            objArr[10] = total;
            objArr[11] = cancelled ? (byte) 1 : (byte) 0;
            if (!(PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5355531))) {
                this.bundle = bundle;
                this.bundleName = bundleName;
                this.downloadUrl = downloadUrl;
                this.md5 = md5;
                this.file = file;
                this.origin = origin;
                this.fullPackage = fullPackage;
                this.verified = verified;
                this.size = size;
                this.progress = progress;
                this.total = total;
                this.cancelled = cancelled;
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5355531);
        }
    }

    /**
     * Value passed to onBundleRemoved: the bundle name, its version and where it came from.
     */
    public static final class BundleRemovalInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bundleName;
        public String bundleVersion;
        public BundleSourceType origin;

        public BundleRemovalInfo(String bundleName, String bundleVersion, BundleSourceType origin) {
            if (!(PatchProxy.isSupport(new Object[]{bundleName, bundleVersion, origin}, this, changeQuickRedirect, 9986248))) {
                this.bundleName = bundleName;
                this.bundleVersion = bundleVersion;
                this.origin = origin;
                return;
            }
            PatchProxy.accessDispatch(new Object[]{bundleName, bundleVersion, origin}, this, changeQuickRedirect, 9986248);
        }
    }

    /**
     * Value passed to onInstallFailed, holding the error and origin together with three flags
     * copied as given.
     */
    public static final class InstallResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bundleName;
        public String bundleVersion;
        public BundleInstallFailError error;
        public BundleSourceType origin;
        public boolean silent;
        public boolean restartRequired;
        public boolean success;

        public InstallResult(String bundleName, String bundleVersion, BundleInstallFailError error, BundleSourceType origin, boolean silent, boolean restartRequired, boolean success) {
            Object[] objArr = new Object[7];
            objArr[0] = bundleName;
            objArr[1] = bundleVersion;
            objArr[2] = error;
            objArr[3] = origin;
            // Booleans are encoded here as byte 1 or 0, matching the download info's packing.
            objArr[4] = silent ? (byte) 1 : (byte) 0;
            objArr[5] = restartRequired ? (byte) 1 : (byte) 0;
            objArr[6] = success ? (byte) 1 : (byte) 0;
            if (!(PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3941662))) {
                this.bundleName = bundleName;
                this.bundleVersion = bundleVersion;
                this.error = error;
                this.origin = origin;
                this.silent = silent;
                this.restartRequired = restartRequired;
                this.success = success;
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3941662);
        }
    }
}
