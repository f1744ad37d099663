/*
 * Gson bean that wraps the JSON orders array as a list of SeatOrder objects.
 */
package com.meituan.movie.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

import java.util.List;

@JsonBean
public class SeatListBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("orders")
    public List<SeatOrder> seatOrderList;
}
