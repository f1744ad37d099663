/*
 * Featured project for the grab-ticket section. It holds name, poster, celebrity name and avatar,
 * detail link, an int performance id, a sale tag text and tag type, plus countDown and saleTime as
 * longs.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ReservationGrabTicketProjectModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String celebrityAvatar;
    public String celebrityName;
    public long countDown;
    public String jumpDetailUrl;
    public String name;
    public int performanceId;
    public String posterUrl;
    public String saleTagContentNew;
    public int tagType;
    public long saleTime;
}
