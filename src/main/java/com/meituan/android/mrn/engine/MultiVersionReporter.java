/*
 * Reports which bundle names occur in more than one distinct version among local bundles, as one
 * Babel log tagged MRNBundleMultiVersion. reportMultiVersions groups the local bundles by name
 * into BundleVersions and indexes which bundles depend on each dependency. It then turns every
 * name with two or more versions into a record holding one VersionInfo2 map per version, each with
 * a reason code and its dependents. The log is sent even when nothing repeats, unless HornConfigs
 * has the report disabled. Every method first asks PatchProxy whether a patch is registered for
 * its id and, if so, hands the call over and skips its own body.
 */
package com.meituan.android.mrn.engine;

import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.config.horn.HornConfigs;
import com.meituan.android.mrn.debug.DebugKitConfig;
import com.meituan.android.mrn.monitor.MRNMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MultiVersionReporter {
    /**
     * Handed to PatchProxy.isSupport together with each method's numeric id to decide whether a
     * patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * vers is scanned only to tell reasons -1 and 0 apart, locals supplies the bundles that are
     * grouped and counted, and cleanType is copied into the tags unchanged; vers is iterated
     * without a null check, so it must be non-null whenever a repeated version is neither stored
     * nor depended on.
     */
    public static void reportMultiVersions(List<MRNBundle> vers, List<MRNBundle> locals, int cleanType) {
        Object[] args = new Object[]{vers, locals, cleanType};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object) null, redirect, 6779985)) {
            PatchProxy.accessDispatch(args, (Object) null, redirect, 6779985);
            return;
        }
        // With the switch off, nothing is computed or logged.
        if (!HornConfigs.INSTANCE.isBundleMultiVersionReportEnabled()) {
            return;
        }
        // complete name of a dependency -> complete names of the bundles depending on it
        Map<String, List<String>> dependents = new HashMap<>();
        // Bundle name to the distinct versions seen for it among locals.
        Map<String, BundleVersions> versionsByName = new HashMap<>();
        if (locals != null && locals.size() > 0) {
            for (MRNBundle bundle : locals) {
                // Null or nameless bundles add neither versions nor dependents.
                if (bundle == null || TextUtils.isEmpty(bundle.name)) {
                    continue;
                }
                List<MRNBundle.MRNBundleDependency> dependencies = bundle.dependencies;
                if (dependencies != null && dependencies.size() > 0) {
                    for (MRNBundle.MRNBundleDependency dependency : dependencies) {
                        String completeName = dependency.getCompleteName();
                        List<String> names = dependents.get(completeName);
                        if (names == null) {
                            names = new ArrayList<>();
                            dependents.put(completeName, names);
                        }
                        // Entries are appended without a duplicate check, so a bundle listed twice
                        // in locals appears twice under each of its dependencies.
                        names.add(bundle.getCompleteName());
                    }
                }
                BundleVersions bundleVersions = versionsByName.get(bundle.name);
                if (bundleVersions == null) {
                    // bundleType comes from the first bundle seen under this name; later bundles
                    // with the same name never change it.
                    bundleVersions = new BundleVersions(bundle.name, bundle.bundleType);
                    versionsByName.put(bundle.name, bundleVersions);
                }
                bundleVersions.addVersion(bundle.version);
            }
        }

        List<Map<String, Object>> records = new ArrayList<>();
        if (versionsByName.size() > 0) {
            for (Map.Entry<String, BundleVersions> entry : versionsByName.entrySet()) {
                BundleVersions bundleVersions = entry.getValue();
                // Only names with at least two distinct versions are reported; for example,
                // versions 1.0, 1.0 and 1.1 collapse to [1.0, 1.1] and produce a record, while 1.0
                // twice collapses to one entry and is skipped.
                if (bundleVersions.versions != null && bundleVersions.versions.size() >= 2) {
                    Map<String, Object> record = new HashMap<>();
                    record.put("bundleName", bundleVersions.name);
                    record.put("bundleType", bundleVersions.bundleType);
                    List<Map<String, Object>> versionList = null;
                    for (String version : bundleVersions.versions) {
                        VersionInfo2 info = new VersionInfo2(version);
                        // Dependents are looked up under the bundle name, an underscore and the
                        // version, e.g. "A_1.1", so a match needs a dependency whose complete name
                        // is exactly that string.
                        info.mainBundles = dependents.get(entry.getKey() + "_" + version);
                        // reason: 1 = found in the bundle store, 2 = other bundles depend on it,
                        // 0 = not in the given list either, -1 = only found in the given list
                        if (MRNBundleManager.sharedInstance().getBundle(bundleVersions.name, version) != null) {
                            info.reason = 1;
                        } else if (info.mainBundles != null && info.mainBundles.size() > 0) {
                            info.reason = 2;
                        } else {
                            boolean found = false;
                            // Linear scan of vers that matches both name and version with
                            // TextUtils.equals, which also treats two nulls as equal.
                            Iterator<MRNBundle> iterator = vers.iterator();

                            while (iterator.hasNext()) {
                                MRNBundle bundle = iterator.next();
                                if (TextUtils.equals(bundle.name, bundleVersions.name) && TextUtils.equals(bundle.version, version)) {
                                    found = true;
                                    break;
                                }
                            }

                            // A match leaves reason at the constructor's -1.
                            if (!found) {
                                info.reason = 0;
                            }
                        }

                        if (versionList == null) {
                            versionList = new ArrayList<>();
                        }

                        versionList.add(info.toMap());
                    }

                    if (versionList != null) {
                        record.put("versionList", versionList);
                    }

                    records.add(record);
                }
            }
        }

        Map<String, Object> tags = MRNMonitor.createBaseOptions();
        if (records.size() > 0) {
            tags.put("records", records);
            tags.put("haveMultiVersion", 1);
        } else {
            tags.put("haveMultiVersion", 0);
        }

        tags.put("cleanType", cleanType);
        DebugKitConfig.getDebugEnabled();
        // Sent under tag MRNBundleMultiVersion on channel prism-report-mrn with a value of 0; the
        // report data travel in the optional tags.
        Babel.log((new Log.Builder("")).tag("MRNBundleMultiVersion").optional(tags).reportChannel("prism-report-mrn").value(0L).lv4LocalStatus(true).build());
    }

    /**
     * Collects the distinct, non-empty versions seen for one bundle name together with its type.
     */
    public static final class BundleVersions {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public int bundleType;
        /**
         * Null until the first non-empty version arrives, then kept in insertion order without
         * duplicates.
         */
        public List<String> versions;

        public BundleVersions(String n, int t) {
            Object[] args = new Object[]{n, t};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 12754428)) {
                PatchProxy.accessDispatch(args, this, redirect, 12754428);
            } else {
                this.name = n;
                this.bundleType = t;
            }
        }

        public final void addVersion(String version) {
            Object[] args = new Object[]{version};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 15295914)) {
                PatchProxy.accessDispatch(args, this, redirect, 15295914);
            } else if (!TextUtils.isEmpty(version)) {
                if (this.versions == null) {
                    this.versions = new ArrayList<>();
                }

                if (!this.versions.contains(version)) {
                    this.versions.add(version);
                }

            }
        }
    }

    public static final class VersionInfo2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String version;
        public int reason;
        public List<String> mainBundles;

        public VersionInfo2(String v) {
            Object[] args = new Object[]{v};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 8855335)) {
                PatchProxy.accessDispatch(args, this, redirect, 8855335);
            } else {
                // -1 is the reason kept when reportMultiVersions finds the version only in its
                // vers list.
                this.reason = -1;
                this.version = v;
            }
        }

        public final Map<String, Object> toMap() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 149213)) {
                return (Map) PatchProxy.accessDispatch(args, this, redirect, 149213);
            } else {
                Map<String, Object> map = new HashMap<>();
                map.put("version", this.version);
                map.put("reason", this.reason);
                // mainBundle is written only when dependents exist, so an absent key means none
                // were found.
                if (this.mainBundles != null && this.mainBundles.size() > 0) {
                    map.put("mainBundle", this.mainBundles);
                }

                return map;
            }
        }

        @Override
        public final String toString() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 15101938)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, 15101938);
            } else {
                StringBuilder builder = new StringBuilder("{");
                builder.append("version=").append(this.version).append(", reason=").append(this.reason).append(", mainBundle=").append(this.mainBundles != null ? this.mainBundles.toString() : "").append("}");
                return builder.toString();
            }
        }
    }
}
