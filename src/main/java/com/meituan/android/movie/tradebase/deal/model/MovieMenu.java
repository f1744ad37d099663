/*
 * Serializable menu model. It holds a title, ordered MovieMenuItem rows that each carry optional
 * UpgradeInfo choices, and a map from String keys to DealBeanSimple entries holding a deal id and
 * a price.
 */
package com.meituan.android.movie.tradebase.deal.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MovieMenu implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Entries are looked up by String key, and a missing key returns null from HashMap.get.
     */
    public HashMap<String, DealBeanSimple> dealIdMap;
    public List<MovieMenuItem> items;
    public String title;

    public static class UpgradeInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int amount;
        public int id;
        public String raisePrice;
        public boolean selected;
        public String tag;
        public String title;

        public UpgradeInfo() {
        }
    }

    public static class DealBeanSimple implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long dealId;
        public double price;

        public DealBeanSimple() {
        }
    }

    public static class MovieMenuItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * amount and capacity are text, while subtotal is a double and price a float, so
         * arithmetic that mixes them needs parsing and care with float precision.
         */
        public String amount;
        public String capacity;
        public int itemId;
        public String name;
        public int sequence;
        public double subtotal;
        public List<UpgradeInfo> upgradeInfo;
        public float price;

        public MovieMenuItem() {
        }
    }

    public MovieMenu() {
    }
}
