/*
 * Plain data for one board as Gson fills it: id, title, int type, image and display flags, plus
 * its movie list and its BoardActor celebrity list.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.dao.BoardActor;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class Board {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int boardid;
    public String title;
    public int boardtype;
    public String img;
    public boolean hasMore;
    public boolean hiddenWish;

    public List<Movie> movies;
    public List<BoardActor> celebrities;
}
