/*
 * Runs community actions (deleting a post, deleting a news comment, reporting content) as Rx
 * chains against one shared MovieSnsRepository, and reports the results with snackbars and
 * event-bus posts. Each public action starts from Observable.just("force_network") and maps that
 * tag through a small Func1 (DeletePostFunc, DeleteCommentFunc or ReportFunc) into a private build
 * method. It then applies RxUtils.applySchedulers and subscribes a handler. Static ...For bridges
 * let those Func1 classes reach the private builders, and getContext gives the anonymous
 * subscribers the application context.
 */
package com.sankuai.common.community;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.NewsCommentDeleteModel;
import com.drarevel.events.adapter.model.TopicDeletePostModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.responsekey.ResultBean;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.community.holder.PostHolder;
import com.sankuai.movie.community.news.comment.CommentWrapper;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;

import java.net.SocketException;

import rx.Observable;
import rx.Subscriber;

public final class CommunityActions {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public MovieSnsRepository service;

    /**
     * Holder idiom: INSTANCE is created when the JVM first initializes this nested class, which
     * happens on the first getInstance call, and class initialization runs only once.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final CommunityActions INSTANCE = new CommunityActions();

        public static CommunityActions get() {
            return INSTANCE;
        }
    }

    private CommunityActions() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5536998)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5536998);
            return;
        }
        // The singleton holds the application context rather than a screen's context, and every
        // action shares the repository built on it.
        this.context = MovieApplication.getInstance();
        this.service = new MovieSnsRepository(this.context);
    }

    public static CommunityActions getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 16092904)) {
            return (CommunityActions) PatchProxy.accessDispatch(objArr, null, redirect, 16092904);
        }
        return InstanceHolder.get();
    }

    private Observable buildDeletePost(long postId, String str) {
        Object[] objArr = {new Long(postId), str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7744988)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 7744988);
        } else if (!str.equals("force_network") || NetworkUtils.getNetworkType(this.context) != 0) {
            return this.service.deleteTopic2(postId);
        } else {
            return Observable.error(new SocketException(this.context.getString(R.string.network_error_msg)));
        }
    }

    private Observable buildDeleteComment(NewsComment newsComment, String str) {
        Object[] objArr = {newsComment, str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5591723)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 5591723);
        } else if (!str.equals("force_network") || NetworkUtils.getNetworkType(this.context) != 0) {
            return this.service.deleteNewsComment2(newsComment.getId());
        } else {
            return Observable.error(new SocketException(this.context.getString(R.string.network_error_msg)));
        }
    }

    private Observable buildReport(int i, long id, String str, String str2) {
        Object[] objArr = {Integer.valueOf(i), new Long(id), str, str2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3247041)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, redirect, 3247041);
        } else if (!str2.equals("force_network") || NetworkUtils.getNetworkType(this.context) != 0) {
            return this.service.spamComment(i, id, str);
        } else {
            return Observable.error(new SocketException(this.context.getString(R.string.network_error_msg)));
        }
    }

    public final void deletePost(long postId) {
        Object[] objArr = {new Long(postId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14599481)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14599481);
            return;
        }
        // The subscriber shows progress with the deleting text, so start, completion and error
        // post quick-action statuses, and a failure also gets ActionSubscriber's default error
        // snackbar.
        Observable.just("force_network").concatMap(new DeletePostFunc(this, postId)).compose(RxUtils.applySchedulers()).subscribe(new ActionSubscriber(this.context, this.context.getString(R.string.deleting), true) {
            @Override
            public final void onNext(Object obj) {
                // The cast assumes the delete call emits a Post.
                handleDeleted((Post) obj);
            }

            private void handleDeleted(Post post) {
                SnackbarUtils.show(CommunityActions.getContext(CommunityActions.this), CommunityActions.getContext(CommunityActions.this).getString(R.string.delete_success));
                TopicDeletePostModel topicDeletePostModel = new TopicDeletePostModel<>();
                // The Post emitted by the response is what gets wrapped with the value 2 and
                // posted on the topic-delete stream, not the id that was passed in.
                topicDeletePostModel.deletePostEvent = new PostHolder(post, 2);
                BusApiFactory.createProxy(EventStreams.class).observeTopicDeletePost().post(topicDeletePostModel);
            }
        });
    }

    public final void deleteNewsComment(NewsComment newsComment) {
        Object[] objArr = {newsComment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 6660963)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 6660963);
            return;
        }
        // A plain Subscriber with empty start and completion, so deleting a comment posts no
        // quick-action status; the user sees the outcome only through snackbars.
        Observable.just("force_network").concatMap(new DeleteCommentFunc(this, newsComment)).compose(RxUtils.applySchedulers()).subscribe(new Subscriber() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onStart() {
            }

            @Override
            public final void onNext(Object obj) {
                handleResult((ResultBean) obj);
            }

            @Override
            public final void onError(Throwable e) {
                SnackbarUtils.show(CommunityActions.getContext(CommunityActions.this), CommunityActions.getContext(CommunityActions.this).getString(R.string.delete_news_comment_fail));
            }

            private void handleResult(ResultBean resultBean) {
                // A null bean or a false result counts as a failure, the same as onError: the same
                // failure message is shown and no delete event is posted.
                if (resultBean == null || !resultBean.result) {
                    SnackbarUtils.show(CommunityActions.getContext(CommunityActions.this), CommunityActions.getContext(CommunityActions.this).getString(R.string.delete_news_comment_fail));
                    return;
                }
                SnackbarUtils.show(CommunityActions.getContext(CommunityActions.this), CommunityActions.getContext(CommunityActions.this).getString(R.string.delete_success));
                NewsCommentDeleteModel newsCommentDeleteModel = new NewsCommentDeleteModel<>();
                // The NewsComment captured from the method argument is posted here, not anything
                // taken from the response.
                newsCommentDeleteModel.deleteNewsComment = new CommentWrapper(newsComment);
                BusApiFactory.createProxy(EventStreams.class).observeNewsCommentDelete().post(newsCommentDeleteModel);
            }
        });
    }

    public final void reportContent(long id, int i, String str, boolean showProgress) {
        Object[] objArr = {new Long(id), Integer.valueOf(i), str, Byte.valueOf(showProgress ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8658081)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8658081);
            return;
        }
        // The argument order changes along the chain: reportContent(id, i, str) builds
        // ReportFunc(this, i, id, str), which calls buildReport(i, id, str, tag), which calls
        // spamComment(i, id, str).
        Observable.just("force_network").concatMap(new ReportFunc(this, i, id, str)).compose(RxUtils.applySchedulers()).subscribe(new ActionSubscriber(this.context, this.context.getString(R.string.community_report_ing), showProgress) {
            @Override
            public final void onNext(Object obj) {
                // The cast expects a String message; on error ActionSubscriber shows its own
                // snackbar and this method is not reached.
                handleReportResult((String) obj);
            }

            private void handleReportResult(String message) {
                // A null or empty server message falls back to the local success tip, so a
                // successful report always shows some text.
                if (TextUtils.isEmpty(message)) {
                    message = CommunityActions.getContext(CommunityActions.this).getString(R.string.community_report_success_tips);
                }
                SnackbarUtils.show(CommunityActions.getContext(CommunityActions.this), message);
            }
        });
    }

    /**
     * These static bridges only forward to the private build methods so that ReportFunc,
     * DeletePostFunc and DeleteCommentFunc can call them; they add no logic.
     */
    public static Observable buildReportFor(CommunityActions communityActions, int i, long id, String str, String str2) {
        return communityActions.buildReport(i, id, str, str2);
    }

    public static Observable buildDeletePostFor(CommunityActions communityActions, long postId, String str) {
        return communityActions.buildDeletePost(postId, str);
    }

    public static Observable buildDeleteCommentFor(CommunityActions communityActions, NewsComment newsComment, String str) {
        return communityActions.buildDeleteComment(newsComment, str);
    }

    /**
     * The anonymous subscribers use this to read the shared application context.
     */
    public static Context getContext(CommunityActions communityActions) {
        return communityActions.context;
    }
}
