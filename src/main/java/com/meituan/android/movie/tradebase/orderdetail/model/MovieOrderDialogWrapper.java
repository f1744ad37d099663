/*
 * Models a response for a dialog with a success flag and a data block. The data block holds text,
 * image, button label and URL, a template number, a type, an Info block and a ReportedData block.
 * The integer constants name the dialog kinds 1 and 3 to 6. The three getters on
 * MovieOrderDialogData read Info fields and fall back to a default value when Info is absent.
 */
package com.meituan.android.movie.tradebase.orderdetail.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.Map;

public class MovieOrderDialogWrapper implements Serializable {
    public static final int MOVIE_ORDER_DIALOG_FULL_PICTURE = 4;
    public static final int MOVIE_ORDER_DIALOG_TYPE_NEW_PICTURE = 5;
    public static final int MOVIE_ORDER_DIALOG_TYPE_ACTIVITY = 3;
    public static final int MOVIE_ORDER_DIALOG_TYPE_DROPDOWN = 6;
    public static final int MOVIE_ORDER_DIALOG_TYPE_FIRST = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieOrderDialogData data;
    public boolean success;

    public static class MovieOrderDialogData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String confirmBtnText;
        public String confirmBtnUrl;
        public String desc;
        public String img;
        public Info info;
        public long movieOrderId;
        public ReportedData reportedData;
        public String subDesc;
        public int templateNo;
        public String title;
        public String type;

        public static class Info implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String cinemaName;
            public String priceDesc;
            public int showAdLabel;
            public SkuInfo skuInfo;
            public int taskId;
        }

        public static class ReportedData implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String category;
            public String cid;
            public String clickBid;
            public String closeBid;
            /**
             * valLab maps string keys to Long values, so a deserializer must produce a Long for
             * each entry's value.
             */
            public Map<String, Long> valLab;
            public String viewBid;
        }

        public static class SkuInfo implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public float activitySalePrice;
            public String btnText;
            public String btnTextUrl;
            public String imgUrl;
            public float originSalePrice;
            public String title;
        }

        /**
         * getCinemaName and getCouponPrice return an empty string when info is null. They can
         * still return null when info exists but that field is unset.
         */
        public String getCinemaName() {
            Info info2 = this.info;
            return info2 != null ? info2.cinemaName : "";
        }

        public String getCouponPrice() {
            Info info2 = this.info;
            return info2 != null ? info2.priceDesc : "";
        }

        /**
         * Falls back to 0 when info is missing, so this result cannot be told apart from a real
         * taskId of 0.
         */
        public int getCouponTaskId() {
            Info info2 = this.info;
            if (info2 != null) {
                return info2.taskId;
            }
            return 0;
        }
    }
}
