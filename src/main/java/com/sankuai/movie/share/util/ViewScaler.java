/*
 * Shrinks or enlarges an inflated view tree so that a layout designed at full screen width fits a
 * target width. scaleView turns the target width into a factor, and scaleViewTree applies it
 * depth-first to the sizes, margins, padding and text size of each view and its children. Every
 * view in the tree must already have layout params, and each call multiplies the current values,
 * so scaling twice compounds.
 */
package com.sankuai.movie.share.util;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewScaler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static void scaleView(View view, float targetWidth) {
        Object[] params = {view, new Float(targetWidth)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 6177960)) {
            PatchProxy.accessDispatch(params, null, redirect, 6177960);
            return;
        }
        // The factor is the target over the screen width; a 540 px target on a 1080 px screen
        // gives 0.5.
        scaleViewTree(view, targetWidth / ((float) DimensionUtils.getScreenWidth()));
    }

    private static void scaleViewTree(View view, float scale) {
        Object[] params = {view, new Float(scale)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 3925780)) {
            PatchProxy.accessDispatch(params, null, redirect, 3925780);
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so only fixed sizes are scaled, and the int
        // cast truncates them; for example, 101 * 0.5 gives 50.
        if (!(layoutParams.width == -1 || layoutParams.width == -2)) {
            layoutParams.width = (int) (((float) layoutParams.width) * scale);
        }
        if (!(layoutParams.height == -1 || layoutParams.height == -2)) {
            layoutParams.height = (int) (((float) layoutParams.height) * scale);
        }
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.leftMargin = (int) (((float) marginLayoutParams.leftMargin) * scale);
            marginLayoutParams.rightMargin = (int) (((float) marginLayoutParams.rightMargin) * scale);
            marginLayoutParams.topMargin = (int) (((float) marginLayoutParams.topMargin) * scale);
            marginLayoutParams.bottomMargin = (int) (((float) marginLayoutParams.bottomMargin) * scale);
        }
        // Setting the params back requests a new layout with the changed sizes.
        view.setLayoutParams(layoutParams);
        view.setPadding((int) (((float) view.getPaddingLeft()) * scale), (int) (((float) view.getPaddingTop()) * scale), (int) (((float) view.getPaddingRight()) * scale), (int) (((float) view.getPaddingBottom()) * scale));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize returns pixels, so the result is set with COMPLEX_UNIT_PX to avoid a
            // second density conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                scaleViewTree(viewGroup.getChildAt(i), scale);
            }
        }
    }
}
