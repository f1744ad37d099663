/*
 * Builds an untitled dialog pinned to the bottom of the screen at full width. A row of two equal
 * buttons sits above a row of pickers. Cancel closes it through Dialog.cancel, but confirm gets no
 * listener here, so a subclass must attach one to confirmButton and call callback itself.
 * Subclasses call createPickers to lay out the wheels.
 */
package com.meituan.msi.api.component.picker.date;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Map;

/**
 * A bottom dialog of side-by-side NumberPickers with cancel and confirm buttons; a picker
 * subclass fills the pickers and answers {@link #callback} when the choice is confirmed.
 */
public abstract class PickerDialog extends Dialog {
    /** Hears the confirmed choice. */
    public interface ResultCallback {
        void onResult(Map<String, Object> result);
    }

    public final Button cancelButton;
    public final Button confirmButton;
    public ResultCallback callback;
    private final LinearLayout pickerRow;

    public PickerDialog(Activity activity) {
        super(activity);
        // Android rejects window features requested after content is set, so this must precede
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new Button(activity);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so any cancel listener on the dialog hears it. The
                // result callback is not called.
                cancel();
            }
        });
        confirmButton = new Button(activity);
        confirmButton.setText(android.R.string.ok);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickerRow = new LinearLayout(activity);
        pickerRow.setOrientation(LinearLayout.HORIZONTAL);
        // Added before pickerRow, so the buttons sit above the wheels.
        content.addView(buttons);
        content.addView(pickerRow);
        setContentView(content);
        // Set after setContentView, and skipped when the dialog has no window.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Puts {@code count} pickers side by side, in place of any earlier ones; with {@code columns}
     * each picker shows the texts of its column (null: the pickers show their numbers).
     */
    public final NumberPicker[] createPickers(int count, String[][] columns) {
        // Clears earlier pickers, so a repeated call replaces them. Arrays returned before then
        // refer to views no longer shown.
        pickerRow.removeAllViews();
        // A negative count gives an empty array instead of a NegativeArraySizeException.
        NumberPicker[] pickers = new NumberPicker[Math.max(count, 0)];
        for (int i = 0; i < pickers.length; i++) {
            NumberPicker picker = new NumberPicker(getContext());
            // Blocks focus on the picker's inner text field, so tapping a wheel does not open the
            // keyboard.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // A missing, null or empty column leaves that picker's range and texts for the caller
            // to set. For example, with three pickers and two columns, the third shows plain
            // numbers.
            if (columns != null && i < columns.length && columns[i] != null && columns[i].length > 0) {
                picker.setMinValue(0);
                // The range is the column's indexes, so each value indexes the column: {"AM","PM"}
                // gives values 0 to 1. It is set first because NumberPicker requires the displayed
                // texts to cover the whole range.
                picker.setMaxValue(columns[i].length - 1);
                picker.setDisplayedValues(columns[i]);
            }
            pickerRow.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            pickers[i] = picker;
        }
        return pickers;
    }
}
