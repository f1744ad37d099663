/*
 * Serializable subject with an id, title, jump URL and a list of item entries, each giving a name,
 * price text, promotion text, images and a detail URL.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class HotSurroundingVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<HotSurroundingDetailVO> items;
    public int subjectId;
    public String subjectJumpUrl;
    public String subjectTitle;

    /**
     * Static nested item that repeats subjectTitle and adds subjectImgUrl alongside its own item
     * fields.
     */
    public static class HotSurroundingDetailVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String itemDetailJumpUrl;
        public long itemId;
        public String itemMainImgUrl;
        public String itemName;
        public String itemPrice;
        public String itemPromotionText;
        public boolean skuSellPriceEqual;
        public String subjectImgUrl;
        public String subjectTitle;
    }
}
