package com.meituan.uuid;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the installed apps that share the uuid through a {@link MTCommonDataProvider}, and the one
 * among them that leads.
 */
final class ProviderHelper {

    private ProviderHelper() {
    }

    /**
     * The package names of the installed apps whose uuid provider is registered under their
     * package name (the authority that {@link MTCommonDataProvider#getUri} builds), the given
     * package among them when it has one.
     */
    static List<String> resolveAuthorities(Context context, String packageName) {
        List<String> result = new ArrayList<>();
        List<PackageInfo> packages;
        try {
            packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
        } catch (Exception e) {
            packages = null;
        }
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (info.providers == null) {
                    continue;
                }
                for (ProviderInfo provider : info.providers) {
                    if ((info.packageName + MTCommonDataProvider.AUTHORITY).equals(provider.authority)) {
                        result.add(info.packageName);
                        break;
                    }
                }
            }
        }
        if (packageName != null && !result.contains(packageName) && packages == null) {
            result.add(packageName);
        }
        return result;
    }

    /** The leading app of those found: the one of highest priority, else this app. */
    static String pickAuthority(Context context, List<String> authorities) {
        if (authorities == null || authorities.isEmpty()) {
            return context.getPackageName();
        }
        return PackageHelper.sortPackagesByPriority(context, authorities).get(0);
    }
}
