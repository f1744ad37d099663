/*
 * Page of movies read from the JSON key "movies" into data, which getData hands unchanged to the
 * paging base class.
 */
package com.drarevel.rest.model;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class PageCompanyWorksVo extends PageBase<Movie> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName(value = "movies")
    public List<Movie> data;

    public PageCompanyWorksVo() {
    }

    @Override
    public List<Movie> getData() {
        return data;
    }
}
