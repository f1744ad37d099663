/*
 * Describes a bundle by id and version together with its list of meta bundles, and works out the
 * bundle's zip0 MD5 once, at construction, from id and version through the shared
 * Zip0Md5Calculator.
 */
package com.meituan.android.mrn.update;

import com.meituan.android.mrn.utils.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class BundleInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String id;
    public String version;
    public String zip0Md5;
    public List<MetaBundleInfo> meta;

    public BundleInfo(String id, String version, List<MetaBundleInfo> meta) {
        Object[] params = {id, version, meta};
        ChangeQuickRedirect changeQuickRedirect = BundleInfo.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "eb10b3bd380a6de18155e8a85e7108e7",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "eb10b3bd380a6de18155e8a85e7108e7");
            return;
        }
        this.id = id;
        this.version = version;
        this.meta = meta;
        String zipOMD5 = null;
        // Any exception from the calculation is reported through CrashReporter and swallowed,
        // leaving zip0Md5 null, so a failed calculation does not abort construction.
        try {
            zipOMD5 = Zip0Md5Calculator.instance.calculate(id, version);
        } catch (Exception e) {
            CrashReporter.report("mrn_bundle_getZip0Md5_report_error", e);
        }
        this.zip0Md5 = zipOMD5;
    }

}
