/*
 * Renders a movie's short-comment section inside a RelativeLayout: a header with the user's own
 * score and comment entry, a body chosen from the state, a hidden bubble, and optional top and
 * bottom views. setData stores a CommentListState and rebuilds through bindData. bindData defers
 * while the view is detached, and onAttachedToWindow replays the deferred bind. The body is one of
 * three layouts: a list with hot tags, fixed tags, comment rows and a footer; a lone "all" link;
 * or an empty layout. Clicks and logs go to the ShortCommentListener, which must be set before a
 * bind completes. A master-founder event stream updates the follow state of one matching row.
 */
package com.drarevel.android.presentation.mc.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.comment.CommentTipDialogFragment;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.FlexBoxLayoutMaxLines;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The view is its own OnClickListener, so the header entry, the list footer and the "all" link
 * share onClick, which tells them apart by id or by object identity.
 */
public final class ShortCommentBlockView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Footer of the full list layout. It is assigned only when comments exist and is compared by
     * identity in onClick.
     */
    public View allFooter;
    /**
     * "All" link of the no-comment layout. onClick compares against it by identity to choose the
     * flag passed to onAllClick.
     */
    public View allView;
    /**
     * True from onAttachedToWindow until onDetachedFromWindow. bindData renders only while it is
     * true.
     */
    public boolean attached;
    public ApproveTransformerProvider injector;
    public ILoginSession loginSession;
    public ShortCommentListener mListener;
    public LayoutInflater inflater;
    /**
     * Last state given to setData. A null state makes bindData hide the section.
     */
    public CommentListState state;
    /**
     * Set when bindData is asked to run while detached, so the next attach can perform that bind.
     */
    public boolean pendingBind;
    public HotCommentTagBinder.TagActionListener hotKeyListener;
    public SearchHotTagsView.OnTagClickListener fixKeyListener;
    /**
     * When non-null, added last on each bind, after the bubble.
     */
    public View bottomView;
    public ImageLoader imageLoader;
    /**
     * When non-null, added first on each bind, before the header.
     */
    public View topView;
    /**
     * Passed to the comment presenter, the rows and the topic logs. It starts as an empty string
     * and is replaced through setCid.
     */
    public String pageId;
    public AvatarView userAvatar;
    public TextView userComment;
    public RatingBar userScore;
    /**
     * Row container of the most recent list bind. The master-founder handler looks up rows in it.
     */
    private LinearLayout commentsContainer;
    /**
     * Created once per view instance. Once it is non-null, later binds skip registering another
     * observer.
     */
    private Observer masterFounderObserver;

    /**
     * Callbacks the section sends to its host for header, edit, item and "all" clicks and for
     * logging events.
     */
    public interface ShortCommentListener {
        void onAllClick(View view, boolean z);

        void onCommentAction(long j, long j2);

        void onCommentEdit(View view, Comment comment);

        void onCommentItemClick(int i, long j, long j2, long j3, String str);

        void onCommentLog(long j, String str);

        void onHeaderClick(View view);

        void onLogEvent(String str);

        void onSectionEmpty();

        void onSectionShown();
    }

    /**
     * Untyped entry point that casts to CommentListState. Passing any other type throws
     * ClassCastException.
     */
    public final void setData(Object obj) {
        setData((CommentListState) obj);
    }

    /**
     * Untyped entry point that casts to ShortCommentListener. Passing any other type throws
     * ClassCastException.
     */
    public final void setListener(Object obj) {
        setListener((ShortCommentListener) obj);
    }

    /**
     * Starts hidden with an empty pageId. Nothing shows until setData binds a non-null state while
     * the view is attached.
     */
    public ShortCommentBlockView(Context context) {
        super(context);
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1601800)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1601800);
            return;
        }
        this.pageId = "";
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12414598)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12414598);
            return;
        }
        this.inflater = LayoutInflater.from(getContext());
        // The login session is read on each bind to choose the header avatar.
        this.loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        this.imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        // Stays hidden until a bind with a non-null state sets it visible.
        setVisibility(View.GONE);
    }

    public final void setListener(ShortCommentListener shortCommentListener) {
        this.mListener = shortCommentListener;
    }

    public final void setHotKeyComponentListener(HotCommentTagBinder.TagActionListener tagActionListener) {
        this.hotKeyListener = tagActionListener;
    }

    public final void setFixKeyComponentListener(SearchHotTagsView.OnTagClickListener onTagClickListener) {
        this.fixKeyListener = onTagClickListener;
    }

    public final void setData(CommentListState commentListState) {
        Object[] objArr = {commentListState};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3859964)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3859964);
            return;
        }
        // Rebuilds the whole section at once if the view is attached, or defers until the next
        // attach.
        this.state = commentListState;
        bindData();
    }

    public final void setCid(String pageId) {
        this.pageId = pageId;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8410046)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8410046);
            return;
        }
        super.onAttachedToWindow();
        this.attached = true;
        // pendingBind is cleared inside bindData, so each deferred request is replayed once.
        if (this.pendingBind) {
            bindData();
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3025326)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3025326);
            return;
        }
        // Cleared before super so any bindData call made from here on defers instead of rendering.
        this.attached = false;
        super.onDetachedFromWindow();
    }

    // Binding is deferred until the view is attached to a window.
    private void bindData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16596158)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16596158);
            return;
        }
        // When detached, only the request is remembered. Views from an earlier bind are left
        // untouched.
        if (!this.attached) {
            this.pendingBind = true;
            return;
        }
        this.pendingBind = false;
        // A null state hides the section without removing views left by an earlier bind.
        if (this.state == null) {
            setVisibility(View.GONE);
            return;
        }
        View view = null;
        // All children are cleared so each bind rebuilds the section from scratch, including
        // topView and bottomView.
        removeAllViews();
        if (this.topView != null) {
            addView(this.topView);
        }
        // The header is inflated without a parent, so its size comes from the match-parent,
        // wrap-content params given here.
        addView(this.inflater.inflate(R.layout.drarevel_mc_movie_detail_cell_header, null), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The tip dialog opens only when the context resolves to a FragmentActivity. Otherwise the
        // click does nothing.
        findViewById(R.id.comment_tip).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                Activity activity = CommentUtils.findActivity(view2.getContext());
                if (activity instanceof FragmentActivity) {
                    FragmentUtils.showDialogFragment(((FragmentActivity) activity).getSupportFragmentManager(), CommentTipDialogFragment.newInstance(), "comment_detail_tip");
                    ShortCommentBlockView.this.mListener.onSectionShown();
                }
            }
        });
        this.userAvatar = (AvatarView) findViewById(R.id.user_comment_avatar);
        // A signed-out user gets a null avatar URL.
        this.userAvatar.setAvatarUrl(this.loginSession.isLogin() ? this.loginSession.getAvatarUrl() : null);
        this.userScore = (RatingBar) findViewById(R.id.user_comment_score);
        // The score is halved for the stars: a myScore of 8 shows 4.0 stars.
        this.userScore.setRating(((float) this.state.getMyScore()) / 2.0f);
        View findViewById = findViewById(R.id.user_comment_layout);
        this.userComment = (TextView) findViewById(R.id.user_comment_des);
        // The label depends on two flags: no own comment gives the first text; an own comment
        // without a score gives the second; both give the third.
        boolean hasMyComment = this.state.getHasMyComment();
        if (!hasMyComment) {
            this.userComment.setText("写短评");
        } else if (!this.state.getHasMyScore()) {
            this.userComment.setText("去评分");
        } else {
            this.userComment.setText("编辑短评");
        }
        ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
        boolean hasMyComment2 = this.state.getHasMyComment();
        // Combines the two flags: true if the user has either a comment or a score.
        if (hasMyComment2 || this.state.getHasMyScore()) {
            hasMyComment2 = true;
        }
        // The filled style is 25dp tall with the stars shown. The other branch is a 32dp red
        // call-to-action with the stars hidden and extra right and bottom padding.
        if (hasMyComment2) {
            this.userComment.setTextColor(-1032905);
            this.userScore.setVisibility(View.VISIBLE);
            layoutParams.height = DimensionUtils.dpToPx(25.0f);
            findViewById.setPadding(DimensionUtils.dpToPx(3.0f), 0, 0, 0);
            findViewById.setBackgroundResource(R.drawable.drarevel_mc_comment_state_bg);
        } else {
            this.userComment.setTextColor(Color.WHITE);
            this.userScore.setVisibility(View.GONE);
            findViewById.setBackgroundResource(R.drawable.drarevel_mc_comment_state_red_bg);
            layoutParams.height = DimensionUtils.dpToPx(32.0f);
            findViewById.setPadding(DimensionUtils.dpToPx(3.0f), 0, DimensionUtils.dpToPx(3.0f), 3);
        }
        findViewById.setLayoutParams(layoutParams);
        // Routed through this view's onClick, which matches the entry by its id.
        findViewById(R.id.user_comment_layout).setOnClickListener(this);
        // Picks the body. A non-empty comments list gives the full list. An empty list with
        // getTotal() above 0 gives only the "all" link. Otherwise the empty layout is used.
        if (!CollectionUtils2.isEmpty(this.state.comments)) {
            view = this.inflater.inflate(R.layout.drarevel_mc_movie_detail_cell_normal, (ViewGroup) null);
            FlexBoxLayoutMaxLines flexBoxLayoutMaxLines = (FlexBoxLayoutMaxLines) view.findViewById(R.id.hot_keys_container);
            // The hot-tag binder also gets the arrow view found in the same cell.
            bindHotKeys(flexBoxLayoutMaxLines, this.state, view.findViewById(R.id.iv_arrow_down));
            FlexboxLayout flexboxLayout = (FlexboxLayout) view.findViewById(R.id.fixed_keys_container);
            bindFixedKeys(flexboxLayout, this.state);
            final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.comments_container);
            bindComments(linearLayout, this.state);
            // Replaced on every list bind so the handler always searches the current rows.
            this.commentsContainer = linearLayout;
            // Only a LifecycleOwner context can host the observer. Otherwise a code log records
            // the misuse and the rest of the bind still runs.
            if (getContext() instanceof LifecycleOwner) {
                // Bound to the host lifecycle, not to this view. The handler reads state and the
                // latest comments container when the event arrives and updates only the first
                // comment whose userId equals masterUserId. Ids of 0 or less never match.
                if (this.masterFounderObserver == null) BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe((LifecycleOwner) getContext(), this.masterFounderObserver = new Observer() {
                    @Override
                    public final void onChanged(Object obj) {
                        MasterFounderModel masterFounderModel = (MasterFounderModel) obj;
                        if (masterFounderModel == null || masterFounderModel.masterUserId <= 0 || ShortCommentBlockView.this.state == null || CollectionUtils2.isEmpty(ShortCommentBlockView.this.state.comments)) {
                            return;
                        }
                        Comment comment = null;
                        for (Comment next : ShortCommentBlockView.this.state.comments) {
                            if (next != null && next.userId > 0 && next.userId == masterFounderModel.masterUserId) {
                                next.follow = masterFounderModel.isFollow;
                                comment = next;
                                break;
                            }
                        }
                        // Rows are tagged with their Comment in bindComments, so findViewWithTag
                        // finds the row holding the matched comment.
                        View row = comment != null ? ShortCommentBlockView.this.commentsContainer.findViewWithTag(comment) : null;
                        if (row != null) {
                            ((CommentActorWatchView) row.findViewById(R.id.cawFollow)).setFollowState(comment.follow);
                        }
                    }
                });
            } else {
                DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MOVIE_DETAIL, "短评模块", new IllegalArgumentException("ShortCommentBlock 没有用在 LifecycleOwner 的 Fragment/Activity"));
            }
            this.allFooter = view.findViewById(R.id.all_fl);
            this.allFooter.setOnClickListener(this);
            ((TextView) this.allFooter.findViewById(R.id.all_text)).setText(MessageFormat.format("查看全部{0}条短评", Integer.valueOf(this.state.movieCommentList.total)));
            // The tag rows depend on the paging total being positive. The footer visibility below
            // depends on movieCommentList.total instead.
            if (this.state.movieCommentList.mPaging.total > 0) {
                flexBoxLayoutMaxLines.setVisibility(View.VISIBLE);
                flexboxLayout.setVisibility(View.VISIBLE);
            } else {
                flexBoxLayoutMaxLines.setVisibility(View.GONE);
                flexboxLayout.setVisibility(View.GONE);
            }
            if (this.state.movieCommentList.total > 0) {
                this.allFooter.setVisibility(View.VISIBLE);
            } else {
                this.allFooter.setVisibility(View.GONE);
            }
        } else if (this.state.getTotal() > 0) {
            view = this.inflater.inflate(R.layout.drarevel_mc_movie_detail_cell_all, (ViewGroup) null);
            this.allView = view.findViewById(R.id.all);
            this.allView.setOnClickListener(this);
        } else {
            view = this.inflater.inflate(R.layout.drarevel_mc_movie_detail_cell_empty, (ViewGroup) null);
        }
        // The chosen body goes below the header whatever branch was taken.
        setShortCommentContent(view);
        // The bubble is added hidden, at the right with a 15dp right margin and a 45dp top margin.
        // onClick hides the view with id bubble.
        View inflate = this.inflater.inflate(R.layout.drarevel_mc_show_comment_bubble, (ViewGroup) null);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.short_comment_header);
        layoutParams2.rightMargin = DimensionUtils.dpToPx(15.0f);
        layoutParams2.topMargin = DimensionUtils.dpToPx(45.0f);
        inflate.setVisibility(View.GONE);
        addView(inflate, layoutParams2);
        if (this.bottomView != null) {
            addView(this.bottomView);
        }
        // Shown only after the rebuild is complete.
        setVisibility(View.VISIBLE);
        // Called on every completed bind whichever body was chosen, so mListener must be non-null
        // by this point.
        this.mListener.onSectionEmpty();
    }

    /**
     * Adds the body full width with wrapped height, placed below the view with id
     * short_comment_header.
     */
    private void setShortCommentContent(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 618241)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 618241);
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.short_comment_header);
        addView(view, layoutParams);
    }

    private void bindHotKeys(FlexBoxLayoutMaxLines flexBoxLayoutMaxLines, CommentListState commentListState, View arrowView) {
        Object[] objArr = {flexBoxLayoutMaxLines, commentListState, arrowView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16461392)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16461392);
            return;
        }
        // A new binder is made on each bind and given the current hotKeyListener, so set the
        // listener before setData.
        HotCommentTagBinder hotCommentTagBinder = new HotCommentTagBinder(this.inflater, flexBoxLayoutMaxLines, arrowView);
        hotCommentTagBinder.setListener(this.hotKeyListener);
        hotCommentTagBinder.bindHotTags(commentListState.hotCommentKey);
    }

    private void bindFixedKeys(FlexboxLayout flexboxLayout, CommentListState commentListState) {
        Object[] objArr = {flexboxLayout, commentListState};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11139833)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11139833);
            return;
        }
        // Fixed tags read the same hotCommentKey list as the hot tags, with sort tabs enabled and
        // fixKeyListener attached.
        SearchHotTagsView searchHotTagsView = new SearchHotTagsView(this.inflater, flexboxLayout);
        searchHotTagsView.enableSortTabs(true);
        searchHotTagsView.setListener(this.fixKeyListener);
        searchHotTagsView.bindHotTags(commentListState.hotCommentKey);
    }

    /**
     * Builds the rows in list order. Entries with typeId -1 become a plain text header row. All
     * others become a full comment row from CommentItemBuilder, sharing one presenter.
     */
    private void bindComments(LinearLayout linearLayout, CommentListState commentListState) {
        Object[] objArr = {linearLayout, commentListState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4948855)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4948855);
            return;
        }
        // The presenter forwards row events to mListener. A count change logs "view" and a URL
        // click logs "click" after the default handling.
        CommentActionPresenter commentActionPresenter = new CommentActionPresenter(getContext()) {
            @Override
            public final void onCountChanged(long j) {
                super.onCountChanged(j);
                ShortCommentBlockView.this.mListener.onLogEvent("view");
            }

            @Override
            public final void onUrlClick(View view, String str, long j) {
                super.onUrlClick(view, str, j);
                ShortCommentBlockView.this.mListener.onLogEvent("click");
            }

            // After opening the input, an own comment reports through onCommentLog. Any other
            // comment reports through onCommentItemClick with index, ids and movie id, using 0
            // when there is no movie.
            @Override
            public final void onCommentClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                openCommentInput(view, commentInfo, false);
                if (commentInfo.comment.isMineComment) {
                    ShortCommentBlockView.this.mListener.onCommentLog(commentInfo.comment.id, "click");
                    return;
                }
                ShortCommentListener shortCommentListener = ShortCommentBlockView.this.mListener;
                int i = commentInfo.index;
                long j = commentInfo.comment.id;
                long j2 = 0;
                if (commentInfo.movie != null) {
                    j2 = commentInfo.movie.getId();
                }
                shortCommentListener.onCommentItemClick(i, j, j2, commentInfo.comment.userId, "click");
            }

            @Override
            public final void onAvatarClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                ShortCommentBlockView.this.mListener.onCommentAction(commentInfo.comment.id, commentInfo.comment.userId);
            }

            @Override
            public final void onReplyClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                super.onReplyClick(view, commentInfo);
            }

            // Left empty: exposure is reported by the pre-draw listener attached to each row.
            @Override
            public final void onItemExposed(View view, CommentItemBuilder.CommentInfo commentInfo) {
            }
        };
        commentActionPresenter.setTabName("影片详情页");
        commentActionPresenter.setPageId(this.pageId);
        // i counts only comment rows, so header rows do not shift indices. With [header, c1, c2],
        // c1 gets index 0 and c2 gets index 1.
        int i = 0;
        // Topic ids already logged in this call. Each topic is logged at most once per bind.
        Set set = new HashSet<>();
        for (Comment comment : commentListState.comments) {
            View view = null;
            if (comment.typeId != -1) {
                CommentItemBuilder commentItemBuilder = new CommentItemBuilder(getContext(), this.injector);
                commentItemBuilder.setListener(commentActionPresenter);
                final View itemView = commentItemBuilder.inflate(linearLayout.getContext(), linearLayout, false);
                final CommentItemBuilder.CommentInfo commentInfo = new CommentItemBuilder.CommentInfo();
                // Each row gets a new Movie whose only setting here is the style taken from
                // totalCount.
                Movie movie = new Movie();
                movie.setMovieStyle(commentListState.totalCount);
                // showLine is false only when this comment's id equals the id of the last entry in
                // the list, which drops the divider after the final row.
                commentInfo.showLine = comment.id != commentListState.comments.get(commentListState.comments.size() - 1).id;
                commentInfo.movie = movie;
                commentInfo.comment = comment;
                commentInfo.index = i;
                commentInfo.sourceType = 7;
                commentInfo.followEnabled = true;
                commentInfo.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_MOVIEDETAIL;
                commentInfo.pageId = this.pageId;
                commentItemBuilder.setData(commentInfo);
                // The tag lets the master-founder handler find this row with findViewWithTag.
                itemView.setTag(comment);
                // reports the exposure once, when the item first appears on screen
                final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    public int[] location = new int[2];
                    public boolean reported = false;

                    @Override // android.view.ViewTreeObserver.OnPreDrawListener
                    public final boolean onPreDraw() {
                        if (!this.reported) {
                            itemView.getLocationOnScreen(this.location);
                            int[] iArr = this.location;
                            // Counts as on screen when the row's top y is in (0, screen height].
                            // With a screen height of 2000, y = 300 reports, while y = 0 or a
                            // negative y does not.
                            if (iArr[1] > 0 && iArr[1] <= DimensionUtils.getScreenHeight()) {
                                this.reported = true;
                                Map<String, Object> map = new HashMap<>();
                                map.put("movie_id", commentInfo.comment.movieId);
                                map.put("commentId", commentInfo.comment.id);
                                // An own comment is logged with index -1 instead of its position.
                                map.put("index", commentInfo.comment.isMineComment ? -1 : commentInfo.index);
                                map.put("tab", "影片详情页");
                                ServiceLoaderFacade.load(ShortCommentBlockView.this.getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setLegacyEventName("view_list").setPageId("b_movie_3ywk3nev_mv").setParams(map).build());
                                // Removes itself after reporting so later frames skip the check.
                                itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                            }
                        }
                        // Returning true lets every frame draw whether or not a report happened.
                        return true;
                    }
                };
                // The listener is added on attach and removed on detach, so it follows the window
                // the row is in. reported lives in the same listener object, so a row that is
                // re-attached does not report again.
                itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        v.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        v.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                    }
                });
                // At bind time, rows that are not the user's own are also logged through
                // onCommentItemClick with "view_list", separately from the on-screen exposure
                // above.
                if (!commentInfo.comment.isMineComment) {
                    ShortCommentListener shortCommentListener = this.mListener;
                    int i2 = commentInfo.index;
                    long j = commentInfo.comment.id;
                    long j2 = 0;
                    if (commentInfo.movie != null) {
                        j2 = commentInfo.movie.getId();
                    }
                    shortCommentListener.onCommentItemClick(i2, j, j2, commentInfo.comment.userId, "view_list");
                }
                // Logs a topic once if it has a non-empty name. type is "user" when showTopic is
                // set and "system" otherwise.
                if (comment.topic != null && !TextUtils.isEmpty(comment.topic.name) && !set.contains(comment.topic.id)) {
                    set.add(comment.topic.id);
                    MovieEventLogger.logEvent(getContext(), this.pageId, "b_movie_hek9l11b_mv", "view", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(comment.movieId), "topic_id", Long.valueOf(comment.topic.id), "title", comment.topic.name, "type", comment.topic.showTopic ? "user" : "system"));
                }
                view = itemView;
                i++;
            } else {
                // The header row is inflated without attaching, then added by the shared addView
                // below.
                view = this.inflater.inflate(R.layout.drarevel_mc_text_view_list_total, (ViewGroup) linearLayout, false);
                ((TextView) view.findViewById(R.id.list_total_size)).setText(comment.getContentWithTopic());
                // Only a header whose content equals this exact text reports onCommentLog with
                // "view".
                if ("我的短评".equals(comment.content)) {
                    this.mListener.onCommentLog(comment.id, "view");
                }
            }
            linearLayout.addView(view);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 4639973)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 4639973);
            return;
        }
        ShortCommentListener shortCommentListener = this.mListener;
        // Clicks are ignored while no listener is set.
        if (shortCommentListener == null) {
            return;
        }
        // Tapping the entry hides the bubble. With an own comment or only a score it opens the
        // editor on movieCommentList.myComment; otherwise it reports a header click.
        if (view.getId() == R.id.user_comment_layout) {
            findViewById(R.id.bubble).setVisibility(View.GONE);
            if (this.state.getHasMyComment()) {
                this.mListener.onCommentEdit(view, this.state.movieCommentList.myComment);
            } else if (this.state.getHasMyScore()) {
                this.mListener.onCommentEdit(view, this.state.movieCommentList.myComment);
            } else {
                this.mListener.onHeaderClick(view);
            }
        } else if (view != this.allFooter && view != this.allView) {
        } else {
            ShortCommentListener shortCommentListener2 = this.mListener;
            // The flag passed to onAllClick is true only for allView from the no-comment layout,
            // and false for the list footer.
            boolean z = true;
            if (view != this.allView) {
                z = false;
            }
            shortCommentListener2.onAllClick(view, z);
        }
    }

    /**
     * Handed to each CommentItemBuilder on the next bind, so it must be set before setData to
     * reach the rows.
     */
    public final void setInjector(ApproveTransformerProvider approveTransformerProvider) {
        this.injector = approveTransformerProvider;
    }
}
