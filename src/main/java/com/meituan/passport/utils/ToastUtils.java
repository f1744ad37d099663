/*
 * Builds snackbar messages tinted with the platform white colour from a view, from an activity
 * with text, or from an activity with a string resource. showToast chooses the fragment's view
 * first and the activity second, and shows the builder only if one was produced.
 */
package com.meituan.passport.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;

public final class ToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SnackbarBuilder make(View view, String str) {
        Object[] objArr = {view, str};
        ChangeQuickRedirect changeQuickRedirect = ToastUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16027248)) {
            return (SnackbarBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16027248);
        }
        // A null view, or a view without a context, yields null instead of a builder, so callers
        // must check the result.
        Context context = view != null ? view.getContext() : null;
        if (context == null) {
            return null;
        }
        return new SnackbarBuilder(view, str, 0).setColor(Utils.getColor(context, android.R.color.white));
    }

    public static SnackbarBuilder make(Activity activity, String str) {
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect = ToastUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5818812)) {
            return (SnackbarBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5818812);
        }
        // Unlike the view overload, this one does not check activity for null; showToast reaches
        // it only with a non-null activity.
        return new SnackbarBuilder(activity, str, 0).setColor(Utils.getColor(activity, android.R.color.white));
    }

    public static SnackbarBuilder make(Activity activity, int i) {
        Object[] objArr = {activity, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ToastUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 773146)) {
            return (SnackbarBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 773146);
        }
        // The resource id is resolved to text through the activity before the builder is made.
        String string = activity.getString(i);
        return new SnackbarBuilder(activity, string, 0).setColor(Utils.getColor(activity, android.R.color.white));
    }

    public static void showToast(Fragment fragment, Activity activity, String str) {
        SnackbarBuilder snackbar;
        Object[] objArr = {fragment, activity, str};
        ChangeQuickRedirect changeQuickRedirect = ToastUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10148754)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10148754);
            return;
        }
        // A non-null fragment takes precedence: if its getView returns null, nothing is shown and
        // the activity is not tried as a fallback.
        if (fragment != null) {
            snackbar = make(fragment.getView(), str);
        } else {
            snackbar = activity != null ? make(activity, str) : null;
        }
        if (snackbar != null) {
            snackbar.show();
        }
    }
}
