/*
 * Feeds a RecyclerView list of short movie comments through HeaderFooterAdapter, building each
 * data row as either a centred placeholder text or a ShortCommentHolder row. Each Comment is
 * wrapped once in a cached ShortCommentModel, which bindDataItem refreshes with the adapter's
 * topic flag, cid and fixed follow settings before handing it to the holder. One shared
 * CommentItemListener serves every row: it logs analytics for URL and movie-view events and
 * forwards comment, reply, like and avatar clicks to the optional ClickItemListener. setData
 * empties the model cache, but the set of reported topic ids lives as long as the adapter, so each
 * topic's exposure is logged once. Nearly every method first asks PatchProxy whether a replacement
 * body is registered and, if so, returns that result instead of running its own code.
 */
package com.drarevel.android.presentation.mc;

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
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.mc.impl.CommentItemListener;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.presentation.mc.mge.MgeReporter;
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

/**
 * Adapter whose item view types come from Comment.typeId; values passed to setCid,
 * setCurrentTagName and setIsSelectedTopic reach rows only when they are next bound, and reach the
 * listener only for later events.
 */
public class MYMovieCommentListNewAdapter extends HeaderFooterAdapter<Comment> {
    /**
     * View type for an ordinary comment row; createDataItemView never compares against it, so any
     * type other than EMPTY_ID yields a comment row.
     */
    public static final int NORMAL_ID = -3;
    /**
     * View type of the placeholder row; createDataItemView tests the literal -2, which is this
     * value.
     */
    public static final int EMPTY_ID = -2;
    /**
     * Static hook that PatchProxy.isSupport consults at the top of each guarded method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single listener instance shared by every comment holder created here, so a tab name or page
     * id set on it applies to all rows at once.
     */
    public CommentItemListener commentListener;
    public ApproveTransformerProvider lifecycleProvider;
    public String mCurrentTagName;
    public ClickItemListener clickItemListener;
    public Context mContext;
    /**
     * Selects the movie style of newly created models: 6 gives style 1, 1 gives style 0, and any
     * other value leaves the Movie as constructed.
     */
    public int shareCardType;
    public boolean isTopic;
    public long id;
    /**
     * Cache from each Comment to its row model, so repeated binds of the same item reuse and
     * update one model; emptied in setData.
     */
    public Map<Comment, ShortCommentHolder.ShortCommentModel> models;
    /**
     * Page id stamped on each model at bind time and sent as the cid of topic exposure reports;
     * starts as an empty string, not null.
     */
    public String mCid;
    /**
     * Topic ids already reported; nothing here clears it, so a topic seen again after setData is
     * not reported again.
     */
    public HashSet<Long> topicReportSet;

    public MYMovieCommentListNewAdapter(Context context, ApproveTransformerProvider lifecycleProvider, long id) {
        super(context);
        // Arguments are boxed into an array for PatchProxy; if a replacement is registered the
        // constructor returns before any field below is initialised.
        Object[] objArr = {context, lifecycleProvider, new Long(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69018cf73ce929002f21a0540282c3cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69018cf73ce929002f21a0540282c3cf");
            return;
        }
        this.models = new HashMap<>();
        this.mCid = "";
        this.topicReportSet = new HashSet<>();
        this.mContext = context;
        this.id = id;
        // The anonymous listener reads the adapter's clickItemListener at event time, so a
        // listener set after construction still receives clicks.
        this.commentListener = new CommentItemListener(this.mContext) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.drarevel.android.presentation.mc.impl.CommentItemListener
            public final void onUrlClick(View view, String commentId, long movieId) {
                Object[] objArr = {view, commentId, new Long(movieId)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c3190500f41c417a231829a4646ea45", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c3190500f41c417a231829a4646ea45");
                    return;
                }
                // Base handling runs first, then a click event carrying the movie id is logged
                // through the analytics service loaded for the adapter's context.
                super.onUrlClick(view, commentId, movieId);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("movie_id", Long.valueOf(movieId));
                ServiceLoaderFacade.load(MYMovieCommentListNewAdapter.this.mContext, IAnalyseClient.class).logMge("b_movie_1zez27fm_mc", hashMap);
            }

            @Override // com.drarevel.android.presentation.mc.impl.CommentItemListener
            public final void onMovieView(long movieId) {
                Object[] objArr = {new Long(movieId)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fa26dcd9643ebefaea0bb8534eb89547", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fa26dcd9643ebefaea0bb8534eb89547");
                    return;
                }
                super.onMovieView(movieId);
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("movie_id", Long.valueOf(movieId));
                // The page name comes from casting the constructor's context, so this event
                // requires that context to be a MovieCompatActivity, otherwise the cast throws
                // ClassCastException.
                ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(((MovieCompatActivity) context).getPageName()).setPageId("b_movie_1zez27fm_mv").setEventName("view").setParams(hashMap).build());
            }

            @Override // com.drarevel.android.presentation.mc.impl.CommentItemListener
            public final void onCommentClick(View view, ShortCommentHolder.ShortCommentModel model) {
                Object[] objArr = {view, model};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01ad8fe58d284b57cf3e8e7dbe7d4791", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01ad8fe58d284b57cf3e8e7dbe7d4791");
                    return;
                }
                // All four click handlers share this pattern: base handling first, then the model
                // goes to clickItemListener only when one is set, so with no listener the callback
                // is simply dropped.
                super.onCommentClick(view, model);
                if (MYMovieCommentListNewAdapter.this.clickItemListener != null) {
                    MYMovieCommentListNewAdapter.this.clickItemListener.onItemClick(model);
                }
            }

            @Override // com.drarevel.android.presentation.mc.impl.CommentItemListener
            public final void onReplyClick(View view, ShortCommentHolder.ShortCommentModel model) {
                Object[] objArr = {view, model};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fd5cb0d7242a2d2b9dc6d6f05ab3f984", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fd5cb0d7242a2d2b9dc6d6f05ab3f984");
                    return;
                }
                super.onReplyClick(view, model);
                if (MYMovieCommentListNewAdapter.this.clickItemListener != null) {
                    MYMovieCommentListNewAdapter.this.clickItemListener.onItemClick(model);
                }
            }

            @Override // com.drarevel.android.presentation.mc.impl.CommentItemListener
            public final void onLikeClick(View view, ShortCommentHolder.ShortCommentModel model) {
                Object[] objArr = {view, model};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "695998a9741a132bd406ad06a37a7cdb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "695998a9741a132bd406ad06a37a7cdb");
                    return;
                }
                super.onLikeClick(view, model);
                if (MYMovieCommentListNewAdapter.this.clickItemListener != null) {
                    MYMovieCommentListNewAdapter.this.clickItemListener.onItemClick(model);
                }
            }

            @Override // com.drarevel.android.presentation.mc.impl.CommentItemListener
            public final void onAvatarClick(View view, ShortCommentHolder.ShortCommentModel model) {
                Object[] objArr = {view, model};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c41e325021d2c796cde18ebe9e4d0d44", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c41e325021d2c796cde18ebe9e4d0d44");
                    return;
                }
                super.onAvatarClick(view, model);
                if (MYMovieCommentListNewAdapter.this.clickItemListener != null) {
                    MYMovieCommentListNewAdapter.this.clickItemListener.onItemClick(model);
                }
            }
        };
        // Holders receive this provider in createDataItemView, so it is in place before the first
        // row can be created.
        this.lifecycleProvider = lifecycleProvider;
    }

    public void setCurrentTagName(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "257301e7d308db7cd6a9fb7c04e93862", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "257301e7d308db7cd6a9fb7c04e93862");
            return;
        }
        // Stores the tab name and pushes it to the shared listener so later events from every row
        // carry it.
        this.mCurrentTagName = str;
        CommentItemListener commentItemListener = this.commentListener;
        if (commentItemListener != null) {
            commentItemListener.setTabName(this.mCurrentTagName);
        }
    }

    public void setCid(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa5f6f548be64878e59a182cd85a08e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa5f6f548be64878e59a182cd85a08e8");
            return;
        }
        // The page id goes to the listener now and into each model on its next bind.
        this.mCid = str;
        CommentItemListener commentItemListener = this.commentListener;
        if (commentItemListener != null) {
            commentItemListener.setPageId(str);
        }
    }

    /**
     * May be null; every click handler tests for null before calling it.
     */
    public void setClickItemListener(ClickItemListener clickItemListener2) {
        this.clickItemListener = clickItemListener2;
    }

    /**
     * Takes effect on rows only when they are next bound, since bindDataItem copies it into the
     * model.
     */
    public void setIsSelectedTopic(boolean z) {
        this.isTopic = z;
    }

    @Override
    public int getDataViewType(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc51db93b276740fe03f110f7abf8543", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc51db93b276740fe03f110f7abf8543")).intValue();
        }
        // The type comes straight from the Comment, so the data decides between placeholder and
        // comment row: typeId -2 gives the placeholder.
        return getItem(position).typeId;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2122450359610821383160fd6bca516", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2122450359610821383160fd6bca516");
        } else if (viewType == -2) {
            TextView tv = new TextView(this.mContext);
            tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, DimensionUtils.dpToPx(15.0f), 0, DimensionUtils.dpToPx(15.0f));
            tv.setTextSize(13.0f);
            tv.setText("暂无最新短评，点击下方底部按钮查看更多短评");
            tv.setBackgroundColor(Color.WHITE);
            return tv;
        } else {
            // Each new row gets its own holder built from the parent's context and wired to the
            // shared listener; the holder is stored as the view's tag so bindDataItem can find it
            // again when the view is recycled.
            ShortCommentHolder holder = new ShortCommentHolder(parent.getContext(), this.lifecycleProvider);
            holder.setListener(this.commentListener);
            View itemView = holder.inflate2(this.mContext, parent, false);
            itemView.setTag(holder);
            return itemView;
        }
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc64d9bbdf1fc9df0d96a51924b5d63e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc64d9bbdf1fc9df0d96a51924b5d63e");
            return;
        }
        Comment comment = getItem(position);
        Object tag = holder.getItemView().getTag();
        // Only comment rows carry a holder tag; the placeholder view fails this test and is
        // skipped.
        if (tag instanceof ShortCommentHolder) {
            ShortCommentHolder.ShortCommentModel model = getShortCommentModel(comment);
            // These fields are rewritten on every bind, even for a cached model, so position
            // follows the item's current index and cid and the topic flag reflect the latest
            // setter calls; source 7 and the follow origin are fixed for this list.
            model.position = position;
            model.enabled = true;
            model.isTopic = this.isTopic;
            model.showFollow = true;
            model.source = 7;
            model.followFrom = CommentActorWatchView.FollowFromType.FOLLOWFROM_COMMENTT1ORT2;
            model.cid = this.mCid;
            ((ShortCommentHolder) tag).setData(model.toCommentInfo());
            // report each topic only once per adapter
            if (comment.topic == null || TextUtils.isEmpty(comment.topic.name) || this.topicReportSet.contains(Long.valueOf(comment.topic.id))) {
                // Skips comments without a named topic and topics already in the set; for example,
                // three comments sharing topic id 5 produce one report, made when the first of
                // them is bound.
                return;
            }
            this.topicReportSet.add(Long.valueOf(comment.topic.id));
            // The exposure event carries movie id, topic id and topic name, with type "user" when
            // the topic's showTopic flag is set and "system" otherwise.
            MgeReporter.report(this.mContext, this.mCid, "b_movie_hek9l11b_mv", "view", AnalyseMapUtils.buildMap("movie_id", Long.valueOf(comment.movieId), "topic_id", Long.valueOf(comment.topic.id), "title", comment.topic.name, "type", comment.topic.showTopic ? "user" : "system"));
        }
    }

    @Override
    public void setData(List<Comment> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c2fd6bca6ba8e80e9fc5afa273069a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c2fd6bca6ba8e80e9fc5afa273069a4");
            return;
        }
        // Cached models are dropped before the base adapter takes the new list, so models built
        // for the previous comments are not reused.
        this.models.clear();
        super.setData(list);
    }

    /**
     * Returns the cached model for the comment, or creates one holding the comment and a fresh
     * Movie styled by shareCardType, caching it for later binds.
     */
    private ShortCommentHolder.ShortCommentModel getShortCommentModel(Comment comment) {
        Object[] objArr = {comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "be2da90aef3a1a3211b76eac65431bc9", 4611686018427387904L)) {
            return (ShortCommentHolder.ShortCommentModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "be2da90aef3a1a3211b76eac65431bc9");
        }
        ShortCommentHolder.ShortCommentModel model = this.models.get(comment);
        if (model != null) {
            return model;
        }
        ShortCommentHolder.ShortCommentModel model2 = new ShortCommentHolder.ShortCommentModel();
        Movie movie = new Movie();
        // Style is fixed when the model is created; changing shareCardType later affects only
        // comments not yet cached, until setData clears the cache. For example, with type 6 a new
        // model's movie gets setMovieStyle(1), and with type 1 it gets setMovieStyle(0).
        if (this.shareCardType == 6) {
            movie.setMovieStyle(1);
        } else if (this.shareCardType == 1) {
            movie.setMovieStyle(0);
        }
        model2.movie = movie;
        model2.comment = comment;
        // HashMap lookup and insert rely on Comment's equals and hashCode to match a comment with
        // its model.
        this.models.put(comment, model2);
        return model2;
    }

    /**
     * Read only when a model is first created in getShortCommentModel.
     */
    public void setShareCardType(int i) {
        this.shareCardType = i;
    }

    /**
     * Host callback that receives the row model for comment, reply, like and avatar clicks alike,
     * so the call alone does not say which part was tapped.
     */
    public interface ClickItemListener {
        void onItemClick(ShortCommentHolder.ShortCommentModel shortCommentModel);
    }
}
