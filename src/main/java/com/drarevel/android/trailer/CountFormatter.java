/*
 * Turns counts into short display strings, switching to the 万 (ten-thousand) unit with one decimal
 * from 100000 upward; the int overload also caps its text.
 */
package com.drarevel.android.trailer;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public final class CountFormatter {
    public static DecimalFormat oneDecimal = new DecimalFormat(".0");

    // Counts from 100000 on are shown in units of ten thousand with one decimal.
    public static String formatCount(long count) {
        if (count >= 100000) {
            // Dividing to thousands first truncates rather than rounds: 123456 becomes 123, giving
            // 12.3万.
            long thousands = count / 1000;
            return oneDecimal.format(thousands / 10.0) + "万";
        }
        return String.valueOf(count);
    }

    public static String formatCount(int count) {
        DecimalFormat formatter = new DecimalFormat("#.0");
        if (count > 9999999) {
            return "1000万+";
        }
        if (count > 99999) {
            // Exact multiples of 100000 print with no decimal: 200000 gives 20万.
            if (count % 100000 == 0) {
                return "" + count / 10000 + "万";
            } else {
                return formatter.format(new BigDecimal((double) count / 10000)) + "万";
            }
        }
        return "" + count;
    }
}
