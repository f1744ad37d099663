package com.meituan.android.mrn.component.mrntextview;

import android.os.Build;
import android.text.TextUtils;

/**
 * Inserts a SIX-PER-EM SPACE (U+2006) between a Han character
 * and an adjacent Latin-alphanumeric, Greek, Hangul or Kana character – in either direction
 * (Latin → Han / Han → Latin).
 *
 * Where only spaces stand between such a pair, the spaces are replaced
 * by a single U+2006.
 */
public final class TextSpacingHelper {

    /** @return new string with spacing inserted; null or empty input is returned as is */
    public static String addSpacing(String input) {

        if (TextUtils.isEmpty(input)) return input;

        StringBuilder out = new StringBuilder();
        char[] s = input.toCharArray();
        int len  = s.length;

        for (int i = 0; i < len; i++) {
            char cur = s[i];
            out.append(cur);

            if (i + 1 >= len) continue;
            char next = s[i + 1];

            boolean curHan  = CjkLineBreaker.isHan(cur);
            boolean nextHan = CjkLineBreaker.isHan(next);
            boolean curSpc  = needsSpacing(cur);
            boolean nextSpc = needsSpacing(next);

            // Case 1: direct Han ↔ spacing-needing character
            if ((curHan && nextSpc) || (curSpc && nextHan)) {
                out.append('\u2006');
                continue; // skip extra checks for this pair
            }

            /* Case 2  ── Han and spacing-needing character separated by spaces
               Conditions:
                 a) a Han character searches for the next spacing-needing one,
                    any other character for the next Han character
                 b) such a character is found
                 c) everything in between is a space
            */
            if ((curHan && !nextHan) || (curSpc && !nextSpc)) {

                // The scan runs to the counterpart or the end. Any non-space on the way, such as a
                // comma, tab or no-break space, cancels the replacement, and the text is copied
                // unchanged.
                int j = i + 1;
                boolean allPunctLike = true;
                while (j < len &&
                        (curHan ? !needsSpacing(s[j]) : !CjkLineBreaker.isHan(s[j]))) {
                    // still heading toward the counterpart
                    if (!isSpace(s[j])) allPunctLike = false;
                    j++;
                }
                // j<len && only spaces between current and the counterpart
                if (j < len && allPunctLike) {
                    out.append('\u2006');
                    //  Skip the spaces we consumed so they are not copied
                    i = j - 1;          // -1 because outer loop will ++
                }
            }
            /* else → no spacing requirement            */
        }
        return out.toString();
    }

    private static boolean needsSpacing(char c) {
        return isLatinAlnum(c) || isGreek(c) || isHangul(c) || isKana(c);
    }
    private static boolean isKana(char c) {
        // API levels can disagree here. U+30FC, the long-vowel mark, has script Common, so it
        // counts as Kana only on the range path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Character.UnicodeScript script = Character.UnicodeScript.of(c);
            return script == Character.UnicodeScript.HIRAGANA
                    || script == Character.UnicodeScript.KATAKANA;
        } else {
            return (c >= 0x3040 && c <= 0x309F)   // Hiragana
                    || (c >= 0x30A0 && c <= 0x30FF)   // Katakana
                    || (c >= 0x31F0 && c <= 0x31FF);  // Small Katakana
        }
    }
    /* ---------- Character классификация ---------- */
    private static boolean isSpace(char c) {  // ASCII space & CJK full-width space
        return c == ' ' || c == '\u3000';
    }
    private static boolean isLatinAlnum(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')
                || (c >= 'A' && c <= 'Z');
    }
    private static boolean isGreek(char c) {
        return (c >= 0x0370 && c <= 0x03FF) || (c >= 0x1F00 && c <= 0x1FFF);
    }
    private static boolean isHangul(char c) {
        // These ranges cover syllables, compatibility jamo, jamo, and jamo extended A and B.
        return (c >= 0xAC00 && c <= 0xD7A3) || (c >= 0x3130 && c <= 0x318F)
                || (c >= 0x1100 && c <= 0x11FF) || (c >= 0xA960 && c <= 0xA97F)
                || (c >= 0xD7B0 && c <= 0xD7FF);
    }
}
