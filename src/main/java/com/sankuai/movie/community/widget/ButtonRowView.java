/*
 * Lays out a list of entry buttons side by side. bind rebuilds the horizontal LinearLayout with
 * one centered TextView per Button, and getView hands that layout to whoever places it on screen.
 * The row stays empty until bind runs, and bind must run again to show changes to the list.
 */
package com.sankuai.movie.community.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.rest.model.community.Button;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;

import java.util.List;

/**
 * A row of equally wide entry buttons; a tap opens the button's url.
 */
public class ButtonRowView {
    public final Context context;
    public final List<Button> buttons;
    public final LinearLayout rowView;

    public ButtonRowView(Context context, List<Button> buttons) {
        this.context = context;
        this.buttons = buttons;
        this.rowView = new LinearLayout(context);
        this.rowView.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void bind() {
        this.rowView.removeAllViews();
        for (final Button button : this.buttons) {
            TextView textView = new TextView(this.context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(button.name);
            textView.setPadding(0, DimensionUtils.dpToPx(12.0f), 0, DimensionUtils.dpToPx(12.0f));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MovieIntents.openUri(view.getContext(), button.url);
                }
            });
            // A width of 0 with weight 1 gives every button an equal share of the row; for
            // example, four buttons each take a quarter.
            this.rowView.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }

    public View getView() {
        return this.rowView;
    }
}
