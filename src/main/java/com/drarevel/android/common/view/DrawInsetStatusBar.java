/*
 * A View whose height follows the top system-window inset. Insets reach it by two routes: the
 * listener installed in init, which copies WindowInsetsCompat into a Rect and hands it to
 * applyInsets through dispatchInsets, and the fitSystemWindows override. On attach it asks the
 * framework to deliver insets again. applyInsets keeps the last Rect in statusBarInsets and
 * changes layout params only when the new insets differ, so repeated identical deliveries cause no
 * relayout. Each method first asks PatchProxy whether a replacement is registered; if so, the call
 * goes to accessDispatch and the method's own body is skipped.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrawInsetStatusBar extends View {
    /**
     * Static handle that every method in this class passes to PatchProxy.isSupport and
     * accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Allocated in init, so init must have run before any insets arrive, because applyInsets
     * compares against this Rect before it changes the height.
     */
    public Rect statusBarInsets;

    /**
     * Static bridge that lets the anonymous listener in init reach the private applyInsets.
     */
    public static void dispatchInsets(DrawInsetStatusBar bar, Rect rectInsets) {
        bar.applyInsets(rectInsets);
    }

    /**
     * set attribute as null.
     */
    public DrawInsetStatusBar(Context context) {
        // Chains to the two-argument constructor with no attributes; init runs in the
        // three-argument constructor, and this PatchProxy check only happens after that whole
        // chain has finished.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13808981)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13808981);
        }
    }

    /**
     * set default defStyleAttr.
     */
    public DrawInsetStatusBar(Context context, AttributeSet attributeSet) {
        // A defStyleAttr of 0 means no default style is taken from the theme.
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12634704)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12634704);
        }
    }

    public DrawInsetStatusBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10311423)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10311423);
            return;
        }
        // Returning early on the dispatch above skips init, so the listener and the Rect are never
        // set up on that path.
        init();
    }

    /**
     * The last argument goes to View as the default style resource; this constructor runs init
     * itself because the shorter constructors never chain to it.
     */
    public DrawInsetStatusBar(Context context, AttributeSet attributeSet, int defStyleAttr, int i) {
        super(context, attributeSet, defStyleAttr, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11923876)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11923876);
            return;
        }
        init();
    }

    @Override
    public void onAttachedToWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16072680)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16072680);
            return;
        }
        super.onAttachedToWindow();
        // Requesting insets on attach lets a view added after the window's first inset dispatch
        // still receive insets and size itself.
        requestInsets();
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 129503)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 129503);
            return;
        }
        // A new Rect is (0,0,0,0), so a first delivery of all-zero insets counts as equal and
        // leaves the layout params untouched.
        statusBarInsets = new Rect();
        // Both routes hand applyInsets the same Rect shape; the insets are returned unchanged, so
        // nothing is consumed here.
        ViewCompat.setOnApplyWindowInsetsListener(this, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
                DrawInsetStatusBar.dispatchInsets(DrawInsetStatusBar.this, new Rect(windowInsetsCompat.getSystemWindowInsetLeft(), windowInsetsCompat.getSystemWindowInsetTop(), windowInsetsCompat.getSystemWindowInsetRight(), windowInsetsCompat.getSystemWindowInsetBottom()));
                return windowInsetsCompat;
            }
        });
    }

    private void requestInsets() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14910165)) {
            // SDK 20 and above use requestApplyInsets, SDK 19 falls back to
            // requestFitSystemWindows, and below 19 no request is made.
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14910165);
        } else if (Build.VERSION.SDK_INT >= 20) {
            requestApplyInsets();
        } else if (Build.VERSION.SDK_INT >= 19) {
            requestFitSystemWindows();
        }
    }

    @Override
    public boolean fitSystemWindows(Rect rectInsets) {
        Object[] objArr = {rectInsets};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15281128)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15281128)).booleanValue();
        }
        // Applying the Rect before delegating means inset delivery through fitSystemWindows also
        // resizes the view, while the return value is left to View.
        applyInsets(rectInsets);
        return super.fitSystemWindows(rectInsets);
    }

    /**
     * Sizes this view to the height of the top inset when the insets change.
     */
    private void applyInsets(Rect rectInsets) {
        Object[] objArr = {rectInsets};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3144299)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3144299);
        } else if (!statusBarInsets.equals(rectInsets)) {
            statusBarInsets.set(rectInsets);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Without layout params, for instance before the view has a parent, the height is not
            // set but the insets are still stored, so a later delivery of the same values is
            // skipped by the equality check.
            if (layoutParams != null) {
                // Only the top inset is used; left, right and bottom are stored but never affect
                // the size, and setLayoutParams triggers the relayout.
                layoutParams.height = rectInsets.top;
                setLayoutParams(layoutParams);
            }
        }
    }
}
