/*
 * Every method only forwards to SnackbarUtils: text overloads go to show, string-resource ones to
 * showResource, and the three boolean checks to areNotificationsEnabled. The different names for
 * one call behave alike, so choosing among them changes nothing; no argument is checked before
 * forwarding.
 */
package com.drarevel.utils;

import android.content.Context;

/**
 * 提示文字，转交 SnackbarUtils
 */
public final class ToastUtils {

    public static void show(Context context, CharSequence text) {
        SnackbarUtils.show(context, text);
    }

    /**
     * Overloads are chosen at compile time: an int argument reaches showResource, never the text
     * path.
     */
    public static void show(Context context, int stringRes) {
        SnackbarUtils.showResource(context, stringRes);
    }

    public static void showMessage(Context context, CharSequence text) {
        SnackbarUtils.show(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        SnackbarUtils.show(context, text);
    }

    public static void showToast(Context context, CharSequence text) {
        SnackbarUtils.show(context, text);
    }

    public static void showTextRes(Context context, int stringRes) {
        SnackbarUtils.showResource(context, stringRes);
    }

    public static void showMessageRes(Context context, int stringRes) {
        SnackbarUtils.showResource(context, stringRes);
    }

    public static boolean canShowToast(Context context) {
        return SnackbarUtils.areNotificationsEnabled(context);
    }

    public static boolean isEnabled(Context context) {
        return SnackbarUtils.areNotificationsEnabled(context);
    }

    public static boolean canShow(Context context) {
        return SnackbarUtils.areNotificationsEnabled(context);
    }
}
