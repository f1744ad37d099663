package com.drarevel.android.cinema.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.cinema.common.view.DataView;

/**
 * Small helpers that fill the cinema views: text that hides its view when empty, visibility,
 * highlighted text and dp sizes.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // an empty text hides the view
    public static void setText(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        setVisible(textView, !TextUtils.isEmpty(text));
    }

    public static void setTextOrDefault(TextView textView, CharSequence text, CharSequence defaultText) {
        setText(textView, TextUtils.isEmpty(text) ? defaultText : text);
    }

    public static <T> void setData(DataView<T> view, T data) {
        if (view != null) {
            view.setData(data);
        }
    }

    /**
     * Drops each start/end marker pair and gives the text between them the colour and the size
     * (sp). An empty text clears the view and leaves it visible only when visibleWhenEmpty is set.
     */
    public static void setHighlightText(TextView textView, String text, String start, String end, int color, int textSizeSp, boolean visibleWhenEmpty) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            setVisible(textView, visibleWhenEmpty);
            return;
        }
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, textView.getContext().getResources().getDisplayMetrics());
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int close = text.lastIndexOf(end);
        while (close != -1) {
            int open = text.lastIndexOf(start, close);
            if (open == -1) {
                break;
            }
            builder.delete(close, close + end.length()).delete(open, open + start.length());
            int spanEnd = close - start.length();
            builder.setSpan(new ForegroundColorSpan(color), open, spanEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(textSize), open, spanEnd, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            close = open == 0 ? -1 : text.lastIndexOf(end, open - 1);
        }
        textView.setText(builder);
        textView.setVisibility(View.VISIBLE);
    }
}
