/*
 * Serializable price breakdown for one section, with its origin price, a display flag and item
 * lines whose descriptions getDesc joins into one string.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieSeatPriceDetail implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieSeatPriceDetailItem[] detail;
    public boolean display;
    public String originPrice;
    public String sectionName;

    public static class MovieSeatPriceDetailItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String activity;
        public String[] desc;
        public String preBackground;
        public String price;

        public String getDesc() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11647631)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11647631);
            }
            if (this.desc == null) {
                return "";
            }
            // Appends a newline after each entry, then deletes the last one, so ["a", "b"] gives
            // "a\nb". A null or empty array returns "", and null entries appear as the text null.
            StringBuilder sb = new StringBuilder();
            for (String str : this.desc) {
                sb.append(str);
                sb.append('\n');
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
    }
}
