package com.dianping.base.push.pushservice.util;

import android.os.Build;

import java.util.Locale;

/**
 * Which maker's system the device runs, as the push channels tell them apart: vivo, the
 * systems that carry the id provider (Xiaomi's MIUI) and type 4 (Huawei's EMUI).
 */
public final class ROMUtils {
    private ROMUtils() {
    }

    private static boolean madeBy(String name) {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return brand.contains(name) || maker.contains(name);
    }

    public static boolean isVivo() {
        return madeBy("vivo");
    }

    public static boolean isRomType4() {
        return madeBy("huawei");
    }

    public static boolean isIdProviderRom() {
        return madeBy("xiaomi") || madeBy("redmi");
    }
}
