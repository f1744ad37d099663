package com.drarevel.android.data.qanswer;

import android.content.Context;

import com.drarevel.android.business.movie.api.MovieAskAndAnswerApi;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.request.RequestParams;
import com.drarevel.android.domain.qanswer.model.MovieAnswerReplyListVo;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import rx.Observable;

/**
 * The replies of an answer: the paged list, a new reply and the report of a reply. The user id
 * comes from the login session.
 */
public class QADataSource {
    public final Context context;
    public final INetService netService;

    public QADataSource(Context context) {
        this.context = context.getApplicationContext();
        this.netService = ServiceLoaderFacade.load(this.context, INetService.class);
    }

    private long userId() {
        return ServiceLoaderFacade.load(context, ILoginSession.class).getUserId();
    }

    /** The page of replies of the answer whose id the params carry; the first page also holds the answer. */
    public Observable<MovieAnswerReplyListVo> fetchAnswerReplies(PageParams<Long> params) {
        return netService.create(QAnswerService.class, params.schedulers.getKey(), NetCacheTime.ZERO)
                .getMovieAnswerReplyList(params.extra, params.cursor.getLimit(), params.cursor.getOffset(), params.cursor.getTimestamp());
    }

    /** Replies to the answer itself when refReplyId is 0, else to that reply. */
    public Observable<?> replyAnswer(long movieId, long answerId, long refReplyId, String content) {
        return netService.create(MovieAskAndAnswerApi.class, "force_network", NetCacheTime.ZERO)
                .doReplyAnswerOrReplyAnswerreply(movieId, answerId, refReplyId, content, userId());
    }

    /** Reports the reply whose id the params carry. */
    public Observable<Object> reportAnswerReply(RequestParams<Long> params) {
        return netService.create(MovieAskAndAnswerApi.class, "force_network", NetCacheTime.ZERO)
                .doSpamAnswerReply(params.data, userId());
    }
}
