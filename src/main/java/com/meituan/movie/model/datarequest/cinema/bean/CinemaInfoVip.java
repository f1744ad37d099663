/*
 * Public-field data holder with desc, icon, title and url texts plus an int type.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

public class CinemaInfoVip {
    public String desc;
    public String icon;
    public String title;
    public int type;
    public String url;
}
