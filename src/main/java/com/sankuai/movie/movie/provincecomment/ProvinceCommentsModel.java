/*
 * Wires a ListViewModel to a paging use case that fetches a movie's comments for one user's
 * province. The use case builds each request from the page params: movie and user ids from the
 * extra, offset and limit from the cursor. Pages reach callers through getPages.
 */
package com.sankuai.movie.movie.provincecomment;

import android.content.Context;

import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Pages of a movie's comments from one user's province; MovieProvinceCommentsFragment shows each
 * emitted page.
 */
public class ProvinceCommentsModel extends ListViewModel<ProvinceCommentsParam, Comment> {

    public ProvinceCommentsModel(Context context) {
        // The use case is created here, one per model.
        super(new ProvinceCommentsUseCase(context));
    }

    public Observable<PageBase<Comment>> getPages() {
        // Exposes the base class's dataSubject, so subscribers get every page it emits.
        return dataSubject;
    }

    static class ProvinceCommentsUseCase extends PageUseCase<ProvinceCommentsParam, Comment> {
        public INetService netService;

        ProvinceCommentsUseCase(Context context) {
            // Runs on the shared scheduler provider.
            super(SchedulerProvider.INSTANCE);
            this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        }

        @Override
        public Observable<? extends PageBase<Comment>> createObservable(PageParams<ProvinceCommentsParam> params) {
            // A fresh API proxy for each page, keyed by the params' scheduler key and with zero
            // cache time.
            return netService.create(Api.class, params.schedulers.getKey(), NetCacheTime.ZERO)
                    .getProvinceComments(params.extra.movieId, params.extra.userId, params.cursor.getOffset(), params.cursor.getLimit());
        }
    }

    interface Api {
        /**
         * A relative path: movie id 42 gives mmdb/comments/movie/42/province/comments.json, with
         * userId, offset and limit as query parameters.
         */
        @GET("mmdb/comments/movie/{movieId}/province/comments.json")
        Observable<MovieCommentList> getProvinceComments(@Path("movieId") long movieId, @Query("userId") long userId,
                                                         @Query("offset") int offset, @Query("limit") int limit);
    }
}
