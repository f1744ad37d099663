/*
 * Binds a list of Comment items into a RecyclerView. Each row is built by a CommentItemBuilder and
 * fed a per-comment CommentInfo, which is cached in commentBeans until setData replaces the list.
 * Rows whose item typeId is -2 become a plain centred hint TextView instead. One
 * CommentActionPresenter is created in the constructor and shared by every row builder; it logs
 * analytics and forwards comment, reply, avatar and topic clicks to the optional
 * CommentClickListener. Page tag and the follow flag are copied on every bind, while the movie is
 * read only when a comment's CommentInfo is first created.
 */
package com.drarevel.android.presentation.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.impl.CommentActionPresenter;
import com.drarevel.android.presentation.mc.impl.CommentItemBuilder;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class CommentListAdapter extends RecyclerAdapter<Comment> {
    /**
     * Patch hook passed to every PatchProxy check below; when PatchProxy reports a patch for a
     * method's id, accessDispatch runs in its place and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Row state per comment, filled lazily by getCommentBean and emptied by setData; lookups rely
     * on Comment's equals and hashCode as a HashMap key.
     */
    public Map<Comment, CommentItemBuilder.CommentInfo> commentBeans;
    public String source;
    public long movieId;
    public CommentActionPresenter eventListener;
    public ApproveTransformerProvider viewInjector;
    public boolean showWatchAction;
    /**
     * Copied into every bound CommentInfo as its pageId, and used as the page for topic exposure
     * events.
     */
    public String pageTag;
    public Movie movie;
    /**
     * Topic ids already logged as exposed; setData does not clear it, so a topic is reported at
     * most once per adapter instance, even across list reloads.
     */
    public HashSet<Long> reportedTopicIds;
    /**
     * Optional receiver of row clicks; it may stay null, and the presenter callbacks check for
     * that before forwarding.
     */
    public CommentListAdapter.CommentClickListener clickListener;

    public CommentListAdapter(final Context context, ApproveTransformerProvider viewInjector, long movieId) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, viewInjector, new Long(movieId)}, this, changeQuickRedirect, 4595756)) {
            PatchProxy.accessDispatch(new Object[]{context, viewInjector, new Long(movieId)}, this, changeQuickRedirect, 4595756);
        } else {
            this.commentBeans = new HashMap();
            this.pageTag = "";
            this.reportedTopicIds = new HashSet();
            this.context = context;
            this.movieId = movieId;
            // A single presenter is handed to every row's builder in createItemView, so the tab
            // name and page id pushed into it by setSource and setPageTag apply to all rows at
            // once.
            this.eventListener = new CommentActionPresenter(context) {
                @Override
                public final void onCountChanged(long count) {
                    super.onCountChanged(count);
                    Map params = new HashMap();
                    params.put("movie_id", CommentListAdapter.this.movieId);
                    // Logs a view event carrying the adapter's movie id; the cast requires the
                    // constructor's context to be a MovieCompatActivity, otherwise this throws
                    // ClassCastException.
                    ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge((new IAnalyseClient.AnalyseEventBuilder()).setPageName(((MovieCompatActivity) context).getPageName()).setPageId("b_movie_1zez27fm_mv").setLegacyEventName("view").setParams(params).build());
                }

                @Override
                public final void onUrlClick(View view, String url, long movieId) {
                    super.onUrlClick(view, url, movieId);
                    HashMap mapParams = new HashMap();
                    mapParams.put("movie_id", movieId);
                    // Logs the movieId passed with the click, not the adapter's own movieId field.
                    ServiceLoaderFacade.load(CommentListAdapter.getContext(CommentListAdapter.this), IAnalyseClient.class).logMge("b_movie_1zez27fm_mc", mapParams);
                }

                @Override
                public final void onCommentClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                    super.onCommentClick(view, commentInfo);
                    if (CommentListAdapter.getClickListener(CommentListAdapter.this) != null) {
                        // Reply, avatar and topic clicks below go to this same onCommentClick, so
                        // the listener can only tell them apart through the CommentInfo it
                        // receives.
                        CommentListAdapter.getClickListener(CommentListAdapter.this).onCommentClick(commentInfo);
                    }
                }

                @Override
                public final void onReplyClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                    super.onReplyClick(view, commentInfo);
                    if (CommentListAdapter.getClickListener(CommentListAdapter.this) != null) {
                        CommentListAdapter.getClickListener(CommentListAdapter.this).onCommentClick(commentInfo);
                    }
                }

                @Override
                public final void onAvatarClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                    super.onAvatarClick(view, commentInfo);
                    if (CommentListAdapter.getClickListener(CommentListAdapter.this) != null) {
                        CommentListAdapter.getClickListener(CommentListAdapter.this).onCommentClick(commentInfo);
                    }
                }

                @Override
                public final void onTopicClick(View view, CommentItemBuilder.CommentInfo commentInfo) {
                    super.onTopicClick(view, commentInfo);
                    if (CommentListAdapter.getClickListener(CommentListAdapter.this) != null) {
                        CommentListAdapter.getClickListener(CommentListAdapter.this).onCommentClick(commentInfo);
                    }
                }
            };
            this.viewInjector = viewInjector;
        }
    }

    public final void setSource(String source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 15981306)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 15981306);
        } else {
            // Also hands the value to the shared presenter as its tab name, so later row callbacks
            // use it.
            this.source = source;
            if (this.eventListener != null) {
                this.eventListener.setTabName(source);
            }
        }
    }

    public final void setPageTag(String pageTag) {
        if (PatchProxy.isSupport(new Object[]{pageTag}, this, changeQuickRedirect, 5227895)) {
            PatchProxy.accessDispatch(new Object[]{pageTag}, this, changeQuickRedirect, 5227895);
        } else {
            // Also passed to the presenter as its page id, and read again by each later bind.
            this.pageTag = pageTag;
            if (this.eventListener != null) {
                this.eventListener.setPageId(pageTag);
            }
        }
    }

    public final void setMovie(Movie movie) {
        // Affects only CommentInfo created after this call; cached entries keep the movie they
        // were built with until setData clears the cache.
        this.movie = movie;
    }

    public final void setClickListener(CommentListAdapter.CommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setShowWatchAction(boolean showWatchAction) {
        // Read on every bind into CommentInfo.followEnabled, so a change shows once rows rebind.
        this.showWatchAction = showWatchAction;
    }

    @Override
    public final int getViewType(int position) {
        // The item's own typeId picks the row kind: -2 gives the hint row in createItemView, and
        // any other value gives a comment row.
        return PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 1863370) ? ((Integer)PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 1863370)).intValue() : this.getItem(position).typeId;
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        View view;
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 14782770)) {
            view = (View)PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 14782770);
        } else if (viewType == -2) {
            // Empty-state hint row
            TextView textView = new TextView(context);
            view = textView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, DimensionUtils.dpToPx(15.0F), 0, DimensionUtils.dpToPx(15.0F));
            textView.setTextSize(13.0F);
            textView.setText("暂无最新短评，点击下方底部按钮查看更多短评");
            textView.setBackgroundColor(Color.WHITE);
        } else {
            // The builder is stored as the view's tag so bindItemView can reach it for recycled
            // views; the tag is also how bindItemView tells comment rows from the hint row.
            CommentItemBuilder builder = new CommentItemBuilder(parent.getContext(), this.viewInjector);
            builder.setListener(this.eventListener);
            view = builder.inflate(context, parent, false);
            view.setTag(builder);
        }
        return view;
    }

    @Override
    public final void bindItemView(ChainViewHolder ViewHolder, int position) {
        if (PatchProxy.isSupport(new Object[]{ViewHolder, position}, this, changeQuickRedirect, 13759100)) {
            PatchProxy.accessDispatch(new Object[]{ViewHolder, position}, this, changeQuickRedirect, 13759100);
        } else {
            Comment comment = this.getItem(position);
            View rootView = ViewHolder.getRootView();
            Object tag = rootView.getTag();
            // Hint rows carry no builder tag and are left as created.
            if (tag instanceof CommentItemBuilder) {
                CommentItemBuilder.CommentInfo commentInfo = this.getCommentBean(comment);
                // Rewritten on every bind because a cached CommentInfo keeps whatever index it was
                // last bound at.
                commentInfo.index = position;
                commentInfo.showLine = true;
                commentInfo.followEnabled = this.showWatchAction;
                commentInfo.showActions = true;
                commentInfo.sourceType = 7;
                commentInfo.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_COMMENTT1ORT2;
                commentInfo.pageId = this.pageTag;
                ((CommentItemBuilder) tag).setData(commentInfo);
                // Report each topic's exposure only once
                if (comment.topic != null && !TextUtils.isEmpty(comment.topic.name) && !this.reportedTopicIds.contains(comment.topic.id)) {
                    // The id is marked before logging. The event carries movie id, topic id, topic
                    // name and type "user" when showTopic is set, "system" otherwise. Example: a
                    // topic bound at position 0 and again at position 8 is logged only on the
                    // first bind.
                    this.reportedTopicIds.add(comment.topic.id);
                    MovieEventLogger.logEvent(this.context, this.pageTag, "b_movie_hek9l11b_mv", "view", AnalyseMapUtils.buildMap("movie_id", comment.movieId, "topic_id", comment.topic.id, "title", comment.topic.name, "type", comment.topic.showTopic ? "user" : "system"));
                }
            }
        }
    }

    @Override
    public final void setData(List<Comment> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11916172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11916172);
            return;
        }
        // Cached CommentInfo is dropped before the new list reaches the base class, so the next
        // binds build fresh entries with the current movie.
        this.commentBeans.clear();
        super.setData(list);
    }

    private CommentItemBuilder.CommentInfo getCommentBean(Comment comment) {
        Object[] objArr = {comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11508423)) {
            return (CommentItemBuilder.CommentInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11508423);
        }
        // A cached entry is returned as is, so fields set during earlier binds carry over.
        CommentItemBuilder.CommentInfo commentInfo = this.commentBeans.get(comment);
        if (commentInfo == null) {
            commentInfo = new CommentItemBuilder.CommentInfo();
            Movie currentMovie = this.movie;
            // Without setMovie, a new Movie with only the comment's movieId set is attached
            // instead.
            if (currentMovie == null) {
                currentMovie = new Movie();
                currentMovie.setId(comment.movieId);
            }
            commentInfo.movie = currentMovie;
            commentInfo.comment = comment;
            this.commentBeans.put(comment, commentInfo);
        }
        return commentInfo;
    }

    /**
     * Static accessors let the anonymous presenter built in the constructor read this adapter's
     * context and listener.
     */
    public static Context getContext(CommentListAdapter commentListAdapter) {
        return commentListAdapter.context;
    }

    public static CommentListAdapter.CommentClickListener getClickListener(CommentListAdapter commentListAdapter) {
        return commentListAdapter.clickListener;
    }

    /**
     * Single callback for every kind of row click the presenter forwards.
     */
    public interface CommentClickListener {
        void onCommentClick(CommentItemBuilder.CommentInfo commentInfo);
    }
}
