/*
 * Hosts a snackbar view: window insets delivered to this layout are passed to the held
 * SnackbarContainer, and each layout pass and window detach is reported to at most one listener of
 * each kind. Each constructor and lifecycle override first asks the Robust PatchProxy whether a
 * patch is installed for its id. If one is, the patched code runs instead and the original body is
 * skipped. Insets reach the snackbar only if one has been set when they are dispatched, which is
 * why attaching asks for a fresh dispatch.
 */
package com.drarevel.android.common.view.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Container view hosting a {@link SnackbarContainer}. Forwards window insets to the snackbar and
 * notifies listeners about layout changes and detaching from the window.
 */

public class SnackbarContainerLayout extends FrameLayout {
    interface ViewDetachListener {
        void onViewDetached(View view);
    }
    interface LayoutChangeListener {
        void onLayoutChanged(View view, int left, int top, int right, int bottom);
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static accessor used by the insets callback; it returns null until setSnackbar has been
     * called.
     */
    public static SnackbarContainer getSnackbar(SnackbarContainerLayout sn) 
        {
        return sn.snackbar;
    }

    public void setSnackbar(SnackbarContainer sn) {
        this.snackbar = sn;
    }

    public LayoutChangeListener layoutChangeListener;
    public ViewDetachListener detachListener;
    public SnackbarContainer snackbar;

    public SnackbarContainerLayout(Context context) {
        this(context, null);
        // The patch check runs only after the two-argument constructor has finished its setup, so
        // a patch here cannot skip the insets wiring.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 551494)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 551494);
            return;
        }
    }

    public SnackbarContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If a patch handles this constructor, all of the accessibility and insets setup below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4768293)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4768293);
            return;
        }

        // The value 1 makes this a polite live region and marks the view important for
        // accessibility, so services announce snackbar text changes without interrupting.
        ViewCompat.setAccessibilityLiveRegion(this, 1);
        ViewCompat.setImportantForAccessibility(this, 1);
        setFitsSystemWindows(true);
        //noinspection Convert2Lambda
        ViewCompat.setOnApplyWindowInsetsListener(
                /* v= */ this, new androidx.core.view.OnApplyWindowInsetsListener() {
                    @Override
                    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        // Insets that arrive before a snackbar is set are not applied anywhere but
                        // are still returned.
                        if (getSnackbar(SnackbarContainerLayout.this) != null) {
                            getSnackbar(SnackbarContainerLayout.this).applyWindowInsets(insets);
                        }

                        // Returning the insets unconsumed lets the ViewGroup dispatch continue on
                        // to the children.
                        return insets;
                    }
                });
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The boolean is passed as a byte, 1 for true and 0 for false, in the patch argument
        // array.
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, 12855479)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, 12855479);
            return;
        }
        super.onLayout(changed, l, t, r, b);
        if (layoutChangeListener != null) {
            // Called after the children are laid out, with this layout's bounds relative to its
            // parent.
            layoutChangeListener.onLayoutChanged(this, l, t, r, b);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10021284)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10021284);
            return;
        }
        super.onAttachedToWindow();
        // Asks for a new insets pass on attach, so the snackbar gets current insets even if an
        // earlier dispatch happened before it was set.
        ViewCompat.requestApplyInsets(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13950407)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13950407);
            return;
        }
        super.onDetachedFromWindow();
        if (detachListener != null) {
            // Fires only after the superclass detach handling has run.
            detachListener.onViewDetached(this);
        }
    }

    public void setOnLayoutChangeListener(LayoutChangeListener listener) {
        this.layoutChangeListener = listener;
    }

    public void setOnAttachStateChangeListener(ViewDetachListener listener) {
        this.detachListener = listener;
    }
}
