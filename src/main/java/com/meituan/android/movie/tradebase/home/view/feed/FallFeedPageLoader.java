/*
 * Loads pages of two-column feed items for a paging use case. The constructor takes a movie
 * service and an environment from the context. createObservable picks a page size by comparing the
 * request's extra value with a code derived from the environment's channel id. It then asks the
 * service for feeds at the cursor's offset and timestamp. In each method, when
 * PatchProxy.isSupport returns true, the result of accessDispatch is used instead of running the
 * body.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;

import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 二栏瀑布流数据加载器
 */
public final class FallFeedPageLoader extends PageUseCase<Integer, FallFeed> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public IEnvironment environment;
    public MovieService movieService;

    public FallFeedPageLoader(Context context) {
        super();
        // When the dispatch path is taken, the constructor returns early, so neither movieService
        // nor environment is set here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6629338)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6629338);
            return;
        }
        this.movieService = MovieService.getInstance(context);
        this.environment = ServiceLoaderFacade.load(context, IEnvironment.class);
    }

    @Override
    public final Observable<? extends PageBase<FallFeed>> createObservable(PageParams<Integer> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 5069739)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 5069739);
        }
        int pageSize = executeWithSchedulers(params);
        // Offset and timestamp both come from the same cursor, so they describe one position.
        return movieService.getDoubleColumnFeeds2(params.extra, params.cursor.getOffset(), pageSize, params.cursor.getTimestamp());
    }

    /**
     * 根据参数中的频道，返回每页条数
     */
    private int executeWithSchedulers(PageParams<Integer> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 326917)) {
            return (int) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 326917);
        }
        long currentChannelCode = getChannelCode();
        int pageSize;
        // extra is unboxed for this comparison, so it must be non-null. Example: channel id 3
        // gives code 102, so extra 102 yields 15 items and extra 103 yields 30.
        if (pageParams.extra == currentChannelCode) {
            pageSize = 15;
        } else {
            pageSize = 30;
        }
        return pageSize;
    }

    private int getChannelCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12373496)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12373496);
        }
        long channelId = environment.getChannelId();
        int code;
        // Only channel ids 3 and 6 map to nonzero codes; any other id gives 0, so a request whose
        // extra is 0 then gets the smaller page.
        if (channelId == 3) {
            code = 102;
        } else if (channelId == 6) {
            code = 103;
        } else {
            code = 0;
        }
        return code;
    }

}
