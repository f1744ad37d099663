package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Fills the action row of an order info block: each action view is added to the row in turn.
 */
public class OrderActionHelper {
    private final LinearLayout actionLayout;

    public OrderActionHelper(LinearLayout actionLayout) {
        this.actionLayout = actionLayout;
    }

    public void addActionView(View view) {
        if (actionLayout != null && view != null) {
            actionLayout.addView(view);
        }
    }

    public void setGravity(int gravity) {
        if (actionLayout != null) {
            actionLayout.setGravity(gravity);
        }
    }
}
