/*
 * Displays a community post as a scrolling list: a header with title, author, web-rendered body,
 * approve button, related movie or actor, related articles and a share row, then hot and latest
 * comment sections and a reply bar hosted in an input dialog. For the first page, doLoadPage
 * fetches the post, queues bindPost on the UI thread, fetches hot comments into hotComments and
 * then the first comment page; later pages fetch comments alone. formatData merges hotComments,
 * latestHeader and each page into adapter rows. Event-bus handlers patch that list after replies,
 * deletions and approvals. onViewCreated must run before bindPost, which needs replyDialog and
 * commentBar.
 */
package com.sankuai.movie.community;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.drarevel.rest.model.community.HotTopicCommentVO;
import com.drarevel.rest.model.community.PostDetailInfoVO;
import com.drarevel.rest.model.community.TopicCommentVO;
import com.drarevel.rest.model.sns.RelatedArticle;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeCelebrity;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeMovie;
import com.meituan.movie.model.datarequest.community.news.SNSShareInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.receivers.ProgressEvent;
import com.sankuai.common.utils.InputHintUtils;
import com.sankuai.common.utils.InputDialogFragment;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.PostActionHelper;
import com.sankuai.common.utils.PostDrawableUtils;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.common.views.AuthorImageView;
import com.sankuai.common.views.AuthorNameView;
import com.sankuai.common.views.RelatedActorCellLayout;
import com.sankuai.common.views.RelatedMovieCellLayout;
import com.sankuai.common.views.ReplyImageView;
import com.sankuai.common.views.WrapTextView;
import com.sankuai.common.views.webview.BaseWebChromeClient;
import com.sankuai.common.views.webview.DrarevelWebView;
import com.sankuai.common.views.webview.UrlOverrideHandler;
import com.sankuai.common.views.webview.WebViewHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.cachepool.UiThreadExecutor;
import com.sankuai.movie.cinema.favor.CinemaFavorController;
import com.sankuai.movie.community.task.ReplyCompletedEvent;
import com.sankuai.movie.community.task.ReplyFailedEvent;
import com.sankuai.movie.community.task.ReplySubmittedEvent;
import com.sankuai.movie.community.topic.TopicFocusEvent;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.event.model.CommentApproveEvent;
import com.sankuai.movie.event.model.CommentDeleteEvent;
import com.sankuai.movie.event.model.CustomViewHideEvent;
import com.sankuai.movie.event.model.CustomViewShowEvent;
import com.sankuai.movie.event.model.LoginStateEvent;
import com.sankuai.movie.event.model.PostApproveEvent;
import com.sankuai.movie.event.model.PostDeletedEvent;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.ApproveCountChangeEvent;
import com.sankuai.movie.movie.moviedetail.ctrl.CommentApproveStore;
import com.sankuai.movie.movie.moviedetail.helper.DateFormatter;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.builder.DefaultShareBuilder;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.serviceimpl.SnsService;
import com.sankuai.movie.share.type.ShareBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class TopicDetailFragment
        extends DrareVelPageRcFragment<TopicComment>
        implements View.OnClickListener {

    /**
     * Passed to every PatchProxy.isSupport check in this class. When a check reports a match, the
     * method hands its boxed arguments, its id and its return type to PatchProxy.accessDispatch
     * and skips its own body; otherwise the body below the check runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only by the web view's URL interceptor. The tapped URL's scheme is lower-cased before
     * the lookup, so "TEL:" and "tel:" both match. A match only logs a statistics event; it does
     * not change how the URL is handled.
     */
    private static final List<String> ALLOWED_SCHEMES = new ArrayList<>(
            Arrays.asList("meituanmovie", "imeituan", "tel", "geo", "mailto"));

    /**
     * Null until bindPost runs with the loaded post. isPageEmpty reports an empty page while it is
     * null, and formatData and bindPostMovies fall back to their empty or hidden layouts.
     * bindPostDetail, toggleApprove, showReportDialog and onClick read it without a null check, so
     * they must only run after bindPost.
     */
    public Post post;
    /**
     * Both services are created in onCreate from the fragment's context, so every request method
     * below needs onCreate to have run first.
     */
    SnsService topicService;
    MovieSnsRepository snsRepository;
    private RelatedActorCellLayout actorCell;
    private CommentApproveHelper approveControler = CommentApproveHelper.getInstance();
    private CommentApproveHelper approveControlerForReply = CommentApproveHelper.getInstance();
    /**
     * Approve state is looked up per post id with type 2. Everywhere in this class a state of 0 is
     * read as "approved": bindPostDetail and the error handler pass state == 0 to
     * updateApproveView, and a successful approve stores 0.
     */
    private CommentApproveStore approveStore = CommentApproveStore.getInstance();
    @Inject DaoSession daoSession;
    /**
     * favorItem comes from onCreateOptionsMenu and may still be null when bindPostDetail calls
     * setFavorSelected; onCreateOptionsMenu syncs the selection again once the item exists.
     */
    CinemaFavorController favorControl = CinemaFavorController.getInstance();
    MenuItem favorItem;
    /**
     * Inflated once in onCreateView and added as the list header; every bind method looks its
     * child views up through it.
     */
    private View headerView;
    /**
     * Created in createAdapter, possibly before any post exists, so bindPost passes the post to it
     * again.
     */
    private TopicCommentsAdapter adapter;
    private View relatedLayout;
    private LinearLayout shareContainer;
    private TextView relatedTitle;
    private RelatedMovieCellLayout movieCell;
    /**
     * List footer whose size follows commentBar through resizeSpacer. updateReplyInput removes it
     * when the post does not accept comments and re-adds it otherwise.
     */
    private View spacerView;
    /**
     * Hosts commentBar. Created and first shown by showReplyDialog during onViewCreated;
     * updateReplyInput dismisses or reshows it per post.
     */
    private InputDialogFragment replyDialog;
    /**
     * Null until a share-info request succeeds; each success replaces it. bindRelatedItems and
     * onShareClick both skip work while it is null.
     */
    private ShareDialog shareHelper;
    /**
     * Created lazily by initWebView on the first bindPostDetail and then reused, so later binds
     * only load a new URL. The lifecycle methods pause, resume and destroy it only when it exists.
     */
    private DrarevelWebView webView;
    /**
     * Taken from the "arg_refer" argument with "" as the default, and sent with the first-page
     * post-detail request.
     */
    private String referrer;
    private ViewGroup articleContainer;
    private TextView articleTitle;
    private View relatedArticleLayout;

    /**
     * Written inside the first-page request chain in loadWithHotComments. Read on the main thread
     * by formatData and the event handlers, so volatile makes each reader see the latest
     * reference.
     */
    private volatile List<TopicComment> hotComments;

    /**
     * Read from the "postID" argument in onCreate. Requests, statistics and reply-event filtering
     * use this value, so they work before post has loaded.
     */
    public long postId;

    /**
     * Built in initCommentBar. Handlers that may run before the view exists check it for null
     * first.
     */
    private ReplyImageView commentBar = null;
    /**
     * Cleared by pauseReply when the reply dialog shows and set again by resumeReply when it
     * hides. showReplyEditor changes the hint only while this is true.
     */
    public boolean replyEnabled = true;
    private boolean comeFromGroup = false;
    /**
     * Set by the approve error handler. While it is true, an approve click calls refresh instead
     * of sending another request, until clearApproving resets it.
     */
    private boolean approving;
    /**
     * True between onShowCustomView and onHideCustomView. onPause then leaves the web view running
     * while its custom view is shown in WebViewVideoActivity.
     */
    private boolean customViewShowing = false;
    /**
     * From the "inputMethod" argument, default false. When true, bindPost calls replyPost once the
     * post is bound.
     */
    private boolean openInputMethod;
    /**
     * Set by onCommentReplyClick after the new hint has been applied, so the next call to
     * InputHintUtils receives the earlier author next to the new one. resetReplyBox leaves it
     * unchanged.
     */
    private long replyAuthorId = 0;
    /**
     * The comment being replied to, passed to commentBar as its ref id. 0 means no comment is
     * referenced; resetReplyBox restores 0.
     */
    private long replyCommentId = 0;

    /**
     * Positions taken from shareHelper.getShareItems for the inline share row. The largest entry
     * is 4, so the item list must have at least five entries for bindRelatedItems to read them
     * all.
     */
    private final int[] shareIndexs = {0, 1, 2, 4};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() must be non-null: all four arguments are read from it with no check.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25591,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25591,
                    new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            postId = getArguments().getLong("postID");
            openInputMethod = getArguments().getBoolean("inputMethod", false);
            comeFromGroup = getArguments().getBoolean("arg_come_from_group", false);
            referrer = getArguments().getString("arg_refer", "");
            topicService = new SnsService(getContext());
            snsRepository = new MovieSnsRepository(getContext());
        }
    }

    /**
     * A single type-1 row reused as the "latest" section header. formatData only retitles it, and
     * onEventMainThread(CommentApproveEvent) compares rows to it by identity to find where the
     * latest section starts, so it must not be replaced by a new instance.
     */
    private TopicComment latestHeader = new TopicComment(1, null);

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false,
                25592, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect,
                    false, 25592, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // mRcView exists only after super.onCreateView, so the header is inflated against it
        // here and attached as a list header.
        headerView = inflater.inflate(R.layout.topic_detail_header, mRcView, false);
        shareContainer = (LinearLayout)headerView.findViewById(R.id.share_item_container);
        relatedLayout = headerView.findViewById(R.id.layout_related);
        relatedTitle = (TextView) headerView.findViewById(R.id.tv_topic_relative_tiltle);
        actorCell = (RelatedActorCellLayout) headerView.findViewById(R.id.ll_topic_relative);
        movieCell = (RelatedMovieCellLayout) headerView.findViewById(R.id.relative_movie_cell);

        relatedArticleLayout = headerView.findViewById(R.id.layout_related_article);
        articleTitle = (TextView) relatedArticleLayout.findViewById(R.id.tv_topic_article_tiltle);
        articleContainer = (ViewGroup) relatedArticleLayout.findViewById(R.id.related_article_container);
        // The header goes in before the adapter is attached in onViewCreated, so it is part of the
        // list from the first layout.
        mRcView.addHeader(headerView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 25593,
                new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 25593,
                    new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The adapter comes from createAdapter; initCommentBar must follow because it adds the
        // spacer footer to mRcView and creates replyDialog, which bindPost later relies on.
        mRcView.setAdapter(adapter);
        initCommentBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25594,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25594,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Without this call onCreateOptionsMenu never runs, so favorItem and its click handler
        // would never be set up.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25595, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25595, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // The web view exists only after the first post has been bound, hence the null check.
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override
    public final void loadFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25596, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25596, new Class[0], Void.TYPE);
            return;
        }
        super.loadFinished();
        // Re-runs after each load so the related movie or actor block matches the post bound by
        // then, including hiding it while post is still null.
        bindPostMovies();
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25597, new Class[0],
                BaseRecyclerAdapter.class)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(new Object[0], this,
                    changeQuickRedirect, false, 25597, new Class[0], BaseRecyclerAdapter.class);
        }
        // The post is usually still null here; bindPost calls setPost again once the post arrives.
        this.adapter = new TopicCommentsAdapter(getContext(), 1);
        this.adapter.setPost(this.post);
        return this.adapter;
    }

    @Override
    public final Observable<? extends PageBase<TopicComment>> doLoadPage(int start, int limit, long id, String cacheMode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(start), new Integer(limit), new Long(id), cacheMode}, this,
                changeQuickRedirect, false, 25598, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class},
                Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(start), new Integer(limit), new Long(id), cacheMode}, this,
                    changeQuickRedirect, false, 25598, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, String.class},
                    Observable.class);
        } else if (start == 0) {
            return this.topicService.getPostDetail(getContext(), this.postId, this.referrer, "force_network")
                    .doOnError(this::handleLoadError).flatMap(new Func1<PostDetailInfoVO, Observable<HotTopicCommentVO>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Observable<HotTopicCommentVO> call(PostDetailInfoVO topic) {
                    if (PatchProxy.isSupport(new Object[]{topic}, this, changeQuickRedirect, false, 25290,
                            new Class[]{PostDetailInfoVO.class}, Observable.class)) {
                        return (Observable) PatchProxy.accessDispatch(new Object[]{topic}, this, changeQuickRedirect, false, 25290,
                                new Class[]{PostDetailInfoVO.class}, Observable.class);
                    }
                    // Binding is queued on the UI thread rather than run inline, so it can land
                    // after the hot-comment request has started; onTopicLoaded drops it if the
                    // fragment is no longer added.
                    UiThreadExecutor.post(() -> onTopicLoaded(topic));
                    // onErrorReturn turns any failure into a null item, which loadWithHotComments
                    // maps to a null hotComments.
                    return TopicDetailFragment.this.topicService.getHotTopicComments(TopicDetailFragment.this.postId).onErrorReturn(throwable -> null);
                }

                final void onTopicLoaded(PostDetailInfoVO topic) {
                    if (PatchProxy.isSupport(new Object[]{topic}, this, changeQuickRedirect, false, 25291,
                            new Class[]{PostDetailInfoVO.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{topic}, this, changeQuickRedirect, false, 25291,
                                new Class[]{PostDetailInfoVO.class}, Void.TYPE);
                    } else if (TopicDetailFragment.this.isAdded()) {
                        TopicDetailFragment.this.bindPost(topic.topic);
                    }
                }
            }).flatMap(vo -> loadWithHotComments(start, limit, vo));
        } else {
            // Pages after the first reuse the same comment query with the given start and limit,
            // and do not touch hotComments.
            return this.topicService.getTopicComments(this.postId, 2, start, limit);
        }

    }

    /**
     * Only a ServerLogicException with code 10404 reaches the host, via showRemovedTopic. That
     * cast requires the host activity to be a TopicDetailActivity. Other errors are left to
     * propagate to the page loader.
     */
    private void handleLoadError(Throwable err) {
        if (PatchProxy.isSupport(new Object[]{err}, this, changeQuickRedirect, false, 25647, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{err}, this, changeQuickRedirect, false, 25647, new Class[]{Throwable.class}, Void.TYPE);
        } else if (err instanceof ServerLogicException) {
            if(((ServerLogicException) err).code == 10404){
                ((TopicDetailActivity)getActivity()).showRemovedTopic();
            }
        }
    }

    /**
     * hotComments is set before the comment request is returned, so formatData for the first page
     * already sees the hot list. A null vo clears it, and the hot section then disappears.
     */
    private Observable<TopicCommentVO> loadWithHotComments(int start, int limit, HotTopicCommentVO vo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(start), new Integer(limit), vo}, this, changeQuickRedirect, false,
                25646, new Class[]{Integer.TYPE, Integer.TYPE, HotTopicCommentVO.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Integer(start), new Integer(limit), vo}, this, changeQuickRedirect, false,
                    25646, new Class[]{Integer.TYPE, Integer.TYPE, HotTopicCommentVO.class}, Observable.class);
        }
        this.hotComments = vo != null ? vo.comments : null;
        return this.topicService.getTopicComments(this.postId, 2, start, limit);
    }

    @Override
    public final int getPagingLimit() {
        // Each comment page asks for 15 comments.
        return 15;
    }

    @Override
    public final boolean isPageEmpty() {
        // Emptiness depends on the post alone, so a loaded post with zero comments still counts as
        // a filled page.
        return this.post == null;
    }

    /**
     * Builds adapter rows as [hot header, hot comments…, latestHeader, page comments…]. Example: 2
     * hot comments, a 15-comment page and a paging total of 37 give 19 rows, with the latest
     * header titled for 37. With no page comments the rows end in latestHeader plus one empty
     * type-2 row.
     */
    @Override
    public final List formatData(List<TopicComment> commentList) {
        if (PatchProxy.isSupport(new Object[]{commentList}, this, changeQuickRedirect, false, 25599,
                new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{commentList}, this, changeQuickRedirect, false,
                    25599, new Class[]{List.class}, List.class);
        }
        List<TopicComment> allComments = new ArrayList<>();
        // With no post, or a post that does not accept comments, the list is empty and the header
        // and list swap background colors.
        if (this.post == null || !this.post.isSupportComment()) {
            this.headerView.setBackgroundResource(R.color.hex_ffffff);
            this.mRcView.setBackgroundResource(17170445);
            allComments.clear();
        } else {
            // A new hot header row is created on every call, unlike latestHeader; it is left out
            // when hotComments is null or empty.
            if (!CollectionUtils2.isEmpty(this.hotComments)) {
                allComments.add(new TopicComment(1, getString(R.string.topic_trend_hot)));
                allComments.addAll(this.hotComments);
            }
            // The empty branch shows the plain latest title with no count and adds the type-2 row
            // after it.
            if (CollectionUtils2.isEmpty(commentList)) {
                this.latestHeader.title = getString(R.string.topic_trend_latest);
                allComments.add(this.latestHeader);
                allComments.add(new TopicComment(2, ""));
            } else {
                // The title carries the paging total. For a total of 37 the header reads
                // topic_trend_latest_with_num filled with 37. mResource must be set whenever
                // commentList is non-empty.
                this.latestHeader.title = getString(R.string.topic_trend_latest_with_num, Integer.valueOf(((PageBase) this.mResource).getPagingTotal()));
                allComments.add(this.latestHeader);
                allComments.addAll(commentList);
            }
            // With comments enabled the list gets the white background and the header gets the
            // other one.
            this.mRcView.setBackgroundResource(R.color.hex_ffffff);
            this.headerView.setBackgroundResource(17170445);
            if (this.commentBar != null) {
                // The bar shows 0 until the first page has set mResource.
                this.commentBar.setCommentCount(this.mResource != null ? ((PageBase) this.mResource).getPagingTotal() : 0);
            }
        }
        return allComments;
    }

    /**
     * newPost must be non-null. this.post is assigned first because every later step reads the
     * field instead of the argument. updateReplyInput needs replyDialog from onViewCreated, and
     * resetReplyBox runs after the detail bind so the hint matches the post's type.
     */
    private void bindPost(Post newPost) {
        if (PatchProxy.isSupport(new Object[]{newPost}, this, changeQuickRedirect, false, 25600, new Class[]{Post.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newPost}, this, changeQuickRedirect, false, 25600, new Class[]{Post.class}, Void.TYPE);
            return;
        }
        this.post = newPost;
        this.adapter.setPost(newPost);
        setActionBarTitle(newPost);
        updateReplyInput(newPost);
        bindPostDetail();
        bindPostMovies();
        loadShareInfo(false);
        // Requests the related-article list for this post; results arrive later in
        // onRelatedArticlesLoaded.
        const_requestAction("force_network", newPost.getId(), newPost.isFilmReview() ? 2 : 1);
        resetReplyBox();
        // Set from the launch arguments; opening the reply editor is deferred until here because
        // showReplyEditor needs a loaded post that accepts comments.
        if (this.openInputMethod) {
            replyPost();
        }
    }

    private void initCommentBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25601, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25601, new Class[0], Void.TYPE);
            return;
        }
        // Reply bar that submits against postId. Its ref id starts at replyCommentId, which is 0
        // at this point.
        this.commentBar = new ReplyImageView(getActivity());
        this.commentBar.setOnCommentCountClick(this::onCommentsClick);
        this.commentBar.setPostId(this.postId);
        this.commentBar.setRefId(this.replyCommentId);
        this.commentBar.setLoginTip(getString(R.string.login_tip_reftopic));
        this.commentBar.updateSubmitVisibility();
        // Must follow the commentBar setup above, since the dialog is created around commentBar.
        showReplyDialog();
        this.spacerView = new View(getActivity());
        // Starts at 100dp so the list leaves room before the bar's first layout; resizeSpacer
        // replaces this size once the bar is laid out.
        this.spacerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(100.0f)));
        // Keeps the spacer as tall as the comment bar so the last items stay visible
        this.commentBar.addOnLayoutChangeListener(this::resizeSpacer);
        // Added as the last footer; updateReplyInput removes and re-adds it when needed so it
        // stays last and is never added twice.
        this.mRcView.addFooter(this.spacerView);
    }

    private void onCommentsClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 25645, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 25645, new Class[]{View.class}, Void.TYPE);
        } else {
            // Opens the full comment list for this post; the count shown on the bar is the paging
            // total set by formatData.
            startActivity(TopicCommentsActivity.createIntent(getActivity(), this.postId));
        }
    }

    /**
     * Copies commentBar's laid-out size onto the spacer. Example: the bar laid out from top 1800
     * to bottom 1944 makes the spacer 144 px tall, so the list can scroll its last rows above the
     * bar.
     */
    final void resizeSpacer(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (PatchProxy.isSupport(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, 25644,
                new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, 25644,
                    new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        RecyclerView.LayoutParams oldparams =
                (RecyclerView.LayoutParams)this.spacerView.getLayoutParams();
        // The spacer gets layout params in initCommentBar, but new ones are built here if none are
        // set.
        if (oldparams == null) {
            oldparams = new RecyclerView.LayoutParams(right - left, bottom - top);
        } else {
            oldparams.width = right - left;
            oldparams.height = bottom - top;
        }
        this.spacerView.setLayoutParams(oldparams);
    }

    /**
     * Clears the draft, picks the hint by post type (long-review hint only for film reviews) and
     * resets replyCommentId to 0 so the bar no longer refers to a comment. Does nothing before
     * initCommentBar has created commentBar.
     */
    private void resetReplyBox() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25602, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25602, new Class[0], Void.TYPE);
        } else if (this.commentBar != null) {
            this.commentBar.setText("");
            this.commentBar.updateSubmitVisibility();
            if (this.post == null || !this.post.isFilmReview()) {
                this.commentBar.setHint(getString(R.string.movie_comment_reply_hint));
            } else {
                this.commentBar.setHint(getString(R.string.long_movie_comment_reply_hint));
            }
            this.replyCommentId = 0;
            this.commentBar.setRefId(this.replyCommentId);
        }
    }

    private void const_requestAction(String cacheMode, long postId, int topicType) {
        if (PatchProxy.isSupport(new Object[]{cacheMode, new Long(postId), new Integer(topicType)}, this, changeQuickRedirect, false, 25603,
                new Class[]{String.class, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cacheMode, new Long(postId), new Integer(topicType)}, this, changeQuickRedirect, false, 25603, new Class[]{String.class, Long.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Maps the response to its article list, or null when the entity is missing. Errors
            // are swallowed by the empty handler, so on failure the article section keeps its
            // current state.
            RxUtils.subscribe(this.snsRepository.getHybirdTopicDetail(true, postId, null).map(r -> r.entity != null ? r.entity.articles : null), this::onRelatedArticlesLoaded, throwable -> { }, null, this);
        }
    }

    private void onRelatedArticlesLoaded(List aList) {
        if (PatchProxy.isSupport(new Object[]{aList}, this, changeQuickRedirect, false, 25643, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aList}, this, changeQuickRedirect, false, 25643, new Class[]{List.class}, Void.TYPE);
        } else {
            // A null or empty list hides the related-article section inside bindRelatedArticles.
            bindRelatedArticles(aList);
        }
    }

    /**
     * A post that does not accept comments dismisses the dialog and drops the spacer. Any other
     * post, including null, reshows a dismissed dialog and moves the spacer back to the end; the
     * remove before add keeps it from appearing twice.
     */
    private void updateReplyInput(Post post) {
        if (PatchProxy.isSupport(new Object[]{post}, this, changeQuickRedirect, false, 25604, new Class[]{Post.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{post}, this, changeQuickRedirect, false, 25604, new Class[]{Post.class}, Void.TYPE);
        } else if (post != null && !post.isSupportComment()) {
            if (this.replyDialog.isAdded()) {
                this.replyDialog.dismiss();
            }
            this.mRcView.removeFooter(this.spacerView);
        } else if (!this.replyDialog.isAdded()) {
            this.replyDialog.show(getChildFragmentManager(), "replyInput");
            this.mRcView.removeFooter(this.spacerView);
            this.mRcView.addFooter(this.spacerView);
        }
    }

    /**
     * Requires post to be set. The group tip, approve control and action button appear only when
     * the post has a group title, and the approve control also needs isSupportLike.
     */
    private void bindPostDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25605, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25605, new Class[0], Void.TYPE);
            return;
        }
        this.favorControl.setFavorSelected(this.post.isCollected(), this.favorItem);
        WrapTextView postTitle = (WrapTextView) this.headerView.findViewById(R.id.wraptextview);
        postTitle.setDrawable(PostDrawableUtils.getTagDrawable(this.post, 0));
        postTitle.setText(this.post.getTitle());
        if (TextUtils.isEmpty(this.post.getGroupTitle())) {
            this.headerView.findViewById(R.id.tip_lay).setVisibility(View.GONE);
            this.headerView.findViewById(R.id.layout_news_approve).setVisibility(View.GONE);
            this.headerView.findViewById(R.id.action).setVisibility(View.GONE);
        } else {
            this.headerView.findViewById(R.id.tip_lay).setVisibility(View.VISIBLE);
            this.headerView.findViewById(R.id.action).setVisibility(View.VISIBLE);
            ((TextView) this.headerView.findViewById(R.id.community_name)).setText(this.post.getGroupTitle());
            this.headerView.findViewById(R.id.tip_lay).setOnClickListener(this);
            if (!this.post.isSupportLike()) {
                this.headerView.findViewById(R.id.layout_news_approve).setVisibility(View.GONE);
            } else {
                this.headerView.findViewById(R.id.layout_news_approve).setVisibility(View.VISIBLE);
                // The view shows "approved" when the stored state for this post is 0.
                updateApproveView(this.post.getUpCount(), this.approveStore.getApproveState(this.post.getId(), 2) == 0);
                this.headerView.findViewById(R.id.ll_up).setOnClickListener(this::onApproveClick);
            }
            // 2 when the current user wrote the post, 1 otherwise
            int post_action = this.post.getAuthor() != null && this.accountService.isLoggedIn()
                    && this.post.getAuthor().getId() == this.accountService.getUserId() ? 2 : 1;
            // post_action is fixed when the post is bound; a later login or logout does not change
            // it until the next bind.
            this.headerView.findViewById(R.id.action).setOnClickListener(v -> showReportDialog(post_action, v));
        }
        // Applied after the group branch, so the tip stays hidden here even when the post has a
        // group title.
        if (this.comeFromGroup) {
            this.headerView.findViewById(R.id.tip_lay).setVisibility(View.GONE);
        }
        this.headerView.findViewById(R.id.header).setOnClickListener(this);
        if (this.post.getAuthor() != null) {
            AuthorImageView avatar =
                    (AuthorImageView) this.headerView.findViewById(R.id.avatar);
            avatar.bindUser(this.post.getAuthor(), 1);
            ((AuthorNameView) this.headerView.findViewById(R.id.name))
                    .setNameAndGender(DateFormatter.formatName(this.post.getAuthor().getNickName()),
                            this.post.getAuthor().getGender());
            this.headerView.findViewById(R.id.admin).setVisibility(
                    this.post.getAuthor().getRoleType() == 1 ? View.VISIBLE : 8);
        }
        // Example: created "X" and city "Y" give "X Y"; a null created time with city "Y" gives "
        // Y", and a null city leaves just the time.
        String date = this.post.getCreated() == null ? "" : this.post.getCreated();
        if (this.post.getCity() != null) {
            date = date.concat(" ").concat(this.post.getCity());
        }
        ((TextView) this.headerView.findViewById(R.id.city_and_time)).setText(date);
        ((TextView) this.headerView.findViewById(R.id.tv_viewcount))
                .setText(String.format(getActivity().getString(R.string.view_count),
                        TimeFormatUtils.formatCount(this.post.getViewCount())));
        // The web view is built once; later binds only load the new URL into it.
        if (this.webView == null) {
            initWebView();
        }
        this.webView.loadUrl(this.post.getUrl());
        VipViewUtils.setVipIcon(this.post.getAuthor(), (ImageView) this.headerView.findViewById(R.id.vipinfo));
        // Film reviews hide the group tip and divider, and the rating bar appears only for a score
        // above 0.
        if (this.post.isFilmReview()) {
            this.headerView.findViewById(R.id.tip_lay).setVisibility(View.GONE);
            this.headerView.findViewById(R.id.line1).setVisibility(View.GONE);
            if (this.post.getSc() > 0.0f) {
                this.headerView.findViewById(R.id.score).setVisibility(View.VISIBLE);
                ((RatingBar)this.headerView.findViewById(R.id.score)).setRating(this.post.getSc());
            }
        }
    }

    /**
     * Not logged in: opens login with request code 100 and shows a toast. Logged in without
     * network: toast only. After an approve request has failed, clicks call refresh until
     * clearApproving resets the flag; otherwise the approval toggles.
     */
    private void onApproveClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 25642,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 25642,
                    new Class[]{View.class}, Void.TYPE);
        } else if (this.accountService.isLoggedIn()) {
            if (!MovieUtils.isNetworkAvailable()) {
                ToastUtils.makeText(getContext(),
                        getContext().getString(R.string.network_not_available)).show();
            } else if (this.approving) {
                refresh();
            } else {
                toggleApprove();
            }
        } else {
            startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
            ToastUtils.show(getContext(), R.string.tip_login_before_approve);
        }
    }

    /**
     * type is 2 when the current user wrote the post and 1 otherwise, as computed in
     * bindPostDetail. The label passed along depends on whether the post is a film review.
     */
    private void showReportDialog(int type, View v) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), v}, this, changeQuickRedirect, false, 25641,
                new Class[]{Integer.TYPE, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), v}, this, changeQuickRedirect, false, 25641,
                    new Class[]{Integer.TYPE, View.class}, Void.TYPE);
            return;
        }
        String str;
        Context context = getContext();
        long id = this.postId;
        if (this.post.isFilmReview()) {
            str = getString(R.string.long_movie_comment);
        } else {
            str = getString(R.string.user_subject);
        }
        PostActionHelper.show(context, type, id, str);
    }

    /**
     * Builds the inline share row: one column for each shareIndexs entry whose item is non-null,
     * then a fixed "more" column that opens the full sheet. Width 0 with weight 1 splits the row
     * evenly, so four items plus "more" give five equal columns. A null or empty item list leaves
     * the row untouched.
     */
    private void bindRelatedItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25606, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25606, new Class[0], Void.TYPE);
            return;
        }
        List<ShareBase> item;
        if(this.shareHelper !=null) {
            item = this.shareHelper.getShareItems();
        }else{
            item = null;
        }
        // item.get uses the fixed positions in shareIndexs, so the list must reach index 4.
        if(!CollectionUtils2.isEmpty(item)){
            this.shareContainer.removeAllViews();
            for(int i = 0;i<this.shareIndexs.length;i++){
                ShareBase shareBean = item.get(shareIndexs[i]);
                if (shareBean != null) {
                    RelativeLayout layout =
                            (RelativeLayout)this.layoutInflater.inflate(R.layout.bottom_share_item, this.shareContainer, false);
                    LinearLayout.LayoutParams itemLayoutParams =
                            (LinearLayout.LayoutParams)layout.getLayoutParams();
                    itemLayoutParams.width = 0;
                    itemLayoutParams.weight = 1.0f;
                    layout.setLayoutParams(itemLayoutParams);
                    RelativeLayout shareTypeLayout =
                            (RelativeLayout)layout.findViewById(R.id.layout_item);
                    TextView shareTypeName =
                            (TextView)layout.findViewById(R.id.share_type);
                    ImageView shareIcon =
                            (ImageView)layout.findViewById(R.id.icon);
                    shareIcon.setImageResource(shareBean.getIconRes());
                    // Targets that report unavailable keep their icon at 30% opacity but stay
                    // clickable.
                    if (shareBean.isAvailable(getActivity())) {
                        shareIcon.setAlpha(1.0f);
                    } else {
                        shareIcon.setAlpha(0.3f);
                    }
                    shareTypeName.setText(shareBean.getTitleRes());
                    // The tag carries the ShareBase so the shared click listener can tell which
                    // target was tapped.
                    shareTypeLayout.setTag(shareBean);
                    shareTypeLayout.setOnClickListener(this.shareHelper.getItemClickListener());
                    this.shareContainer.addView(layout);
                }
            }
            RelativeLayout layout =
                    (RelativeLayout)this.layoutInflater.inflate(R.layout.bottom_share_item,this.shareContainer,false);
            LinearLayout.LayoutParams itemLayoutParams =
                    (LinearLayout.LayoutParams)layout.getLayoutParams();
            itemLayoutParams.width = 0;
            itemLayoutParams.weight = 1.0f;
            RelativeLayout shareTypeLayout =
                    (RelativeLayout)layout.findViewById(R.id.layout_item);
            TextView shareTypeName =
                    (TextView)layout.findViewById(R.id.share_type);
            ImageView shareIcon =
                    (ImageView)layout.findViewById(R.id.icon);
            shareIcon.setImageResource(R.drawable.ic_share_more_gray);
            shareTypeName.setText(R.string.share_type_more);
            // The "more" column ignores availability and opens the whole share sheet through
            // onShareClick.
            shareTypeLayout.setOnClickListener(this::onShareClick);
            this.shareContainer.addView(layout);
        }
    }

    private void onShareClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 25640, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 25640, new Class[]{View.class}, Void.TYPE);
        } else if (this.shareHelper != null) {
            // shareHelper is null until share info loads, so taps before then do nothing.
            this.shareHelper.show();
        }
    }

    /**
     * Priority: no post or comments disabled hides the block; otherwise the first movie is shown;
     * with no movies the first celebrity is shown; with neither the block is hidden. Only the
     * first entry of either list is used.
     */
    private void bindPostMovies() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25607, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25607, new Class[0], Void.TYPE);
        } else if (this.post == null || !this.post.isSupportComment()) {
            this.relatedLayout.setVisibility(View.GONE);
        } else if (CollectionUtils2.isEmpty(this.post.getMovies())) {
            if (CollectionUtils2.isEmpty(this.post.getCelebrities())) {
                this.relatedLayout.setVisibility(View.GONE);
                return;
            }
            this.relatedTitle.setText(R.string.related_actor);
            this.actorCell.bind((SNSRelativeCelebrity) this.post.getCelebrities().get(0), String.valueOf(this.postId), "话题详情页");
            this.relatedLayout.setVisibility(View.VISIBLE);
            this.actorCell.setVisibility(View.VISIBLE);
            this.movieCell.setVisibility(View.GONE);
        } else {
            this.movieCell.setVisibility(View.VISIBLE);
            this.actorCell.setVisibility(View.GONE);
            this.relatedLayout.setVisibility(View.VISIBLE);
            this.relatedTitle.setText(R.string.related_television);
            this.movieCell.setMovie((SNSRelativeMovie) this.post.getMovies().get(0));
        }
    }

    /**
     * Rebuilds the article list from scratch each time. Each row shows the title, then "author
     * time" with the author cut to 10 characters plus "…"; a 12-character author keeps its first
     * 10. An empty author leaves just the time.
     */
    private void bindRelatedArticles(List<RelatedArticle> articles) {
        if (PatchProxy.isSupport(new Object[]{articles}, this, changeQuickRedirect, false, 25608, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{articles}, this, changeQuickRedirect, false, 25608, new Class[]{List.class}, Void.TYPE);
        } else if (CollectionUtils2.isEmpty(articles)) {
            this.relatedArticleLayout.setVisibility(View.GONE);
        } else {
            this.articleContainer.removeAllViews();
            for (RelatedArticle article : articles) {
                View itemView = this.layoutInflater.inflate(R.layout.feed_stream_pure_text, this.articleContainer, false);
                RecyclerViewHolder holder = new RecyclerViewHolder(itemView);
                holder.setText(R.id.tv_title, article.title);
                String author = article.author == null ? "" : article.author;
                if (author.length() > 10) {
                    author = author.substring(0, 10) + "…";
                }
                StringBuilder append = new StringBuilder().append(author.length() <= 0 ? "" : author + "  ");
                holder.setText(R.id.user, append.append(TimeFormatUtils.formatFeedTime(article.created)).toString());
                ArticleStatsBinder.bind(holder, article.viewCount, article.commentCount);
                // The article is stored as the row's tag because openArticle is static and reads
                // it from the clicked view.
                itemView.setTag(article);
                itemView.setOnClickListener(TopicDetailFragment::openArticle);
                this.articleContainer.addView(itemView);
            }
            this.articleTitle.setText(R.string.related_article);
            this.relatedArticleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so the click listener holds no reference to the fragment. Rows without an article
     * tag or with an empty URL do nothing; any other URL is sent out as a VIEW intent through
     * MovieIntents.
     */
    private static void openArticle(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, null, changeQuickRedirect, true, 25639, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, null, changeQuickRedirect, true, 25639, new Class[]{View.class}, Void.TYPE);
            return;
        }
        RelatedArticle article = (RelatedArticle) v.getTag();
        if (article != null) {
            String url = article.url;
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                MovieIntents.startIntent(v.getContext(), intent);
            }
        }
    }


    /**
     * Floats iv_add up 200 px while fading it out over 1200 ms. The view is left visible with zero
     * alpha; toggleApprove hides it explicitly on withdrawal.
     */
    private void playApproveAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25609, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25609, new Class[0], Void.TYPE);
            return;
        }
        this.headerView.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
        View view = this.headerView.findViewById(R.id.iv_add);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationY", 0.0f, -200.0f),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        animator.setDuration(1200);
        animator.start();
    }

    /**
     * Optimistic toggle: the count, the view and a PostApproveEvent change before the request is
     * sent. Example: upCount 5 and stored state not 0 gives flag 0, count 6 and an approved view;
     * on success the state 0 is stored. On failure the error handler reverses the count from the
     * unchanged stored state, restoring 5.
     */
    private void toggleApprove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25610, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25610, new Class[0], Void.TYPE);
            return;
        }
        // 1 when the post is already approved, so the request withdraws the approval
        int approveFlag;
        if (this.approveStore.getApproveState(this.post.getId(), 2) == 0) {
            approveFlag = 1;
        } else {
            approveFlag = 0;
        }
        if (approveFlag == 0) {
            playApproveAnimation();
            Post post = this.post;
            post.setUpCount(post.getUpCount() + 1);

            StatUtils.logEvent(Long.valueOf(this.postId), "帖子详情页", "点击1楼赞按钮");
        } else {
            this.headerView.findViewById(R.id.iv_add).setVisibility(View.INVISIBLE);
            Post post2 = this.post;
            post2.setUpCount(post2.getUpCount() - 1);
        }
        updateApproveView(this.post.getUpCount(), approveFlag == 0);
        // Other screens hear about the change right away, before the server replies.
        this.eventBus.post(new PostApproveEvent(this.post));
        // The success callback reads this copy to decide which state to store.
        int snapshot = approveFlag;
        // The post id is narrowed to int here, so only its low 32 bits are sent. ll_up is disabled
        // by the first callback and re-enabled by the last one, only while the fragment is
        // attached.
        RxUtils.subscribe(this.snsRepository.approveTopicDetail(approveFlag, 0, (int) this.post.getId()), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25328, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25328, new Class[0], Void.TYPE);
                } else {
                    TopicDetailFragment.this.headerView.findViewById(R.id.ll_up).setEnabled(false);
                }
            }
        }, new Action1<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object o) {
                if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 25760, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 25760, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                if (snapshot == 0) {
                    TopicDetailFragment.this.approveStore.setApproveState(TopicDetailFragment.this.post.getId(), 2, 0);
                } else {
                    TopicDetailFragment.this.approveStore.setApproveState(TopicDetailFragment.this.post.getId(), 2, 1);
                }
                // Only pro posts also broadcast the new count with ApproveCountChangeEvent.
                if (TopicDetailFragment.this.post.isPro()) {
                    TopicDetailFragment.this.eventBus.post(new ApproveCountChangeEvent(TopicDetailFragment.this.post.getId(), TopicDetailFragment.this.post.getUpCount()));
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            private void handleError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 25923, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 25923, new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                // From here on, approve clicks call refresh instead of toggling, until
                // clearApproving runs.
                TopicDetailFragment.this.approving = true;
                // The stored state is still the pre-click value, so this reverses the optimistic
                // step: state 0 means a withdrawal had lowered the count, which is raised back,
                // and any other state lowers it back.
                if (TopicDetailFragment.this.approveStore.getApproveState(TopicDetailFragment.this.post.getId(), 2) == 0) {
                    Post post = TopicDetailFragment.this.post;
                    post.setUpCount(post.getUpCount() + 1);
                } else {
                    Post post2 = TopicDetailFragment.this.post;
                    post2.setUpCount(post2.getUpCount() - 1);
                }
                // The count is fixed on the post even when detached, but the view is only touched
                // while the fragment is added.
                if (TopicDetailFragment.this.isAdded()) {
                    TopicDetailFragment.this.updateApproveView(TopicDetailFragment.this.post.getUpCount(),
                            TopicDetailFragment.this.approveStore.getApproveState(TopicDetailFragment.this.post.getId(), 2) == 0);
                }
                TopicDetailFragment.this.handleException(e);
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25173, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25173, new Class[0], Void.TYPE);
                } else if (TopicDetailFragment.this.isAdded()) {
                    TopicDetailFragment.this.headerView.findViewById(R.id.ll_up).setEnabled(true);
                }
            }
        }, this);
    }

    /**
     * Lets the next approve click send a request again after a failure had switched clicks to
     * refresh.
     */
    public final void clearApproving() {
        this.approving = false;
    }

    /**
     * The label shows the count when it is above 0 and the approve string otherwise, so 0 shows
     * the word and 3 shows "3". The approved look uses the like drawable, image level 1 and the
     * red text color.
     */
    private void updateApproveView(int upCount, boolean approved) {
        if (PatchProxy.isSupport(new Object[]{new Integer(upCount), new Byte(approved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25611, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(upCount), new Byte(approved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25611, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (approved) {
            this.headerView.findViewById(R.id.ll_up).setBackgroundResource(R.drawable.news_approve_like);
            ((ImageView) this.headerView.findViewById(R.id.iv_up)).setImageLevel(1);
        } else {
            this.headerView.findViewById(R.id.ll_up).setBackgroundResource(R.drawable.news_approve_unlike);
            ((ImageView) this.headerView.findViewById(R.id.iv_up)).setImageLevel(0);
        }
        TextView tvUpCount = (TextView) this.headerView.findViewById(R.id.tv_upcount);
        String str = getString(R.string.approve);
        if (upCount > 0) {
            str = String.valueOf(upCount);
        }
        tvUpCount.setText(str);
        tvUpCount.setTextColor(approved ? ContextCompat.getColor(getContext(), R.color.hex_f03d37) : -1);
    }

    private void showReplyDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25612, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25612, new Class[0], Void.TYPE);
            return;
        }
        // The dialog wraps commentBar, so commentBar must exist before this call. Its show and
        // hide listeners drive replyEnabled.
        this.replyDialog = InputDialogFragment.create(this.commentBar, -1, -2);
        this.replyDialog.setOnShowListener(this::pauseReply);
        this.commentBar.setHint(getString(R.string.movie_comment_reply_hint));
        this.replyDialog.setOnHideListener(this::resumeReply);
        // Shown under the tag "TopicReply"; updateReplyInput later reshows it under "replyInput"
        // when it is not added.
        this.replyDialog.show(getChildFragmentManager(), "TopicReply");
    }

    /**
     * While the dialog is up, replyEnabled is false and the bar shows its submit button with the
     * image grid hidden.
     */
    final void pauseReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25638, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25638, new Class[0], Void.TYPE);
            return;
        }
        this.replyEnabled = false;
        if (isAdded() && this.commentBar != null) {
            this.commentBar.hideImageGrid();
            this.commentBar.showSubmitButton();
        }
    }

    /**
     * On hide: selected images bring the grid back; otherwise an empty text resets the bar,
     * dropping any referenced comment; a non-empty draft is kept as is.
     */
    final void resumeReply() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25637, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25637, new Class[0], Void.TYPE);
            return;
        }
        this.replyEnabled = true;
        if (isAdded() && this.commentBar != null) {
            if (this.commentBar.getReallySelectImageCount() > 0) {
                this.commentBar.showImageGrid();
            } else if (TextUtils.isEmpty(this.commentBar.getText())) {
                resetReplyBox();
            }
            this.commentBar.updateSubmitVisibility();
        }
    }

    /**
     * Both the container and the web view get a minimum height from TopicLayoutUtils while the
     * page loads; resetWebViewHeight clears it once content is displayed. attachLinkHandler's
     * return value replaces the field, so the clients added below go on the returned instance.
     */
    private void initWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25613, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25613, new Class[0], Void.TYPE);
        } else if (this.webView == null) {
            final FrameLayout webViewContainer =
                    (FrameLayout) this.headerView.findViewById(R.id.webview_container);
            int minHeight = TopicLayoutUtils.getContentMinHeight((BaseActivity) getActivity());
            webViewContainer.setMinimumHeight(minHeight);
            this.webView = new DrarevelWebView(getActivity());
            this.webView.setMinimumHeight(minHeight);
            this.webView.setVisibility(View.VISIBLE);
            this.webView.setScrollBarStyle(0);
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.setFocusable(false);
            this.webView = WebViewHelper.attachLinkHandler(getActivity(), this.webView);
            this.webView.addChromeClient(new BaseWebChromeClient() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                    if (PatchProxy.isSupport(new Object[]{view, callback}, this,
                            changeQuickRedirect, false, 25294, new Class[]{View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view, callback}, this,
                                changeQuickRedirect, false, 25294, new Class[]{View.class, WebChromeClient.CustomViewCallback.class}, Void.TYPE);
                        return;
                    }
                    super.onShowCustomView(view, callback);
                    // The flag keeps onPause from pausing the web view while WebViewVideoActivity
                    // is in front.
                    TopicDetailFragment.this.customViewShowing = true;
                    CustomViewShowEvent show = new CustomViewShowEvent();
                    show.isShow = true;
                    show.customView = view;
                    // Posted sticky so a subscriber that registers after this call still receives
                    // the custom view.
                    TopicDetailFragment.this.eventBus.postSticky(show);
                    TopicDetailFragment.this.getActivity().startActivity(new Intent(TopicDetailFragment.this.getActivity(), WebViewVideoActivity.class));
                }

                @Override
                public void onHideCustomView() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25295, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25295, new Class[0], Void.TYPE);
                        return;
                    }
                    super.onHideCustomView();
                    // Clears the flag before the hide event so onPause works normally again.
                    TopicDetailFragment.this.customViewShowing = false;
                    TopicDetailFragment.this.eventBus.post(new CustomViewHideEvent());
                }
            });
            this.webView.addUrlInterceptor(new UrlOverrideHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Only records statistics for URLs whose scheme is in ALLOWED_SCHEMES. Parse
                // failures are printed and ignored, and false is returned in every case, so this
                // handler never claims a URL.
                @Override
                public boolean shouldOverrideUrl(WebView view, String url) {
                    if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 25314, new Class[]{WebView.class, String.class}, Boolean.TYPE)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 25314, new Class[]{WebView.class, String.class}, Boolean.TYPE)).booleanValue();
                    }
                    try {
                        Uri uri = Uri.parse(url);
                        if (!TextUtils.isEmpty(uri.getScheme()) && TopicDetailFragment.ALLOWED_SCHEMES.contains(uri.getScheme().toLowerCase())) {
                            StatUtils.logEvent(Long.valueOf(TopicDetailFragment.this.postId), "话题详情页", "点击url", url);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 25315, new Class[]{WebView.class, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 25315, new Class[]{WebView.class, String.class}, Void.TYPE);
                    } else if (!MovieUtils.isApiHigherThanNineteen()) {
                        String js = "javascript:hide_controls()";
                        TopicDetailFragment.this.webView.loadUrl(js);
                    }
                }
            });
            webViewContainer.addView(this.webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Called once content is displayed; the minimum height is cleared shortly after so the
            // container can wrap the real content height.
            this.webView.setOnContentDisplayListener(contentView -> postResizeWebView(webViewContainer, contentView));
        }
    }

    private void postResizeWebView(final FrameLayout webViewContainer, WebView webView) {
        if (PatchProxy.isSupport(new Object[]{webViewContainer, webView}, this, changeQuickRedirect, false, 25635,
                new Class[]{FrameLayout.class, WebView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webViewContainer, webView}, this, changeQuickRedirect, false, 25635,
                    new Class[]{FrameLayout.class, WebView.class}, Void.TYPE);
        } else {
            // The reset waits 50 ms after content display before clearing the minimum heights.
            webView.postDelayed(() -> resetWebViewHeight(webViewContainer), 50);
        }
    }

    private void resetWebViewHeight(FrameLayout webViewContainer) {
        if (PatchProxy.isSupport(new Object[]{webViewContainer}, this, changeQuickRedirect, false, 25636,
                new Class[]{FrameLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webViewContainer}, this, changeQuickRedirect, false, 25636,
                    new Class[]{FrameLayout.class}, Void.TYPE);
        } else {
            // Both minimum heights drop to 0 so the container wraps the web view's own height.
            webViewContainer.setMinimumHeight(0);
            this.webView.setMinimumHeight(0);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25614, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25614, new Class[0], Void.TYPE);
            return;
        }
        // Skipped while a custom view is showing, since WebViewVideoActivity coming to the front
        // pauses this fragment.
        if (!this.customViewShowing && this.webView != null) {
            this.webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25615, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25615, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // removeAllViews runs before destroy; the web view exists only if a post was bound.
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 25616, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 25616, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Only tip_lay is handled: it opens the group's topic list and logs the tap. Clicks from
        // any other registered view, including the header set in bindPostDetail, reach default and
        // do nothing.
        switch (v.getId()) {
            case R.id.tip_lay:
                startActivity(TopicListActivity.createIntent(this.post.getGroupId()));
                StatUtils.logEvent(Long.valueOf(this.post.getGroupId()), "帖子详情页", "点击版块名", Long.toString(this.post.getId()));
                return;
            default:
                return;
        }
    }

    /**
     * Logs whether the comment is in the hot list, then requires login: logged-out users get a
     * toast and the login screen. Otherwise the hint becomes "reply to <author>..." and the bar's
     * ref id becomes this comment. A missing author gives the default name and author id 0.
     */
    public final void onCommentReplyClick(TopicComment comment) {
        if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 25617, new Class[]{TopicComment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 25617, new Class[]{TopicComment.class}, Void.TYPE);
            return;
        }
        String actionText = this.hotComments != null && this.hotComments.contains(comment) ? "点击热门评论回复按钮" : "点击最新评论回复按钮";
        StatUtils.logEvent(Long.valueOf(this.postId), "帖子详情页", actionText, String.valueOf(comment.getId()));
        if (!this.accountService.isLoggedIn()) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.login_tip_reftopic)).show();
            startActivity(new Intent(getActivity(), DrarevelLoginActivity.class));
        } else if (this.commentBar != null) {
            String name;
            if (comment.getAuthor() != null) {
                name = comment.getAuthor().getNickName();
            } else {
                name = getString(R.string.community_default_author_name);
            }
            String authorName = DateFormatter.formatName(name);
            long authorId = comment.getAuthor() != null ? comment.getAuthor().getId() : 0;
            // Called before replyAuthorId is updated, so InputHintUtils gets the earlier author id
            // next to the new one.
            showReplyEditor(authorId, getString(R.string.news_comment_rely,
                    new Object[]{authorName}) + "...");
            this.replyAuthorId = authorId;
            this.replyCommentId = comment.getId();
            this.commentBar.setRefId(this.replyCommentId);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{menu, inflater}, this, changeQuickRedirect, false, 25618,
                new Class[]{Menu.class, MenuInflater.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{menu, inflater}, this, changeQuickRedirect, false, 25618,
                    new Class[]{Menu.class, MenuInflater.class}, Void.TYPE);
            return;
        }
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.favor_share_actions, menu);
        this.favorItem = menu.findItem(R.id.favor);
        // Logged in: toggles the favorite with subject type 1 for film reviews and 0 otherwise,
        // using isAdded as a liveness check and clearFavorTopics as a callback. Logged out: opens
        // login through the activity with request code 100.
        MenuItemCompat.getActionView(this.favorItem).findViewById(R.id.image).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 25758,
                        new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 25758,
                            new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (TopicDetailFragment.this.accountService.isLoggedIn()) {
                    int subjectType;
                    if (TopicDetailFragment.this.post == null || !TopicDetailFragment.this.post.isFilmReview()) {
                        subjectType = 0;
                    } else {
                        subjectType = 1;
                    }
                    TopicDetailFragment.this.favorControl.changeFavor(TopicDetailFragment.this.postId,
                            subjectType, TopicDetailFragment.this.favorItem, TopicDetailFragment.this::isAdded, this::clearFavorTopics);
                } else {
                    TopicDetailFragment.this.getActivity().startActivityForResult(
                            new Intent(TopicDetailFragment.this.getActivity(),
                                    DrarevelLoginActivity.class), 100);
                }
            }

            final void clearFavorTopics(boolean b) {
                if (PatchProxy.isSupport(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25759,
                        new Class[]{Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25759,
                            new Class[]{Boolean.TYPE}, Void.TYPE);
                } else {
                    // Deletes every row of the favorite-topic table in daoSession.
                    TopicDetailFragment.this.daoSession.getFavorTopicDao().deleteAll();
                }
            }

        });
        // Syncs the icon with the post, showing it unselected while the post has not loaded.
        this.favorControl.setFavorSelected(this.post != null && this.post.isCollected(), this.favorItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 25619,
                new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect,
                    false, 25619, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        boolean result;
        switch (item.getItemId()) {
            // Share before the post loads shows a retry toast. Otherwise the first tap with no
            // cached share info loads it and opens the sheet; later taps reuse shareHelper.
            case R.id.action_share:
                if (this.post == null) {
                    ToastUtils.makeText(getActivity(), getString(R.string.loading_data_retry)).show();
                    result = true;
                } else {
                    StatUtils.logEvent(Long.valueOf(this.post.getId()), "帖子详情页", "点击分享");
                    if (this.shareHelper == null) {
                        loadShareInfo(true);
                    } else {
                        this.shareHelper.show();
                    }
                    result = true;
                }
                return result;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * openShare false (from bindPost) only builds the inline share row. openShare true opens the
     * sheet and shows a cancelable progress dialog, and dismissing that dialog unsubscribes the
     * request. A null response is ignored. Each success replaces the earlier share dialog.
     */
    private void loadShareInfo(final boolean openShare) {
        if (PatchProxy.isSupport(new Object[]{new Byte(openShare ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25620, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(openShare ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25620, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The subscription is kept so the progress dialog's dismiss handler can cancel it.
        final Subscription subscription = RxUtils.subscribe(this.topicService.getShareInfo(this.postId), new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object o) {
                handleShareInfo((SNSShareInfo) o);
            }

            private void handleShareInfo(SNSShareInfo info) {
                if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false, 26194,
                        new Class[]{SNSShareInfo.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, false, 26194,
                            new Class[]{SNSShareInfo.class}, Void.TYPE);
                } else if (info != null) {
                    // Reads post id and title when the response arrives, so post must still be set
                    // by then.
                    TopicDetailFragment.this.shareHelper =
                            new DefaultShareBuilder(TopicDetailFragment.this.getActivity(),
                                    new SnsShareData(info, TopicDetailFragment.this.post.getId(), TopicDetailFragment.this.post.getTitle()));
                    if (openShare) {
                        TopicDetailFragment.this.shareHelper.show();
                    } else {
                        TopicDetailFragment.this.bindRelatedItems();
                    }
                }
            }
        }, new Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(Object o) {
                handleError((Throwable) o);
            }

            private void handleError(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 25121, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 25121, new Class[]{Throwable.class}, Void.TYPE);
                } else {
                    TopicDetailFragment.this.hideProgress();
                }
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25899, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25899, new Class[0], Void.TYPE);
                } else {
                    TopicDetailFragment.this.hideProgress();
                }
            }
        }, this);
        // Only user-triggered loads show the progress dialog; the error and completion callbacks
        // hide it.
        if (openShare) {
            showProgress(getActivity().getString(R.string.news_shareinfo_generating), dialog -> unsubscribeOnDismiss(subscription, dialog));
        }
    }

    /**
     * Static, so it holds only the subscription and no fragment reference; dismissing the progress
     * dialog cancels the pending share-info request.
     */
    private static void unsubscribeOnDismiss(Subscription shareInfoSubscribe, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{shareInfoSubscribe, dialog}, null, changeQuickRedirect, true, 25634, new Class[]{Subscription.class, DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shareInfoSubscribe, dialog}, null, changeQuickRedirect, true, 25634, new Class[]{Subscription.class, DialogInterface.class}, Void.TYPE);
            return;
        }
        shareInfoSubscribe.unsubscribe();
    }

    public final void onCommentActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 25621,
                new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 25621,
                    new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (this.commentBar != null) {
            // Results are forwarded only once initCommentBar has built the bar; before that they
            // are dropped.
            this.commentBar.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void showReplyEditor(long originAuthorId, String hint) {
        if (PatchProxy.isSupport(new Object[]{new Long(originAuthorId), hint}, this, changeQuickRedirect, false, 25622,
                new Class[]{Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(originAuthorId), hint}, this, changeQuickRedirect, false, 25622,
                    new Class[]{Long.TYPE, String.class}, Void.TYPE);
        } else if (this.post != null && this.post.isSupportComment() && this.replyEnabled && this.commentBar != null) {
            InputHintUtils.updateReplyHint(this.commentBar.getReplyEdit(), this.replyAuthorId, originAuthorId, hint);
        }
    }

    private void replyPost() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25623, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25623, new Class[0], Void.TYPE);
        } else if (!this.accountService.isLoggedIn()) {
            ToastUtils.makeText(getActivity(), getResources().getString(R.string.login_tip_reftopic)).show();
            getActivity().startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 100);
        } else if (this.commentBar != null) {
            showReplyEditor(0, this.post != null && this.post.isFilmReview() ? getString(R.string.long_movie_comment_reply_hint) : getString(R.string.movie_comment_reply_hint));
        }
    }

    public final int getPageType() {
        return 1;
    }

    public void onEventMainThread(ReplyCompletedEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 25624,
                new Class[]{ReplyCompletedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 25624,
                    new Class[]{ReplyCompletedEvent.class}, Void.TYPE);
        } else if (isAdded() && event.getTask().getUserId() == this.accountService.getUserId() && event.getTask().getTopicId() == this.postId) {
            // mResource and mData may still be unset if no page has loaded; empty ones are created
            // so the counters and the insert work.
            if (this.mResource == null) {
                this.mResource = new TopicCommentVO();
            }
            ((TopicCommentVO) this.mResource).setOffset(this.mResource.getPagingOffest() + 1);
            ((TopicCommentVO) this.mResource).setTotal(this.mResource.getPagingTotal() + 1);
            if (this.mData == null) {
                this.mData = new ArrayList<>();
            }
            this.mData.add(0, event.getComment());
            this.adapter.setData(formatData(this.mData));
            if (this.commentBar != null) {
                this.commentBar.resetImages();
            }
            resetReplyBox();
            ToastUtils.makeText(getActivity(), getString(R.string.news_comment_reply_success)).show();
            // Closes the progress dialog opened by the ReplySubmittedEvent handler.
            hideProgress();
        }
    }

    public void onEventMainThread(ReplyFailedEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 25625,
                new Class[]{ReplyFailedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 25625,
                    new Class[]{ReplyFailedEvent.class}, Void.TYPE);
        } else if (isAdded() && event.getTask().getUserId() == this.accountService.getUserId() && event.getTask().getTopicId() == this.postId) {
            hideProgress();
            handleException(event.getError());
        }
    }

    public void onEventMainThread(ReplySubmittedEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 25626,
                new Class[]{ReplySubmittedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 25626,
                    new Class[]{ReplySubmittedEvent.class}, Void.TYPE);
        } else if (isAdded() && event.getTask().getUserId() == this.accountService.getUserId() && event.getTask().getTopicId() == this.postId) {
            showProgress("正在回复，请稍后");
        }
    }

    /**
     * The comment list asks for a reply to one of its comments through this event (type 1).
     */
    public void onEventMainThread(TopicFocusEvent event) {
        if (isAdded() && event.type == 1 && event.comment != null) {
            onCommentReplyClick(event.comment);
        }
    }

    /**
     * Any PostDeletedEvent closes the screen with RESULT_OK; the event's post is not compared to
     * postId.
     */
    public void onEventMainThread(PostDeletedEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 25627,
                new Class[]{PostDeletedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 25627,
                    new Class[]{PostDeletedEvent.class}, Void.TYPE);
        } else if (isAdded()) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    public void onEventMainThread(ProgressEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 25628,
                new Class[]{ProgressEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 25628,
                    new Class[]{ProgressEvent.class}, Void.TYPE);
        } else if (isAdded()) {
            // Type 4 shows progress with the event's message; every other type hides it.
            switch (event.type) {
                case 4:
                    showProgress(event.message);
                    return;
                default:
                    hideProgress();
                    return;
            }
        }
    }

    /**
     * Removes the first matching comment from the hot list and from mData. break follows each
     * remove, so the for-each loop never continues over a changed list. The total drops by one
     * only when the comment was found in mData; the rows are then rebuilt.
     */
    public void onEventMainThread(CommentDeleteEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 25629,
                new Class[]{CommentDeleteEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 25629,
                    new Class[]{CommentDeleteEvent.class}, Void.TYPE);
            return;
        }
        if (this.hotComments != null) {
            for (TopicComment hot : this.hotComments) {
                if (hot.getId() == event.commentId) {
                    this.hotComments.remove(hot);
                    break;
                }
            }
        }
        if (this.mData != null) {
            boolean removed = false;
            for (TopicComment item : this.mData) {
                if (item.getId() == event.commentId) {
                    this.mData.remove(item);
                    removed = true;
                    break;
                }
            }
            if (removed && this.mResource != null) {
                ((TopicCommentVO) this.mResource).setTotal(this.mResource.getPagingTotal() - 1);
            }
        }
        this.adapter.setData(formatData(this.mData));
    }

    public void onEventMainThread(LoginStateEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 25630,
                new Class[]{LoginStateEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 25630,
                    new Class[]{LoginStateEvent.class}, Void.TYPE);
        } else if (this.commentBar != null) {
            // Enables reply input only while logged in; ignored before initCommentBar.
            this.commentBar.setInputEnable(this.accountService.isLoggedIn());
        }
    }

    /**
     * Updates the up count on every adapter row with the comment's id, scanning until a match
     * after latestHeader. Example: hot [A, B] and latest [C, A] update hot A, continue past
     * latestHeader, update latest A, then stop. The list is redrawn in all cases.
     */
    public void onEventMainThread(CommentApproveEvent clickEvent) {
        if (PatchProxy.isSupport(new Object[]{clickEvent}, this, changeQuickRedirect, false, 25631,
                new Class[]{CommentApproveEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{clickEvent}, this, changeQuickRedirect, false, 25631,
                    new Class[]{CommentApproveEvent.class}, Void.TYPE);
        } else if (this.adapter != null) {
            TopicComment comment = clickEvent.getComment();
            boolean isLatest = false;
            if (!CollectionUtils2.isEmpty(this.adapter.getData())) {
                for (TopicComment item : this.adapter.getData()) {
                    if (item == this.latestHeader) {
                        isLatest = true;
                    }
                    if (item.getId() == comment.getId()) {
                        item.setUpCount(comment.getUpCount());
                        if (isLatest) {
                            break;
                        }
                    }
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25632, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25632, new Class[0], Void.TYPE);
        } else {
            super.onDestroyView();
        }
    }

    /**
     * The host must be an AppCompatActivity with a support action bar. The title is the
     * movie-review string for film reviews and the user-subject string otherwise.
     */
    private void setActionBarTitle(Post post) {
        if (PatchProxy.isSupport(new Object[]{post}, this, changeQuickRedirect, false, 25633,
                new Class[]{Post.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{post}, this, changeQuickRedirect, false, 25633,
                    new Class[]{Post.class}, Void.TYPE);
            return;
        }
        int actionTitle;
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (post.isFilmReview()) {
            actionTitle = R.string.movie_review;
        } else {
            actionTitle = R.string.user_subject;
        }
        activity.getSupportActionBar().setTitle(actionTitle);
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }
}
