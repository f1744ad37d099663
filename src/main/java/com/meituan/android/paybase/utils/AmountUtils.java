package com.meituan.android.paybase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Sums of money as BigDecimals: compared by value, whatever their scale; a product is rounded to
 * cents.
 */
public final class AmountUtils {
    private AmountUtils() {
    }

    public static int compare(BigDecimal a, BigDecimal b) {
        return a.compareTo(b);
    }

    /** A pay way's limit, a float of the server's answer, compared as the decimal it was written as. */
    public static int compare(BigDecimal a, float b) {
        return a.compareTo(new BigDecimal(Float.toString(b)));
    }

    public static BigDecimal max(BigDecimal a, BigDecimal b) {
        return a.max(b);
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        return a.add(b);
    }

    public static BigDecimal subtract(BigDecimal a, BigDecimal b) {
        return a.subtract(b);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b) {
        return a.multiply(b).setScale(2, RoundingMode.HALF_UP);
    }

    public static BigDecimal parse(String amount) {
        return new BigDecimal(amount);
    }
}
