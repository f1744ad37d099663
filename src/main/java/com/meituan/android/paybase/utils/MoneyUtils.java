package com.meituan.android.paybase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats amounts of money for display.
 */
public final class MoneyUtils {

    private MoneyUtils() {
    }

    /**
     * The amount rounded to cents, without trailing zeros: 12.50 gives "12.5", 3.0 gives "3".
     */
    public static String format(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
