/*
 * Serializable price summary with a total, content text, a full-reduce priority and price lines
 * whose activity tag is shown only when fully specified.
 */
package com.meituan.android.movie.tradebase.seat.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieSeatPrice implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public MovieSeatPriceDes[] desc;
    public int fullReducePriority;
    public String totalPrice;

    public static class MovieSeatPriceDes implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String activity;
        public String preBackground;
        public String price;

        public boolean isShowActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1239770)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1239770)).booleanValue();
            }
            // TextUtils.isEmpty treats null and "" alike, so the activity shows only when both
            // activity and preBackground hold text.
            return (TextUtils.isEmpty(this.activity) || TextUtils.isEmpty(this.preBackground)) ? false : true;
        }
    }
}
