/*
 * Public-field holder for one desc text and its url.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

public class CinemaInfoCallBoardInfo {
    public String desc;
    public String url;
}
