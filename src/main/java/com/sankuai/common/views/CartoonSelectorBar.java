package com.sankuai.common.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter slots, one per label, each of equal width. A tap on a slot is reported with the
 * slot's number; the screen then selects it, unselects it, or shows the value chosen for it.
 */
public class CartoonSelectorBar extends LinearLayout {
    private final List<String> labels;
    private final List<TextView> items = new ArrayList<>();
    private CartoonSelectorItemClickListener listener;

    public interface CartoonSelectorItemClickListener {
        void onCartoonSelectorItemClick(View v, int currentItem);
    }

    public CartoonSelectorBar(Context context, List<String> labels) {
        super(context);
        this.labels = labels;
        setOrientation(HORIZONTAL);
        for (int i = 0; i < labels.size(); i++) {
            final int index = i;
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setText(labels.get(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCartoonSelectorItemClick(v, index);
                    }
                }
            });
            this.items.add(item);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }

    public void setCartoonSelectorItemClickListener(CartoonSelectorItemClickListener listener) {
        this.listener = listener;
    }

    public void selectItem(Context context, int item) {
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).setSelected(i == item);
        }
    }

    public void unselectItem(Context context, int item) {
        if (item >= 0 && item < this.items.size()) {
            this.items.get(item).setSelected(false);
        }
    }

    /**
     * Shows the chosen value in the slot; position 0 is the slot's "no filter" choice, which shows
     * the slot's own label again.
     */
    public void updateItem(Context context, int item, String value, int position) {
        if (item < 0 || item >= this.items.size()) {
            return;
        }
        TextView view = this.items.get(item);
        view.setText(position == 0 ? this.labels.get(item) : value);
        view.setSelected(false);
    }
}
