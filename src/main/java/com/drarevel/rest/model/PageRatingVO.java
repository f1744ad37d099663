/*
 * Page of movies read from the JSON key "viewed" into data and returned as-is by getData for the
 * paging base class.
 */
package com.drarevel.rest.model;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PageRatingVO extends PageBase<Movie> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName(value = "viewed")
    public List<Movie> data;

    @Override
    public List<Movie> getData() {
        return data;
    }
}
