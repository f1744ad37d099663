/*
 * Caps input length like the platform LengthFilter and also calls the watcher's afterTextChanged
 * when an edit arrives while no room is left.
 */
package com.meituan.msi.api.component.input;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public final class LengthLimitFilter extends InputFilter.LengthFilter {
    public InputTextWatcher listener;

    public LengthLimitFilter(int max, InputTextWatcher listener) {
        super(max);
        this.listener = listener;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 剩余可输入长度已用完时通知监听器
        if (getMax() - (dest.length() - (dend - dstart)) <= 0) {
            listener.afterTextChanged(SpannableStringBuilder.valueOf(dest));
        }
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
