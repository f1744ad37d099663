package com.meituan.android.pay.utils;

import android.widget.EditText;

/**
 * A bank card number as it is shown: its digits in groups of four, a blank between groups
 * ("1234 5678 9012").
 */
public final class CardNumberFormatter {

    private CardNumberFormatter() {
    }

    public static String format(String cardNumber) {
        String digits = cardNumber.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    /**
     * Regroups the number being typed into the field; the cursor goes to the given place, or to the
     * end for -1. A field already grouped is left as it is.
     */
    public static void formatInput(EditText input, int selection) {
        String text = input.getText().toString();
        String formatted = format(text);
        if (!formatted.equals(text)) {
            input.setText(formatted);
            input.setSelection(selection < 0 ? formatted.length() : Math.min(selection, formatted.length()));
        }
    }
}
