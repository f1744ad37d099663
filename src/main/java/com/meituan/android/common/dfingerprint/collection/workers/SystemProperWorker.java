/*
 * Gathers device identity and configuration values as strings, one public method per value, from
 * two sources: Android Build constants and system properties. Property-backed methods all go
 * through the private SystemProperties reader, which uses reflection and returns the sentinel
 * "ret_null" when the lookup fails. Most Build-backed methods pass their constant through
 * StringUtils.change before returning it. Every method except device() begins with a PatchProxy
 * guard: when PatchProxy.isSupport accepts the call, the value from PatchProxy.accessDispatch is
 * returned and the body never runs. The only instance state is the Context, and only serial()
 * reads it.
 */
package com.meituan.android.common.dfingerprint.collection.workers;

import android.content.Context;
import android.os.Build;

import com.meituan.android.common.dfingerprint.collection.utils.StringUtils;
import com.meituan.android.common.dfingerprint.utils.Permissions;
import com.meituan.android.common.dfingerprint.utils.log.DFPLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SystemProperWorker {

    /**
     * Shared by all instances and passed to every PatchProxy.isSupport check, so one assignment
     * affects the guard in every method of every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the constructor receives null; serial() is the only reader, for its
     * permission check.
     */
    public Context mContext;

    public SystemProperWorker(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2a4c389002a5e173442a8c12514fab24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2a4c389002a5e173442a8c12514fab24");
            return;
        }
        // A null context is not stored, so mContext keeps its default null instead of being
        // overwritten.
        if (context != null) {
            mContext = context;
        }
    }

    // Reads a system property through the hidden android.os.SystemProperties class.
    private String SystemProperties(String key) {
        // Same guard pattern as elsewhere: a supported dispatch replaces the reflective lookup
        // entirely, including its "ret_null" fallback.
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "898c70b40fac38a75911a42acf734762", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "898c70b40fac38a75911a42acf734762");
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            // get(String) is static, so the receiver passed to invoke is ignored; the cast assumes
            // the hidden method returns a String.
            return (String) cls.getDeclaredMethod("get", new Class[]{String.class}).invoke(cls, key);
        } catch (Throwable e) {
            // Any Throwable is caught, including a missing class or method and errors from invoke.
            // It is logged, and callers then receive "ret_null" rather than an exception, so every
            // property-backed getter below can yield that string.
            DFPLog.error(e);
            return "ret_null";
        }
    }

    public String secure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "596f15691d3f6202f0e1e378db482f3c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "596f15691d3f6202f0e1e378db482f3c");
        }
        // Returns the raw property text, or "ret_null" if reflection failed.
        return SystemProperties("ro.secure");
    }

    public String debuggable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72bfb491b7204590a06cd5c7ff8414f6", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72bfb491b7204590a06cd5c7ff8414f6");
        }
        return SystemProperties("ro.debuggable");
    }

    public String psuc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "806152dcb2f2a40b94d5f1172952b9d4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "806152dcb2f2a40b94d5f1172952b9d4");
        }
        // psuc(), suc() and sus() read three separate USB properties: the persisted configuration,
        // the current configuration and the current state. Callers can compare them.
        return SystemProperties("persist.sys.usb.config");
    }

    public String suc() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b57821445f681eeb3741f40c7289236a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b57821445f681eeb3741f40c7289236a");
        }
        return SystemProperties("sys.usb.config");
    }

    public String sus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d664fe076968ae297119c68a1b019c64", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d664fe076968ae297119c68a1b019c64");
        }
        return SystemProperties("sys.usb.state");
    }

    /**
     * Returns the property string unchanged; nothing here checks that the named interface exists.
     */
    public String wi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d5183adf98f2f3c3593ebcbc932a7ae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d5183adf98f2f3c3593ebcbc932a7ae");
        }
        return SystemProperties("wifi.interface");
    }

    public String sim1() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e927df6251ba61e9b7f44787741335e4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e927df6251ba61e9b7f44787741335e4");
        }
        // On dual-SIM devices this property may hold a comma-separated list, which sim2() relies
        // on.
        return SystemProperties("gsm.sim.state");
    }

    public String sim2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "66d8692f2a72044be258fba9d16763c5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "66d8692f2a72044be258fba9d16763c5");
        }
        // If sim1() reports both slots at once, the second entry is used. For example,
        // "READY,ABSENT" splits into two parts and "ABSENT" is returned.
        String[] split = sim1().split(",");
        if (split.length > 1) {
            return split[1];
        }
        // Reached when sim1() has no comma, such as a single state or the "ret_null" sentinel, so
        // the second slot is read from its own property instead.
        return SystemProperties("gsm.sim.state.2");
    }

    public String gvb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eeb5d24cf8bac3364b7a1717f1243208", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eeb5d24cf8bac3364b7a1717f1243208");
        }
        return SystemProperties("gsm.version.baseband");
    }

    /**
     * Reads the radio interface implementation name through the same reflective path as the other
     * property getters.
     */
    public String gvri() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f5a7186f285887cd164e5a478498a81", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f5a7186f285887cd164e5a478498a81");
        }
        return SystemProperties("gsm.version.ril-impl");
    }

    public String bootloader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45391b6c11c0d9dd21bfb4578b4eedc9", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45391b6c11c0d9dd21bfb4578b4eedc9");
        }
        // Build-based getters like this one do not go through SystemProperties, so they never
        // produce "ret_null"; their only transformation is StringUtils.change.
        return StringUtils.change(Build.BOOTLOADER);
    }

    public String device() {
        // Unlike the other getters, this one has no PatchProxy guard and does not apply
        // StringUtils.change, so Build.DEVICE is returned as is.
        return Build.DEVICE;
    }

    public String model() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "43fb88a720494abd922cf84627c12366", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "43fb88a720494abd922cf84627c12366");
        }
        return StringUtils.change(Build.MODEL);
    }

    public String radio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3931e9f09668bc873bef59ba644f478", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3931e9f09668bc873bef59ba644f478");
        }
        return StringUtils.change(Build.RADIO);
    }

    public String version() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06b90670c8e715f8455cd7de25a92e43", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06b90670c8e715f8455cd7de25a92e43");
        }
        // Strips every "=" and "&" from the release string, so "10=a&b" becomes "10ab". This is
        // the only getter that edits the value itself rather than calling StringUtils.change.
        return Build.VERSION.RELEASE.replace("=", "").replace("&", "");
    }

    public String board() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccc411b8f99204c7d4ef20c2337d1481", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccc411b8f99204c7d4ef20c2337d1481");
        }
        return StringUtils.change(Build.BOARD);
    }

    public String brand() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94fb743a665e2fca00ebf2b38ab3ef7e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94fb743a665e2fca00ebf2b38ab3ef7e");
        }
        return StringUtils.change(Build.BRAND);
    }

    public String cpuABI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1717020357292d131da3bd9e5f15616", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1717020357292d131da3bd9e5f15616");
        }
        StringBuilder sb = new StringBuilder();
        // API 21 and above list all supported ABIs in preference order; older releases expose at
        // most two fields, CPU_ABI and CPU_ABI2.
        if (Build.VERSION.SDK_INT >= 21) {
            // Each entry is followed by a comma, so the joined text always ends with one unless
            // the array is empty.
            for (String abi : Build.SUPPORTED_ABIS) {
                sb.append(abi);
                sb.append(",");
            }
        } else {
            String cpuAbi = Build.CPU_ABI;
            String cpuAbi2 = Build.CPU_ABI2;
            // On older releases both fields are appended even when CPU_ABI2 is empty, which can
            // produce something like "armeabi-v7a,".
            sb.append(cpuAbi);
            sb.append(",");
            sb.append(cpuAbi2);
            sb.append(",");
        }
        String abis = sb.toString();
        // Removes the final comma. For example, "arm64-v8a,armeabi-v7a," becomes
        // "arm64-v8a,armeabi-v7a". For "armeabi-v7a,," only the last comma is cut, leaving
        // "armeabi-v7a,". An empty array gives "", which is passed on unchanged.
        return StringUtils.change(abis.endsWith(",") ? abis.substring(0, abis.lastIndexOf(",")) : abis);
    }

    public String displayRom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1228f5d46d33e5725238b8a47c5d154e", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1228f5d46d33e5725238b8a47c5d154e");
        }
        return StringUtils.change(Build.DISPLAY);
    }

    public String fingerprint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f0e8695bb32a40b2a275bf44f99a567", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f0e8695bb32a40b2a275bf44f99a567");
        }
        return StringUtils.change(Build.FINGERPRINT);
    }

    public String hardware() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7ae77999a4eed187990731461d2f40f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7ae77999a4eed187990731461d2f40f");
        }
        return StringUtils.change(Build.HARDWARE);
    }

    public String host() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "90937703042cd054d3200b08d47b2399", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "90937703042cd054d3200b08d47b2399");
        }
        return StringUtils.change(Build.HOST);
    }

    public String id() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2d9dd9e0cbcb014e60bd2d780f1502a4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2d9dd9e0cbcb014e60bd2d780f1502a4");
        }
        return StringUtils.change(Build.ID);
    }

    public String manufacturer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b91e6ee7ceb2f1fa6ffa8a2338036941", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b91e6ee7ceb2f1fa6ffa8a2338036941");
        }
        return StringUtils.change(Build.MANUFACTURER);
    }

    public String product() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5decc0a49ae9f1c738337dcfc351cb2a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5decc0a49ae9f1c738337dcfc351cb2a");
        }
        return StringUtils.change(Build.PRODUCT);
    }

    public String serial() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "614f38fb2a194629e0d07e9ebe1ab8b4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "614f38fb2a194629e0d07e9ebe1ab8b4");
        }
        try {
            // Below API 26 the public SERIAL field is read directly, with no permission check.
            if (Build.VERSION.SDK_INT < 26) {
                return StringUtils.change(Build.SERIAL);
            }
            // From API 26 the serial requires READ_PHONE_STATE. Without it the marker
            // "nopermission" is returned before any attempt is made. mContext may be null here if
            // the constructor received null.
            if (!Permissions.isPermissionGranted("android.permission.READ_PHONE_STATE", mContext)) {
                return "nopermission";
            }
            // At API 29 and above getSerial is not called at all, and the same "ret_null" sentinel
            // used for failed property lookups is returned.
            if (Build.VERSION.SDK_INT >= 29) {
                return "ret_null";
            }
            // Only API levels 26 through 28 with the permission granted reach Build.getSerial().
            return StringUtils.change(Build.getSerial());
        } catch (Throwable e) {
            // Anything thrown on any path, including from the permission helper, collapses to the
            // marker "exception", so callers can tell it apart from "nopermission" and "ret_null".
            return "exception";
        }
    }

    public String tags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b90602bafbbb4a0f94bec650bd293ef5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b90602bafbbb4a0f94bec650bd293ef5");
        }
        // Returns the build tags as processed by StringUtils.change; the tags are not parsed or
        // inspected here.
        return StringUtils.change(Build.TAGS);
    }

    public String type() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8dbc97eccb4462e4bb3ce97157e4811", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8dbc97eccb4462e4bb3ce97157e4811");
        }
        // Build.TYPE is the build variant string, passed through StringUtils.change like the other
        // Build fields.
        return StringUtils.change(Build.TYPE);
    }

    public String user() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8310a3b77ac84c72a66cde9c5c1c3b7", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8310a3b77ac84c72a66cde9c5c1c3b7");
        }
        // This is the last getter. Like the other Build-backed getters, it involves no reflection
        // and no state.
        return StringUtils.change(Build.USER);
    }
}
