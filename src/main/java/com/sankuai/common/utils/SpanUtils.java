package com.sankuai.common.utils;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Text spans of the app's own screens.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /**
     * Turns characters start to end of the view's text into a link that starts the intent.
     */
    public static void setIntentSpan(final Intent intent, TextView textView, int start, int end) {
        SpannableString text = new SpannableString(textView.getText());
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                widget.getContext().startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Links the first occurrence of part in the view's text to the intent; text without part is
     * left as it is.
     */
    public static void setClickSpan(Intent intent, TextView textView, String part) {
        int start = textView.getText().toString().indexOf(part);
        if (start >= 0) {
            setIntentSpan(intent, textView, start, start + part.length());
        }
    }

    /**
     * Links the first occurrence of part to the intent, as setClickSpan does, and draws it in the
     * colour.
     */
    public static void setColorSpan(Intent intent, TextView textView, String part, int color) {
        setClickSpan(intent, textView, part);
        int start = textView.getText().toString().indexOf(part);
        if (start >= 0) {
            SpannableString text = new SpannableString(textView.getText());
            text.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(text);
        }
    }
}
