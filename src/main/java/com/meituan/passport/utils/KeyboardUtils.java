package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import java.util.Collection;

/** Checks on what the address pages read from their inputs; the soft keyboard of the sign-in pages. */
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

    /** Opens the soft keyboard on the input. */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Closes the soft keyboard of the fragment's page. */
    public static void hideKeyboard(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        View focus = fragment.getActivity().getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && focus != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Closes the soft keyboard of the page: of the view given, else of the page's focused view. */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        View target = view != null ? view : activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && target != null) {
            manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
