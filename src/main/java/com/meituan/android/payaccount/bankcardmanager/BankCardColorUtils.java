package com.meituan.android.payaccount.bankcardmanager;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * A bank card's background colours as the pay server gives them.
 */
public final class BankCardColorUtils {
    private BankCardColorUtils() {
    }

    /**
     * The gradient of a card: its colour string holds one colour, or the start and end colours
     * separated by a comma; an empty or unreadable string gives the default start and end.
     */
    public static int[] getGradientColors(String backgroundColor, int defaultStart, int defaultEnd) {
        if (!TextUtils.isEmpty(backgroundColor)) {
            String[] parts = backgroundColor.split(",");
            try {
                int start = Color.parseColor(parts[0].trim());
                int end = parts.length > 1 ? Color.parseColor(parts[1].trim()) : start;
                return new int[]{start, end};
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                // an unreadable colour keeps the defaults
            }
        }
        return new int[]{defaultStart, defaultEnd};
    }
}
