package com.meituan.passport.view;

import android.content.Context;
import android.util.AttributeSet;

/** The edit text that the SMS code is typed into. */
public class VerificationEditText extends PassportEditText {
    public VerificationEditText(Context context) {
        this(context, null);
    }

    public VerificationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
