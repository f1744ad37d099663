/*
 * Runs three requests for one news item as a chain, each on the io scheduler: the detail, then the
 * comment list, then the share info. Each step is started from the previous step's result
 * callback. Only one subscription is held at a time, so pause can cut the chain at whichever step
 * is running, and resume restarts it from the detail. The detail is kept in news so that the share
 * step can take its title.
 */
package com.sankuai.movie.community.news;

import android.app.Activity;

import com.drarevel.android.component.status.RefreshStatus;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.news.GetNewsCommentsListRequest;
import com.meituan.movie.model.datarequest.community.news.GetNewsDetailRequest;
import com.meituan.movie.model.datarequest.community.news.GetNewsShareInfoByIdRequest;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.movie.model.datarequest.community.news.NewsDetailResult;
import com.sankuai.model.Request;
import com.sankuai.movie.community.news.event.NewsCommentCountEvent;
import com.sankuai.movie.community.news.event.NewsCommentsUpdateEvent;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.builder.DefaultShareBuilder;

import java.util.List;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Loads one news item into its view, then its comments into the comment view, and tells the
 * page (NewsCommentCountEvent, NewsCommentsUpdateEvent with the item's share dialog). Loads run
 * only between resume and pause.
 */
public final class NewsDetailPresenter {
    public final NewsDetailView view;
    public final NewsDetailView commentsView;
    public final long newsId;
    public final String sourceTag;
    public NewsDetailResult news;
    public Subscription subscription;
    /**
     * Set when pause cut a running request; resume clears it before it reloads.
     */
    public boolean pendingLoad;

    private NewsDetailPresenter(NewsDetailView view, NewsDetailView commentsView, long newsId, String sourceTag) {
        this.view = view;
        this.commentsView = commentsView;
        this.newsId = newsId;
        this.sourceTag = sourceTag;
    }

    public static NewsDetailPresenter create(NewsDetailView view, NewsDetailView commentsView, long newsId, String sourceTag) {
        return new NewsDetailPresenter(view, commentsView, newsId, sourceTag);
    }

    public void load(RefreshStatus status) {
        unsubscribe();
        // A refreshing status forces the network; otherwise the request's origin is left
        // unspecified.
        final Request.Origin origin = status.refresh ? Request.Origin.NET : Request.Origin.UNSPECIFIED;
        this.subscription = RxUtils.subscribe(Observable.fromCallable(() -> new GetNewsDetailRequest(this.newsId).execute(origin)).subscribeOn(Schedulers.io()), result -> {
            this.news = result;
            // Comments still load when the detail came back null; only the view update and the
            // count event are skipped.
            if (result != null) {
                this.view.showNews(result);
                EventBus.getDefault().post(new NewsCommentCountEvent(result));
            }
            refreshComments();
        }, Throwable::printStackTrace, null);
    }

    public void reload() {
        load(RefreshStatus.REFERSH__CHANGE_STATUS);
    }

    public void refreshComments() {
        // Comments always come from the network, whatever origin the detail used.
        this.subscription = RxUtils.subscribe(Observable.fromCallable(() -> new GetNewsCommentsListRequest(this.newsId).execute(Request.Origin.NET)).subscribeOn(Schedulers.io()), comments -> {
            this.commentsView.showComments(comments);
            loadShareInfo();
        }, Throwable::printStackTrace, null);
    }

    private void loadShareInfo() {
        this.subscription = RxUtils.subscribe(Observable.fromCallable(() -> new GetNewsShareInfoByIdRequest(this.newsId).execute(Request.Origin.NET)).subscribeOn(Schedulers.io()), shareInfo -> {
            // Falls back to an empty title when the detail was null.
            String title = this.news != null ? this.news.getTitle() : "";
            // The view's context is cast to Activity, so the view must be hosted in one.
            EventBus.getDefault().post(new NewsCommentsUpdateEvent(this.newsId, new DefaultShareBuilder((Activity) this.view.getContext(), new SnsShareData(shareInfo, this.newsId, title))));
        }, Throwable::printStackTrace, null);
    }

    // A load cut short by pause runs again on resume.
    public void pause() {
        // Nothing is marked when no request is running, so a finished chain is not reloaded on
        // resume.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.pendingLoad = true;
            unsubscribe();
        }
    }

    public void resume() {
        if (this.pendingLoad) {
            this.pendingLoad = false;
            // The reload uses the no-refresh status, so the detail's origin is left unspecified
            // while comments and share info still come from the network.
            load(RefreshStatus.NO_REFRESH__CHANGE_STATUS);
        }
    }

    public void destroy() {
        unsubscribe();
    }

    private void unsubscribe() {
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
    }
}
