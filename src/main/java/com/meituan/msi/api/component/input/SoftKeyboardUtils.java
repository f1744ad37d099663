/*
 * Static helpers that hide or show the soft keyboard through InputMethodManager, passing an
 * optional ResultReceiver through. Hiding tries the given view's window token first. For an
 * Activity context it then falls back to the focused view's token and finally the decor view's
 * token. Any exception in either helper is only logged and never reaches the caller.
 */
package com.meituan.msi.api.component.input;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.meituan.msi.log.MsiLogger;

public final class SoftKeyboardUtils {
    public static void hideSoftKeyboard(View view, Context context) {
        hideSoftKeyboard(view, context, null);
    }

    public static void hideSoftKeyboard(View view, Context context, ResultReceiver resultReceiver) {
        if (context == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing is hidden when the input method manager reports it is not active.
            if (imm != null && imm.isActive()) {
                if (view != null) {
                    IBinder token = view.getWindowToken();
                    if (token != null) {
                        imm.hideSoftInputFromWindow(token, 0, resultReceiver);
                        // Returning here means the Activity fallback runs only when the view is
                        // null or has no window token.
                        return;
                    }
                }

                if (context instanceof Activity) {

                    Activity activity = (Activity) context;

                    Window window = activity.getWindow();

                    if (window != null) {
                        IBinder binder = null;
                        final View curFocus = activity.getCurrentFocus();
                        if (curFocus != null) {
                            binder = curFocus.getWindowToken();
                        }
                        // The decor view's token covers the case where nothing has focus or the
                        // focused view has no token yet.
                        if (binder == null) {
                            binder = window.getDecorView().getWindowToken();
                        }
                        if (binder != null) {
                            imm.hideSoftInputFromWindow(binder, 0, resultReceiver);
                        }
                    }

                }

            }
        } catch (Exception e) {
            MsiLogger.log("hideSoftKeyboard error" + e.getMessage());
        }
    }

    public static void showSoftKeyboard(View view, Context context) {
        showSoftKeyboard(view, context, null);
    }

    public static void showSoftKeyboard(View view, Context context, ResultReceiver resultReceiver) {
        try {
            // A null context throws here, and the exception is caught and logged rather than
            // passed to the caller.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(view, 0, resultReceiver);
        } catch (Exception e) {
            MsiLogger.log("showSoftKeyboard error" + e.getMessage());
        }
    }
}
