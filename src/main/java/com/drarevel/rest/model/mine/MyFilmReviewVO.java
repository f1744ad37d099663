package com.drarevel.rest.model.mine;

import com.meituan.movie.model.datarequest.community.bean.MyFilmReview;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * getData returns the data field itself, which is null until assigned.
 */
public class MyFilmReviewVO extends PageBase<MyFilmReview> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<MyFilmReview> data;

    @Override
    public List<MyFilmReview> getData() {
        return data;
    }
}
