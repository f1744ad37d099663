/*
 * Public-field data holder with content, desc, icon and title texts, an int hasProm and a float
 * lstPric.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

public class CinemaInfoSale {
    public String content;
    public String desc;
    public int hasProm;
    public String icon;
    public float lstPric;
    public String title;
}
