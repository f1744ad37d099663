package com.belvevex.live.app.ui.personal;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps the profile page's signature within 30 (a single-byte character counting 1 and any other
 * 2, the page's display length): of an input that would pass it, only the part that fits is taken.
 */
final class SignInputFilter implements InputFilter {

    private static final int LIMIT = 30;

    private final PersonalInfoModifyActivity activity;

    SignInputFilter(PersonalInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = LIMIT - activity.getDisplayLength(kept);
        int i = start;
        while (i < end) {
            int length = activity.getDisplayLength(String.valueOf(source.charAt(i)));
            if (length > room) {
                break;
            }
            room -= length;
            i++;
        }
        if (i == end) {
            return null;
        }
        return source.subSequence(start, i);
    }
}
