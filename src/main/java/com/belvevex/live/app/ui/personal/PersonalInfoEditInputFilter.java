package com.belvevex.live.app.ui.personal;

import android.text.InputFilter;
import android.text.Spanned;

import com.belvevex.live.common.util.ScreenUtils;

/**
 * Keeps the profile edit page's text within its limit (20 for the nickname, 30 for the signature,
 * an ASCII character counting 1 and any other 2): of an input that would pass it, only the part
 * that fits is taken.
 */
final class PersonalInfoEditInputFilter implements InputFilter {

    private final PersonalInfoEditActivity activity;

    PersonalInfoEditInputFilter(PersonalInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int limit = activity.requestType == 1000 ? 20 : 30;
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = limit - ScreenUtils.getTextLength(kept);
        int i = start;
        while (i < end) {
            int length = ScreenUtils.getTextLength(String.valueOf(source.charAt(i)));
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
