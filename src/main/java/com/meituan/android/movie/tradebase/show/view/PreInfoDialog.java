/*
 * Builds a vertical list of text rows at construction, one for each offer in list order; the rows
 * cannot be changed afterwards. A tap passes the row's view and its offer to the listener, if one
 * is set, and then dismisses the dialog.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.model.PreInfo;

import java.util.List;

/**
 * Lists a show's offers, one row with each offer's title; a tapped row is passed to the item
 * listener and closes the dialog.
 */
public class PreInfoDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(View view, PreInfo preInfo);
    }

    private OnItemClickListener itemClickListener;

    public PreInfoDialog(Context context, List<PreInfo> preInfos) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The list must be non-null, or the loop throws; an empty list gives a dialog with no
        // rows.
        for (final PreInfo preInfo : preInfos) {
            TextView row = new TextView(context);
            row.setText(preInfo.title);
            row.setOnClickListener(view -> onRowClick(view, preInfo));
            content.addView(row);
        }
        setContentView(content);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void onRowClick(View view, PreInfo preInfo) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, preInfo);
        }
        // Dismisses the dialog after every tap, even when no listener is set.
        dismiss();
    }
}
