/*
 * Small float helpers, each behind a PatchProxy redirect check: decimal rounding through
 * BigDecimal and an equality test with a fixed absolute tolerance.
 */
package com.drarevel.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;

public final class FloatMath {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Always rounds half-up to one decimal place; the scale argument is not used.
    public static float roundOneDecimal(float value, int scale) {
        Object[] objArr = {Float.valueOf(value), Integer.valueOf(1)};
        ChangeQuickRedirect changeQuickRedirect = FloatMath.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12048358)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12048358)).floatValue();
        }
        // Float.toString keeps the short decimal form, so 2.35f becomes exactly 2.35 and rounds to
        // 2.4; new BigDecimal(2.35f) would expand the binary value 2.3499999... and round to 2.3.
        return new BigDecimal(Float.toString(value)).divide(new BigDecimal("1"), 1, 4).floatValue();
    }

    public static boolean nearlyEqual(float a, float b) {
        Object[] objArr = {Float.valueOf(a), Float.valueOf(b)};
        ChangeQuickRedirect changeQuickRedirect = FloatMath.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11070606)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11070606)).booleanValue();
        }
        // The tolerance is absolute, so at magnitudes such as 1e7, where adjacent floats differ by
        // 1, only identical values compare equal; NaN never compares equal.
        return Math.abs(a - b) < 1.0E-6f;
    }
}
