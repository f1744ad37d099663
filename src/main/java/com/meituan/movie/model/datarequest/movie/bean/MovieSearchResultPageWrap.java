/*
 * A page of movies that hands its parsed list to the PageBase paging contract through getData. The
 * list itself is filled by Gson.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieSearchResultPageWrap extends PageBase<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson binds this list from the "data" key, or from "list" when the response uses that name
     * instead.
     */
    @SerializedName(alternate = {"list"}, value = "data")
    public List<Movie> data;

    @Override
    public List<Movie> getData() {
        return this.data;
    }
}
