/*
 * Holds one page of MYMovieComment items and records whether the page came from the network. JSON
 * is parsed through customJsonParse, and setOriginFrom receives the page's origin.
 */
package com.drarevel.rest.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.movie.model.datarequest.movie.bean.MYCommentGsonProvider;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;

import java.io.IOException;
import java.util.List;

public class PageProScoreVo extends PageBase<MYMovieComment> implements CustomJsonParser<PageProScoreVo>, OriginAware {
    public List<MYMovieComment> data;
    public boolean dataIsFromNet;

    @Override // com.drarevel.android.domain.base.page.PageBase
    public List<MYMovieComment> getData() {
        return this.data;
    }

    @Override // com.meituan.android.movie.cache.OriginAware
    public void setOriginFrom(OriginAware.Origin origin) {
        // Only NET sets the flag and no origin clears it, so once true it stays true for this
        // instance.
        if (origin == OriginAware.Origin.NET) {
            this.dataIsFromNet = true;
        }
    }

    @Override // com.drarevel.android.net.convert.CustomJsonParser
    public PageProScoreVo customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        // Ignores the supplied gson and parses with the Gson from MYCommentGsonProvider. It
        // returns a new instance rather than filling this one, so the result's dataIsFromNet
        // starts false.
        return MYCommentGsonProvider.get().fromJson(jsonElement, PageProScoreVo.class);
    }
}
