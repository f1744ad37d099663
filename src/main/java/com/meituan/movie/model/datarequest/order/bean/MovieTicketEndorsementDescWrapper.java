/*
 * Wraps a MovieTicketEndorsementDesc so that Gson fills desc from the JSON key "data"; getDesc
 * exposes it.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieTicketEndorsementDescWrapper implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Without this annotation Gson would look for a key named desc and leave the field null.
     */
    @SerializedName("data")
    public MovieTicketEndorsementDesc desc;

    public MovieTicketEndorsementDesc getDesc() {
        return desc;
    }
}
