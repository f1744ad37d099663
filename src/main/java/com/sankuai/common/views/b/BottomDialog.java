/*
 * Dialog pinned to the bottom of the screen at full width, with a fixed content layout, theme and
 * pop animation. The window height comes from the heightDp argument, converted with
 * DimensionUtils.dpToPx.
 */
package com.sankuai.common.views.b;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class BottomDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BottomDialog(Context context, int width, int heightDp, int layoutRes, int theme, int gravity, int animationStyle) {
        super(context, R.style.dialog_sns_production_style);
        Object[] objArr = new Object[]{context, Integer.valueOf(-1), Integer.valueOf(heightDp), Integer.valueOf(R.layout.dialog_news_production), Integer.valueOf(R.style.dialog_sns_production_style), Integer.valueOf(80), Integer.valueOf(R.style.dialog_pop_anim_style)};
        ChangeQuickRedirect changeQuickRedirect = BottomDialog.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13802228)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13802228);
            return;
        }
        setContentView(R.layout.dialog_news_production);
        Window window = getWindow();
        // Edits to these attributes are applied by passing the object back to setAttributes below.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = DimensionUtils.dpToPx(heightDp);
        // Gravity.BOTTOM anchors the window to the bottom edge, and with MATCH_PARENT width it
        // spans the screen.
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // Enter and exit animations come from this style resource.
        window.setWindowAnimations(R.style.dialog_pop_anim_style);
    }
}
