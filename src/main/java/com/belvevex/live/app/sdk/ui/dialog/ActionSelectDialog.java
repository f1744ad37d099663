/*
 * Shows one menu with two rows: the action given to setAction and a cancel row. It reports only
 * the action row to the listener. The listener and action can be set in any order before show, and
 * each show builds a fresh DialogBuilder menu.
 */
package com.belvevex.live.app.sdk.ui.dialog;

import android.content.Context;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.lib.widget.ui.dialog.DialogBuilder;

/** The user page's action list: the one action set, and cancel; the chosen action goes to the listener. */
public class ActionSelectDialog {

    public interface OnGenderSelectListener {
        void onActionSelected(String action);
    }

    private final Context context;
    private OnGenderSelectListener listener;
    private String action;

    public ActionSelectDialog(Context context) {
        this.context = context;
    }

    public void setOnGenderSelectListener(OnGenderSelectListener listener) {
        this.listener = listener;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void show() {
        // The action is copied when show runs, so a later setAction does not change what an
        // already shown menu reports.
        final String chosen = action;
        new DialogBuilder(context).addItem(chosen, 4, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after show still gets the call.
                // With no listener the tap reports nothing.
                if (listener != null) {
                    listener.onActionSelected(chosen);
                }
            }
        }).addItem(context.getString(R.string.qiju_li_sdk_btn_cancel), 4, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
}
