package com.meituan.android.mrn.engine;

import java.util.List;

/**
 * Whether a bundle can run: each bundle it depends on is installed in the version it names.
 */
public final class DependencyChecker {

    private DependencyChecker() {
    }

    public static boolean isDependencyReady(MRNBundle bundle) {
        if (bundle == null) {
            return false;
        }
        List<MRNBundle.MRNBundleDependency> dependencies = bundle.dependencies;
        if (dependencies == null) {
            return true;
        }
        MRNBundleManager manager = MRNBundleManager.sharedInstance();
        for (MRNBundle.MRNBundleDependency dependency : dependencies) {
            if (dependency == null || manager.getBundle(dependency.name, dependency.version) == null) {
                return false;
            }
        }
        return true;
    }
}
