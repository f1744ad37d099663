/*
 * Builds a bottom action sheet as a vertical LinearLayout holding one full-width text row per
 * ActionSheetItem, followed by a final cancel row that has no listener. onCreate sets this layout
 * as the content view, runs the base onCreate, applies the show animation, then adds the rows.
 * Clicking a row runs that item's listener if it has one, then dismisses the dialog in every case.
 * The items field holds the list by reference and is read only when onCreate runs, so changes made
 * to the list before then show up as rows.
 */
package com.meituan.msi.api.actionsheet;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.msi.runtime.R;
import com.meituan.msi.util.ScreenUtils;
import com.meituan.msi.view.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;

import java.util.List;

public final class ActionSheetDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ActionSheetItem> items;

    /**
     * A null list is accepted and gives a sheet with only the cancel row. When
     * PatchProxy.isSupport is true, the dispatched call replaces this body and items is left
     * unset.
     */
    public ActionSheetDialog(Activity activity, List<ActionSheetItem> items) {
        super(activity);
        if (PatchProxy.isSupport(new Object[]{activity, items}, this,
                changeQuickRedirect, 16589280)) {
            PatchProxy.accessDispatch(new Object[]{activity, items}, this,
                    changeQuickRedirect, 16589280);
            return;
        }
        this.items = items;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this,
                changeQuickRedirect, 1281387)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this,
                    changeQuickRedirect, 1281387);
            return;
        }
        // The root is built in code; a MATCH_PARENT width and WRAP_CONTENT height let the sheet
        // grow with the number of rows.
        LinearLayout dialogView = new LinearLayout(getContext());
        dialogView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialogView.setOrientation(LinearLayout.VERTICAL);
        // The content view is already in place when BaseDialog.onCreate runs.
        setContentView(dialogView);
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        // getWindow can return null, so the animation is set only when a window exists.
        if (win != null) {
            win.setWindowAnimations(R.style.MMPDialogShowAnimation);
        }
        addButtons(dialogView);
    }

    /**
     * Items are added in list order and the cancel row is always appended after them, so it ends
     * up last in the vertical layout. A null or empty list gives a cancel row alone.
     */
    private void addButtons(ViewGroup dialogView) {
        if (PatchProxy.isSupport(new Object[]{dialogView}, this,
                changeQuickRedirect, 11874183)) {
            PatchProxy.accessDispatch(new Object[]{dialogView}, this,
                    changeQuickRedirect, 11874183);
            return;
        }
        if (items != null) {
            for (ActionSheetItem item : items) {
                addButton(dialogView, item);
            }
        }
        addButton(dialogView, new ActionSheetItem(null, "取消"));
    }

    private void addButton(ViewGroup dialogView, final ActionSheetItem item) {
        if (PatchProxy.isSupport(new Object[]{dialogView, item}, this,
                changeQuickRedirect, 3327523)) {
            PatchProxy.accessDispatch(new Object[]{dialogView, item}, this,
                    changeQuickRedirect, 3327523);
            return;
        }
        TextView tv = new TextView(getContext());

        tv.setBackgroundResource(R.drawable.msi_button_selector);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item.getText());
        // If parsing fails, the fallback rgb(34, 34, 34) is the same colour as #222222.
        tv.setTextColor(ColorUtils.parseColorOrDefault("#222222", Color.rgb(34, 34, 34)));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Every row has a fixed height of 55dp, converted to pixels for the current screen.
        tv.setHeight(ScreenUtils.dpToPx(55.0F));

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the cancel row has none. The dialog is dismissed
                // after the listener runs, so listeners need not close the sheet themselves.
                if (item.getListener() != null) {
                    item.getListener().onClick(v);
                }

                ActionSheetDialog.this.dismiss();
            }
        });
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dialogView.addView(tv, p);
    }

}
