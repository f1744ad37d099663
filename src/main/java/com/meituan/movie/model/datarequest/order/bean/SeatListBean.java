/*
 * Response envelope for seat orders: a success flag, a status code, and the JSON data array mapped
 * to seatOrderList.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeatListBean{
    public boolean success;
    public int status;
    @SerializedName("data")
    public List<MovieSeatOrderBean> seatOrderList;
}
