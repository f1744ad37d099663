/*
 * Builds a Dialog with no title whose content is a white vertical LinearLayout holding one centred
 * TextView row per string. Each row's click handler reads the listener field when the click
 * happens, so a listener set after construction still gets taps.
 */
package com.drarevel.android.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;

/**
 * A dialog that lists menu items, one row each; a tap on a row goes to the listener with the
 * row's text and position. The listener decides whether to dismiss.
 */
public class MenuDialog extends Dialog {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(View view, String item, int position);
    }

    private OnMenuItemClickListener listener;

    public MenuDialog(Context context, String[] items) {
        super(context);
        // requestWindowFeature has to run before setContentView, so the title is removed before
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < items.length; i++) {
            // These are copied into final locals so each anonymous handler captures its own row's
            // text and index, not the changing loop counter.
            final String item = items[i];
            final int position = i;
            TextView row = new TextView(context);
            row.setText(item);
            row.setTextSize(16.0F);
            row.setTextColor(0xFF333333);
            row.setGravity(Gravity.CENTER);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while no listener is set, and nothing here dismisses the
                    // dialog.
                    if (listener != null) {
                        listener.onMenuItemClick(v, item, position);
                    }
                }
            });
            // Each row fills the menu's width and has a fixed height.
            menu.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(50.0F)));
        }
        setContentView(menu);
        // Touching outside the window cancels the dialog, so it can close without any listener
        // call.
        setCanceledOnTouchOutside(true);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }
}
