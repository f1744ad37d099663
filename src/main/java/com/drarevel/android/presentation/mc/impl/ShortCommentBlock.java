/*
 * Renders a movie's short-comment section as a vertical list rebuilt from a CommentListState.
 * setData stores the state and calls refresh, which rebuilds every child only while the view is
 * attached; when detached it sets pending, and onAttachedToWindow replays it. A rebuild adds an
 * optional header, then the user's own comment bar, then one of three bodies (comments with hot
 * and fixed tag rows, a lone "all" button, or an empty layout), then an optional footer. Clicks,
 * binding-time view events and on-screen exposure logs are forwarded to a CommentListener or the
 * analytics service. refresh calls listener.onCommentsLoaded() at the end, so the listener is
 * expected to be set before data is bound.
 */
package com.drarevel.android.presentation.mc.impl;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.comment.CommentTipDialogFragment;
import com.drarevel.android.presentation.comment.CommentUtils;
import com.drarevel.android.presentation.comment.FlexBoxLayoutMaxLines;
import com.drarevel.android.presentation.mc.R;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

public class ShortCommentBlock extends LinearLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last state passed to setData; when it is null, refresh hides the whole block.
     */
    public CommentListState data;
    /**
     * True when refresh was requested while detached; cleared at the start of the next real
     * refresh.
     */
    public boolean pending;
    public boolean attached;

    public LayoutInflater inflater;
    public View headerView;
    public View footerView;
    public CommentListener listener;
    public HotCommentTagBinder.TagActionListener hotKeyListener;
    public SearchHotTagsView.OnTagClickListener fixKeyListener;
    public View allCommentsView;
    public View allButton;
    /**
     * Handed to every CommentItemBuilder created in bindComments, so it must be set before data is
     * bound to take effect.
     */
    public ApproveTransformerProvider injector;
    public TextView userCommentDes;
    public ILoginSession loginSession;
    public ImageLoader imageLoader;
    public AvatarView userAvatar;
    public RatingBar userScoreBar;
    /**
     * Page id passed to the comment presenter in bindComments; defaults to an empty string when
     * setCid is never called.
     */
    public String cid = "";

    /**
     * Inner classes read the listener through this accessor at event time, so they use whichever
     * listener is current when the event fires, not the one set at bind time.
     */
    public static CommentListener getListener(ShortCommentBlock block) {
        return block.listener;
    }

    /**
     * Untyped overloads that cast and delegate; passing another type throws ClassCastException.
     */
    public void setData(Object data) {
        setData((CommentListState) data);
    }

    public void setListener(Object listener) {
        setListener((CommentListener) listener);
    }

    public ShortCommentBlock(Context context) {
        super(context);
        init();
    }

    public ShortCommentBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShortCommentBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Services are looked up once per instance; the block starts GONE and only becomes visible
     * after a refresh with non-null data.
     */
    private void init() {

        inflater = LayoutInflater.from(getContext());
        loginSession = ServiceLoaderFacade.load(getContext(), ILoginSession.class);
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        setOrientation(LinearLayout.VERTICAL);
        setVisibility(GONE);
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public void setHotKeyComponentListener(HotCommentTagBinder.TagActionListener hotKeyListener) {
        this.hotKeyListener = hotKeyListener;
    }

    public void setFixKeyComponentListener(SearchHotTagsView.OnTagClickListener fixKeyListener) {
        this.fixKeyListener = fixKeyListener;
    }

    /**
     * Rebuilds at once when attached, otherwise defers the rebuild to the next attach.
     */
    public void setData(CommentListState data) {
        this.data = data;
        refresh();
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Replays a refresh that arrived while detached, so data set before attach is still rendered.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (pending) {
            refresh();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Full rebuild: removeAllViews runs first so repeated calls do not stack copies, and the
     * header and footer are re-added on each call.
     */
    private void refresh() {
        if (!attached) {
            pending = true;
            return;
        }
        pending = false;
        if (data == null) {
            setVisibility(GONE);
            return;
        }

        removeAllViews();

        if (headerView != null) {
            addView(headerView);
        }

        // attachToRoot is true, so the header's views become children of this block and the
        // findViewById calls below search them directly.
        inflater.inflate(R.layout.drarevel_mc_movie_detail_cell_header, this, true);

        // The dialog is shown only when the context resolves to a FragmentActivity, and the tip
        // event is reported only in that case.
        findViewById(R.id.comment_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = CommentUtils.findActivity(view.getContext());
                if (activity instanceof FragmentActivity) {
                    FragmentUtils.showDialogFragment(((FragmentActivity) activity).getSupportFragmentManager(), CommentTipDialogFragment.newInstance(), "comment_detail_tip");
                    getListener(ShortCommentBlock.this).onCommentTipClick();
                }
            }
        });

        userAvatar = (AvatarView) findViewById(R.id.user_comment_avatar);
        userAvatar.setAvatarUrl(loginSession.isLogin() ? loginSession.getAvatarUrl() : null);
        userScoreBar = (RatingBar) findViewById(R.id.user_comment_score);
        // The stored score is halved for the star bar, e.g. a score of 8 shows 4.0 stars.
        userScoreBar.setRating(data.getMyScore() / 2f);
        View commentBarView = findViewById(R.id.user_comment_layout);
        userCommentDes = (TextView) findViewById(R.id.user_comment_des);
        // No comment gives "写短评"; a comment without a score gives "去评分"; a comment and a score
        // gives "编辑短评".
        if (!data.getHasMyComment()) {
            userCommentDes.setText("写短评");
        } else if (!data.getHasMyScore()) {
            userCommentDes.setText("去评分");
        } else {
            userCommentDes.setText("编辑短评");
        }
        ViewGroup.LayoutParams layoutParams = commentBarView.getLayoutParams();
        // Having either a comment or a score switches to the compact 25dp bar with visible stars
        // and red text; having neither gives a 32dp red bar with white text and no stars.
        if (data.getHasMyComment() || data.getHasMyScore()) {
            userCommentDes.setTextColor(0xFFF03D37);
            userScoreBar.setVisibility(View.VISIBLE);
            layoutParams.height = DimensionUtils.dpToPx(25f);
            commentBarView.setPadding(DimensionUtils.dpToPx(3f), 0, 0, 0);
            commentBarView.setBackgroundResource(R.drawable.drarevel_mc_comment_state_bg);
        } else {
            userScoreBar.setVisibility(View.GONE);
            commentBarView.setBackgroundResource(R.drawable.drarevel_mc_comment_state_red_bg);
            layoutParams.height = DimensionUtils.dpToPx(32f);
            commentBarView.setPadding(DimensionUtils.dpToPx(3f), 0, DimensionUtils.dpToPx(3f), 3);
            userCommentDes.setTextColor(0xFFFFFFFF);
        }
        commentBarView.setLayoutParams(layoutParams);
        // Same view as commentBarView; onClick checks this id to pick edit or write.
        findViewById(R.id.user_comment_layout).setOnClickListener(this);

        //热门 固定 评论
        if (!CollectionUtils2.isEmpty(data.comments)) {
            // With attachToRoot true, inflate returns this block itself, so the lookups below
            // search the whole block rather than only the new layout.
            View normalView = inflater.inflate(R.layout.drarevel_mc_movie_detail_cell_normal, this, true);
            FlexboxLayout hotKeysContainer = (FlexboxLayout) normalView.findViewById(R.id.hot_keys_container);
            bindHotKeys(hotKeysContainer, data, normalView.findViewById(R.id.iv_arrow_down));
            FlexboxLayout fixKeysContainer = (FlexboxLayout) normalView.findViewById(R.id.fixed_keys_container);
            bindFixKeys(fixKeysContainer, data);
            LinearLayout commentsContainer = (LinearLayout) normalView.findViewById(R.id.comments_container);
            bindComments(commentsContainer, data);

            allCommentsView = normalView.findViewById(R.id.all_fl);
            allCommentsView.setOnClickListener(this);
            ((TextView) allCommentsView.findViewById(R.id.all_text)).setText(String.format("查看全部%d条短评", data.movieCommentList.total));

            // Tag rows depend on the paging total, while the "all" link below depends on the list
            // total; the two counts are checked separately.
            if (data.movieCommentList.mPaging.total > 0) {
                hotKeysContainer.setVisibility(View.VISIBLE);
                fixKeysContainer.setVisibility(View.VISIBLE);
            } else {
                hotKeysContainer.setVisibility(View.GONE);
                fixKeysContainer.setVisibility(View.GONE);
            }

            if (data.movieCommentList.total > 0) {
                allCommentsView.setVisibility(View.VISIBLE);
            } else {
                allCommentsView.setVisibility(View.GONE);
            }
        } else if (data.getTotal() > 0) {
            View allView = inflater.inflate(R.layout.drarevel_mc_movie_detail_cell_all, this, true);
            allButton = allView.findViewById(R.id.all);
            allButton.setOnClickListener(this);
        } else {
            inflater.inflate(R.layout.drarevel_mc_movie_detail_cell_empty, this, true);
        }

        if (footerView != null) {
            addView(footerView);
        }

        setVisibility(VISIBLE);
        //拿到评论后执行
        listener.onCommentsLoaded();
    }

    private void bindHotKeys(FlexboxLayout hotKeysContainer, CommentListState data, View arrowView) {
        // The container is cast to FlexBoxLayoutMaxLines, so the hot_keys_container view in the
        // layout must be that type.
        HotCommentTagBinder source = new HotCommentTagBinder(inflater, (FlexBoxLayoutMaxLines) hotKeysContainer, arrowView);
        source.setListener(hotKeyListener);
        source.bindHotTags(data.hotCommentKey);
    }

    private void bindFixKeys(FlexboxLayout fixedKeysContainer, CommentListState data) {
        // The fixed row is bound from the same hotCommentKey data as the hot row, but with sort
        // tabs enabled.
        SearchHotTagsView holder = new SearchHotTagsView(inflater, fixedKeysContainer);
        holder.enableSortTabs(true);
        holder.setListener(fixKeyListener);
        holder.bindHotTags(data.hotCommentKey);
    }

    private void bindComments(LinearLayout container, final CommentListState data) {
        // One presenter is shared by all comment items; its overrides keep the base behaviour and
        // also report the action to the block's listener.
        CommentActionPresenter listView = new CommentActionPresenter(getContext()) {

            @Override
            public final void onCountChanged(long id) {
                super.onCountChanged(id);
                getListener(ShortCommentBlock.this).onDetailAction("view");
            }

            @Override
            public final void onUrlClick(View view, String buttonText, long id) {
                super.onUrlClick(view, buttonText, id);
                getListener(ShortCommentBlock.this).onDetailAction("click");
            }

            @Override
            public final void onCommentClick(View view, CommentItemBuilder.CommentInfo item) {
                // The input is opened first; a click on the user's own comment is then reported
                // without an index or movie id.
                openCommentInput(view, item, false);
                if (item.comment.isMineComment) {
                    getListener(ShortCommentBlock.this).onMyCommentEvent(item.comment.id, "click");
                    return;
                }
                getListener(ShortCommentBlock.this).onCommentEvent(item.index, item.comment.id, item.movie != null ? item.movie.getId() : 0L, item.comment.userId, "click");
            }

            @Override
            public final void onAvatarClick(View view, CommentItemBuilder.CommentInfo item) {
                getListener(ShortCommentBlock.this).onCommentLongClick(item.comment.id, item.comment.userId);
            }

            // Intentionally empty: the "more" action does nothing in this block.
            @Override
            public final void onMoreClick(View view, CommentItemBuilder.CommentInfo item) {
            }

        };
        listView.setTabName("影片详情页");//埋点 tab
        listView.setPageId(this.cid);
        int index = 0;
        // Rows with typeId -1 are section titles showing their content text; they take no index
        // and get no exposure tracking.
        for (final Comment comment : data.comments) {
            View itemView;
            if (comment.typeId == -1) {
                itemView = inflater.inflate(R.layout.drarevel_mc_text_view_list_total, container, false);
                TextView listTotalSizeTextView = (TextView) itemView.findViewById(R.id.list_total_size);
                listTotalSizeTextView.setText(comment.content);
                // A "我的短评" title row reports a view event for the user's own comment as soon as it
                // is bound.
                if ("我的短评".equals(comment.content)) {
                    listener.onMyCommentEvent(comment.id, "view");
                }
            } else {
                CommentItemBuilder mapper = new CommentItemBuilder(getContext(), injector);
                mapper.setListener(listView);
                itemView = mapper.inflate(container.getContext(), container, false);
                final CommentItemBuilder.CommentInfo itemData = new CommentItemBuilder.CommentInfo();
                Movie movie = new Movie();
                movie.setId(comment.movieId);

                movie.setMovieStyle(data.totalCount);
                // Separator line is hidden only when this comment's id equals the last comment's
                // id, so the final row has no line under it.
                itemData.showLine = comment.id != data.comments.get(data.comments.size() - 1).id;
                itemData.movie = movie;
                itemData.comment = comment;
                // index counts only real comment rows, so the first comment after a title row
                // still gets 0.
                itemData.index = index++;
                itemData.sourceType = 7;
                mapper.setData(itemData);
                itemView.setTag(comment);

                final View finalItemView = itemView;
                // Logs one exposure when the item's top edge is on screen: a y of 0 or below, or
                // beyond the screen height, is skipped and retried on the next frame.
                final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    private boolean drawn = false;
                    private int[] location = new int[2];

                    @Override
                    public boolean onPreDraw() {
                        if (!drawn) {
                            finalItemView.getLocationOnScreen(location);
                            if (location[1] > 0 && location[1] <= DimensionUtils.getScreenHeight()) {
                                drawn = true;
                                Map<String, Object> dataMap = new HashMap<>();
                                dataMap.put("movie_id", itemData.comment.movieId);
                                dataMap.put("commentId", itemData.comment.id);
                                // The user's own comment is logged with index -1 instead of its
                                // position.
                                dataMap.put("index", itemData.comment.isMineComment ? -1 : itemData.index);
                                //埋点 tab
                                dataMap.put("tab", "影片详情页");
                                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                                        .setEventName("view")
                                        .setPageId("b_movie_3ywk3nev_mv")
                                        .setParams(dataMap)
                                        .build();
                                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
                                // Removing the listener right after logging stops further
                                // per-frame work for this item.
                                finalItemView.getViewTreeObserver().removeOnPreDrawListener(this);
                            }
                        } else {
                            // Covers a re-attach after logging: the listener is added again, sees
                            // drawn already true, and removes itself.
                            finalItemView.getViewTreeObserver().removeOnPreDrawListener(this);
                        }
                        return true;
                    }
                };
                // The pre-draw listener is tied to the tree observer current at each attach and
                // removed on detach, so it never remains on a detached tree.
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
                // A binding-time view event for other users' comments, sent regardless of whether
                // the item is ever on screen.
                if (!itemData.comment.isMineComment) {
                    listener.onCommentEvent(itemData.index, itemData.comment.id, itemData.movie != null ? itemData.movie.getId() : 0L, itemData.comment.userId, "view");
                }
            }
            container.addView(itemView);

        }
    }

    /**
     * Nothing is done until a listener is set.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.user_comment_layout) {
            // Having a comment or only a score both open the editor with myComment; write is
            // offered only when neither exists, matching the bar label.
            if (this.data.getHasMyComment()) {
                listener.onEditCommentClick(v, this.data.movieCommentList.myComment);
            } else {
                if (this.data.getHasMyScore()) {
                    listener.onEditCommentClick(v, this.data.movieCommentList.myComment);
                } else {
                    listener.onWriteCommentClick(v);
                }
            }
        } else {
            // fromAllButton tells the listener whether the lone button or the link under the list
            // was tapped.
            if (v == allCommentsView || v == allButton) {
                listener.onAllCommentsClick(v, v == allButton);
            }
        }
    }

    public final void setInjector(ApproveTransformerProvider injector) {
        this.injector = injector;
    }

    /**
     * Callbacks the host implements to handle navigation and tracking for this block;
     * onCommentsLoaded fires after every rebuild with non-null data.
     */
    public interface CommentListener {
        void onWriteCommentClick(View view);

        void onEditCommentClick(View view, Comment comment);

        void onAllCommentsClick(View view, boolean fromAllButton);

        void onCommentEvent(int index, long commentId, long movieId, long userId, String eventType);

        /**
         * 详情查看或点击
         *
         * @param eventType "view" 或 "click"
         */
        void onDetailAction(String eventType);

        void onCommentLongClick(long commentId, long authorId);

        void onMyCommentEvent(long commentId, String eventType);

        void onCommentTipClick();

        void onCommentsLoaded();//拿到评论后执行
    }

}
