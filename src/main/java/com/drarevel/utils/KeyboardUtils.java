/*
 * Shows, hides and watches the soft keyboard. showKeyboard and showKeyboardDelayed funnel into
 * showKeyboardAfter, which focuses the field and asks InputMethodManager to show input either now
 * or after a posted delay. Visibility is judged by how much of the root view the visible window
 * frame leaves uncovered, compared against a 100dp threshold. The same test is used by
 * isKeyboardVisible and by the global-layout listener that addKeyboardListener installs on the
 * first child of the content view. That listener is removed when its callback returns true or when
 * the activity is destroyed through LifecycleHelper.
 */
package com.drarevel.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.drarevel.utils.lifecycle.LifecycleHelper;
import com.drarevel.utils.lifecycle.LifecycleListenerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Called once per change of shown state, with the covered height in pixels; returning true
     * unregisters the layout listener so no further calls arrive.
     */
    public interface KeyboardVisibilityListener {
        boolean onVisibilityChanged(boolean z, int i);
    }

    public static void showKeyboard(EditText editText) {
        Object[] objArr = {editText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 78107)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 78107);
        } else {
            showKeyboardDelayed(editText, false);
        }
    }

    /**
     * true waits 200 ms before showing and false shows at once; showKeyboard is the false case.
     */
    public static void showKeyboardDelayed(EditText editText, boolean z) {
        int i = 0;
        Object[] objArr = {editText, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 958203)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 958203);
            return;
        }
        if (z) {
            i = 200;
        }
        showKeyboardAfter(editText, i);
    }

    /**
     * Nothing happens for a null field or when requestFocus returns false. A positive delay in
     * milliseconds posts the request to the view, so 200 runs after 200 ms, while zero or a
     * negative value shows immediately. SHOW_IMPLICIT marks the request as not directly asked for
     * by the user.
     */
    public static void showKeyboardAfter(final EditText editText, int i) {
        Object[] objArr = {editText, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15633570)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15633570);
        } else if (editText != null && editText.requestFocus()) {
            if (i > 0) {
                // The runnable looks up InputMethodManager from the application context when it
                // runs, not when it is posted.
                editText.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        ((InputMethodManager) editText.getContext().getApplicationContext().getSystemService("input_method")).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, i);
            } else {
                ((InputMethodManager) editText.getContext().getApplicationContext().getSystemService("input_method")).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Uses the view's window token, so any attached view of the window works. Returns false for
     * null and otherwise InputMethodManager's result. HIDE_NOT_ALWAYS leaves on screen a keyboard
     * that was shown with SHOW_FORCED.
     */
    public static boolean hideKeyboard(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3788656)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3788656);
        } else if (view == null) {
            return false;
        } else {
            return ((InputMethodManager) view.getContext().getApplicationContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the keyboard from the activity's window; false for a null activity.
     */
    public static boolean hideKeyboard(Activity activity) {
        return activity != null && hideKeyboard(activity.getWindow().getDecorView());
    }

    /**
     * Throws NullPointerException for a null activity and does nothing when the content view has
     * no child yet, so call it after setContentView.
     */
    public static void addKeyboardListener(Activity activity, final KeyboardVisibilityListener keyboardVisibilityListener) {
        Object[] objArr = {activity, keyboardVisibilityListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12066)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12066);
        } else if (activity == null) {
            throw new NullPointerException("Parameter:activity must not be null");
        } else {
            final View rootContentView = getRootContentView(activity);
            if (rootContentView != null) {
                final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Computed once per listener from DimensionUtils.dpToPx(100f) and rounded to
                    // whole pixels.
                    private final int threshold = Math.round(DimensionUtils.dpToPx(100.0f));
                    // Reused on every layout pass instead of allocating a new Rect.
                    private final Rect visibleFrame = new Rect();
                    // Starts false, so a keyboard already open at registration is reported on the
                    // first layout pass.
                    private boolean wasVisible = false;

                    @Override
                    public final void onGlobalLayout() {
                        // the keyboard counts as shown when more than 100dp of the window is covered
                        rootContentView.getWindowVisibleDisplayFrame(this.visibleFrame);
                        // For example, a 2000 px root with a 1200 px visible frame gives 800 px
                        // covered, which counts as shown for any threshold below 800.
                        int height = rootContentView.getRootView().getHeight() - this.visibleFrame.height();
                        boolean z = height > this.threshold;
                        // Only transitions call back; repeated layouts in the same state do not.
                        if (z != this.wasVisible) {
                            this.wasVisible = z;
                            if (keyboardVisibilityListener.onVisibilityChanged(z, height)) {
                                // removeOnGlobalLayoutListener exists from API 16, and older
                                // versions use the deprecated name.
                                if (Build.VERSION.SDK_INT >= 16) {
                                    rootContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                } else {
                                    rootContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            }
                        }
                    }
                };
                rootContentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
                // Removing on destroy stops the observer from keeping the listener, and through it
                // the view and callback, after the activity ends.
                LifecycleHelper.attachListener(activity, new LifecycleListenerAdapter() {
                    @Override
                    public final void onDestroy() {
                        if (Build.VERSION.SDK_INT >= 16) {
                            rootContentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                        } else {
                            rootContentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                        }
                        super.onDestroy();
                    }
                });
            }
        }
    }

    /**
     * Applies the same 100dp rule as the listener, as a one-off check. Returns false when the
     * content view has no child, and a null activity throws NullPointerException in
     * getRootContentView.
     */
    public static boolean isKeyboardVisible(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3171319)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3171319);
        }
        Rect rect = new Rect();
        View rootContentView = getRootContentView(activity);
        if (rootContentView == null) {
            return false;
        }
        int round = Math.round(DimensionUtils.dpToPx(100.0f));
        rootContentView.getWindowVisibleDisplayFrame(rect);
        if (rootContentView.getRootView().getHeight() - rect.height() > round) {
            return true;
        }
        return false;
    }

    private static View getRootContentView(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7544079)) {
            return (View) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7544079);
        }
        // The first child of android.R.id.content is the root of the layout set with
        // setContentView; null is returned while that frame is empty.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        if (viewGroup == null || viewGroup.getChildCount() <= 0) {
            return null;
        }
        return viewGroup.getChildAt(0);
    }
}
