package com.meituan.passport.utils;

import android.app.Activity;
import android.graphics.Rect;

import java.util.Collection;

/** Checks on what the address pages read from their inputs. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The digits of a number as typed, at most length of them. */
    public static String formatNumber(String number, int length) {
        if (number == null) {
            return "";
        }
        String digits = number.replaceAll("[^0-9]", "");
        return digits.length() > length ? digits.substring(0, length) : digits;
    }

    /** A mainland mobile number: eleven digits, the first a 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[0-9]{10}");
    }

    /** How far the window's bottom lies under the visible part (the navigation bar), in pixels. */
    public static int getBottomOffset(Activity activity) {
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        int offset = activity.getWindow().getDecorView().getHeight() - visible.bottom;
        return Math.max(offset, 0);
    }
}
