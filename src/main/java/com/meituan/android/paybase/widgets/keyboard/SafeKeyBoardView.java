/*
 * Lays out twelve buttons in a three-column grid: 1 to 9, then a blank key, 0 and delete. Each
 * click goes through press, which sends the delete label to onDelete and any other label to
 * onDigitInput. While no listener is set, every key does nothing.
 */
package com.meituan.android.paybase.widgets.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * The pay password's own digit keypad as a view of its page: each digit key and the delete key
 * go to its listener.
 */
public class SafeKeyBoardView extends GridLayout {
    private static final String DELETE = "\u232B";
    /**
     * The empty label is a placeholder that keeps 0 in the middle column of the last row.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private KeyboardListener listener;

    public interface KeyboardListener {
        void onDigitInput(String digit);

        void onDelete();
    }

    public SafeKeyBoardView(Context context) {
        this(context, null);
    }

    public SafeKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (String key : KEYS) {
            Button button = new Button(context);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            // The blank placeholder is disabled, so an empty digit is never sent to the listener.
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(v -> press(key));
            // Weight 1 on both specs together with width 0 shares the grid's width equally among
            // the three columns.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            addView(button, params);
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    private void press(String key) {
        if (listener == null) {
            return;
        }
        // The delete key is recognized by its label text, so this must stay the same string as in
        // KEYS.
        if (DELETE.equals(key)) {
            listener.onDelete();
        } else {
            listener.onDigitInput(key);
        }
    }
}
