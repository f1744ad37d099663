package com.sankuai.common.utils;

import java.text.DecimalFormat;

/**
 * Prices in yuan as the show list writes them: at most two decimals, no trailing zeros
 * (35.0 gives "35", 35.5 gives "35.5"); with the unit, "35元".
 */
public final class FormatUtils {
    private FormatUtils() {
    }

    public static String formatPrice(float price) {
        return new DecimalFormat("0.##").format(price);
    }

    public static String formatPriceWithUnit(float price) {
        return formatPrice(price) + "元";
    }
}
