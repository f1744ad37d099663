/*
 * Three Gson-mapped deal lists; the JSON key DealList fills dealList, while giftList and deriList
 * match their field names.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CinemaDealsListBean {
    @SerializedName("DealList")
    public List<SnackDeal> dealList;
    public List<SnackDeal> giftList;
    public List<SnackDeal> deriList;
}
