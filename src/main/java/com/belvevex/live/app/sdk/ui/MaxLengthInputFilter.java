package com.belvevex.live.app.sdk.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps the room input's text within a number of characters: of an input that would pass it, only
 * the part that fits is taken.
 */
final class MaxLengthInputFilter implements InputFilter {

    private final RoomInputView view;
    private final int max;

    MaxLengthInputFilter(RoomInputView view, int max) {
        this.view = view;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int room = max - (dest.length() - (dend - dstart));
        if (room >= end - start) {
            return null;
        }
        if (room <= 0) {
            return "";
        }
        return source.subSequence(start, start + room);
    }
}
