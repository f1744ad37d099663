/*
 * Identifies the device's system build by probing vendor-specific system properties in a fixed
 * order and caching the first match in static fields. The first call to isRom fills romName and
 * romVersion, and every later call only compares romName with the requested name. Properties are
 * read through the hidden SystemProperties class by reflection, and the Method is looked up once
 * and kept in a static field.
 */
package com.meituan.msi.util.rom;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.msi.log.MsiLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public final class RomUtils {
    /**
     * Null until the first isRom call; after that, one of the names assigned in isRom or the
     * upper-cased manufacturer.
     */
    public static String romName;
    /**
     * Holds the value of the property that matched, Build.DISPLAY for the display-based match, or
     * 'unknown' for the manufacturer fallback.
     */
    public static String romVersion;
    public static Class systemPropertiesClass;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Method getPropertyMethod;

    public RomUtils() {
    }

    public static boolean isMiui() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, 13257895)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, 13257895);
        } else {
            return isRom("MIUI");
        }
    }

    public static boolean isFlyme() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, 6075803)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, 6075803);
        } else {
            return isRom("FLYME");
        }
    }

    /**
     * The comparison is exact and case-sensitive, so the argument must be upper case to match.
     */
    private static boolean isRom(String rom) {
        if (PatchProxy.isSupport(new Object[]{rom}, (Object) null, changeQuickRedirect, 4592799)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{rom}, (Object) null, changeQuickRedirect, 4592799);
        } else if (romName != null) {
            return romName.equals(rom);
        } else {
            // Order matters: a device exposing more than one of these properties is named after
            // the first one found non-empty.
            romVersion = getSystemProperty("ro.miui.ui.version.name");
            if (!TextUtils.isEmpty(romVersion)) {
                romName = "MIUI";
            } else {
                romVersion = getSystemProperty("ro.build.version.emui");
                if (!TextUtils.isEmpty(romVersion)) {
                    romName = "EMUI";
                } else {
                    romVersion = getSystemProperty("ro.build.version.opporom");
                    if (!TextUtils.isEmpty(romVersion)) {
                        romName = "OPPO";
                    } else {
                        romVersion = getSystemProperty("ro.vivo.os.version");
                        if (!TextUtils.isEmpty(romVersion)) {
                            romName = "VIVO";
                        } else {
                            romVersion = getSystemProperty("ro.smartisan.version");
                            if (!TextUtils.isEmpty(romVersion)) {
                                romName = "SMARTISAN";
                            } else {
                                // Build.DISPLAY is only checked after all five properties come
                                // back empty, and its upper-cased text is searched for the name.
                                romVersion = Build.DISPLAY;
                                if (romVersion.toUpperCase().contains("FLYME")) {
                                    romName = "FLYME";
                                } else {
                                    romVersion = "unknown";
                                    // Fallback example: manufacturer 'samsung' gives romName
                                    // 'SAMSUNG', so isMiui and isFlyme both return false.
                                    romName = Build.MANUFACTURER.toUpperCase();
                                }
                            }
                        }
                    }
                }
            }

            return romName.equals(rom);
        }
    }

    private static String getSystemProperty(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, (Object) null, changeQuickRedirect, 2942648)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, (Object) null, changeQuickRedirect, 2942648);
        } else {
            // The lookup runs only while the class is unresolved. If it fails, both fields stay
            // null and each later call retries it.
            if (systemPropertiesClass == null) {
                try {
                    systemPropertiesClass = Class.forName("android.os.SystemProperties");
                    getPropertyMethod = systemPropertiesClass.getMethod("get", String.class);
                } catch (Exception e) {
                    MsiLogger.log(e.getMessage());
                }
            }

            try {
                // A null Method or any failure during invocation ends in the catch, so callers get
                // an empty string, which isRom treats as absent; missing properties also come back
                // empty.
                return (String) getPropertyMethod.invoke((Object) null, key);
            } catch (Exception e) {
                return "";
            }
        }
    }
}
