/*
 * Builds a fresh Dialog on every show call from the title, message and the paired label and action
 * lists, so later setters affect only later sheets. Rows are stacked top to bottom: the title and
 * then the message, each only when non-empty, then one clickable row per addOption or addButton
 * call, in call order.
 */
package com.sankuai.common.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a sheet at the bottom of the screen: an optional title and message, then a row for each
 * option and each button. Tapping a row closes the sheet and runs its action, if it has one.
 */
public class ActionSheetBuilder {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    /**
     * Kept parallel with actions: the label at index i belongs to the action at index i, and
     * addOption is the only method that appends to either list.
     */
    private final List<CharSequence> labels = new ArrayList<>();
    private final List<Runnable> actions = new ArrayList<>();

    public ActionSheetBuilder(Context context) {
        this.context = context;
    }

    public ActionSheetBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ActionSheetBuilder setTitle(int titleRes) {
        // Resolves the string resource at once, so the builder stores only text.
        return setTitle(context.getString(titleRes));
    }

    public ActionSheetBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    /**
     * A null action is allowed; its row only closes the sheet. Repeated labels make separate rows.
     */
    public ActionSheetBuilder addOption(CharSequence label, Runnable action) {
        labels.add(label);
        actions.add(action);
        return this;
    }

    public ActionSheetBuilder addButton(CharSequence label, Runnable action) {
        return addOption(label, action);
    }

    public ActionSheetBuilder addButton(int labelRes, Runnable action) {
        return addButton(context.getString(labelRes), action);
    }

    public Dialog show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, truncated: at density 2.75 this is 44 px, used on all four sides of
        // every row.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        // TextUtils.isEmpty is true for null and for length 0, so an unset or empty title adds no
        // row.
        if (!TextUtils.isEmpty(title)) {
            sheet.addView(row(title, padding));
        }
        if (!TextUtils.isEmpty(message)) {
            sheet.addView(row(message, padding));
        }
        for (int i = 0; i < labels.size(); i++) {
            // Copied into a final local so each row's listener keeps its own action rather than
            // the loop index.
            final Runnable action = actions.get(i);
            TextView row = row(labels.get(i), padding);
            row.setOnClickListener(v -> {
                // The sheet is dismissed before the action runs, so it is already closed even if
                // the action throws.
                dialog.dismiss();
                if (action != null) {
                    action.run();
                }
            });
            sheet.addView(row);
        }
        dialog.setContentView(sheet);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Rows are full-width, centred and wrap their height; the title and message rows get no click
     * listener.
     */
    private TextView row(CharSequence text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
