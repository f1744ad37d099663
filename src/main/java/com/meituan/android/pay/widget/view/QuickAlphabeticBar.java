package com.meituan.android.pay.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bank list's letter bar: touching a letter reports its index among the letters set.
 */
public class QuickAlphabeticBar extends com.sankuai.common.views.QuickAlphabeticBar {

    public interface OnTouchingLetterChangedListener {
        void onAlphaSelected(int position);
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        super.setOnTouchingLetterChangedListener(listener::onAlphaSelected);
    }
}
