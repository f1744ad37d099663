package com.drarevel.android.common.view.snackbar;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Snackbar 工具类
 */
public final class SnackbarUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取Activity 的content View
     *
     * @param activity Activity
     * @return 内容view
     */
    public static View getContentView(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 15371778)) {
            return (View) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 15371778);
        }
        // The window's content frame, which holds the views set through setContentView. It is
        // usable as the view argument of makeSnackbar.
        return activity.findViewById(android.R.id.content);
    }


    /**
     * Make a simple snack bar use {@link Snackbar}
     *
     * @param view     Anyone of the view in the tree of window decor
     * @param text     the text to show
     * @param duration how long to display the message.
     * @return the SnackBar
     */
    public static Snackbar makeSnackbar(View view, CharSequence text, int duration) {
        if (PatchProxy.isSupport(new Object[]{view, text, duration}, null, changeQuickRedirect, 16731086)) {
            return (Snackbar) PatchProxy.accessDispatch(new Object[]{view, text, duration}, null, changeQuickRedirect, 16731086);
        }
        // The view, text and duration go to Snackbar.make unchanged, with no defaulting here.
        return Snackbar.make(view, text, duration);
    }

    /**
     * Make a simple snack bar use {@link Snackbar} and listen the snack bar dismiss.
     *
     * @param view     Anyone of the view in the tree of window decor
     * @param text     the text to show
     * @param duration unused; the snack bar is always made with duration -1.
     * @param listener the listener to call when the snack bar dismiss
     * @return the SnackBar
     */
    public static Snackbar makeSnackbarWithListener(View view, CharSequence text, int duration, SnackbarController.DismissListener listener) {
        if (PatchProxy.isSupport(new Object[]{view, text, -1, listener}, null, changeQuickRedirect, 3546194)) {
            return (Snackbar) PatchProxy.accessDispatch(new Object[]{view, text, -1, listener}, null, changeQuickRedirect, 3546194);
        }
        // The listener is attached before the snackbar is returned, so callers get it already
        // wired for dismissal. A null listener is passed to setDismissListener unchanged.
        final Snackbar snackbar = Snackbar.make(view, text, -1);
        snackbar.setDismissListener(listener);
        return snackbar;
    }
}
