package com.drarevel.android.pay.cashier.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

/**
 * Price formatter class, used to format prices.
 */
public final class PriceFormatter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Format price as a String in the format "yuan.cents".
     *
     * @param price Price in cents.
     * @return Formatted price as a String.
     */
    public static String formatPrice(final long price) {
        if (PatchProxy.isSupport(new Object[]{new Long(price)}, null, changeQuickRedirect, 1594731)){
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(price)}, null, changeQuickRedirect, 1594731);
        }
        // Integer division gives the yuan and the remainder is padded to two digits. 12345 gives
        // "123.45", 5 gives "0.05" and 100 gives "1.00".
        return (price < 0 ? "-" : "") + Math.abs(price / 100) + "." + new DecimalFormat("00").format(Math.abs(price % 100));
    }

    /**
     * Format price as a String in the format "yuan.cents" followed by the unit "元", e.g. "1.23元".
     *
     * @param price Price in cents.
     * @return Formatted price as a String with unit.
     */
    public static String formatPriceWithUnit(final long price) {
        if (PatchProxy.isSupport(new Object[]{new Long(price)}, null, changeQuickRedirect, 12742192)){
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(price)}, null, changeQuickRedirect, 12742192);
        }
        // Same split as formatPrice with the unit appended, so 12345 gives "123.45元".
        return (price < 0 ? "-" : "") + Math.abs(price / 100) + "." + new DecimalFormat("00").format(Math.abs(price % 100)) + "元";
    }
}
