package com.belvevex.live.lib.widget.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The live pages' list of choices: one line per item, in the order added. An item with a listener
 * is a choice: tapping it closes the list and runs the listener. An item without one is a line of
 * text that nothing happens on.
 */
public class DialogBuilder {

    private final Context context;
    private final List<TextView> items = new ArrayList<>();
    private Dialog dialog;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * @param style the item's kind as its caller numbers it (4 for a choice, 5 for a line of
     *              text); the lines of text are drawn grey
     * @param icon  drawn before the text when given
     */
    public DialogBuilder addItem(String text, int style, Drawable icon, final View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(android.view.Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        item.setPadding(padding, padding, padding, padding);
        item.setTextColor(style == 5 ? Color.GRAY : Color.BLACK);
        item.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        if (listener != null) {
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onClick(v);
                }
            });
        }
        items.add(item);
        return this;
    }

    public Dialog show() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (TextView item : items) {
            list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list);
        dialog.show();
        return dialog;
    }
}
