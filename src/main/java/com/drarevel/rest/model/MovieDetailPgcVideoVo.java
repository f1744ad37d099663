/*
 * Page of video feed items mapped from the JSON member feeds. getData returns that list, so
 * PageBase callers see the feeds as the page data.
 */
package com.drarevel.rest.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieDetailPgcVideoVo extends PageBase<MovieDetailPgcVideoBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieDetailPgcVideoBean> feeds;

    @Override
    public List<MovieDetailPgcVideoBean> getData() {
        return this.feeds;
    }
}
