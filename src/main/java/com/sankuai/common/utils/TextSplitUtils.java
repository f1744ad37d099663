package com.sankuai.common.utils;

import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Splits text into the lines that fit a width when drawn with a paint.
 */
public final class TextSplitUtils {
    private TextSplitUtils() {
    }

    public static ArrayList<String> splitToLines(Paint paint, float width, String text) {
        ArrayList<String> lines = new ArrayList<>();
        if (text == null) {
            return lines;
        }
        int start = 0;
        int length = text.length();
        while (start < length) {
            // At least one character per line, so a width narrower than one character still ends.
            int count = Math.max(1, paint.breakText(text, start, length, true, width, null));
            lines.add(text.substring(start, start + count));
            start += count;
        }
        if (lines.isEmpty()) {
            lines.add(text);
        }
        return lines;
    }
}
