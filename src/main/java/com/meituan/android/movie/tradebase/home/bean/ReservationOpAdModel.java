/*
 * Operation ad for the discount section. It holds ad and material ids as longs and the position id
 * as an int, with image, text, link and four corner text fields.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ReservationOpAdModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long adId;
    public String content;
    public String cornerContent;
    public String cornerPrice;
    public String cornerTagNew;
    public String cornerUnit;
    public String imgUrl;
    public String link;
    public long materialId;
    public int positionId;
}
