package com.sankuai.movie.community.topic;

import com.drarevel.android.analyse.Analyse;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.drarevel.events.adapter.model.SubmitCommentModel;
import com.drarevel.events.adapter.model.TopicDeleteCommentModel;
import com.drarevel.rest.model.sns.HybirdResult;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WindowUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.CommunityAdapter;
import com.sankuai.movie.community.news.HybridHeaderHolder;
import com.sankuai.movie.community.ugchybrid.BaseHybridActivity;
import com.sankuai.movie.community.ugchybrid.ContentType2;
import com.sankuai.movie.community.ugchybrid.RelativeListBlock;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.sankuai.movie.serviceimpl.SnsService;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.builder.DefaultShareBuilder;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.member.ShareReporter;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareTypeNames;

import java.util.HashMap;
import java.util.Map;

public class TopicDetailActivity extends BaseHybridActivity implements CommunityAdapter.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CommunityAdapter adapter;
    public HybridHeaderHolder hybridHelperHolder;
    public HybirdResult hybridResult;
    public SnsService movieService;
    public TopicDetailPresenter presenter;

    /**
     * The post's detail link, which getIdFromIntent reads the post id back from; with inputMethod
     * the reply input opens at once.
     */
    public static Intent createIntent(long postId, boolean inputMethod) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(MovieIntents.buildUri("forum/postDetail", new String[]{"postID", String.valueOf(postId), "inputMethod", String.valueOf(inputMethod)}));
        return intent;
    }

    public static ListViewModel getViewModel(TopicDetailActivity activity) {
        return activity.pageViewModel;
    }

    public static PageParams getRequestUseCase(TopicDetailActivity activity) {
        return activity.requestParam;
    }

    public static ListViewModel getViewModelValue(TopicDetailActivity activity) {
        return activity.pageViewModel;
    }

    public static long getTopicId(TopicDetailActivity activity) {
        return activity.newsId;
    }

    public static SnsService getMovieService(TopicDetailActivity activity) {
        return activity.movieService;
    }

    public static long getTopicIdValue(TopicDetailActivity activity) {
        return activity.newsId;
    }

    public static RelativeListBlock getHybridHelper(TopicDetailActivity activity) {
        return activity.contentPresenter;
    }

    public static RelativeListBlock getHybridHelperValue(TopicDetailActivity activity) {
        return activity.contentPresenter;
    }

    public static TopicDetailPresenter getPresenter(TopicDetailActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9612877)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9612877);
            return;
        }
        super.onCreate(savedInstanceState);
        this.presenter = new TopicDetailPresenter(this, this.newsId);
        this.movieService = new SnsService(this);
        if (this.inputMethodEnabled) {
            this.presenter.load();
        }
        com.drarevel.android.presentation.mc.McUtils.init(this, 20);
        subscribeEvents();
    }

    private void subscribeEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9693669)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9693669);
            return;
        }
        com.drarevel.events.bus.BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeTopicDeleteComment().observe(this, new Observer<TopicDeleteCommentModel>() {
            @Override
            public void onChanged(TopicDeleteCommentModel topicDeleteCommentModel) {
                if (TopicDetailActivity.getViewModel(TopicDetailActivity.this) != null) {
                    TopicDetailActivity.getViewModelValue(TopicDetailActivity.this).load(TopicDetailActivity.getRequestUseCase(TopicDetailActivity.this).setSchedulers(com.drarevel.android.domain.base.paging.CachePolicy2.ForceNetWork));
                }
            }
        });
        com.drarevel.events.bus.BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeSubmitComment().observe(this, submitCommentModel -> dispatchCommentSubmitted(this, submitCommentModel));
    }

    private void onCommentSubmitted(SubmitCommentModel submitCommentModel) {
        if (PatchProxy.isSupport(new Object[]{submitCommentModel}, this, changeQuickRedirect, 15832608)) {
            PatchProxy.accessDispatch(new Object[]{submitCommentModel}, this, changeQuickRedirect, 15832608);
            return;
        }
        if (this.contentPresenter != null && this.pageViewModel != null) {
            this.pageViewModel.load(this.requestParam.setSchedulers(com.drarevel.android.domain.base.paging.CachePolicy2.ForceNetWork));
        }
    }

    @Override
    public final RecyclerAdapter onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12348180)) {
            return (RecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12348180);
        }
        this.adapter = new CommunityAdapter(this, (byte) 0);
        this.adapter.setListener(this);
        return this.adapter;
    }

    @Override
    public final ListViewModel createPageViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11100610)) {
            return (ListViewModel) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11100610);
        }
        return new ListViewModel<>(new TopicCommentUseCase(this));
    }

    @Override
    public final long startLoginActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12200264)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12200264)).longValue();
        } else if (getIntent() == null || getIntent().getData() == null) {
            return 0L;
        } else {
            return Long.parseLong(getIntent().getData().getQueryParameter("postID").trim());
        }
    }

    @Override
    public final ContentType2 getContentType() {
        return ContentType2.POST;
    }

    @Override
    public final ShareDialog createShareModel(SnsShareData snsShareData) {
        if (PatchProxy.isSupport(new Object[]{snsShareData}, this, changeQuickRedirect, 14791317)) {
            return (ShareDialog) PatchProxy.accessDispatch(new Object[]{snsShareData}, this, changeQuickRedirect, 14791317);
        }
        ShareDialog shareDialog = new DefaultShareBuilder(this, snsShareData);
        addShareCallback(shareDialog);
        return shareDialog;
    }

    @Override
    public final void onRefresh() {
    }

    // The base shows a post's share item itself; it calls this for news pages only.
    @Override
    public final void onContentReady() {
    }

    private void addShareCallback(ShareDialog shareDialog) {
        if (PatchProxy.isSupport(new Object[]{shareDialog}, this, changeQuickRedirect, 6076731)) {
            PatchProxy.accessDispatch(new Object[]{shareDialog}, this, changeQuickRedirect, 6076731);
            return;
        }
        if (this.hybridResult.entity == null) {
            return;
        }
        if (this.hybridResult.entity.type == 2 && this.hybridResult.entity.movies != null && !this.hybridResult.entity.movies.isEmpty() && this.hybridResult.entity.movies.get(0) != null) {
            Analyse.sendEvent("");
            long authorId = this.hybridResult.entity.authorId;
            long movieId = this.hybridResult.entity.movies.get(0).getId();
            long reviewId = this.hybridResult.entity.id;
            shareDialog.setShareListener(new ShareDialog.ShareItemListener() {
                @Override
                public final void onItemClick(ShareBase shareItem) {
                    Analyse.sendEvent("");
                    ShareReporter reporter = new ShareReporter(TopicDetailActivity.this);
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("ownerUserId", authorId);
                    hashMap.put("movieId", movieId);
                    hashMap.put("filmReviewId", reviewId);
                    reporter.report(ShareTypeNames.getShareTypeName(shareItem.channelId), 8, hashMap);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect, 16489215)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect, 16489215);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        if (this.presenter != null) {
            this.presenter.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onLoadError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 5128166)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 5128166);
        } else if ((th instanceof ServerLogicException) && ((ServerLogicException) th).code == 10404) {
            // The topic has been removed on the server
            View inflate = getLayoutInflater().inflate(R.layout.error_view, null);
            ((ImageView) inflate.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_topic_removed);
            ((TextView) inflate.findViewById(R.id.no_info_text)).setText(getString(R.string.topic_detail_removed));
            inflate.setVisibility(View.VISIBLE);
            setContentView(inflate);
        } else {
            super.onLoadError(th);
        }
    }

    @Override
    public final void call(HybirdResult hybirdResult) {
        if (PatchProxy.isSupport(new Object[]{hybirdResult}, this, changeQuickRedirect, 10490157)) {
            PatchProxy.accessDispatch(new Object[]{hybirdResult}, this, changeQuickRedirect, 10490157);
            return;
        }
        super.call(hybirdResult);
        this.hybridResult = hybirdResult;
        SnsShareData shareInfo = new SnsShareData(hybirdResult.entity.shareInfo, hybirdResult.entity.id, hybirdResult.entity.title);
        this.adapter.setShareInfo(shareInfo);
        if (this.hybridHelperHolder == null) {
            this.hybridHelperHolder = new HybridHeaderHolder(this);
            this.hybridHelperHolder.bind(this.recyclerView, hybirdResult);
        }
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3349681)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3349681);
        }
        return com.drarevel.android.analyse.AnalyseMapUtils.buildMap("topicId", Long.valueOf(this.newsId));
    }

    @Override
    public final void setupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11409442)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11409442);
            return;
        }
        WindowUtils.setup(this, null);
    }

    public static void dispatchCommentSubmitted(TopicDetailActivity topicDetailActivity, SubmitCommentModel submitCommentModel) {
        topicDetailActivity.onCommentSubmitted(submitCommentModel);
    }

    @Override
    public final String getPageName() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12618102) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12618102) : "";
    }
}
