/*
 * Wraps the BookApi made by INetService for a book's comments and replies. It adds the account's
 * token to every call and the user id to each report, post and delete. getComments follows the
 * caller's cache policy, while every other call builds its API through api(), which uses
 * "force_network" with zero cache time.
 */
package com.sankuai.movie.movie.bookdetail.api;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.account.service.AccountService;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.meituan.movie.model.datarequest.movie.BookCommentReplyRequest;
import com.meituan.movie.model.datarequest.movie.bean.BookReplyListResult;
import com.sankuai.movie.movie.bookdetail.model.BookCommentListVO;

import java.io.IOException;

import rx.Observable;
import rx.exceptions.Exceptions;

/**
 * A book's comment pages. The cache policy comes from the list screen; "force_network" skips the
 * cache, any other policy keeps a page half an hour.
 */
public class BookCommentApi {
    private final INetService netService;

    public BookCommentApi(Context context) {
        this.netService = ServiceLoaderFacade.load(context, INetService.class);
    }

    public Observable<BookCommentListVO> getComments(long bookId, long timestamp, int offset, int limit, String cachePolicy) {
        // For example, "force_network" gives NetCacheTime.ZERO, while any other policy, including
        // null, gives HALF_HOUR. The policy string itself is also passed to create.
        return this.netService.create(BookApi.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR)
                .getBookCommentListForPage(bookId, timestamp, offset, limit, AccountService.getInstance().getToken2());
    }

    private BookApi api() {
        // Reply pages, reports, posts and deletes never use the cache, so they see the server's
        // current state.
        return this.netService.create(BookApi.class, "force_network", NetCacheTime.ZERO);
    }

    /** One page of a comment's replies, read as BookCommentReplyRequest reads them. */
    public Observable<BookReplyListResult> getReplies(long bookId, long commentId, int offset, int limit, long timestamp) {
        return api().getBookReplyList(bookId, commentId, offset, limit, timestamp, AccountService.getInstance().getToken2())
                .map(json -> {
                    try {
                        return new BookCommentReplyRequest(commentId, bookId).convert(json);
                    } catch (IOException e) {
                        // convert throws a checked IOException, which the map function cannot
                        // declare. Exceptions.propagate wraps it so it reaches the subscriber's
                        // onError.
                        throw Exceptions.propagate(e);
                    }
                });
    }

    public Observable<RequestSuceessBean> reportComment(long commentId) {
        AccountService accountService = AccountService.getInstance();
        // The user id and token are read when this method is called, not when the request is later
        // sent.
        return api().doBookComSpamReport(commentId, accountService.getUserId(), accountService.getToken2());
    }

    public Observable<Object> postReply(long commentId, String content, long refId) {
        AccountService accountService = AccountService.getInstance();
        return api().doAddBookComReply(commentId, accountService.getUserId(), content, refId, accountService.getToken2());
    }

    public Observable<RequestSuceessBean> deleteReply(long replyId) {
        AccountService accountService = AccountService.getInstance();
        return api().doDeleteBookComReply(replyId, accountService.getUserId(), accountService.getToken2());
    }

    public Observable<RequestSuceessBean> reportReply(long replyId) {
        AccountService accountService = AccountService.getInstance();
        return api().doBookComReplySpamReport(replyId, accountService.getUserId(), accountService.getToken2());
    }
}
