/*
 * Describes one movie inside a cinema listing, with its text fields, numeric scores and counts,
 * and the list of its shows.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieShowBeanMovie {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int dur;
    public String time;
    public float sc;
    public int preferential;
    public String star;
    public String dir;
    public String cat;
    public String ver;
    public String img;
    public String nm;
    public int wish;
    public int id;
    public String src;
    /**
     * Shows nest under each movie, so the listing runs cinema, then movies, then shows.
     */
    public List<MovieShowBeanShow> shows;
    public boolean globalReleased;
}
