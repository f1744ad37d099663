/*
 * Converts between dp, sp and pixels, reads screen size, density and system bar heights from the
 * system-wide display metrics, and edits a view's margins, size and padding in place. Most methods
 * first ask PatchProxy whether a redirect is set for their arguments and, if so, return the
 * dispatched result instead of running their own body. The layout helpers share one convention: an
 * argument of -3 keeps the view's current value, so callers can change one side without reading
 * the others.
 */
package com.drarevel.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DimensionUtils {
    /**
     * Never assigned in this class; each guarded method passes it to PatchProxy.isSupport and
     * accessDispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Units 1 and 2 go to TypedValue; 6 divides by density, 7 by scaledDensity.
    private static float convertDimension(int unit, float size, DisplayMetrics dm) {
        Object[] objArr = {Integer.valueOf(unit), Float.valueOf(size), dm};
        ChangeQuickRedirect changeQuickRedirect = DimensionUtils.changeQuickRedirect;
        // When PatchProxy reports a redirect for these arguments, its boxed result is returned and
        // the conversion below is skipped; the other guarded methods follow the same pattern.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7211957)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7211957)).floatValue();
        } else if (unit == 1 || unit == 2) {
            return TypedValue.applyDimension(unit, size, dm);
        } else if (unit == 6) {
            // Example: 45 px at density 3.0 gives 15.0.
            return size / dm.density;
        } else {
            if (unit != 7) {
                // Any unit not listed yields 0 rather than an exception, so a wrong unit code
                // shows up as a zero size.
                return 0.0f;
            }
            return size / dm.scaledDensity;
        }
    }

    public static int dpToPx(float dp) {
        Object[] objArr = {Float.valueOf(dp)};
        ChangeQuickRedirect changeQuickRedirect = DimensionUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 36822)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 36822)).intValue();
        }
        // The cast truncates toward zero: 10 dp at density 2.625 is 26.25, returned as 26.
        // Resources.getSystem() gives device-wide metrics, not those of any particular Context.
        return (int) convertDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int spToPx(float sp) {
        Object[] objArr = {Float.valueOf(sp)};
        ChangeQuickRedirect changeQuickRedirect = DimensionUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5053801)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5053801)).intValue();
        }
        // TypedValue uses scaledDensity for sp, so the user's font-scale setting enlarges the
        // result; at density 2 and font scale 1.3, 10 sp gives 26.
        return (int) convertDimension(2, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int pxToDp(float px) {
        Object[] objArr = {Float.valueOf(px)};
        ChangeQuickRedirect changeQuickRedirect = DimensionUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4646362)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4646362)).intValue();
        }
        // Truncated as well, so 47 px at density 3.0 (about 15.67 dp) returns 15.
        return (int) convertDimension(6, px, Resources.getSystem().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DimensionUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7489740)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7489740)).intValue();
        }
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DimensionUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5799940)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5799940)).intValue();
        }
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float getDensity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DimensionUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14297458)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14297458)).floatValue();
        }
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DimensionUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4934247)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4934247)).intValue();
        }
        // getIdentifier returns 0 when the platform defines no such dimension, and
        // getDimensionPixelSize would throw for id 0, so the check below falls back to 0 instead.
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * The height of the system navigation bar at the bottom of the screen, 0 when there is none.
     */
    public static int getBottomInset() {
        // Same id-0 fallback as getStatusBarHeight.
        int resourceId = Resources.getSystem().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void setMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        Object[] objArr = {view, Integer.valueOf(leftMargin), Integer.valueOf(topMargin), Integer.valueOf(rightMargin), Integer.valueOf(bottomMargin)};
        ChangeQuickRedirect changeQuickRedirect = DimensionUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 806065)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 806065);
        } else if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                // Only these three parent-specific types are handled; params of any other class,
                // even another MarginLayoutParams subclass, leave the margins unchanged. The casts
                // all lead to applyMargins, which takes their shared MarginLayoutParams base.
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    applyMargins(view, (RelativeLayout.LayoutParams) layoutParams, leftMargin, topMargin, rightMargin, bottomMargin);
                } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                    applyMargins(view, (LinearLayout.LayoutParams) layoutParams, leftMargin, topMargin, rightMargin, bottomMargin);
                } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                    applyMargins(view, (FrameLayout.LayoutParams) layoutParams, leftMargin, topMargin, rightMargin, bottomMargin);
                }
            }
        }
    }

    // A value of -3 leaves that margin unchanged.
    private static void applyMargins(View view, ViewGroup.MarginLayoutParams layoutParams, int left, int top, int right, int bottom) {
        Object[] objArr = {view, layoutParams, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect changeQuickRedirect = DimensionUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15094275)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15094275);
        } else if (view != null) {
            // Example: applyMargins(v, lp, -3, 8, -3, -3) sets only topMargin to 8 and keeps the
            // other three.
            if (left != -3) {
                layoutParams.leftMargin = left;
            }
            if (top != -3) {
                layoutParams.topMargin = top;
            }
            if (right != -3) {
                layoutParams.rightMargin = right;
            }
            if (bottom != -3) {
                layoutParams.bottomMargin = bottom;
            }
            // Reassigning the params, rather than only mutating them, makes the view request a new
            // layout so the change is shown.
            view.setLayoutParams(layoutParams);
        }
    }

    // As with margins, -3 leaves that size unchanged; a view with no layout params is left as it is.
    public static void setViewSize(View view, int width, int height) {
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // -3 cannot clash with MATCH_PARENT (-1) or WRAP_CONTENT (-2), so those stay valid as
            // a width or height.
            if (width != -3) {
                layoutParams.width = width;
            }
            if (height != -3) {
                layoutParams.height = height;
            }
            view.setLayoutParams(layoutParams);
        }
    }

    public static Paint.FontMetrics getFontMetrics(float textSize) {
        // A fresh Paint with the default typeface is built on each call, so the metrics match text
        // drawn in that typeface at this size; ascent is negative and descent positive relative to
        // the baseline.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.getFontMetrics();
    }

    // As with margins, -3 leaves that padding unchanged.
    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            // Example: setPadding(v, 12, -3, 12, -3) sets left and right to 12 and rewrites top
            // and bottom with their current values.
            view.setPadding(left != -3 ? left : view.getPaddingLeft(), top != -3 ? top : view.getPaddingTop(),
                    right != -3 ? right : view.getPaddingRight(), bottom != -3 ? bottom : view.getPaddingBottom());
        }
    }

    /**
     * The offset that centres a length of inner within outer.
     */
    public static float centerOffset(float outer, float inner) {
        // Example: outer 100 and inner 40 give 30; the result is negative when inner is longer
        // than outer.
        return (outer - inner) / 2.0F;
    }
}
