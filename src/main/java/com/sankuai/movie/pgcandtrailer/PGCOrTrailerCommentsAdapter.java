/*
 * Drives a RecyclerView of comments under a PGC or trailer feed, switching between real comment
 * rows and one loading, error or empty placeholder row. updatePageState records the LoadState and,
 * for every state but NORMAL, swaps in LOAD_STATE as the data. createDataItemView and bindDataItem
 * both read mState to choose a layout and whether to fill it. A bound row sends avatar taps to a
 * profile route, row and quoted-reply taps to onReplyClicked, delete taps to onOverflowClicked,
 * and its like button to CommentApproveHelper through showUpAndCommentCount. When the state
 * returns to NORMAL, the caller must supply the comments again.
 */
package com.sankuai.movie.pgcandtrailer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerNewsComment;
import com.sankuai.movie.pgcandtrailer.model.PGCOrTrailerUserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the comment list of a PGC or trailer feed. Every row uses the view type of the
 * current LoadState, so one state applies to the whole list. Outside NORMAL the list holds only
 * the placeholder row from LOAD_STATE.
 */
public class PGCOrTrailerCommentsAdapter extends HeaderFooterAdapter<PGCOrTrailerNewsComment> {
    /**
     * Static hook that PatchProxy checks at the top of each method in this file; when isSupport
     * reports a match, accessDispatch's result is used and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be non-null before the error view's refresh button or a row's delete control is tapped,
     * since those handlers call it without a null check; the row and quoted-reply handlers do
     * check it.
     */
    public PGCOrTrailerCommentsAdapter.OnCommentActionListener listener;
    /**
     * Sent as movie_id in the avatar-click statistics event and in the like and unlike statistics
     * events.
     */
    public long movieId;
    /**
     * Starts as null because the constructor never sets it, and getDataViewType reads its index,
     * so setViewState or updatePageState must run before rows are laid out.
     */
    public LoadState mState;
    /**
     * Holds exactly one placeholder comment, so a non-NORMAL state shows a single loading, error
     * or empty row.
     */
    public List<PGCOrTrailerNewsComment> LOAD_STATE;
    //顶相关
    public CommentApproveHelper approveControler;
    /**
     * Passed with each comment id to bindApproveView; setFeedType only affects rows bound after
     * the change.
     */
    public int feedType;

    public PGCOrTrailerCommentsAdapter(Context context, long movieId, int feedType,
                                       PGCOrTrailerCommentsAdapter.OnCommentActionListener listener) {
        super(context);
        Object[] objArr = {context, new Long(movieId), Integer.valueOf(feedType), listener};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f616097ab0fac1135c8c62a55af56a10", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f616097ab0fac1135c8c62a55af56a10");
            return;
        }
        this.LOAD_STATE = new ArrayList<>(1);
        this.listener = listener;
        this.movieId = movieId;
        // placeholder row used while a loading, error or empty view is shown
        PGCOrTrailerNewsComment comment = new PGCOrTrailerNewsComment();
        comment.setId(-1L);
        this.LOAD_STATE.add(comment);
        approveControler = CommentApproveHelper.getInstance();
        this.feedType = feedType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public interface OnCommentActionListener {
        void onReplyClicked(PGCOrTrailerNewsComment comment, int i);

        void onRefreshClicked();

        void onOverflowClicked(PGCOrTrailerNewsComment comment, int i);
    }

    public void setViewState(LoadState viewState) {
        this.mState = viewState;
    }

    public LoadState getViewStage() {
        return this.mState;
    }

    @Override
    public int getDataViewType(int i) {
        // Ignores the position i, so changing mState changes the type of every row at once and
        // forces RecyclerView to create new views through createDataItemView.
        return this.mState.index;
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "591d073ab16a3de35301fcc547613375", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "591d073ab16a3de35301fcc547613375");
        }
        View inflate;
        // Switches on mState instead of the type argument i; the two agree because getDataViewType
        // returns mState.index.
        switch (this.mState) {
            case EMPTY:
                inflate = this.mInflater.inflate(R.layout.movie_empty_view, viewGroup, false);
                inflate.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                inflate = this.mInflater.inflate(R.layout.progress_layout, viewGroup, false);
                inflate.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                inflate = this.mInflater.inflate(R.layout.drarevel_compat_error_view, viewGroup, false);
                // The retry button only forwards to onRefreshClicked; reloading and calling
                // updatePageState again are the listener's job.
                inflate.findViewById(R.id.btn_click_refresh).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c5a8479f639c49f9f5b1d0250ebb3b2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c5a8479f639c49f9f5b1d0250ebb3b2");
                        } else {
                            PGCOrTrailerCommentsAdapter.this.listener.onRefreshClicked();
                        }
                    }
                });
                inflate.setVisibility(View.VISIBLE);
                break;
            default:
                // NORMAL, and any state without its own case, gets the real comment item layout.
                inflate = this.mInflater.inflate(R.layout.pgc_or_trailer_comment_item, viewGroup, false);
                break;
        }
        return inflate;
    }

    @Override
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
        Object[] objArr = {recyclerViewHolder, Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38ccbd0b1f31cfca77e2b42b547a24e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38ccbd0b1f31cfca77e2b42b547a24e0");
        } else if (this.mState == LoadState.NORMAL) {
            final PGCOrTrailerNewsComment item = getItem(i);
            // A comment without a user gets a fixed sample name, the default avatar, no level icon
            // and a no-op avatar listener, which replaces any profile listener left on a recycled
            // view.
            if (item.getUser() != null) {
                PGCOrTrailerUserModel user = item.getUser();
                final AvatarView.AvatarUser userInfo = new AvatarView.AvatarUser();
                userInfo.userId = user.getUserId();
                userInfo.level = user.getUserLevel();
                userInfo.avatarUrl = user.getAvatarUrl();
                userInfo.nickName = user.getNick();
                ((AvatarView) recyclerViewHolder.getView(R.id.pic)).setData(userInfo);
                recyclerViewHolder.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0fc1c33cd8b71c00a541faada27d7f02", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0fc1c33cd8b71c00a541faada27d7f02");
                            return;
                        }
                        // The event carries movie_id, the bind-time position i as index, and the
                        // comment author's id as ownerId.
                        HashMap hashMap = new HashMap();
                        hashMap.put("movie_id", Long.valueOf(PGCOrTrailerCommentsAdapter.this.movieId));
                        hashMap.put("index", Integer.valueOf(i));
                        hashMap.put("ownerId", Long.valueOf(item.getUser().getUserId()));
                        CommentStatistics.reportEvent("b_movie_4dj2dmsl_mc", "click", hashMap, false);
                        // Any Throwable from loading the router or starting the activity is caught
                        // and shown as a toast instead of crashing the list.
                        try {
                            // Opens the personal profile route with the author's id as userid and
                            // position fixed at "0".
                            Intent createInnerIntent = ServiceLoaderFacade.load(PGCOrTrailerCommentsAdapter.this.mContext, MediumRouter.class).createInnerIntent("forum/personalprofile", "userid", String.valueOf(userInfo.userId), "position", "0");
                            ActivityLauncher.startActivitySafely(PGCOrTrailerCommentsAdapter.this.mContext, createInnerIntent);
                        } catch (Throwable th) {
                            ToastUtils.showToast(PGCOrTrailerCommentsAdapter.this.mContext, "进入个人主页失败，请稍后再试");
                        }
                    }
                });
                ((LinearLayout) recyclerViewHolder.getItemView().findViewById(R.id.ll_container)).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((TextView) recyclerViewHolder.getItemView().findViewById(R.id.user)).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
                // With the container and name params set just above, the name and this zero-width,
                // 1px-high view both have weight 1, so they split the row's spare width equally.
                recyclerViewHolder.getItemView().findViewById(R.id.v_black).setLayoutParams(new LinearLayout.LayoutParams(0, 1, 1.0f));
                // A null or empty nickname is shown as an empty string, so a recycled view never
                // keeps the previous author's name.
                recyclerViewHolder.setText(R.id.user, TextUtils.isEmpty(userInfo.nickName) ? "" : userInfo.nickName);
                AuthorLevelBinder.bind((ImageView) recyclerViewHolder.getView(R.id.user_level), userInfo.level);
            } else {
                recyclerViewHolder.setText(R.id.user, "示例用户");
                ((AvatarView) recyclerViewHolder.getView(R.id.pic)).setImageResource(R.drawable.user_header_image_default);
                ((ImageView) recyclerViewHolder.getView(R.id.user_level)).setImageDrawable(null);
                recyclerViewHolder.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onClick(View view) {
                    }
                });
            }
            // A time of 0 counts as missing and leaves the date blank; any other value goes
            // through getRelativeTime.
            recyclerViewHolder.setText(R.id.date, item.getTime() == 0 ? "" : RelativeTimeFormatter.getRelativeTime(item.getTime()));
            // Both a missing city and a city with an empty name blank the field, so text from a
            // recycled row is cleared.
            if (item.getCity() == null || TextUtils.isEmpty(item.getCity().getNm())) {
                recyclerViewHolder.setText(R.id.city, "");
            } else {
                recyclerViewHolder.setText(R.id.city, item.getCity().getNm());
            }
            // Null or empty content becomes an empty string before it is set.
            String content = "";
            if (!TextUtils.isEmpty(item.getContent())) {
                content = item.getContent();
            }
            recyclerViewHolder.setText(R.id.comment_content, content);
            // Binds the like control and the reply label; see showUpAndCommentCount.
            showUpAndCommentCount(this.approveControler, item, recyclerViewHolder, i);
            // Shows or hides the quoted comment this one replies to.
            bindRef(recyclerViewHolder, item, i);
            // Tapping anywhere on the row is treated as a reply to this comment at position i.
            recyclerViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onClick(View view) {
                    Object[] objArr = {view};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bcc2dce025cd418db112d1804e46ec68", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bcc2dce025cd418db112d1804e46ec68");
                    } else if (PGCOrTrailerCommentsAdapter.this.listener != null) {
                        PGCOrTrailerCommentsAdapter.this.listener.onReplyClicked(item, i);
                    }
                }
            });
            // The delete control hands the comment and position to onOverflowClicked; what happens
            // next is up to the listener.
            recyclerViewHolder.setOnClickListener(R.id.comment_delete, view -> {
                Object[] lambdaArgs = {item, Integer.valueOf(i), view};
                if (PatchProxy.isSupport(lambdaArgs, this, changeQuickRedirect, false, "a6c4fdfd450648fa90a13ffbbea11a62", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(lambdaArgs, this, changeQuickRedirect, false, "a6c4fdfd450648fa90a13ffbbea11a62");
                    return;
                }
                this.listener.onOverflowClicked(item, i);
            });
        }
    }

    /**
     * Fills the CommentRefView with the comment that item replies to, or hides it when item has no
     * reference.
     */
    private void bindRef(RecyclerViewHolder recyclerViewHolder, PGCOrTrailerNewsComment item, int position) {
        Object[] objArr = {recyclerViewHolder, item, Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c85269c88be0372ca26e364ebbd33f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c85269c88be0372ca26e364ebbd33f2");
            return;
        }
        PGCOrTrailerNewsComment ref = item.getRef();
        CommentRefView commentRefView = (CommentRefView) recyclerViewHolder.getView(R.id.replay_content_ll);
        if (ref != null) {
            // A deleted reference gets the deleted state and no click listener.
            if (ref.isDelete()) {
                commentRefView.setRefDeleted(ref);
                commentRefView.setOnClickListener(null);
            } else {
                // Builds the reply label: the reply string, a space, the quoted author's nick
                // through toDisplayText, then a colon; with no quoted user, the label is the reply
                // string, a space and a colon.
                StringBuilder sb = new StringBuilder();
                sb.append(this.mContext.getString(R.string.reply));
                sb.append(" ");
                sb.append(ref.getUser() != null ? RelativeTimeFormatter.toDisplayText(ref.getUser().getNick()) : "");
                sb.append(":");
                commentRefView.bindRef(sb.toString(), ref.getContent(), ref);
                // Tapping the quote replies to the outer item at position, not to the quoted
                // comment.
                commentRefView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "46f08082797d259fe76d43717d4397f7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "46f08082797d259fe76d43717d4397f7");
                        } else if (PGCOrTrailerCommentsAdapter.this.listener != null) {
                            PGCOrTrailerCommentsAdapter.this.listener.onReplyClicked(item, position);
                        }
                    }
                });
            }
            // Visibility is set in both branches because rows are recycled and a previous comment
            // may have hidden or shown this view.
            commentRefView.setVisibility(View.VISIBLE);
            return;
        }
        commentRefView.setVisibility(View.GONE);
    }

    /**
     * Hands the like button to the shared CommentApproveHelper, keyed by comment id and feedType.
     * Likes are reported with one event id and unlikes with another.
     */
    public void showUpAndCommentCount(CommentApproveHelper approveController, final PGCOrTrailerNewsComment item, RecyclerViewHolder recyclerViewHolder, int position) {
        Object[] objArr = {approveController, item, recyclerViewHolder, Integer.valueOf(position)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ab3186d6391cb7ba4c682f41e8257736", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ab3186d6391cb7ba4c682f41e8257736");
            return;
        }
        // Passes the comment id, its current up count, feedType and the like layout to the helper;
        // the callback below only reports statistics once the helper returns the new up status.
        approveController.bindApproveView(item.getId(), item.getUpCount(), feedType, recyclerViewHolder.getView(R.id.layout_post_like), item, new CommentApproveHelper.ApproveResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onResult(boolean upStatus) {
                Object[] objArr = {Byte.valueOf(upStatus ? (byte) 1 : 0)};
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8d74f95c17493f3f3f85b7c5b80c8bc8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8d74f95c17493f3f3f85b7c5b80c8bc8");
                    return;
                }
                HashMap hashMap = new HashMap();
                hashMap.put("movie_id", Long.valueOf(PGCOrTrailerCommentsAdapter.this.movieId));
                hashMap.put("commentId", Long.valueOf(item.getId()));
                // ownerId is added only when the comment has a user, so likes on user-less
                // comments are still reported, just without it.
                if (item.getUser() != null) {
                    hashMap.put("ownerId", Long.valueOf(item.getUser().getUserId()));
                }
                // upStatus true reports the like event id, false reports the unlike event id.
                CommentStatistics.reportEvent(upStatus ? "b_gue38yzo" : "b_movie_r88fzqk6_mc", "click", hashMap, false);
            }
        });
        recyclerViewHolder.setText(R.id.tv_post_reply, this.mContext.getString(R.string.reply));
    }

    public void updatePageState(LoadState viewState) {
        Object[] objArr = {viewState};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "289afd6c75d96ca86101b7e44a1915fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "289afd6c75d96ca86101b7e44a1915fd");
        } else if (viewState != this.mState) {
            this.mState = viewState;
            if (viewState != LoadState.NORMAL) {
                setData(this.LOAD_STATE);
            }
        }
    }
}
