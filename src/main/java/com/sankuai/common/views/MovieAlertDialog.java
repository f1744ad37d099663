/*
 * Builds a fixed vertical stack of optional parts: header image, title, subtitle, content image, a
 * message column and a button row. All of them start hidden and each one turns visible only when
 * its setter or adder is called. Text parts are hidden again when given empty text.
 */
package com.sankuai.common.views;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's picture alert: a header image, a title and subtitle, a content image, lines of message
 * and a row of buttons; any button closes it after running its own listener.
 */
public class MovieAlertDialog extends Dialog {
    private final LinearLayout content;
    private final ImageView headerImage;
    private final TextView titleText;
    private final TextView subtitleText;
    private final ImageView contentImage;
    private final LinearLayout messages;
    private final LinearLayout buttons;

    public MovieAlertDialog(Activity activity) {
        super(activity);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        // The order of these addView calls fixes the top-to-bottom order of the parts.
        headerImage = addView(new ImageView(activity));
        titleText = addView(new TextView(activity));
        subtitleText = addView(new TextView(activity));
        contentImage = addView(new ImageView(activity));
        messages = addView(new LinearLayout(activity));
        messages.setOrientation(LinearLayout.VERTICAL);
        buttons = addView(new LinearLayout(activity));
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The window feature is requested before setContentView, because Android does not accept
        // feature requests once content is set.
        requestWindowFeature(1);
        setContentView(content);
    }

    /**
     * Hides each new part and appends it to the content column; the setters make it visible later.
     */
    private <V extends View> V addView(V view) {
        view.setVisibility(View.GONE);
        content.addView(view);
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides the dialog's own title, so titles appear in this view instead of the window
        // title.
        setText(titleText, title);
    }

    public void setSubtitle(CharSequence subtitle) {
        setText(subtitleText, subtitle);
    }

    public void setHeaderImage(int resId) {
        headerImage.setImageResource(resId);
        headerImage.setVisibility(View.VISIBLE);
    }

    public void setContentImage(int resId) {
        contentImage.setImageResource(resId);
        contentImage.setVisibility(View.VISIBLE);
    }

    /**
     * Each call appends another line; messages are never removed. An empty message adds a hidden
     * line but still shows the column.
     */
    public void addMessage(CharSequence message) {
        TextView messageText = new TextView(getContext());
        setText(messageText, message);
        messages.addView(messageText);
        messages.setVisibility(View.VISIBLE);
    }

    /**
     * A null listener only closes the dialog.
     */
    public void addButton(int textRes, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(textRes);
        // The listener runs first and the dialog closes afterwards, so the listener still sees the
        // dialog open.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        // Width 0 with weight 1 splits the row equally: three buttons each take a third.
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        buttons.setVisibility(View.VISIBLE);
    }

    /**
     * Empty or null text hides the view, so setting an empty title removes its space.
     */
    private static void setText(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
