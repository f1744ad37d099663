/*
 * Page of movie comments whose getData exposes only the recent comments of the wrapped
 * MovieCommentList. customJsonParse parses the whole element with MYCommentGsonProvider's Gson
 * into a new instance; unlike MovieCommentList, it runs no JsonErrorChecker step first.
 */
package com.drarevel.rest.model.moviedetail;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.movie.model.datarequest.movie.bean.MYCommentGsonProvider;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

public class MovieCommentListVO extends PageBase<MYMovieComment> implements CustomJsonParser<MovieCommentListVO> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieCommentList data;

    @Override
    public List<MYMovieComment> getData() {
        // Hot comments and the user's own comment are not paged; a null data or a null
        // recentComments list both give null.
        return data != null ? data.recentComments : null;
    }

    @Override
    public MovieCommentListVO customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, 9184228)) {
            return (MovieCommentListVO) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, 9184228);
        }
        return MYCommentGsonProvider.get().fromJson(jsonElement, MovieCommentListVO.class);
    }
}
