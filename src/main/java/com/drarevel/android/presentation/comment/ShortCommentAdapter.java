/*
 * Shows a list of short comments in which each item's typeId picks the row kind: -1 is a section
 * title, -2 is a fixed placeholder text, and anything else is a comment row. setData precomputes
 * two arrays per position, the number of titles seen so far and a section key from the last
 * title's text. bindItemView uses them to give each comment row its running index and click type.
 * Each comment's row state is cached in itemStates until setData or onMasterFounderChanged clears
 * it. As a PinnedHeaderAdapter, it finds the nearest title at or above a position and shows it in
 * a shadowed title view. Comment clicks from CommentActionPresenter are forwarded to the listener,
 * and URL clicks and count changes are logged.
 */
package com.drarevel.android.presentation.comment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mc.impl.CommentActionPresenter;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短评列表
 */
public final class ShortCommentAdapter extends RecyclerAdapter<Comment> implements PinnedHeaderAdapter {
    public Context context;
    public long movieId;
    public Movie movie;
    public CommentListAdapter.CommentClickListener clickListener;
    public CommentActionPresenter actionDelegate;

    //每个位置（含）之前出现过的标题个数
    public int[] titleOffsets;
    //每个位置所属分组的key
    public String[] sectionKeys;
    /**
     * Caches each comment's row state, so values set on it survive rebinding. It is cleared
     * whenever the list or a followed author changes.
     */
    public Map<Comment, CommentItemBuilder.CommentInfo> itemStates = new HashMap<>();
    /**
     * Passed on as the page id to the presenter and to every bound row state.
     */
    public String sortKey = "";

    public MediumRouter router;
    public ApproveTransformerProvider injector;

    public ShortCommentAdapter(Context context, ApproveTransformerProvider injector, long movieId) {
        super(context);
        this.context = context;
        this.movieId = movieId;
        router = ServiceLoaderFacade.load(context, MediumRouter.class);
        // Each override calls super first. Avatar, comment, reply and topic clicks all go to the
        // same listener method, and only when a listener has been set.
        actionDelegate = new CommentActionPresenter(context) {
            @Override
            public void onUrlClick(View view, String url, long id) {
                super.onUrlClick(view, url, id);
                HashMap<String, Object> params = new HashMap<>();
                params.put("movie_id", Long.valueOf(id));
                // The id that the presenter passes in is logged under the movie_id key.
                ServiceLoaderFacade.load(ShortCommentAdapter.this.context, IAnalyseClient.class).logMge("b_movie_1zez27fm_mc", params);
            }

            @Override
            public void onAvatarClick(View view, CommentItemBuilder.CommentInfo info) {
                super.onAvatarClick(view, info);
                if (ShortCommentAdapter.this.clickListener != null) {
                    ShortCommentAdapter.this.clickListener.onCommentClick(info);
                }

            }

            @Override
            public void onCommentClick(View view, CommentItemBuilder.CommentInfo info) {
                super.onCommentClick(view, info);
                if (ShortCommentAdapter.this.clickListener != null) {
                    ShortCommentAdapter.this.clickListener.onCommentClick(info);
                }

            }

            @Override
            public void onCountChanged(long id) {
                super.onCountChanged(id);
                Map<String, Object> params = new HashMap<>();
                params.put("movie_id", Long.valueOf(id));
                // The cast requires the adapter's context to be a MovieCompatActivity, or a count
                // change throws ClassCastException.
                ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(
                        new IAnalyseClient.AnalyseEventBuilder()
                                .setPageName(((MovieCompatActivity) context).getPageName())
                                .setPageId("b_movie_1zez27fm_mv")
                                .setLegacyEventName("view")
                                .setParams(params)
                                .build());
            }

            @Override
            public void onReplyClick(View view, CommentItemBuilder.CommentInfo info) {
                super.onReplyClick(view, info);
                if (ShortCommentAdapter.this.clickListener != null) {
                    ShortCommentAdapter.this.clickListener.onCommentClick(info);
                }

            }

            @Override
            public void onTopicClick(View view, CommentItemBuilder.CommentInfo info) {
                super.onTopicClick(view, info);
                if (ShortCommentAdapter.this.clickListener != null) {
                    ShortCommentAdapter.this.clickListener.onCommentClick(info);
                }

            }
        };
        this.injector = injector;
    }

    public final void setSortKey(String sortKey) {
        this.sortKey = sortKey;
        if (actionDelegate != null) {
            actionDelegate.setPageId(sortKey);
        }
    }

    public final void setMovie(Movie movie) {
        this.movie = movie;
    }

    public final void setClickListener(CommentListAdapter.CommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final int getViewType(int position) {
        // typeId doubles as the view type that createItemView switches on.
        return getItem(position).typeId;
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case -1:
                view = mInflater.inflate(R.layout.drarevel_mc_short_comment_list_title, parent, false);
                break;
            case -2:
                TextView textView = new TextView(context);
                view = textView;
                // The placeholder is built in code, full width with 15dp vertical padding, and its
                // text never changes, so binding skips it.
                textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, DimensionUtils.dpToPx(15), 0, DimensionUtils.dpToPx(15));
                textView.setTextSize(13);
                textView.setText("暂无最新短评，点击下方底部按钮查看更多短评");
                textView.setBackgroundColor(Color.WHITE);
                break;
            default:
                CommentItemBuilder builder = new CommentItemBuilder(parent.getContext(), injector);
                builder.setListener(actionDelegate);
                view = builder.inflate(context, parent, false);
                // The builder is kept as the view's tag so bindItemView can get it back and fill
                // it.
                view.setTag(builder);
                break;
        }

        return view;
    }

    @Override
    public final void bindItemView(ChainViewHolder holder, int i) {
        Comment comment = getItem(i);
        // Title rows show the item's content as the title text.
        if (getViewType(i) == -1) {
            ((TextView) holder.findView(R.id.list_total_size)).setText(comment.content);
            return;
        } else if (getViewType(i) == -2) {
            return;
        }
        Object value = holder.getRootView().getTag();
        // Only views built by the default branch carry a CommentItemBuilder tag. Any other view is
        // left unbound.
        if (value == null || !(value instanceof CommentItemBuilder)) {
            return;
        }
        CommentItemBuilder.CommentInfo state = getItemState(comment);
        // Titles are subtracted to get the index among non-title rows. For title, c, c, title, c
        // the offsets are 1,1,1,2,2, so positions 1, 2 and 4 get indices 0, 1 and 2.
        state.index = i - ((titleOffsets == null || i >= titleOffsets.length) ? 0 : titleOffsets[i]);
        state.showActions = true;
        state.sourceType = 7;
        state.followEnabled = true;
        state.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_COMMENTT1ORT2;
        state.pageId = sortKey;
        // Without precomputed keys for this position, clickType is null.
        state.clickType = sectionKeys == null || i >= sectionKeys.length ? null : sectionKeys[i];
        ((CommentItemBuilder) value).setData(state);
    }

    @Override
    public final void setData(List<Comment> comments) {
        // Row states from the previous list are dropped, so no stale state is reused.
        itemStates.clear();
        if (!CollectionUtils2.isEmpty(comments)) {
            titleOffsets = new int[comments.size()];
            sectionKeys = new String[comments.size()];
            int i = 0;
            int positionCount = 0;
            String lastKey = "";
            for (Comment comment : comments) {
                // A title counts itself before its own slot is recorded, so the first title's
                // offset is already 1.
                if (comment.typeId == -1) {
                    i++;
                    // Only the titles 最新, 最热 and 我的短评 map to all, hot and my. Other titles, and
                    // rows before the first title, get "".
                    lastKey = "最新".equals(comment.content) ? "all" : "最热".equals(comment.content) ? "hot" : "我的短评".equals(comment.content) ? "my" : "";
                }
                sectionKeys[positionCount] = lastKey;
                titleOffsets[positionCount] = i;
                positionCount++;
            }
        }
        super.setData(comments);
    }

    /**
     * A followed author changed: the cached row states are dropped, so rows are rebuilt from their
     * comments when next bound.
     */
    public final void onMasterFounderChanged() {
        itemStates.clear();
    }

    private CommentItemBuilder.CommentInfo getItemState(Comment comment) {
        CommentItemBuilder.CommentInfo info = itemStates.get(comment);
        if (info == null) {
            info = new CommentItemBuilder.CommentInfo();
            // Without a movie set, each row gets its own Movie that carries only the comment's
            // movieId.
            if (movie == null) {
                Movie movie = new Movie();
                movie.setId(comment.movieId);
                info.movie = movie;
            } else {
                info.movie = movie;
            }
            info.comment = comment;
            itemStates.put(comment, info);
        }
        return info;
    }

    @Override
    public final boolean isHeader(int i) {
        // A null item is never treated as a header.
        return getItem(i) != null && getItem(i).typeId == -1;
    }

    @Override
    public final int getHeaderAdapterPosition(int i) {
        // Scans backward from i. For title, c, c, position 2 gives 0. A list with no title at or
        // above i gives -1.
        while (i >= 0) {
            if (isHeader(i)) {
                return i;
            } else {
                i--;
            }
        }
        return -1;
    }

    @Override
    public final View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled header view is reused, and only its title text is set again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drarevel_mc_short_comment_list_title_with_shadow, viewGroup, false);
        }
        ((TextView) convertView.findViewById(R.id.list_total_size)).setText(getItem(i).content);
        return convertView;
    }

    @Override
    public final int getHeaderIndex(int sectionIndex) {
        // The argument is treated as an adapter position and resolved to the title at or above it.
        return getHeaderAdapterPosition(sectionIndex);
    }

    @Override
    public final int getCount() {
        // Reports the same size as the RecyclerView item count for the pinned-header interface.
        return getItemCount();
    }
}
