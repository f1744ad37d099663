package com.meituan.passport.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sign-in pages' mobile input: the country code and the number, formatted as that country
 * writes its numbers; complete once the number has all its digits.
 */
public class InputMobileView extends PassportMobileInputViewV2 {

    public InputMobileView(Context context) {
        super(context);
    }

    public InputMobileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Formats what is typed as the shown country code (86 when none) writes its numbers. */
    public final void prepareInput() {
        setCountryCodeAndNumber(getCountryCode(), getPhoneNumber());
    }

    /** Makes the input ready to type in: formatted and checked from the first digit. */
    public final void initInput() {
        if (rule == null) {
            prepareInput();
        }
    }

    /** Back on the page: the number is typed into, with the keyboard up. */
    public final void resumeInput() {
        focusPhoneInput();
    }
}
