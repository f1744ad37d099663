package com.meituan.mtwebkit.internal;

/**
 * What this build of the web kit loads: the core of the process's architecture, named
 * "mtwebview_64" or "mtwebview_32" (the name it is downloaded under, and the name of its folder
 * in the kit's core folders).
 */
public final class MTWebViewBuildInfo {

    private MTWebViewBuildInfo() {
    }

    public static boolean is64Bit() {
        return "64".equals(PackageUtils.currentArch());
    }

    public static String getCoreDirName() {
        return is64Bit() ? "mtwebview_64" : "mtwebview_32";
    }
}
