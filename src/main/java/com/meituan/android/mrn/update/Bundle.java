/*
 * Describes one downloadable bundle and answers, for a given UpdateType, which URL to fetch and
 * which MD5 to check it against. A diff download is offered only when the nested BundleDiff and
 * the hashes it needs are all present; otherwise getUrl and getHash return null for DIFF. Identity
 * rests on bundleName and bundleVersion alone, shared by equals, hashCode and the name_version
 * key, so two entries with different URLs or hashes still count as the same bundle. Every method
 * first lets the Robust patch proxy supply the result.
 */
package com.meituan.android.mrn.update;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable so an instance can be written out whole, which requires the nested meta list
 * elements and BundleDiff to be serializable too.
 */
public class Bundle implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bundleName;
    public String bundleVersion;
    public String version;
    @Deprecated
    public String url;
    public String md5;

    public String md5Zip0;
    // zip 0/9 md5
    public String md5Zip0Zip9;

    public String zip0zip9Url;
    public String tags;
    public List<String> tagList;
    public List<Bundle> meta;
    public boolean isMetaType = false;

    /**
     * Null when no diff is available; inside this class it is read only after hasDiff has
     * confirmed it is set.
     */
    public BundleDiff diff;

    public Bundle() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Bundle.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "b3058e274f14f172f64882bb08d104b4",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "b3058e274f14f172f64882bb08d104b4");
        }
    }

    public boolean hasDiff() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Bundle.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "98c2ea4c9a6f5957d853c5b3e540812f",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false,
                    "98c2ea4c9a6f5957d853c5b3e540812f");
        }
        // TextUtils.isEmpty treats both null and "" as empty, so all four strings must hold text;
        // for example a diff with oldOriginMd5, diffUrl and diffMd5 set but an empty md5Zip0 still
        // gives false.
        return diff != null && !TextUtils.isEmpty(diff.oldOriginMd5) && !TextUtils.isEmpty(md5Zip0)
                && !TextUtils.isEmpty(diff.diffUrl) && !TextUtils.isEmpty(diff.diffMd5);
    }

    public boolean hasZip0Zip9() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Bundle.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "f247464b808f7ccf634e89f0c8dde80f",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false,
                    "f247464b808f7ccf634e89f0c8dde80f");
        }
        // Requires both the zip0/9 hash and the zip0 hash; zip0zip9Url itself is not checked here.
        return !TextUtils.isEmpty(md5Zip0Zip9) && !TextUtils.isEmpty(md5Zip0);
    }

    public String getUrl(UpdateType updateType) {
        Object[] params = {updateType};
        ChangeQuickRedirect changeQuickRedirect = Bundle.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "35a7eb8b11fa2719372cb5b93a0514f6",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false,
                    "35a7eb8b11fa2719372cb5b93a0514f6");
        }
        // Switching on a null updateType throws NullPointerException. DIFF re-checks hasDiff so it
        // never dereferences a null diff; WHOLE and LEGACY return the field as is, which may
        // itself be null.
        switch (updateType) {
            case DIFF:
                return hasDiff() ? diff.diffUrl : null;
            case WHOLE:
                return zip0zip9Url;
            case LEGACY:
                return url;
            default:
                return null;
        }
    }

    public String getHash(UpdateType updateType) {
        Object[] params = {updateType};
        ChangeQuickRedirect changeQuickRedirect = Bundle.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "60982860944934775f9e504ea584cfc3",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false,
                    "60982860944934775f9e504ea584cfc3");
        }
        // Mirrors getUrl case by case so each URL is paired with the hash of the same download:
        // diffMd5 with diffUrl, md5Zip0Zip9 with zip0zip9Url, md5 with the deprecated url.
        switch (updateType) {
            case DIFF:
                return hasDiff() ? diff.diffMd5 : null;
            case WHOLE:
                return md5Zip0Zip9;
            case LEGACY:
                return md5;
            default:
                return null;
        }
    }


    /**
     * Keeps the diff's URL and hash together with oldOriginMd5; it implements Serializable because
     * Bundle holds it in a field and Bundle itself is serializable.
     */
    public static class BundleDiff implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String oldOriginMd5;
        public String diffUrl;
        public String diffMd5;

        public BundleDiff(String oldOriginMd5, String diffUrl, String diffMd5) {
            Object[] params = {oldOriginMd5, diffUrl, diffMd5};
            ChangeQuickRedirect changeQuickRedirect = BundleDiff.changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "eb715431e7a4a63ec6805b9919a62958",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "eb715431e7a4a63ec6805b9919a62958");
                return;
            }
            this.oldOriginMd5 = oldOriginMd5;
            this.diffUrl = diffUrl;
            this.diffMd5 = diffMd5;
        }
    }

    @Override
    public boolean equals(Object o) {
        Object[] params = {o};
        ChangeQuickRedirect changeQuickRedirect = Bundle.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "e084520652270d4a866abb8218fc408d",
                4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false,
                    "e084520652270d4a866abb8218fc408d");
        }
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Bundle.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Bundle bundle = (Bundle) o;

        // Null-safe comparison in which two null names match; only bundleName and bundleVersion
        // take part, while url, hashes, tags and diff are ignored.
        if (bundleName != null ? !bundleName.equals(bundle.bundleName) : bundle.bundleName != null) {
            return false;
        }
        return bundleVersion != null ? bundleVersion.equals(bundle.bundleVersion) : bundle.bundleVersion == null;
    }

    @Override
    public int hashCode() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Bundle.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "264b3ece2ce16e5bf0c38d61efb915b4",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false,
                    "264b3ece2ce16e5bf0c38d61efb915b4");
        }
        // Built from the same two fields as equals so that equal bundles get equal hashes; for
        // example a null name with version "a" gives 31 * 0 + 97 = 97.
        int result = bundleName != null ? bundleName.hashCode() : 0;
        result = 31 * result + (bundleVersion != null ? bundleVersion.hashCode() : 0);
        return result;
    }

    public String getShortBundleInfo() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Bundle.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "fbd6a2c2fcdd6e24dff9630f840ab657",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false,
                    "fbd6a2c2fcdd6e24dff9630f840ab657");
        }
        // String concatenation writes a null field as "null", so name "home" with a null version
        // gives "home_null".
        return bundleName + "_" + bundleVersion;
    }

    public String getUniqueKey() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = Bundle.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "bfc4df505209da44160caab57255946d",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false,
                    "bfc4df505209da44160caab57255946d");
        }
        // Returns the same text as getShortBundleInfo, so bundles that are equal always get the
        // same key.
        return getShortBundleInfo();
    }
}
