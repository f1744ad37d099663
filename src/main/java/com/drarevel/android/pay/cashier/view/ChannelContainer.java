package com.drarevel.android.pay.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical group of checkable channel rows in which at most one row is checked: checking a row
 * unchecks the one checked before. Rows added directly get an id and the group's listener; rows
 * nested deeper are given them by the caller.
 */
public class ChannelContainer extends LinearLayout {
    public int checkedId = View.NO_ID;
    public final CashierCompoundLayout.OnCheckedChangeListener checkedChangeListener = (layout, isChecked) -> onRowChecked(layout, isChecked);

    public ChannelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof CashierCompoundLayout) {
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            ((CashierCompoundLayout) child).setOnCheckedChangeWidgetListener(checkedChangeListener);
        }
        super.addView(child, index, params);
    }

    private void onRowChecked(CashierCompoundLayout layout, boolean isChecked) {
        if (!isChecked) {
            if (layout.getId() == checkedId) {
                checkedId = View.NO_ID;
            }
            return;
        }
        int previousId = checkedId;
        checkedId = layout.getId();
        if (previousId != View.NO_ID && previousId != checkedId) {
            View previous = findViewById(previousId);
            if (previous instanceof CashierCompoundLayout) {
                ((CashierCompoundLayout) previous).setChecked(false);
            }
        }
    }

    public int getCheckedRadioLayoutId() {
        return checkedId;
    }

    public static class ChannelLayoutParams extends LinearLayout.LayoutParams {
        public ChannelLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
