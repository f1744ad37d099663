package com.meituan.passport.addifun.information.address.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import com.meituan.passport.addifun.R;
import com.meituan.passport.addifun.information.address.listener.AddressActionListener;

/**
 * The address manager's edit button in the action bar: shown while there are addresses, it
 * switches the list into edit mode and back; with no address left it is hidden and edit mode ends.
 */
public class EmptyStateView {
    private final Context context;
    private final ActionBar actionBar;
    private final AddressActionListener listener;
    private boolean hasData;
    private boolean editing;

    public EmptyStateView(Context context, ActionBar actionBar, AddressActionListener listener) {
        this.context = context;
        this.actionBar = actionBar;
        this.listener = listener;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    /** Sets whether the list holds what the edit button works on, and shows the button so. */
    public void setEmpty(boolean hasData) {
        setHasData(hasData);
        refresh();
    }

    public void refresh() {
        if (!hasData && editing) {
            editing = false;
            listener.setEditMode(false);
        }
        if (actionBar == null) {
            return;
        }
        if (!hasData) {
            actionBar.setDisplayShowCustomEnabled(false);
            return;
        }
        Button button = new Button(context);
        button.setText(editing ? R.string.passport_address_edit_done : R.string.passport_address_edit);
        button.setOnClickListener(v -> {
            editing = !editing;
            listener.setEditMode(editing);
            refresh();
        });
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(button, new ActionBar.LayoutParams(Gravity.RIGHT));
    }
}
