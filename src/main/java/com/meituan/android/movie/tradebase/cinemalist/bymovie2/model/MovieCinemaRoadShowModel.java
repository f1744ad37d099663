/*
 * Serializable label-like record with colors, text, a type and image fields. The images are stored
 * as plain strings, unlike MovieCinema2.LabelVO, which uses ImageVO objects.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieCinemaRoadShowModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String backImg;
    public String color;
    public String content;
    public String desc;
    public String frameColor;
    public String picImg;
    public int type;

    public MovieCinemaRoadShowModel() {
    }
}
