/*
 * Shows one news item in a hybrid page and keeps its comment list, comment count and production
 * cards in step with app-wide events. onCreate builds the NewsReplyHelper presenter and the
 * MovieSnsRepository and wires the production buttons. It then calls initWebView, which subscribes
 * to the event streams with this activity as lifecycle owner. Comment, login, logout and
 * movie-wish events reload a view model with a forced network policy, while the card event shows
 * or hides the production button. The string event only marks the cards for reload on the next
 * production click. CommentsLoader supplies comment pages, ten at a time, through the repository.
 */
package com.sankuai.movie.community.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AddNewsCommentModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.MovieWishModel;
import com.drarevel.events.adapter.model.NewsCommentDeleteModel;
import com.drarevel.events.adapter.model.NewsProductionWishModel;
import com.drarevel.events.adapter.model.SnsCardModel;
import com.drarevel.events.adapter.model.StringWrapperModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.NewsCommentsListVo;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.news.comment.CommentWrapper;
import com.sankuai.movie.community.ugchybrid.BaseHybridActivity;
import com.sankuai.movie.community.ugchybrid.ContentType2;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.builder.InformationShareBuilder;
import com.sankuai.movie.share.builder.ShareDialog;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Listens for clicks on the production button and its close button. It is also the
 * CommentActionListener for the adapters made in onActionButtonClick, so a reply chosen in the
 * list reaches onReply.
 */
public class NewsDetailActivity extends BaseHybridActivity implements View.OnClickListener, NewsCommentListAdapter.CommentActionListener {
    /**
     * Query key under which newIntent stores the inputMethod flag.
     */
    public static final String EXTRA_NEWS_INPUT_METHOD = "inputMethod";
    /**
     * Page id given to each NewsCommentListAdapter; getPageName returns the same literal.
     */
    private static final String NEWS_CID_EVENT = "c_50junqfk";
    /**
     * Card list fragment found by R.id.sns_card_list in onCreate; onRefresh checks it for null and
     * isAdded before refreshing it.
     */
    public NewsDetailCardFragment cardFragment;
    public MovieSnsRepository productionRepository;
    /**
     * Holds the comment input views, the production button and the production dialog; created in
     * onCreate and released through unsubscribe in onDestroy.
     */
    public NewsReplyHelper presenter;
    /**
     * Set by a StringWrapperModel event and cleared when the production button next reloads the
     * cards, so several events lead to a single reload.
     */
    public boolean pendingRefresh;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a VIEW intent whose data URI comes from MovieIntents.buildUri with the path
     * forum/newsDetail and the key/value pairs id and inputMethod. For newsId 42 and true the
     * pairs are id=42 and inputMethod=true, with the flag written by String.valueOf.
     */
    public static Intent newIntent(long newsId, boolean inputMethod) {
        Object[] objArr = {new Long(newsId), new Byte(inputMethod ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method id, the call goes to accessDispatch and
        // the body is skipped; every method here starts with the same check.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9704750)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9704750);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(MovieIntents.buildUri("forum/newsDetail", new String[]{"id", String.valueOf(newsId), EXTRA_NEWS_INPUT_METHOD, String.valueOf(inputMethod)}));
        return intent;
    }

    @Override
    public ContentType2 getContentType() {
        return ContentType2.NEWS;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7514692)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7514692);
            return;
        }
        // super.onCreate runs first, because the lines after it read newsId, inputMethodEnabled
        // and newsUgcBlock, none of which this class declares.
        super.onCreate(bundle);
        this.presenter = new NewsReplyHelper(this, this.newsId);
        this.productionRepository = new MovieSnsRepository(this);
        if (this.inputMethodEnabled) {
            this.presenter.hideKeyboard();
        }
        this.cardFragment = (NewsDetailCardFragment) getSupportFragmentManager().findFragmentById(R.id.sns_card_list);
        // Both production views route to onClick, which tells them apart by view id.
        this.presenter.getNewsProductionView().setOnClickListener(this);
        this.presenter.getProductionClose().setOnClickListener(this);
        // The UGC block uses the presenter's comment view as its holder; it is the same view whose
        // share icon onContentReady reveals.
        this.newsUgcBlock.setViewHolder(this.presenter.commentView);
        // Subscriptions are made last because the observers and CommentsLoader read presenter and
        // productionRepository, which must already exist.
        initWebView();
    }

    private void initWebView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16542310)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16542310);
            return;
        }
        // A movie wish change reloads dataViewModel for this news id with
        // CachePolicy2.ForceNetWork; a null model is ignored.
        BusApiFactory.createProxy(EventStreams.class).observeMovieWish().observe(this, new Observer<MovieWishModel>() {
            @Override
            public void onChanged(MovieWishModel movieWishModel) {
                if (movieWishModel == null) {
                    return;
                }
                NewsDetailActivity.this.dataViewModel.load(new PageParams(Long.valueOf(NewsDetailActivity.this.newsId)).setSchedulers(CachePolicy2.ForceNetWork));
            }
        });
        // Reloads the comment pages only for deletions whose payload is a CommentWrapper, and only
        // once pageViewModel exists.
        BusApiFactory.createProxy(EventStreams.class).observeNewsCommentDelete().observe(this, new Observer<NewsCommentDeleteModel>() {
            @Override
            public void onChanged(NewsCommentDeleteModel newsCommentDeleteModel) {
                if (newsCommentDeleteModel.deleteNewsComment instanceof CommentWrapper && NewsDetailActivity.this.pageViewModel != null) {
                    NewsDetailActivity.this.pageViewModel.load(NewsDetailActivity.this.requestParam.setSchedulers(CachePolicy2.ForceNetWork));
                }
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeAddNewsComment().observe(this, this::onAddComment);
        // Shows the production button when NewsDetailCardFragment.showPage reported at least one
        // card, and sets it to GONE otherwise.
        BusApiFactory.createProxy(EventStreams.class).observeSnsCard().observe(this, new Observer<SnsCardModel>() {
            @Override
            public void onChanged(SnsCardModel snsCardModel) {
                if (NewsDetailActivity.this.presenter != null && NewsDetailActivity.this.presenter.getNewsProductionView() != null) {
                    NewsDetailActivity.this.presenter.getNewsProductionView().setVisibility(snsCardModel.hasCard ? View.VISIBLE : View.GONE);
                }
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeNewsProductionWish().observe(this, this::onProductionWish);
        // This event triggers no immediate reload; onPendingUpdate only sets pendingRefresh.
        BusApiFactory.createProxy(EventStreams.class).observeStringWrapper().observe(this, this::onPendingUpdate);
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(this, this::onLogin);
        // Logout reloads viewModelManager with the shared requestParam forced to the network, the
        // same call onLogin makes.
        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observe(this, new Observer<LogoutEventModel>() {
            @Override
            public void onChanged(LogoutEventModel logoutEventModel) {
                if (NewsDetailActivity.this.viewModelManager != null) {
                    NewsDetailActivity.this.viewModelManager.load(NewsDetailActivity.this.requestParam.setSchedulers(CachePolicy2.ForceNetWork));
                }
            }
        });
    }

    @Override
    public void onReply(NewsComment newsComment) {
        Object[] objArr = {newsComment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6255548)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6255548);
        } else {
            this.presenter.setReplyTarget(newsComment);
        }
    }

    @Override
    public void onContentReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 817878)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 817878);
            return;
        }
        this.presenter.commentView.shareIcon.setVisibility(View.VISIBLE);
        this.presenter.commentView.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Analyse.sendEvent("b_1ynhbq6e", new Object[]{"share", Integer.valueOf(2)});
                NewsDetailActivity.this.showShare(NewsDetailActivity.this.getShareModel());
            }
        });
    }

    @Override
    public void onRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12383251)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12383251);
            return;
        }
        super.onRefresh();
        if (this.cardFragment != null && this.cardFragment.isAdded()) {
            this.cardFragment.refresh();
        }
    }

    @Override
    public ListViewModel createPageViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10436243) ? (ListViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10436243) : new ListViewModel<>(new CommentsLoader());
    }

    /**
     * Comment pages of the news item.
     */
    final class CommentsLoader extends PageUseCase {
        @Override
        public Observable createObservable(PageParams pageParams) {
            pageParams.setSchedulers(CachePolicy2.ForceNetWork);
            Observable<NewsCommentsListVo> doOnNext = NewsDetailActivity.this.productionRepository.getNewsCommentListCached(true, NewsDetailActivity.this.newsId, pageParams.cursor.getTimestamp(), pageParams.cursor.getOffset(), 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new NewsCommentsRefreshAction(this));
            // The first page also loads the second list; the combined result is the first one.
            return pageParams.cursor.getOffset() == 0 ? ZipUtils.zip2(doOnNext, NewsDetailActivity.this.productionRepository.getNewsHotCommentsCached(true, NewsDetailActivity.this.newsId, 0L, 0, 10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(new NewsCommentsLoadAction(this)), NewsCommentsMergeFunction.instance) : doOnNext;
        }

        /**
         * Passes the list's paging total both to the content presenter's page index and to the
         * presenter's comment count, so for a total of 25 both receive 25.
         */
        static void updateSummary(CommentsLoader loader, NewsCommentsListVo newsCommentsListVo) {
            loader.activity().contentPresenter.setPageIndex(newsCommentsListVo.getPagingTotal());
            loader.activity().presenter.updateCommentCount(newsCommentsListVo.getPagingTotal());
        }

        /**
         * Hands the comments of a result to the content presenter as pending items.
         */
        static void updateComments(CommentsLoader loader, NewsCommentsListVo newsCommentsListVo) {
            loader.activity().contentPresenter.setPendingItems(newsCommentsListVo.comments);
        }

        // The combined result of the first page is the first list.
        static NewsCommentsListVo firstResult(NewsCommentsListVo first, NewsCommentsListVo second) {
            return first;
        }

        /**
         * Lets the static helpers reach the enclosing activity through a loader instance.
         */
        private NewsDetailActivity activity() {
            return NewsDetailActivity.this;
        }
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12087814)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12087814);
            return;
        }
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.unsubscribe();
        }
    }

    @Override
    public long startLoginActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12707366) ? ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12707366)).longValue() : (getIntent() == null || getIntent().getData() == null) ? 0 : Long.parseLong(getIntent().getData().getQueryParameter("id").trim());
    }

    @Override
    public Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13124840) ? (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13124840) : AnalyseMapUtils.buildMap("newsId", Long.valueOf(this.newsId), "news_id", Long.valueOf(this.newsId));
    }

    @Override
    public String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8734806) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8734806) : "c_50junqfk";
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5938394)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5938394);
            return;
        }
        // Only the close button and the production button are handled; any other id falls through
        // with no effect.
        int id = view.getId();
        if (id == R.id.news_production_close) {
            this.presenter.getProductionDialog().hide();
        } else if (id != R.id.news_production) {
        } else {
            // Reload the cards once if an update arrived since they were shown.
            if (this.pendingRefresh) {
                this.cardFragment.refresh();
                this.pendingRefresh = false;
            }
            this.presenter.getProductionDialog().show();
        }
    }

    @Override
    public RecyclerAdapter onActionButtonClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7615982) ? (RecyclerAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7615982) : new NewsCommentListAdapter(this, 1, this.newsId, this, NEWS_CID_EVENT);
    }

    @Override
    public ShareDialog createShareModel(SnsShareData snsShareData) {
        Object[] objArr = {snsShareData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4286619) ? (ShareDialog) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4286619) : new InformationShareBuilder(this, snsShareData, null);
    }

    /**
     * Reloads the comment pages from the network after a comment is added; nothing happens before
     * pageViewModel exists.
     */
    void onAddComment(AddNewsCommentModel addNewsCommentModel) {
        Object[] objArr = {addNewsCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 27000)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 27000);
        } else if (this.pageViewModel != null) {
            this.pageViewModel.load(this.requestParam.setSchedulers(CachePolicy2.ForceNetWork));
        }
    }

    /**
     * Reloads viewModelManager from the network on login, matching the logout handler; it is
     * skipped while viewModelManager is null.
     */
    void onLogin(LoginEventModel loginEventModel) {
        Object[] objArr = {loginEventModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12010031)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12010031);
        } else if (this.viewModelManager != null) {
            this.viewModelManager.load(this.requestParam.setSchedulers(CachePolicy2.ForceNetWork));
        }
    }

    void onProductionWish(NewsProductionWishModel newsProductionWishModel) {
        Object[] objArr = {newsProductionWishModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4513653)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4513653);
        } else {
            // The event is turned into JSON with Gson and handed to the page script.
            this.jsBridge.notifyWishItem(new Gson().toJson(newsProductionWishModel));
        }
    }

    /**
     * Only marks the cards as stale; the reload waits until onClick handles the production button.
     */
    void onPendingUpdate(StringWrapperModel stringWrapperModel) {
        Object[] objArr = {stringWrapperModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14799673)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14799673);
        } else {
            this.pendingRefresh = true;
        }
    }

    @Override
    public void onUserProfileOpened() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 647824)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 647824);
        } else {
            FeedAnalytics.reportPageViewWhenReady(this, null);
        }
    }
}
