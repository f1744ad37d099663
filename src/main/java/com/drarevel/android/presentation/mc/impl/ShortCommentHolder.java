/*
 * Holds the short comment detail view: inflate2 builds the layout, optionally shows a hot reply
 * list, and hands the comment body to a ShortCommentHolder2 presenter created in the constructor.
 * Listener, data, approve state and approve provider calls forward to that presenter, so the
 * working order is construct, optionally setListener, inflate2, then setData, setHotReplies and
 * updateCount. The three-argument constructor turns on the hot reply adapter, which also makes the
 * presenter hide its rating. inflate2 subscribes to a follow event stream so the presenter's
 * follow view tracks the bound comment's author.
 */
package com.drarevel.android.presentation.mc.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.business.viewinject.ApproveTransformerProvider;
import com.drarevel.android.domain.mc.bean.Reply;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.comment.ReplyListAdapter;
import com.drarevel.android.presentation.mc.widget.CommentActorWatchView;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.MasterFounderModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ShortCommentHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the inflated layout; null until inflate2, and setData does nothing while it is null.
     */
    public View commentData;
    /**
     * Set by setData and read by the follow observer to match the event's user id.
     */
    public CommentItemBuilder.CommentInfo commentInfo;
    /**
     * Kept so a listener set before inflate2 can be handed to the presenter once it has inflated.
     */
    public CommentItemBuilder.CommentAuthor listener;
    public RecyclerView hotReplyList;
    public ReplyListAdapter hotReplyAdapter;
    public TextView hotReplyCountView;

    public ShortCommentHolder2 presenter;
    /**
     * True only after the constructor that takes a reply adapter; inflate2 reads it both to show
     * the reply list and to hide the presenter's rating.
     */
    public boolean useHotReplyAdapter;
    public View topicTitleView;
    public View topicTitleFooterView;

    public ShortCommentHolder(Context context, ApproveTransformerProvider approveTransformerProvider) {
        Object[] args = {context, approveTransformerProvider};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14013845)) {
            PatchProxy.accessDispatch(args, this, redirect, 14013845);
            return;
        }
        this.presenter = new ShortCommentHolder2(context, approveTransformerProvider);
        // Without an adapter the reply list stays GONE after inflate2, and setHotReplies relies on
        // the adapter from the other constructor.
        this.useHotReplyAdapter = false;
    }

    public View inflate2(Context context, ViewGroup parent, boolean attachToRoot) {
        Object[] args = {context, parent, (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1922031)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 1922031);
        }
        // The caller places the returned root, since it is inflated without being attached to
        // parent.
        this.commentData = LayoutInflater.from(context).inflate(R.layout.drarevel_mc_short_comment_detail, parent, false);
        this.topicTitleView = this.commentData.findViewById(R.id.ll_topic_title);
        this.topicTitleFooterView = this.commentData.findViewById(R.id.ll_topic_title_footer);
        this.hotReplyList = (RecyclerView) this.commentData.findViewById(R.id.hot_reply_list);
        // The list shows only when both the flag and an adapter are present; the flag with a null
        // adapter still hides it.
        if (!this.useHotReplyAdapter || this.hotReplyAdapter == null) {
            this.hotReplyList.setVisibility(View.GONE);
        } else {
            this.hotReplyList.setVisibility(View.VISIBLE);
            this.hotReplyList.setAdapter(this.hotReplyAdapter);
        }
        this.hotReplyCountView = (TextView) this.commentData.findViewById(R.id.hot_reply_count);
        // Showing hot replies and hiding the rating go together, both following
        // useHotReplyAdapter.
        this.presenter.hideRating = this.useHotReplyAdapter;
        this.presenter.inflate2(context, (ViewGroup) this.commentData.findViewById(R.id.detail_info), true);
        // Reapplies a listener stored by an earlier setListener now that the presenter has
        // inflated.
        if (this.listener != null) {
            this.presenter.setListener(this.listener);
        }
        // Only a LifecycleOwner context gets the follow observer; any other context is reported
        // through DrarevelCodeLog as an IllegalArgumentException, and the view is still returned.
        if (context instanceof LifecycleOwner) {
            // Keep the follow state in sync when the comment author is followed elsewhere
            BusApiFactory.createProxy(EventStreams.class).observeMasterFounder().observe((LifecycleOwner) context, new Observer() {
                @Override
                public final void onChanged(Object o) {
                    MasterFounderModel masterFounderModel = (MasterFounderModel) o;
                    // The follow view changes only when a comment is bound and both user ids are
                    // positive and equal; e.g. an event for user 42 does nothing while the bound
                    // comment belongs to user 7.
                    if (ShortCommentHolder.this.commentInfo != null && ShortCommentHolder.this.commentInfo.comment != null && ShortCommentHolder.this.commentInfo.comment.userId > 0 && masterFounderModel != null && masterFounderModel.masterUserId > 0 && ShortCommentHolder.this.presenter != null && ShortCommentHolder.this.commentInfo.comment.userId == masterFounderModel.masterUserId) {
                        CommentActorWatchView commentActorWatchView = ShortCommentHolder.this.presenter.followView;
                        if (commentActorWatchView != null) {
                            commentActorWatchView.setFollowState(masterFounderModel.isFollow);
                        }
                    }
                }
            });
        } else {
            DrarevelCodeLog.e(context, CodeLogScene.Movie.COMMENT, "短评", new IllegalArgumentException("DetailComment 没有用在 LifecycleOwner 的 Fragment/Activity"));
        }
        return this.commentData;
    }

    public ShortCommentHolder(Context context, ApproveTransformerProvider approveTransformerProvider, ReplyListAdapter replyListAdapter) {
        Object[] args = {context, approveTransformerProvider, replyListAdapter};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9982941)) {
            PatchProxy.accessDispatch(args, this, redirect, 9982941);
            return;
        }
        this.presenter = new ShortCommentHolder2(context, approveTransformerProvider);
        this.hotReplyAdapter = replyListAdapter;
        this.useHotReplyAdapter = true;
    }

    public void setListener(CommentItemBuilder.CommentAuthor commentAuthor) {
        Object[] args = {commentAuthor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10555399)) {
            PatchProxy.accessDispatch(args, this, redirect, 10555399);
            return;
        }
        if (this.presenter != null) {
            this.presenter.setListener(commentAuthor);
        }
        this.listener = commentAuthor;
    }

    /**
     * This is ignored before inflate2 or when the comment is missing. Otherwise it shows the
     * comment expanded.
     */
    public void setData(CommentItemBuilder.CommentInfo commentInfo) {
        Object[] args = {commentInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16638699)) {
            PatchProxy.accessDispatch(args, this, redirect, 16638699);
        } else if (commentInfo != null && commentInfo.comment != null && this.commentData != null) {
            this.commentInfo = commentInfo;
            // The flag is written on the caller's object, so it stays true for the caller after
            // this call.
            commentInfo.expanded = true;
            this.presenter.setData(commentInfo);
        }
    }

    public void setHotReplies(List<Reply> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12699635)) {
            PatchProxy.accessDispatch(args, this, redirect, 12699635);
        } else {
            // Needs the adapter from the three-argument constructor; the list passes straight to
            // it.
            this.hotReplyAdapter.setData(list);
        }
    }

    public ShortCommentApproveSyncSource getApproveProvider() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2491476)) {
            return (ShortCommentApproveSyncSource) PatchProxy.accessDispatch(args, this, redirect, 2491476);
        }
        return this.presenter.getApproveProvider();
    }

    public void onApproveChanged(boolean approved) {
        Object[] args = {new Byte(approved ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6768481)) {
            PatchProxy.accessDispatch(args, this, redirect, 6768481);
        } else {
            this.presenter.onApproveChanged(approved);
        }
    }

    public void updateCount(int count) {
        Object[] args = {new Integer(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11480850)) {
            PatchProxy.accessDispatch(args, this, redirect, 11480850);
            return;
        }
        // Each view is null-checked because updateCount may run before inflate2 has looked them
        // up.
        if (this.topicTitleFooterView != null) {
            this.topicTitleFooterView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        if (this.topicTitleView != null) {
            this.topicTitleView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
        if (this.hotReplyCountView != null) {
            // A count of 5 shows "(5)" and shows both topic title views; 0 or less clears the text
            // and hides them.
            this.hotReplyCountView.setText(count > 0 ? String.format("(%s)", new Object[]{Integer.valueOf(count)}) : "");
        }
    }

    /**
     * What a short comment row shows: the comment, its movie, and how the row is placed and
     * reported.
     */
    public static final class ShortCommentModel {
        public com.drarevel.android.data.mc.bean.Comment comment;
        public com.drarevel.android.common.model.Movie movie;
        public String cid;
        /**
         * position, source, loaded, inList, clickable, enabled and isTopic are not copied by
         * toCommentInfo or of, so a round trip resets them.
         */
        public int position;
        public int index;
        public int source;
        public String clickType;
        public CommentActorWatchView.FollowFromType followFrom;
        public boolean showFollow;
        public boolean showDivider;
        public boolean loaded;
        public boolean hideMovieHeader;
        public boolean inList;
        /**
         * The only field starting at a non-default value; of() leaves it true.
         */
        public boolean clickable = true;
        public boolean detailStyle;
        public boolean enabled;
        public boolean isTopic;

        /**
         * The row as the row builders and CommentActionPresenter take it.
         */
        public CommentItemBuilder.CommentInfo toCommentInfo() {
            CommentItemBuilder.CommentInfo info = new CommentItemBuilder.CommentInfo();
            info.comment = comment;
            info.movie = movie;
            info.index = index;
            info.pageId = cid;
            info.clickType = clickType;
            info.followFrom = followFrom;
            info.followEnabled = showFollow;
            info.showLine = showDivider;
            // hideMovieHeader and showMovieInfo are inverses, so a model with hideMovieHeader
            // false gives showMovieInfo true; cid is carried as pageId.
            info.showMovieInfo = !hideMovieHeader;
            info.isDetail = detailStyle;
            return info;
        }

        public static ShortCommentModel of(CommentItemBuilder.CommentInfo info) {
            ShortCommentModel model = new ShortCommentModel();
            // A null info yields a model with every field at its default, including clickable
            // true, rather than null.
            if (info != null) {
                model.comment = info.comment;
                model.movie = info.movie;
                model.index = info.index;
                model.cid = info.pageId;
                model.clickType = info.clickType;
                model.followFrom = info.followFrom;
                model.showFollow = info.followEnabled;
                model.showDivider = info.showLine;
                model.hideMovieHeader = !info.showMovieInfo;
                model.detailStyle = info.isDetail;
            }
            return model;
        }
    }
}
