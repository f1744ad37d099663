/*
 * Defines how a number is spaced, masked and watched while it is typed in an EditText.
 */
package com.meituan.passport.input.format;

import android.text.TextWatcher;
import android.widget.EditText;

public interface NumberFormatter {

    TextWatcher createWatcher(EditText editText);

    String format(String number);

    String mask(String number);

    int getMaskLength();
}
