/*
 * Board of movies held as plain public fields: title, content, share text and flags, follow, watch
 * and wish counters, and the listed movies. getData returns the movies list so PageBase-based
 * paging sees the board's entries. The nested ShareInfo holds share card title, content and image;
 * Movie holds per-movie display fields such as name, category, scores and wish counts.
 */
package com.drarevel.rest.model.mmdb;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieBoard extends PageBase<MovieBoard.Movie> {
  public static ChangeQuickRedirect changeQuickRedirect;
    public int boardtype;
    public String content;
    public String created;
    public int followed;
    public int followst;
    public List<Movie> movies;
    public int shareHidden;
    public ShareInfo shareInfo;
    public String shareTitle;
    public String title;
    public int watched;
    public int wished;
    public int id;

    public static class ShareInfo {
      public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String content;
        public String img;
    }

    public static class Movie {
      public static ChangeQuickRedirect changeQuickRedirect;
        public String shortDec;
        public int showst;
        public long id;
        public String img;
        public long videoId;//视频ID
        public String nm;
        public String cat;
        public String pubDesc;
        public float sc;
        public float highScore;
        public String highScoreArea;
        public long highScoreAreaId;
        public String scoreLabel;
        public String star;
        public int wish;
        public int wishst;
        public String rt;
        public String photo;
    }
    /**
     * Returns the movies field itself, so paging gets null when the response carried no movies.
     */
    @Override
    public List<Movie> getData() {
        return movies;
    }

}
