package com.meituan.mtwebkit.internal;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The folders under the kit's folder that hold downloaded cores (one for each processor
 * architecture), by name.
 */
public final class CoreDirs {

    private CoreDirs() {
    }

    /**
     * The names of the core folders there are, null when the kit's folder holds none.
     */
    public static Set<String> getNames() {
        File[] dirs = PackageUtils.coreDir(WebViewRuntime.getContext()).listFiles();
        if (dirs == null) {
            return null;
        }
        Set<String> names = new HashSet<>();
        for (File dir : dirs) {
            if (dir.isDirectory()) {
                names.add(dir.getName());
            }
        }
        return names.isEmpty() ? null : names;
    }

    public static File getDir(String name) {
        return new File(PackageUtils.coreDir(WebViewRuntime.getContext()), name);
    }
}
