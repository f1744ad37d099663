/*
 * Response wrapper whose getDesc gives the order status description only when success is true and
 * data is present, and an empty string otherwise.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MovieRelationOrdersStatus implements Serializable {
    public boolean success;
    public MovieDataBean data;

    public String getDesc() {
        if (success && data != null) {
            return data.orderStatusDesc;
        }
        return "";
    }

    @Keep
    public static class MovieDataBean implements Serializable {
        public String orderStatusDesc;
    }
}
