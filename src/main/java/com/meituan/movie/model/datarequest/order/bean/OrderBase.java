/*
 * Base for order beans, carrying the order id, a sort time and int order type and status fields.
 * The TYPE_ constants name the order type codes.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderBase implements Serializable{

    public static final int TYPE_SEAT = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_SHOW = 2;
    public static final int TYPE_DEAL = 16;

    public long sortTime;
    /**
     * Gson fills id from whichever of id, orderId or oid the JSON has, so responses keyed
     * differently map to one field.
     */
    @SerializedName(value = "id", alternate = {"orderId", "oid"})
    public long id;

    public int mOrderType;
    public int mStatusType;
}
