/*
 * Serializable Gson order bean holding status and order-type codes, an id and a sort time, plus
 * seat, group and deal type constants.
 */
package com.meituan.movie.model.dao;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

import java.io.Serializable;

@JsonBean
public class OrderBase implements Serializable {
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_DEAL = 16;
    public static final int TYPE_SEAT = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int mStatusType;
    public int mOrderType;
    /**
     * Gson reads the id from any of id, orderId or oid, and writes it as id.
     */
    @SerializedName(alternate = {"orderId", "oid"}, value = "id")
    public long id;
    public long sortTime;
}
