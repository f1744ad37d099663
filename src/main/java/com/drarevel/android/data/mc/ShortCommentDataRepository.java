/*
 * Implements ShortCommentRepository by building a ShortCommentService for each request from the
 * network service, passing a cache policy key and a cache time, and returning its RxJava 1
 * Observable, often with a map step on the response. Writes such as saving comments, creating or
 * deleting topics and replies, approvals and viewed marks post sync objects to the shared
 * SyncManager, and only after a non-null or successful response. Comment and topic list reads are
 * post-processed: an own comment with id zero or below is dropped, and the list-level allowReply
 * flag is copied onto each comment. Movie comment lists also overlay locally synced approve states
 * and can remove the user's own comment from the other lists. Token, user id and fingerprint are
 * read from the session and environment services at call time, not cached, so each request uses
 * the current login.
 */
package com.drarevel.android.data.mc;

import android.content.Context;
import android.util.Pair;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.data.mc.bean.CommentInfoWrap;
import com.drarevel.android.data.mc.bean.CommentsReplyList;
import com.drarevel.android.data.mc.bean.CommentsTopticReplyList;
import com.drarevel.android.data.mc.bean.EditCommentTips;
import com.drarevel.android.data.mc.bean.EditCommentTopic;
import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.data.mc.bean.IdWrap;
import com.drarevel.android.data.mc.bean.MCHandleResult;
import com.drarevel.android.data.mc.bean.MCMovieModel;
import com.drarevel.android.data.mc.bean.MCSubscribeInfoModel;
import com.drarevel.android.data.mc.bean.MCSuccessModel;
import com.drarevel.android.data.mc.bean.MCVoteInfoModel;
import com.drarevel.android.data.mc.bean.MovieWrap;
import com.drarevel.android.data.mc.bean.RecordCountWrap;
import com.drarevel.android.data.mc.bean.ReplyStatusWrap;
import com.drarevel.android.data.mc.bean.ResultWrap;
import com.drarevel.android.data.mc.bean.SuccessWrap;
import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.android.data.mc.bean.UserShortCommentList;
import com.drarevel.android.data.mc.bean.UserTopicList;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentApproveSyncData;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.data.sync.data.ViewedSyncData;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.domain.mc.bean.MovieTopicList;
import com.drarevel.android.domain.mc.bean.TopicDetailBean;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.presentation.comment.CommentOrTopicSyncData;
import com.drarevel.android.presentation.comment.CommentReplySyncData;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ShortCommentDataRepository implements ShortCommentRepository {
    /**
     * Hot-patch hook, never assigned in this class. Nearly every method first calls
     * PatchProxy.isSupport with its arguments, this field and a per-method constant; when that
     * returns true, the call goes to PatchProxy.accessDispatch and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built repository.
     */
    public static volatile ShortCommentDataRepository instance;
    /**
     * Always the application context, because getInstance passes getApplicationContext(); the
     * singleton therefore never holds an Activity.
     */
    public Context context;
    /**
     * Read on every request for the user id and token, so a login change takes effect on the next
     * call without rebuilding the repository.
     */
    public ILoginSession loginSession;
    public INetService netService;
    public IEnvironment environment;
    /**
     * Shared sync bus; the write methods post to it only after the server returns a usable result.
     */
    public SyncManager syncManager;

    /**
     * Private so that construction goes through getInstance; all four collaborators are resolved
     * once here and reused for the instance's lifetime.
     */
    private ShortCommentDataRepository(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6780505)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6780505);
            return;
        }
        this.context = context;
        this.netService = ServiceLoaderFacade.load(context, INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        this.environment = ServiceLoaderFacade.load(context, IEnvironment.class);
        this.syncManager = SyncManager.getInstance(context);
    }

    /**
     * Lazy singleton with double-checked locking: the unsynchronized null test keeps later calls
     * lock-free, and the second test inside the lock stops two racing threads from both
     * constructing. Only the first caller's context is used, and it must be non-null; contexts
     * passed later are ignored.
     */
    public static ShortCommentDataRepository getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13009910)) {
            return (ShortCommentDataRepository) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13009910);
        }
        if (instance == null) {
            synchronized (ShortCommentDataRepository.class) {
                if (instance == null) {
                    instance = new ShortCommentDataRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The first argument is the cache policy key and the second the cache time, both handed
     * unchanged to INetService.create. Most callers pass "force_network"; the list reads pass the
     * caller's schedulers key instead.
     */
    private ShortCommentService createService(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13207825)) {
            return (ShortCommentService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    13207825);
        }
        return this.netService.create(ShortCommentService.class, str, str2);
    }

    /**
     * Fetches the user's own comment on a movie by requesting the movie comment list with fixed
     * arguments and keeping only myComment. This is the one call here that uses a ten-minute cache
     * time. A null list, a missing myComment, or one with id zero or below all make it emit null;
     * RxJava 1 allows null items, so subscribers must check for it.
     */
    @Override
    public final Observable<Comment> fetchComment(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2358052)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    2358052);
        } else {
            // pageParams.extra is unboxed here, so a null movie id throws before any request is
            // made.
            return createService("force_network", NetCacheTime.TEN_MINUTES).getMovieCommentList(pageParams.extra.longValue(), 1, this.loginSession.getUserId(), 3, true, 0, null, 0L, 0, 1).map(new Func1<MovieCommentList, Comment>() {
                @Override
                public Comment call(MovieCommentList movieCommentList) {
                    if (movieCommentList == null || movieCommentList.myComment == null || movieCommentList.myComment.id <= 0) {
                        return null;
                    } else {
                        return movieCommentList.myComment;
                    }
                }
            });
        }
    }

    /**
     * Uploads a comment draft and emits the new id. A null IdWrap becomes 0L and posts nothing, so
     * callers can treat 0 as no id; network errors still arrive through onError, not as 0.
     */
    @Override
    public final Observable<Long> saveComment(PageParams<CommentDraftParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1057356)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    1057356);
        } else {
            final CommentDraftParams commentDraftParams = pageParams.extra;
            // A createTime of 0 is sent as null rather than as the number 0; for example
            // createTime 1700 is sent as 1700, but 0 is sent as null.
            return createService("force_network", NetCacheTime.ZERO).uploadMovieCommentOrTopicDiscuss(commentDraftParams.movieId, commentDraftParams.content, commentDraftParams.type, commentDraftParams.score, this.environment.getFingerprint(), commentDraftParams.createTime == 0 ? null : Long.valueOf(commentDraftParams.createTime), commentDraftParams.status, commentDraftParams.anonymous).map(new Func1<IdWrap, Long>() {
                @Override
                public Long call(IdWrap idWrap) {
                    if (idWrap != null) {
                        // Posted only when the server returned an id, with the draft's movie id,
                        // status and content and a final argument of 1; createTopic posts the same
                        // type with 2 and deleteComment with 3.
                        ShortCommentDataRepository.this.syncManager.post(new CommentOrTopicSyncData(commentDraftParams.movieId, idWrap.id, commentDraftParams.status, commentDraftParams.content, 1));
                        return idWrap.id;
                    } else {
                        return 0L;
                    }
                }
            });
        }
    }

    /**
     * Sends the topic through modifyMovieCommentOrTopicDiscuss and emits the returned id, or 0L
     * when the response is null. The id from the params is captured first so both sync posts refer
     * to the same entity.
     */
    @Override
    public final Observable<Long> createTopic(PageParams<TopicCreateParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6184448)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    6184448);
        } else {
            final TopicCreateParams topicCreateParams = pageParams.extra;
            final long j = topicCreateParams.id;
            return createService("force_network", NetCacheTime.ZERO).modifyMovieCommentOrTopicDiscuss(topicCreateParams.movieId, topicCreateParams.content, topicCreateParams.source, topicCreateParams.type, this.environment.getFingerprint(), topicCreateParams.createTime == 0 ? null : Long.valueOf(topicCreateParams.createTime), topicCreateParams.pageIndex, topicCreateParams.anonymous).map(new Func1<IdWrap, Long>() {
                @Override
                public Long call(IdWrap idWrap) {
                    if (idWrap != null) {
                        // Two sync objects go out in order: a ShortCommentSyncData marked true,
                        // then a CommentOrTopicSyncData carrying the page index and content with
                        // final argument 2. Neither is posted on a null response.
                        ShortCommentDataRepository.this.syncManager.post(new ShortCommentSyncData(j, idWrap.id, true));
                        ShortCommentDataRepository.this.syncManager.post(new CommentOrTopicSyncData(j, idWrap.id, topicCreateParams.pageIndex, topicCreateParams.content, 2));
                        return idWrap.id;
                    } else {
                        return 0L;
                    }
                }
            });
        }
    }

    /**
     * Deletes via the service using the session token and the params' userId and type, then emits
     * the id from the response, or 0L when it is null.
     */
    @Override
    public final Observable<Long> deleteComment(PageParams<CommentActionParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15928206)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    15928206);
        } else {
            final CommentActionParams commentActionParams = pageParams.extra;
            final long j = commentActionParams.id;
            return createService("force_network", NetCacheTime.ZERO).deleteMovieCommentOrTopicDiscuss(commentActionParams.userId, this.loginSession.getToken(), commentActionParams.type).map(new Func1<IdWrap, Long>() {
                @Override
                public Long call(IdWrap idWrap) {
                    if (idWrap != null) {
                        // The ShortCommentSyncData carries false here, where createTopic sends
                        // true. The CommentOrTopicSyncData gets null content because nothing is
                        // written back on delete.
                        ShortCommentDataRepository.this.syncManager.post(new ShortCommentSyncData(j, idWrap.id, false));
                        ShortCommentDataRepository.this.syncManager.post(new CommentOrTopicSyncData(j, idWrap.id, commentActionParams.type, null, 3));
                        return idWrap.id;
                    } else {
                        return 0L;
                    }
                }
            });
        }
    }

    /**
     * Emits record counts for an id and type, and never emits null: a null response is replaced by
     * a freshly constructed RecordCountWrap.
     */
    @Override
    public final Observable<RecordCountWrap> fetchRecordCount(PageParams<RecordCountParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4153119)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    4153119);
        } else {
            RecordCountParams recordCountParams = pageParams.extra;
            // An offset of 0 is replaced by the logged-in user's id; any other value is sent
            // unchanged. For example, offset 0 with user 88 sends 88, while offset 5 sends 5.
            return createService("force_network", NetCacheTime.ZERO).getTimeOrderRecordCount(recordCountParams.id, recordCountParams.type, recordCountParams.offset == 0 ? this.loginSession.getUserId() : recordCountParams.offset).map(new Func1<RecordCountWrap, RecordCountWrap>() {
                @Override
                public RecordCountWrap call(RecordCountWrap recordCountWrap) {
                    return recordCountWrap != null ? recordCountWrap : new RecordCountWrap();
                }
            });
        }
    }

    /**
     * Adapts the generic call into CommentPageParams: the pair's first value becomes topicId, its
     * second becomes userId, and i becomes the page size. The wrapped params are then passed to
     * getCommentInfoInternal.
     */
    @Override
    public final Observable<CommentInfoWrap> fetchCommentInfo(PageParams<Pair<Long, Long>> pageParams, int i) {
        Object[] objArr = {pageParams, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1841640)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    1841640);
        } else {
            CommentPageParams commentPageParams = new CommentPageParams();
            commentPageParams.topicId = pageParams.extra.first;
            commentPageParams.userId = pageParams.extra.second;
            commentPageParams.pageSize = i;
            return getCommentInfoInternal(new PageParams<>(commentPageParams));
        }
    }

    /**
     * Shared by fetchCommentInfo. The request carries both the viewer's session id and the target
     * userId from the params.
     */
    private Observable<CommentInfoWrap> getCommentInfoInternal(PageParams<CommentPageParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5775112)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    5775112);
        }
        long userId = this.loginSession.getUserId();
        // A negative session user id is sent as 0, so a session returning -1 produces userId 0 in
        // the request, while 0 and positive ids pass through unchanged.
        if (userId < 0) {
            userId = 0;
        }
        return createService("force_network", NetCacheTime.ZERO).getMovieCommentInfo(pageParams.extra.topicId, userId, pageParams.extra.userId, pageParams.extra.pageSize);
    }

    /**
     * Toggles approval of a comment or topic. flagged true calls the approve endpoint, which also
     * sends the device fingerprint, and false calls the cancel endpoint. In both branches a
     * ShortCommentApproveSyncData is posted only when the server emits true, and its first
     * argument is always 0L.
     */
    @Override
    public final Observable<Boolean> updateCommentFlag(PageParams<CommentFlagParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13730484)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    13730484);
        } else {
            final CommentFlagParams commentFlagParams = pageParams.extra;
            if (commentFlagParams.flagged) {
                // doOnNext runs the sync post as a side effect and still passes the Boolean on to
                // subscribers unchanged.
                return createService("force_network", NetCacheTime.ZERO).doCommentOrTopicApprove(this.loginSession.getToken(), commentFlagParams.id, this.environment.getFingerprint(), commentFlagParams.type).doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean bool) {
                        if (bool.booleanValue()) {
                            ShortCommentDataRepository.this.syncManager.post(new ShortCommentApproveSyncData(0L, commentFlagParams.id, true));
                        }
                    }
                });
            }
            return createService("force_network", NetCacheTime.ZERO).cancelCommentOrTopicApprove(this.loginSession.getToken(), commentFlagParams.id, commentFlagParams.type).doOnNext(new Action1<Boolean>() {
                @Override
                public void call(Boolean bool) {
                    if (bool.booleanValue()) {
                        ShortCommentDataRepository.this.syncManager.post(new ShortCommentApproveSyncData(0L, commentFlagParams.id, false));
                    }
                }
            });
        }
    }

    /**
     * Chooses between the approve and cancel reply endpoints from the subscribed flag, passing
     * movieId and status. Unlike updateCommentFlag, neither branch posts sync data.
     */
    @Override
    public final Observable<Boolean> updateSubscription(PageParams<SubscriptionParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13333275)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    13333275);
        } else {
            SubscriptionParams subscriptionParams = pageParams.extra;
            if (subscriptionParams.subscribed) {
                return createService("force_network", NetCacheTime.ZERO).doCommentOrTopicReplyApprove(this.loginSession.getToken(), subscriptionParams.movieId, this.environment.getFingerprint(), subscriptionParams.status);
            }
            return createService("force_network", NetCacheTime.ZERO).cancelCommentOrTopicReplyApprove(this.loginSession.getToken(), subscriptionParams.movieId, subscriptionParams.status);
        }
    }

    /**
     * Requests a page of replies using the cursor's timestamp, offset and limit. The map only
     * widens CommentsReplyList to PageBase<ReplyStatusWrap>, which compiles because
     * CommentsReplyList is that page type; no data changes.
     */
    @Override
    public final Observable<PageBase<ReplyStatusWrap>> fetchReplyStatusPage(PageParams<ReplyStatusParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11846195)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    11846195);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getCommentsReplies(pageParams.extra.id, pageParams.cursor.getTimestamp(), pageParams.cursor.getOffset(), pageParams.cursor.getLimit()).map(new Func1<CommentsReplyList, PageBase<ReplyStatusWrap>>() {
                @Override
                public PageBase<ReplyStatusWrap> call(CommentsReplyList commentsReplyList) {
                    return commentsReplyList;
                }
            });
        }
    }

    /**
     * Like fetchReplyStatusPage, but it also sends the params' page number and returns the
     * service's list type unchanged.
     */
    @Override
    public final Observable<CommentsTopticReplyList> fetchTopicReplies(PageParams<ReplyStatusParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3006929)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    3006929);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getCommentsTopicReplies(pageParams.extra.id, pageParams.extra.pageNum, pageParams.cursor.getTimestamp(), pageParams.cursor.getOffset(), pageParams.cursor.getLimit());
        }
    }

    /**
     * Posts a reply to a topic. The same replyId is passed for two consecutive service parameters.
     * On a non-null response it posts CommentReplySyncData with true and the reply type, then
     * emits the id; a null response emits 0L with no post.
     */
    @Override
    public final Observable<Long> createTopicReply(final PageParams<TopicReplyParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3196509)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    3196509);
        } else {
            return createService("force_network", NetCacheTime.ZERO).postCommentsReplies(this.loginSession.getUserId(), this.loginSession.getToken(), pageParams.extra.topicId, pageParams.extra.content, pageParams.extra.replyId, pageParams.extra.replyId, this.environment.getFingerprint(), pageParams.extra.type).map(new Func1<IdWrap, Long>() {
                @Override
                public Long call(IdWrap idWrap) {
                    if (idWrap != null) {
                        ShortCommentDataRepository.this.syncManager.post(new CommentReplySyncData(idWrap.id, true, pageParams.extra.type));
                        return idWrap.id;
                    } else {
                        return 0L;
                    }
                }
            });
        }
    }

    /**
     * Mirror of createTopicReply: deletes the reply and posts CommentReplySyncData with false, but
     * only when the response is non-null; otherwise it emits 0L.
     */
    @Override
    public final Observable<Long> deleteTopicReply(final PageParams<DeleteReplyParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10045361)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    10045361);
        } else {
            return createService("force_network", NetCacheTime.ZERO).deleteCommentsReplies(this.loginSession.getToken(), pageParams.extra.id, pageParams.extra.type).map(new Func1<IdWrap, Long>() {
                @Override
                public Long call(IdWrap idWrap) {
                    if (idWrap != null) {
                        ShortCommentDataRepository.this.syncManager.post(new CommentReplySyncData(idWrap.id, false, pageParams.extra.type));
                        return idWrap.id;
                    } else {
                        return 0L;
                    }
                }
            });
        }
    }

    /**
     * Sends a reply through postReplySpam and emits the returned id, or 0L on a null response. No
     * sync data is posted, so other observers of SyncManager are not told about it.
     */
    @Override
    public final Observable<Long> createReply(PageParams<ReplyCreateParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14959412)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    14959412);
        } else {
            return createService("force_network", NetCacheTime.ZERO).postReplySpam(this.loginSession.getToken(), pageParams.extra.commentId, pageParams.extra.replyToId, this.environment.getFingerprint(), pageParams.extra.type, pageParams.extra.content).map(new Func1<IdWrap, Long>() {
                @Override
                public Long call(IdWrap idWrap) {
                    if (idWrap == null) {
                        return 0L;
                    } else {
                        return idWrap.id;
                    }
                }
            });
        }
    }

    /**
     * Files a report with the token, user id, target id, fingerprint, type and reason, and emits
     * the id, or 0L on a null response. Nothing is posted to SyncManager.
     */
    @Override
    public final Observable<Long> reportComment(PageParams<CommentReportParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12332330)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    12332330);
        } else {
            return createService("force_network", NetCacheTime.ZERO).doSpamReport(this.loginSession.getToken(), this.loginSession.getUserId(), pageParams.extra.id, this.environment.getFingerprint(), pageParams.extra.type, pageParams.extra.reason).map(new Func1<IdWrap, Long>() {
                @Override
                public Long call(IdWrap idWrap) {
                    if (idWrap == null) {
                        return 0L;
                    } else {
                        return idWrap.id;
                    }
                }
            });
        }
    }

    /**
     * Emits the desc text of the edit-comment tips for the given id; a null response yields an
     * empty string rather than null.
     */
    @Override
    public final Observable<String> fetchShareText(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4727281)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    4727281);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getEditCommentTips(this.loginSession.getToken(), pageParams.extra.longValue()).map(new Func1<EditCommentTips, String>() {
                @Override
                public String call(EditCommentTips editCommentTips) {
                    if (editCommentTips != null) {
                        return editCommentTips.desc;
                    } else {
                        return "";
                    }
                }
            });
        }
    }

    /**
     * Runs two requests in sequence: first tagAndTopic for the tag list, then the hot comment key
     * list. The tags are restyled and then attached to the second response. concatMap starts each
     * key request only after its tag list arrives and keeps the results in order.
     */
    @Override
    public final Observable<HotCommentKeyWrap> fetchHotCommentKey(final PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15487410)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    15487410);
        } else {
            return getTagAndTopics(pageParams).concatMap(new Func1<List<HotCommentKey>, Observable<HotCommentKeyWrap>>() {
                @Override
                public Observable<HotCommentKeyWrap> call(final List<HotCommentKey> list) {
                    if (!CollectionUtils2.isEmpty(list)) {
                        for (HotCommentKey hotCommentKey : list) {
                            // tagStyle is 1 only when type equals 1, and 2 for every other type;
                            // for example type 1 gives 1, while types 0 and 3 both give 2.
                            hotCommentKey.tagStyle = hotCommentKey.type != 1 ? 2 : 1;
                        }
                    }
                    return ShortCommentDataRepository.this.createService("force_network", NetCacheTime.ZERO).getHotCommentKeyList(pageParams.extra, ShortCommentDataRepository.this.loginSession.getToken()).map(new Func1<HotCommentKeyWrap, HotCommentKeyWrap>() {
                        @Override
                        public HotCommentKeyWrap call(HotCommentKeyWrap hotCommentKeyWrap) {
                            // Overwrites whatever hotTags the key response carried with the list
                            // from the first request, so the two requests' results arrive as one
                            // object.
                            hotCommentKeyWrap.hotTags = list;
                            return hotCommentKeyWrap;
                        }
                    });
                }
            });
        }
    }

    /**
     * Only feeds fetchHotCommentKey.
     */
    private Observable<List<HotCommentKey>> getTagAndTopics(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13513095)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    13513095);
        } else {
            return createService("force_network", NetCacheTime.ZERO).tagAndTopic(pageParams.extra.longValue(), this.loginSession.getToken());
        }
    }

    /**
     * The only method here that takes its policy from CachePolicy2.ForceNetWork.getKey() rather
     * than the "force_network" literal. It unwraps the response to its movie field.
     */
    @Override
    public final Observable<Movie> fetchMovie(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11036405)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    11036405);
        } else {
            return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO).getMovieDetail(pageParams.extra.longValue(), "").map(new Func1<MovieWrap, Movie>() {
                @Override
                public Movie call(MovieWrap movieWrap) {
                    return movieWrap.movie;
                }
            });
        }
    }

    /**
     * Calls deleteMovieViewed for the params' id and, only when the response reports success,
     * posts ViewedSyncData with false. Emits the success flag, or Boolean.FALSE when the response
     * is null.
     */
    @Override
    public final Observable<Boolean> checkCommentLiked(PageParams<CommentActionParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1190481)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    1190481);
        } else {
            final CommentActionParams commentActionParams = pageParams.extra;
            return createService("force_network", NetCacheTime.ZERO).deleteMovieViewed(commentActionParams.id, true, "application/x-www-form-urlencoded").doOnNext(new Action1<SuccessWrap>() {
                @Override
                public void call(SuccessWrap successWrap) {
                    if (successWrap != null && successWrap.success) {
                        // Obtains SyncManager through getInstance with the stored context instead
                        // of using the syncManager field.
                        SyncManager.getInstance(ShortCommentDataRepository.this.context).post(new ViewedSyncData(commentActionParams.id, false));
                    }
                }
            }).map(new Func1<SuccessWrap, Boolean>() {
                @Override
                public Boolean call(SuccessWrap successWrap) {
                    if (successWrap != null) {
                        return successWrap.success;
                    } else {
                        return Boolean.FALSE;
                    }
                }
            });
        }
    }

    /**
     * Reads a page of movie comments with the caller's cache policy, the session user id and the
     * cursor position. filterOwnComments then processes the result, and the user's own comment is
     * removed from the other lists only when the request type is 1.
     */
    @Override
    public final Observable<MovieCommentList> fetchMovieComments(final PageParams<MovieCommentParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1547120)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    1547120);
        } else {
            MovieCommentParams movieCommentParams = pageParams.extra;
            // When withImage is set, pageSize goes in the second size argument and the first is
            // null. Otherwise it is the reverse, so exactly one of the two sizes is ever
            // sent. The cache policy comes from the caller here, unlike the fixed force_network
            // used by most methods.
            return createService(pageParams.schedulers.getKey(), NetCacheTime.ZERO).getMovieCommentList(movieCommentParams.movieId, movieCommentParams.type, this.loginSession.getUserId(), movieCommentParams.pageNum, movieCommentParams.hot, !movieCommentParams.withImage ? Integer.valueOf(movieCommentParams.pageSize) : null, movieCommentParams.withImage ? Integer.valueOf(movieCommentParams.pageSize) : null, pageParams.cursor.getTimestamp(), pageParams.cursor.getOffset(), 10).map(new Func1<MovieCommentList, MovieCommentList>() {
                @Override
                public MovieCommentList call(MovieCommentList movieCommentList) {
                    return ShortCommentDataRepository.this.filterOwnComments(movieCommentList, pageParams.extra.type == 1);
                }
            });
        }
    }

    /**
     * Fetches the full comment list by sortBy. Before filtering, the request's hasMore value is
     * stored as the list's allowReply, so that is the flag filterOwnComments copies onto every
     * comment.
     */
    @Override
    public final Observable<MovieCommentList> fetchHotMovieComments(final PageParams<MovieCommentParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16483366)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    16483366);
        } else {
            final MovieCommentParams movieCommentParams = pageParams.extra;
            return createService(pageParams.schedulers.getKey(), NetCacheTime.ZERO).getMovieAllCommentList(movieCommentParams.sortBy).map(new Func1<MovieCommentList, MovieCommentList>() {
                @Override
                public MovieCommentList call(MovieCommentList movieCommentList) {
                    // Assumes a non-null list: a null response makes this assignment throw, and
                    // the stream then fails through onError.
                    movieCommentList.allowReply = movieCommentParams.hasMore;
                    return ShortCommentDataRepository.this.filterOwnComments(movieCommentList, pageParams.extra.type == 1);
                }
            });
        }
    }

    /**
     * Reads a cursor page of comments and passes the fixed final argument 11. The server's
     * allowReply is kept and applyAllowReplyToComments spreads it to each comment; no approve
     * overlay is applied.
     */
    @Override
    public final Observable<MovieCommentList> fetchLatestMovieComments(PageParams<MovieCommentParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9082499)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    9082499);
        } else {
            MovieCommentParams movieCommentParams = pageParams.extra;
            return createService(pageParams.schedulers.getKey(), NetCacheTime.ZERO).getTopicDiscussListComment(movieCommentParams.pageSize, movieCommentParams.userId, movieCommentParams.refreshing, pageParams.cursor.getTimestamp(), pageParams.cursor.getOffset(), pageParams.cursor.getLimit(), 11).map(new Func1<MovieCommentList, MovieCommentList>() {
                @Override
                public MovieCommentList call(MovieCommentList movieCommentList) {
                    return ShortCommentDataRepository.this.applyAllowReplyToComments(movieCommentList);
                }
            });
        }
    }

    /**
     * Loads the user's comments with token, refresh flag, page size and keyword. As in
     * fetchHotMovieComments, the request's hasMore becomes allowReply before
     * applyAllowReplyToComments copies it to each comment.
     */
    @Override
    public final Observable<MovieCommentList> fetchMyMovieComments(PageParams<MovieCommentParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8576049)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    8576049);
        } else {
            final MovieCommentParams movieCommentParams = pageParams.extra;
            return createService(pageParams.schedulers.getKey(), NetCacheTime.ZERO).getTopicCommentsBatch(this.loginSession.getToken(), movieCommentParams.refreshing, movieCommentParams.pageSize, movieCommentParams.keyword).map(new Func1<MovieCommentList, MovieCommentList>() {
                @Override
                public MovieCommentList call(MovieCommentList movieCommentList) {
                    movieCommentList.allowReply = movieCommentParams.hasMore;
                    return ShortCommentDataRepository.this.applyAllowReplyToComments(movieCommentList);
                }
            });
        }
    }

    /**
     * Reads a cursor page of topic discussions. The server's allowReply is kept and applied to
     * each comment by applyTopicAllowReply.
     */
    @Override
    public final Observable<MovieTopicList> fetchMovieTopics(PageParams<TopicQueryParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7906803)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    7906803);
        } else {
            TopicQueryParams topicQueryParams = pageParams.extra;
            return createService(pageParams.schedulers.getKey(), NetCacheTime.ZERO).getTopicDiscussList(topicQueryParams.topicId, topicQueryParams.userId, topicQueryParams.enabled, pageParams.cursor.getTimestamp(), pageParams.cursor.getOffset(), pageParams.cursor.getLimit()).map(new Func1<MovieTopicList, MovieTopicList>() {
                @Override
                public MovieTopicList call(MovieTopicList movieTopicList) {
                    return ShortCommentDataRepository.this.applyTopicAllowReply(movieTopicList);
                }
            });
        }
    }

    /**
     * Fetches topics in one batch. The request's visible flag replaces the server's allowReply
     * before it is copied onto every comment.
     */
    @Override
    public final Observable<MovieTopicList> fetchHotMovieTopics(PageParams<TopicQueryParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11461220)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    11461220);
        } else {
            final TopicQueryParams topicQueryParams = pageParams.extra;
            return createService(pageParams.schedulers.getKey(), NetCacheTime.ZERO).getCommentsBatch(this.loginSession.getToken(), topicQueryParams.enabled, topicQueryParams.topicId, topicQueryParams.title).map(new Func1<MovieTopicList, MovieTopicList>() {
                @Override
                public MovieTopicList call(MovieTopicList movieTopicList) {
                    movieTopicList.allowReply = topicQueryParams.visible;
                    return ShortCommentDataRepository.this.applyTopicAllowReply(movieTopicList);
                }
            });
        }
    }

    // Drops an invalid own comment and copies the list's reply permission to every comment.
    private MovieTopicList applyTopicAllowReply(MovieTopicList movieTopicList) {
        // Works in place and returns the same object; a null list passes through as null. Example:
        // allowReply false with a myComment of id 0 leaves myComment null and sets allowReply
        // false on each hot and new comment.
        Object[] objArr = {movieTopicList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 248667)) {
            return (MovieTopicList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    248667);
        } else {
            if (movieTopicList != null) {
                if (movieTopicList.myComment == null || movieTopicList.myComment.id <= 0) {
                    movieTopicList.myComment = null;
                } else {
                    movieTopicList.myComment.allowReply = movieTopicList.allowReply;
                }
                if (!CollectionUtils2.isEmpty(movieTopicList.hotComments)) {
                    for (Comment comment : movieTopicList.hotComments) {
                        comment.allowReply = movieTopicList.allowReply;
                    }
                }
                if (!CollectionUtils2.isEmpty(movieTopicList.newComments)) {
                    for (Comment comment2 : movieTopicList.newComments) {
                        comment2.allowReply = movieTopicList.allowReply;
                    }
                }
            }
            return movieTopicList;
        }
    }

    /**
     * Same shape as applyTopicAllowReply but for MovieCommentList, whose second list is comments
     * rather than newComments. There is no approve overlay and no removal of the user's own
     * comment.
     */
    private MovieCommentList applyAllowReplyToComments(MovieCommentList movieCommentList) {
        Object[] objArr = {movieCommentList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11388285)) {
            return (MovieCommentList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    11388285);
        }
        if (movieCommentList != null) {
            // An own comment with id 0 or below is treated as absent and cleared, so callers only
            // ever see a positive-id myComment or null.
            if (movieCommentList.myComment == null || movieCommentList.myComment.id <= 0) {
                movieCommentList.myComment = null;
            } else {
                movieCommentList.myComment.allowReply = movieCommentList.allowReply;
            }
            if (!CollectionUtils2.isEmpty(movieCommentList.hotComments)) {
                for (Comment comment : movieCommentList.hotComments) {
                    comment.allowReply = movieCommentList.allowReply;
                }
            }
            if (!CollectionUtils2.isEmpty(movieCommentList.comments)) {
                for (Comment comment2 : movieCommentList.comments) {
                    comment2.allowReply = movieCommentList.allowReply;
                }
            }
        }
        return movieCommentList;
    }

    // Like applyAllowReplyToComments, but also applies cached approve states and,
    // when z is set, removes the user's own comment from the other lists.
    private MovieCommentList filterOwnComments(MovieCommentList movieCommentList, boolean z) {
        // Works in place and returns the same list, or null when given null.
        Object[] objArr = {movieCommentList, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7398358)) {
            return (MovieCommentList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    7398358);
        }
        if (movieCommentList != null) {
            // j holds the valid own-comment id, or stays 0 when there is none; the j > 0 checks
            // below then skip removal entirely.
            long j = 0;
            if (movieCommentList.myComment == null || movieCommentList.myComment.id <= 0) {
                movieCommentList.myComment = null;
            } else {
                movieCommentList.myComment.allowReply = movieCommentList.allowReply;
                // myComment gets the same approve overlay as list entries, so its like count
                // matches any copy of it in the other lists.
                applyApproveState(movieCommentList.myComment);
                j = movieCommentList.myComment.id;
            }
            if (!CollectionUtils2.isEmpty(movieCommentList.hotComments)) {
                // An explicit Iterator is used because removing through it is the only way to drop
                // items during the loop; removing from the list inside a for-each would throw
                // ConcurrentModificationException.
                Iterator<Comment> it = movieCommentList.hotComments.iterator();
                while (it.hasNext()) {
                    Comment next = it.next();
                    next.allowReply = movieCommentList.allowReply;
                    applyApproveState(next);
                    // Example: with z true and myComment id 42, a hot comment with id 42 is
                    // removed after its flags are set, while id 43 stays. With z false, both stay.
                    if (z && j > 0 && next.id == j) {
                        it.remove();
                    }
                }
            }
            // Same pass over the regular comments, so the own comment is removed from both lists
            // when z is set.
            if (!CollectionUtils2.isEmpty(movieCommentList.comments)) {
                Iterator<Comment> it2 = movieCommentList.comments.iterator();
                while (it2.hasNext()) {
                    Comment next2 = it2.next();
                    next2.allowReply = movieCommentList.allowReply;
                    applyApproveState(next2);
                    if (z && j > 0 && next2.id == j) {
                        it2.remove();
                    }
                }
            }
        }
        return movieCommentList;
    }

    // Overrides the comment's like state with a locally synced approve state, if one differs.
    private void applyApproveState(Comment comment) {
        // Unlike the other methods, this one tests the patch check negatively and runs its body in
        // the first branch, but the outcome is the same.
        Object[] objArr = {comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12125795)) {
            SyncManager manager = SyncManager.getInstance(this.context);
            StringBuilder sb = new StringBuilder();
            // The lookup key is movieId, a dash and the comment id; for example movieId 5 and id 7
            // give "5-7".
            sb.append(comment.movieId);
            sb.append("-");
            sb.append(comment.id);
            ShortCommentApproveSyncData shortCommentApproveSyncData = manager.getData(ShortCommentApproveSyncData.class, sb.toString());
            // Nothing changes when no synced entry exists or the synced state already matches the
            // server. Example: the synced state says approved, the comment is not liked and
            // upCount is 10, so the comment becomes liked with 11; the reverse case gives 9.
            if (shortCommentApproveSyncData != null && shortCommentApproveSyncData.isApprove != comment.likedByCurrentUser) {
                if (shortCommentApproveSyncData.isApprove) {
                    comment.likedByCurrentUser = true;
                    comment.upCount++;
                    return;
                }
                comment.likedByCurrentUser = false;
                comment.upCount--;
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12125795);
        }
    }

    /**
     * Mirror of checkCommentLiked: it calls addMovieViewed with the fingerprint and, only on
     * success, posts ViewedSyncData with true. It emits the success flag, or FALSE when the
     * response is null.
     */
    @Override
    public final Observable<Boolean> checkTopicLiked(final PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4270490)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    4270490);
        } else {
            return createService("force_network", NetCacheTime.ZERO).addMovieViewed(pageParams.extra.longValue(), true, "application/x-www-form-urlencoded", this.environment.getFingerprint()).doOnNext(new Action1<SuccessWrap>() {
                @Override
                public void call(SuccessWrap successWrap) {
                    if (successWrap != null && successWrap.success) {
                        SyncManager.getInstance(ShortCommentDataRepository.this.context).post(new ViewedSyncData(pageParams.extra, true));
                    }
                }
            }).map(new Func1<SuccessWrap, Boolean>() {
                @Override
                public Boolean call(SuccessWrap successWrap) {
                    if (successWrap != null) {
                        return successWrap.success;
                    } else {
                        return Boolean.FALSE;
                    }
                }
            });
        }
    }

    /**
     * Emits the service's getCompositeCount result directly for the given id, with no mapping.
     */
    @Override
    public final Observable<String> fetchTopicShareText(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 545848)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    545848);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getCompositeCount(pageParams.extra.longValue());
        }
    }

    /**
     * Forwards type, page number, user id and target id to postUGCViewTask and emits its result
     * unchanged.
     */
    @Override
    public final Observable<ResultWrap> fetchCommentResult(PageParams<CommentResultParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10113129)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    10113129);
        } else {
            return createService("force_network", NetCacheTime.ZERO).postUGCViewTask(pageParams.extra.type, pageParams.extra.pageNum, pageParams.extra.userId, pageParams.extra.targetId);
        }
    }

    /**
     * Takes a raw id instead of PageParams and emits the service's string list as-is.
     */
    @Override
    public final Observable<List<String>> fetchTagList(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7765354)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    7765354);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getCompositeSubtitles(j);
        }
    }

    /**
     * The second id is boxed, so a null value is passed through to the service unchanged.
     */
    @Override
    public final Observable<List<EditCommentTopic>> fetchEditTopics(long j, Long l) {
        Object[] objArr = {new Long(j), l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5780845)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    5780845);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getEditCommentTopics(j, l);
        }
    }

    /**
     * Direct pass-through to getMovieCardDetail, with no null handling or sync.
     */
    @Override
    public final Observable<MCMovieModel> fetchMovieModel(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15991574)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    15991574);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getMovieCardDetail(pageParams.extra.longValue());
        }
    }

    /**
     * Sends the params' topic id and movie id; the response is emitted unchanged.
     */
    @Override
    public final Observable<TopicDetailBean> fetchTopicDetail(PageParams<TopicQueryParams> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16240719)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    16240719);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getTopicDetailInfo(pageParams.extra.topicId, pageParams.extra.movieId);
        }
    }

    /**
     * Calls the follow endpoint with token, id and fingerprint. Unlike updateCommentFlag, no sync
     * data is posted, so only the emitted result reflects the change.
     */
    @Override
    public final Observable<MCHandleResult> praiseComment(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8967321)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    8967321);
        } else {
            return createService("force_network", NetCacheTime.ZERO).follow(this.loginSession.getToken(), pageParams.extra.longValue(), this.environment.getFingerprint());
        }
    }

    /**
     * Counterpart of praiseComment through unFollow; it also posts nothing to SyncManager.
     */
    @Override
    public final Observable<MCHandleResult> cancelPraise(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9721584)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    9721584);
        } else {
            return createService("force_network", NetCacheTime.ZERO).unFollow(this.loginSession.getToken(), pageParams.extra.longValue(), this.environment.getFingerprint());
        }
    }

    /**
     * Direct read of vote info by id; no mapping or sync.
     */
    @Override
    public final Observable<MCVoteInfoModel> fetchVoteInfo(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11279455)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    11279455);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getVoteInfo(pageParams.extra.longValue());
        }
    }

    /**
     * Forwards the whole extra object to voteAction with a fixed true second argument.
     */
    @Override
    public final Observable<MCSuccessModel> submitVote(PageParams<VoteInfoExtP> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3472764)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    3472764);
        } else {
            return createService("force_network", NetCacheTime.ZERO).voteAction(pageParams.extra, true);
        }
    }

    /**
     * Direct read of subscription info by id.
     */
    @Override
    public final Observable<MCSubscribeInfoModel> fetchSubscribeInfo(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 368381)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    368381);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getSubscribeInfo(pageParams.extra.longValue());
        }
    }

    /**
     * Sends the extra object with the session token and the environment's channel, which only this
     * method reads.
     */
    @Override
    public final Observable<MCSuccessModel> submitVoteSubscribe(PageParams<VoteInfoSubscribeExtP> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4350236)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    4350236);
        } else {
            return createService("force_network", NetCacheTime.ZERO).postSubscribeInfo(pageParams.extra, this.loginSession.getToken(), this.environment.getChannel());
        }
    }

    /**
     * Pages through the cursor's offset and limit; the cursor's timestamp is not sent.
     */
    @Override
    public final Observable<UserTopicList> fetchUserTopicList(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3413627)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    3413627);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getMyTopicList(pageParams.extra.longValue(), this.loginSession.getToken(), pageParams.cursor.getOffset(), pageParams.cursor.getLimit());
        }
    }

    /**
     * The only method with no patch check at its start, so this body always runs. It pages by
     * cursor offset and limit using the session token.
     */
    @Override
    public final Observable<UserShortCommentList> fetchUserShortComments(PageParams<Void> pageParams) {
        return createService("force_network", NetCacheTime.ZERO).getMyShortComments(this.loginSession.getToken(), pageParams.cursor.getOffset(), pageParams.cursor.getLimit());
    }

    /**
     * Submits a discussion with the fixed type 74 and emits the raw IdWrap, so a null response
     * reaches subscribers as null rather than being turned into 0. The sync post uses j as its
     * first value and 1 as its last.
     */
    @Override
    public final Observable<IdWrap> publishReply(final long j, long j2, final String str, boolean z) {
        Object[] objArr = {new Long(j), new Long(j2), str, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9253674)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    9253674);
        } else {
            return createService("force_network", NetCacheTime.ZERO).submitTopicDiscussion(j, j2, 74, str, z).map(new Func1<IdWrap, IdWrap>() {
                @Override
                public IdWrap call(IdWrap idWrap) {
                    if (idWrap != null) {
                        ShortCommentDataRepository.this.syncManager.post(new CommentOrTopicSyncData(j, idWrap.id, 74, str, 1));
                    }
                    return idWrap;
                }
            });
        }
    }

    /**
     * Sends only j2 and j3 to the server; j is used only as the first value of the
     * CommentOrTopicSyncData, which is posted with final argument 2 when the response is non-null.
     * The IdWrap, possibly null, is emitted unchanged.
     */
    @Override
    public final Observable<IdWrap> publishComment(final long j, final long j2, final long j3, final String str, boolean z) {
        Object[] objArr = {new Long(j), new Long(j2), new Long(j3), str, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10284725)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    10284725);
        } else {
            return createService("force_network", NetCacheTime.ZERO).modifyTopicDiscussion(j2, j3, 74, str, z).map(new Func1<IdWrap, IdWrap>() {
                @Override
                public IdWrap call(IdWrap idWrap) {
                    if (idWrap != null) {
                        ShortCommentDataRepository.this.syncManager.post(new CommentOrTopicSyncData(j, idWrap.id, 74, str, 2));
                    }
                    return idWrap;
                }
            });
        }
    }

    /**
     * Direct read of the hot topic list with token and id; the result is emitted without
     * post-processing.
     */
    @Override
    public final Observable<TopicHotList> fetchTopicHotList(PageParams<Long> pageParams) {
        Object[] objArr = {pageParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9461369)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    9461369);
        } else {
            return createService("force_network", NetCacheTime.ZERO).getTopicHotList(this.loginSession.getToken(), pageParams.extra.longValue());
        }
    }
}
