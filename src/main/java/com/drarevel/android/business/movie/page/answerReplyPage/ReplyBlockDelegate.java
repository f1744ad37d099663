/*
 * Implements ReplyBlock.Delegate for one answer: submitReply posts the text against the movie and
 * answer fixed at construction, and onReplied asks the list block to refresh.
 */
package com.drarevel.android.business.movie.page.answerReplyPage;

import android.content.Context;

import com.drarevel.android.business.movie.api.MovieAskAndAnswerApi;
import com.drarevel.android.business.movie.block.MovieRcPagePullToRefreshStatusBlock;
import com.drarevel.android.business.movie.block.reply.ReplyBlock;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;

/**
 * Sends the replies of one answer of a movie and reloads the reply list once one is sent.
 */
public class ReplyBlockDelegate implements ReplyBlock.Delegate {
    private final long movieId;
    private final long answerId;
    /**
     * May be null, in which case a sent reply causes no reload.
     */
    private final MovieRcPagePullToRefreshStatusBlock listBlock;

    public ReplyBlockDelegate(long movieId, long answerId, MovieRcPagePullToRefreshStatusBlock listBlock) {
        this.movieId = movieId;
        this.answerId = answerId;
        this.listBlock = listBlock;
    }

    @Override
    public Observable<?> submitReply(Context context, long refReplyId, String content) {
        // The user id is read from the login session at send time.
        long userId = ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
        // A reply to the answer itself refers to no earlier reply.
        long refId = refReplyId == answerId ? 0 : refReplyId;
        // For answer 42, a reply to row 42 goes out with reference 0, while a reply to reply 57
        // goes out with 57.
        return ServiceLoaderFacade.load(context, INetService.class)
                .create(MovieAskAndAnswerApi.class, "force_network", NetCacheTime.ZERO)
                .doReplyAnswerOrReplyAnswerreply(movieId, answerId, refId, content, userId);
    }

    @Override
    public void onReplied() {
        if (listBlock != null) {
            listBlock.refreshData();
        }
    }
}
