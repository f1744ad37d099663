package com.meituan.uuid;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The apps that share the uuid, ordered by priority: the app installed first leads, since it
 * made the uuid that the others took over.
 */
final class PackageHelper {

    /** Apps asked when none that shares the uuid is found installed: none is known here. */
    static final List<String> DEFAULT_PACKAGES = Collections.emptyList();

    private PackageHelper() {
    }

    /** The installed apps that carry a uuid provider. */
    static List<String> getPackageNameList(Context context) {
        return ProviderHelper.resolveAuthorities(context, context.getPackageName());
    }

    /** A new list of the packages, oldest install first; packages not installed come last. */
    static List<String> sortPackagesByPriority(Context context, List<String> packages) {
        List<String> sorted = new ArrayList<>();
        if (packages == null) {
            return sorted;
        }
        sorted.addAll(packages);
        final Map<String, Long> installTimes = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        for (String pkg : sorted) {
            long time = Long.MAX_VALUE;
            try {
                time = pm.getPackageInfo(pkg, 0).firstInstallTime;
            } catch (Exception e) {
                // not installed: sorted last
            }
            installTimes.put(pkg, time);
        }
        Collections.sort(sorted, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(installTimes.get(a), installTimes.get(b));
            }
        });
        return sorted;
    }
}
