/*
 * Describes one meta bundle by name and version and works out its zip0 MD5 at construction, the
 * same way BundleInfo does for the top-level bundle.
 */
package com.meituan.android.mrn.update;

import com.meituan.android.mrn.utils.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MetaBundleInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String bundleName;
    public String version;
    public String bundleVersion;
    public String zip0Md5;

    public MetaBundleInfo(String bundleName, String version) {
        Object[] params = {bundleName, version};
        ChangeQuickRedirect changeQuickRedirect = MetaBundleInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "78e33e1586f558c080c720c98ef88ba6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "78e33e1586f558c080c720c98ef88ba6");
            return;
        }
        this.bundleName = bundleName;
        this.version = version;
        // version and bundleVersion always start out equal, because both take the same constructor
        // argument.
        this.bundleVersion = version;
        String zipOMD5 = null;
        try {
            // On any exception the failure is reported under the same key BundleInfo uses, and
            // zip0Md5 stays null rather than construction failing.
            zipOMD5 = Zip0Md5Calculator.instance.calculate(bundleName, version);
        } catch (Exception e) {
            CrashReporter.report("mrn_bundle_getZip0Md5_report_error", e);
        }
        this.zip0Md5 = zipOMD5;
    }
}
