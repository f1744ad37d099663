package com.meituan.mtwebkit.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;

/**
 * Where the WebView kit keeps its downloaded cores and which WebView the process runs: downloaded
 * cores lie under the kit's folder, one folder for each processor architecture.
 */
public final class PackageUtils {
    /**
     * The process runs the system WebView
     */
    public static final int MODE_SYSTEM = 0;
    /**
     * The process runs a downloaded core
     */
    public static final int MODE_CORE = 2;

    private PackageUtils() {
    }

    public static int getMode() {
        return WebViewLoadState.getState() == MODE_CORE ? MODE_CORE : MODE_SYSTEM;
    }

    /**
     * The downloaded core the kit loads, null when there is none.
     */
    public static PackageInfo getPackageInfo() {
        return MTWebViewConfigManager.getPackageInfo();
    }

    /**
     * How the process runs its WebView: -1 before one is loaded, else the mode it was loaded in.
     */
    public static int getStatus() {
        return WebViewLoadState.getState();
    }

    /**
     * -1 until a WebView core has been loaded in this process.
     */
    public static int getInitState() {
        return WebViewLoadState.getState();
    }

    /**
     * A downloaded core is there to load: the kit's log is told.
     */
    public static void onPackageAvailable() {
        PackageInfo info = getPackageInfo();
        LoganReporter.log("MTWebViewPackage", "package available: " + (info == null ? "" : info.versionCode));
    }

    /**
     * Whether a downloaded core is there for this process to load.
     */
    public static boolean isUsable() {
        return MTWebViewConfigManager.getPackageInfo() != null;
    }

    static File coreDir(Context context) {
        return context.getDir("mtwebview", Context.MODE_PRIVATE);
    }

    static String currentArch() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0 && android.os.Process.is64Bit() ? "64" : "32";
    }

    /**
     * A core of the other architecture can never be loaded by this process: its folder goes.
     */
    public static void deleteOtherAarchPackages() {
        File[] archDirs = coreDir(WebViewRuntime.getContext()).listFiles();
        if (archDirs == null) {
            return;
        }
        String current = currentArch();
        for (File archDir : archDirs) {
            if (archDir.isDirectory() && !current.equals(archDir.getName())) {
                deleteRecursively(archDir);
            }
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
