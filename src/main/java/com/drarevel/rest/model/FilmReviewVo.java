/*
 * Page of film reviews mapped by Gson from the JSON member "filmReviews" and exposed through
 * getData.
 */
package com.drarevel.rest.model;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class FilmReviewVo extends PageBase<FilmReview> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("filmReviews")
    public List<FilmReview> data;

    /**
     * Returns the mapped list as is, which is null when the member was absent from the JSON.
     */
    @Override
    public List<FilmReview> getData() {
        return this.data;
    }
}
