/*
 * Turns counts into short display strings in four styles: formatCount uses the 万 and 亿 units with
 * one truncated decimal, while the other three use a w suffix for tens of thousands and cap large
 * values. Each returns plain digits between 1 and 9999, and they differ in rounding and in what
 * zero or negative input gives.
 */
package com.drarevel.android.presentation.mc.format;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CountFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String formatCount(long count) {
        Object[] args = {new Long(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10440774)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 10440774);
        }
        BigDecimal bigDecimal = new BigDecimal(count);
        // From 100,000,000,000 upward the text is capped; below that, 123,456,789 divides to 1.2
        // and shows as 1.2亿, and 15,678 shows as 1.5万 because RoundingMode.DOWN truncates. Scale 1
        // keeps a trailing zero, so 20,000 shows as 2.0万.
        if (count >= 100000000000L) {
            return "999亿+";
        }
        if (count >= 100000000) {
            return String.format("%s亿", new Object[]{bigDecimal.divide(BigDecimal.valueOf(100000000), 1, RoundingMode.DOWN).toString()});
        } else if (count >= 10000L) {
            return String.format("%s万", new Object[]{bigDecimal.divide(BigDecimal.valueOf(10000L), 1, RoundingMode.DOWN).toString()});
        } else if (count <= 0) {
            return "0";
        } else {
            return String.valueOf(count);
        }
    }

    public static String formatWanInt(int count) {
        Object[] args = {new Integer(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1605466)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 1605466);
        } else if (count >= 9990000) {
            return "999w+";
        } else {
            // Integer division drops the remainder, so 15,678 gives "1w+"; zero or negative gives
            // an empty string, unlike formatCount's "0".
            if (count >= 10000) {
                return String.format("%sw+", new Object[]{Integer.valueOf(count / 10000)});
            } else if (count <= 0) {
                return "";
            } else {
                return String.valueOf(count);
            }
        }
    }

    public static String formatWanOneDecimal(long count) {
        Object[] args = {new Long(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2703113)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 2703113);
        }
        BigDecimal bigDecimal = new BigDecimal(count);
        if (count >= 9999000) {
            return "999.9w+";
        }
        if (count >= 10000L) {
            // HALF_UP rounds 15,678 to 1.6, giving "1.6w+", and stripTrailingZeros turns 2.0 into
            // 2; toPlainString matters because 1,000,000 strips to 1E+2 and would otherwise print
            // in exponent form, so it shows "100w+".
            return String.format("%sw+", new Object[]{bigDecimal.divide(BigDecimal.valueOf(10000L), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()});
        } else if (count <= 0) {
            return "";
        } else {
            return String.valueOf(count);
        }
    }

    public static String formatWanShort(long count) {
        Object[] args = {new Long(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10014350)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 10014350);
        }
        BigDecimal bigDecimal = new BigDecimal(count);
        // Same rounding and cap threshold as formatWanOneDecimal, but without the plus sign after
        // the unit.
        if (count >= 9999000) {
            return "999.9w";
        }
        if (count >= 10000L) {
            return String.format("%sw", new Object[]{bigDecimal.divide(BigDecimal.valueOf(10000L), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()});
        } else if (count <= 0) {
            return "";
        } else {
            return String.valueOf(count);
        }
    }
}
