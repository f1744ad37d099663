/*
 * The first COLLAPSED_COUNT items added stay visible, and each later item is hidden while a
 * tap-to-expand text sits after it. Tapping the text calls expand(), which removes the text and
 * shows every child, then notifies the listener. removeAllViews resets the count and the collapsed
 * state so the list can be filled again.
 */
package com.drarevel.android.presentation.actor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical list that shows its first items and, below them, a "more" text; a tap on the text
 * shows the rest. Items are added with addItemView so the text stays last.
 */
public class ExpandableLinearLayout extends LinearLayout {
    /**
     * Items after the third one are hidden until the list is expanded.
     */
    private static final int COLLAPSED_COUNT = 3;

    public interface OnStateChangeListener {
        void onStateChanged(boolean expanded);
    }

    private final TextView switcherText;
    private boolean expanded;
    private int itemCount;
    private OnStateChangeListener stateListener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        switcherText = new TextView(context);
        switcherText.setGravity(Gravity.CENTER);
        switcherText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding comes before the callback, so the listener already sees isExpanded as
                // true.
                expand();
                if (stateListener != null) {
                    stateListener.onStateChanged(true);
                }
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpandText(String text) {
        switcherText.setText(text);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateListener = listener;
    }

    public void addItemView(View itemView) {
        // The text is taken out and put back after the new item so it stays the last child. For
        // example, with the fourth item, itemCount goes to 4, which is over 3, so the item is
        // hidden and the text is added after it. A fifth item repeats this, and the text moves
        // below it.
        removeView(switcherText);
        itemCount++;
        addView(itemView);
        // Once the list is expanded, new items stay visible and the text is not added again.
        if (!expanded && itemCount > COLLAPSED_COUNT) {
            itemView.setVisibility(GONE);
            addView(switcherText);
        }
    }

    public void expand() {
        expanded = true;
        removeView(switcherText);
        // Once the text is removed, every remaining child is an item, and each one is made
        // visible.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    @Override
    public void removeAllViews() {
        // super also removes the text. Resetting the fields means the next items start collapsed
        // again, and the text comes back only at the fourth item.
        super.removeAllViews();
        itemCount = 0;
        expanded = false;
    }
}
