/*
 * Shows a progress spinner with a message as an undimmed dialog whose window has a transparent
 * background and, on newer releases, a transparent status bar. The constructor works in a fixed
 * order. It requests the no-title feature before inflating the layout, binds the views, styles the
 * window, then reduces the container's top and bottom margins by the host activity's stable
 * insets. setMessage and setCallback configure the dialog afterwards, and a cancel is reported to
 * the stored listener. Most methods first ask PatchProxy whether a replacement is registered and,
 * if so, forward the call through accessDispatch and skip their own body.
 */
package com.drarevel.android.common.view.snackbar.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarevel.android.common.view.R;
import com.drarevel.android.common.view.snackbar.SnackbarController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProgressSnackbarDialog extends Dialog implements SnackbarController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Mirrors the last value passed to setCancelable, which also forwards that value to the
     * superclass.
     */
    public boolean cancelable;
    /**
     * Read when the dialog is cancelled, not when the listener is installed, so replacing it takes
     * effect at the next cancel.
     */
    public SnackbarController.ShowListener callback;
    public ViewGroup container;
    public ViewGroup layout;
    public ProgressBar progressBar;
    public TextView textView;

    public ProgressSnackbarDialog(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = ProgressSnackbarDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 124729)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 124729);
            return;
        }
        // requestFeature must run before any content is set, so the no-title request comes ahead
        // of setContentView; calling it afterwards would throw.
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.setContentView(R.layout.drarevel_common_snackbar_progress);
        // These lookups only work once setContentView has inflated the layout; an id missing from
        // it leaves the field null, and later calls such as setMessage then fail.
        this.container = (ViewGroup) findViewById(R.id.snackbar_container);
        this.layout = (ViewGroup) findViewById(R.id.snackbar_layout);
        this.progressBar = (ProgressBar) findViewById(R.id.snackbar_icon);
        this.textView = (TextView) findViewById(R.id.snackbar_text);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setLayout(-1, -1);
            window.setGravity(Gravity.CENTER);
            makeStatusBarTransparent(window);
        }
        super.setCanceledOnTouchOutside(false);
        // Compensate the container margins for the stable system insets
        Rect stableInsets = getStableInsets();
        // Both margins shrink by the inset values; for example, a topMargin of 48 with a stable
        // top inset of 24 becomes 24. When no insets are available the rect is all zero and the
        // margins stay as inflated. Only MarginLayoutParams carry margins, so other params are
        // left alone.
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin -= stableInsets.top;
            marginLayoutParams.bottomMargin -= stableInsets.bottom;
        }
    }

    /**
     * On API 21 and later the decor view lays out as if the status bar were hidden while keeping
     * stable insets, and the bar is painted transparent. On API 19 and 20 the translucent status
     * flag is used instead, and older releases are unchanged.
     */
    private void makeStatusBarTransparent(Window window) {
        Object[] objArr = new Object[]{window};
        ChangeQuickRedirect changeQuickRedirect = ProgressSnackbarDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4082938)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4082938);
        } else if (Build.VERSION.SDK_INT >= 21) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Returns this dialog so calls can be chained.
     */
    public final ProgressSnackbarDialog setMessage(CharSequence charSequence) {
        Object[] objArr = new Object[]{charSequence};
        ChangeQuickRedirect changeQuickRedirect = ProgressSnackbarDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6402696)) {
            return (ProgressSnackbarDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6402696);
        }
        this.textView.setText(charSequence);
        return this;
    }

    @Override
    public final void setCancelable(boolean z) {
        Object[] objArr = new Object[]{z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ProgressSnackbarDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14290264)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14290264);
            return;
        }
        super.setCancelable(z);
        this.cancelable = z;
    }

    /**
     * Passing null clears the cancel listener. A non-null listener has onShown called with this
     * dialog each time the dialog is cancelled.
     */
    public final void setCallback(SnackbarController.ShowListener showListener) {
        Object[] objArr = new Object[]{showListener};
        ChangeQuickRedirect changeQuickRedirect = ProgressSnackbarDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 959019)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 959019);
            return;
        }
        this.callback = showListener;
        if (showListener != null) {
            super.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialogInterface) {
                    if (ProgressSnackbarDialog.this.callback != null) {
                        ProgressSnackbarDialog.this.callback.onShown(ProgressSnackbarDialog.this);
                    }
                }
            });
        } else {
            super.setOnCancelListener(null);
        }
    }

    /**
     * Reads the stable insets of the activity that owns this dialog's context. The rect stays all
     * zero when no activity is found, the content view is missing, the release is below API 23, or
     * the view is not attached yet and so has no root insets.
     */
    private Rect getStableInsets() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ProgressSnackbarDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6698562)) {
            return (Rect) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6698562);
        }
        Rect rect = new Rect();
        Activity scanForActivity = scanForActivity(getContext());
        if (scanForActivity != null) {
            View findViewById = scanForActivity.findViewById(android.R.id.content);
            if (findViewById != null && Build.VERSION.SDK_INT >= 23) {
                WindowInsets rootWindowInsets = findViewById.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    rect.left = rootWindowInsets.getStableInsetLeft();
                    rect.top = rootWindowInsets.getStableInsetTop();
                    rect.right = rootWindowInsets.getStableInsetRight();
                    rect.bottom = rootWindowInsets.getStableInsetBottom();
                }
            }
        }
        return rect;
    }

    /**
     * Walks the chain of base contexts, because a dialog's context can wrap its activity, for
     * example in a ContextThemeWrapper. Returns the first Activity found, or null for a null
     * context or for one that is neither an Activity nor a ContextWrapper.
     */
    private static Activity scanForActivity(Context context) {
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = ProgressSnackbarDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6129615)) {
            return (Activity) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6129615);
        }
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                break;
            }
        }
        return null;
    }
}
