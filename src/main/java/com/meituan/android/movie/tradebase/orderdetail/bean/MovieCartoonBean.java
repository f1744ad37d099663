/*
 * Holds one deal entry for a movie, filled by Gson. Three fields take their values from JSON keys
 * whose names differ from the field names, so only the unannotated fields depend on their Java
 * names.
 */
package com.meituan.android.movie.tradebase.orderdetail.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieCartoonBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("pic")
    public String dealImgUrl;
    public String desc;
    public int entryType;
    @SerializedName("dealid")
    public String id;
    public long movieId;
    public String notes;
    @SerializedName("value")
    public float originPrice;
    public float price;
    public String redirectUrl;
    public String title;
}
