/*
 * Builds styled text by appending pieces and attaching the given spans to exactly the range each
 * piece occupies. Calls chain, and build returns the underlying builder itself, so later appends
 * still change text returned earlier.
 */
package com.meituan.android.livenotification.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public final class SpannableBuilder {
    public SpannableStringBuilder builder;

    public SpannableBuilder() {
        builder = new SpannableStringBuilder();
    }

    public static ForegroundColorSpan foregroundColorSpan(int color) {
        return new ForegroundColorSpan(color);
    }

    public final SpannableBuilder append(CharSequence text, Object... spans) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        // With "ab" already present, appending "cde" records start 2, and the spans cover 2 to 5.
        // Null or empty text adds nothing and attaches no spans.
        int start = builder.length();
        builder.append(text);
        applySpans(text.length(), start, spans);
        return this;
    }

    private void applySpans(int length, int start, Object... spans) {
        if (spans != null && spans.length != 0) {
            for (Object span : spans) {
                builder.setSpan(span, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    public final CharSequence build() {
        return builder;
    }
}
