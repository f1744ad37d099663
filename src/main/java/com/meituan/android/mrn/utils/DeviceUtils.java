/*
 * Static device and app helpers. Version name and code come from the package manager, and a window
 * snapshot is drawn from the activity's decor view. Total RAM is parsed from /proc/meminfo and
 * kept in a shared static cache.
 */
package com.meituan.android.mrn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class DeviceUtils {

    /**
     * Holds the rounded RAM figure once it has been computed, with -1 meaning not yet read. A
     * failed read yields 0, which is not negative, so a failure is cached too and never retried.
     */
    public static int cachedTotalMemory = -1;

    public static String getAppVersionName(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getAppVersionCode(Context ctx) {
        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap captureActivity(Activity activity) {
        // With no activity or window, a 1x1 alpha-only bitmap is returned so that callers still
        // get a non-null Bitmap.
        if (activity == null || activity.getWindow() == null) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
        }
        View view = activity.getWindow().getDecorView();
        Bitmap snapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        view.draw(canvas);
        return snapshot;
    }

    private static int readTotalMemoryMb() {
        BufferedReader reader = null;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            reader = new BufferedReader(fileReader, 8 * 1024);

            String line = reader.readLine();
            if (line == null) {
                return 0;
            }
            String[] pieces = line.split("\\s+");
            if (pieces.length < 2) {
                return 0;
            }
            // The first line is expected to hold a label, a kilobyte count and a unit. For
            // example, "MemTotal: 3882456 kB" splits so that pieces[1] is 3882456, and 3882456 /
            // 1024 gives 3791 MB.
            return (int) (Integer.parseInt(pieces[1]) / 1024L);
        } catch (Exception ignore) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException readerException) {
                    // ignore
                }
            }
        }
        return 0;
    }

    // 总内存, 以约1000MB为单位四舍五入
    public static int getTotalMemoryMb() {
        if (cachedTotalMemory < 0) {
            // Rounds megabytes to the nearest thousand: 3791 / 1000.0 = 3.791, which rounds to 4.
            cachedTotalMemory = Math.round(readTotalMemoryMb() / 1000.0f);
        }
        return cachedTotalMemory;
    }
}
