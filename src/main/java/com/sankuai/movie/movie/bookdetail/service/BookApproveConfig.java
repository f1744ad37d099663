/*
 * Builds the like and unlike requests for book comments and for replies to them. Each fetch
 * creates a new BookApi through the service loader and reads the user id and token from
 * AccountService when it is called. It returns the Observable without subscribing to it, so the
 * caller decides when the request runs.
 */
package com.sankuai.movie.movie.bookdetail.service;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.approve.RequestSource;
import com.sankuai.movie.movie.bookdetail.api.BookApi;

import rx.Observable;

/**
 * The like request of a book comment. Like the movie comment request, type is 0 to like and 1 to
 * take the like back.
 */
public final class BookApproveConfig {

    /**
     * Each call returns a new source. For example, fetch with isPraise true sends type 0 and with
     * false sends type 1; refId is passed to the API unchanged.
     */
    public static RequestSource getApproveType() {
        return new RequestSource() {
            @Override
            public Observable fetch(Context context, long refId, boolean isPraise) {
                AccountService accountService = AccountService.getInstance();
                return ServiceLoaderFacade.load(context, INetService.class).create(BookApi.class, "force_network", NetCacheTime.ZERO)
                        .doBookCommentApprove(refId, accountService.getUserId(), !isPraise ? 1 : 0, accountService.getToken2());
            }
        };
    }

    /** The like request of a reply to a book comment. */
    public static RequestSource getReplyApproveType() {
        // Works exactly like getApproveType, but sends the request to the reply endpoint.
        return new RequestSource() {
            @Override
            public Observable fetch(Context context, long refId, boolean isPraise) {
                AccountService accountService = AccountService.getInstance();
                return ServiceLoaderFacade.load(context, INetService.class).create(BookApi.class, "force_network", NetCacheTime.ZERO)
                        .doBookCommentReplyApprove(refId, accountService.getUserId(), !isPraise ? 1 : 0, accountService.getToken2());
            }
        };
    }
}
