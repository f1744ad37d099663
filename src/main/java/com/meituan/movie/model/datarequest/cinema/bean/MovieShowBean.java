/*
 * Holds one cinema's show listing as read from a response: the cinema name and id, a tips string,
 * sale flags, member info entries and its movies, each with their own shows.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieShowBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieShowBeanMovie> movies;
    public int hideOriginalPrice;
    public String cinema_name;
    public String cinema_id;
    public String tips;
    public boolean sell;
    public int sellmin;
    public List<MovieShowVipInfo> vipInfo;
}
