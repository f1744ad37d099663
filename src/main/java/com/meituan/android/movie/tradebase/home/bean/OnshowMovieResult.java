/*
 * Holds the hot movie list with its total, a schema URL, a show limit, an abbreviation and per-key
 * ChiefBonus lists, plus an optional stepDown block. The nested types chain from StepDown to a
 * list of SimpleMovie. Each SimpleMovie may carry one ShowStateButton with colour, text, image and
 * an onlyPreShow flag. All fields are public and nothing is checked on assignment.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class OnshowMovieResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String abbreviation;
    public Map<String, List<ChiefBonus>> chiefBonus;
    public List<Movie> hot;
    public String schemaUrl;
    public int showLimit;
    public StepDown stepDown;
    public int total;

    public static class ShowStateButton implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String color;
        public String content;
        public String contentImg;
        public boolean onlyPreShow;
    }

    public static class SimpleMovie implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long id;
        public String img;
        public String nm;
        public ShowStateButton showStateButton;
    }

    public static class StepDown implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<SimpleMovie> movieList;
    }
}
