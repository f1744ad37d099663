/*
 * Abstract recycler adapter base for news comment rows that supplies reusable binding steps: a
 * subclass's bind code calls bindUser, bindTimeAndLocation, bindApprove and bindFloatClick on a
 * ChainViewHolder to fill the avatar, name, level, VIP icon, time, location, like and reply views.
 * Clicks on the float icon travel through a static dispatcher into a private handler, which picks
 * a comment menu by whether the logged-in user wrote the comment. Two empty hooks, onCommentAction
 * and onCommentBound, let subclasses react to a menu opening and to a successful approve. The
 * constructor, each binding method and the handler first offer the call to PatchProxy, and when a
 * patch claims it the normal body is skipped.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.NewsCommentsApproveModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.holder.CommentHolder;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

public abstract class CommentItemBinder extends RecyclerAdapter<NewsComment> {
    /**
     * Shared by all instances; every PatchProxy check below copies it into a local before asking
     * whether a patch replaces the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged as the last argument to every comment menu opened by handleFloatClick; no
     * constructor sets it, so it stays null until a caller assigns it.
     */
    public String source;

    public CommentItemBinder(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CommentItemBinder.changeQuickRedirect;
        // The patch check runs after super(context), so the adapter is already initialised even
        // when a patch takes over.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16133357)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16133357);
        }
    }

    public final void bindUser(User user, ChainViewHolder chainViewHolder) {
        Object[] objArr = {user, chainViewHolder};
        ChangeQuickRedirect changeQuickRedirect = CommentItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13242123)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13242123);
        } else if (user != null) {
            // One AvatarUser built from id, avatar URL and nickname feeds both the avatar view and
            // the name view, so both show the same author.
            AvatarView.AvatarUser avatarUser = new AvatarView.AvatarUser();
            avatarUser.userId = user.getId();
            avatarUser.avatarUrl = user.getAvatarurl();
            avatarUser.nickName = user.getNickName();
            ((AvatarView) chainViewHolder.findView(R.id.avatar)).setData(avatarUser);
            ((AuthorNameView) chainViewHolder.findView(R.id.name)).setAuthor(avatarUser);
            AuthorLevelBinder.bind((ImageView) chainViewHolder.findView(R.id.iv_user_level), user.getUserLevel());
            ((AuthorNameView) chainViewHolder.findView(R.id.name)).forceLayout();
            VipViewUtils.setVipIcon(user, (ImageView) chainViewHolder.findView(R.id.vipinfo));
        }
    }

    public final void bindTimeAndLocation(NewsComment newsComment, ChainViewHolder chainViewHolder) {
        Object[] objArr = {newsComment, chainViewHolder};
        ChangeQuickRedirect changeQuickRedirect = CommentItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13010796)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13010796);
            return;
        }
        chainViewHolder.setContentText(R.id.city_and_time, RelativeTimeFormatter.getRelativeTime(newsComment.getCreated()));
        // An empty or null location becomes an empty string, so the view is cleared instead of
        // keeping earlier text.
        chainViewHolder.setContentText(R.id.tv_local, TextUtils.isEmpty(newsComment.ipLocName) ? "" : newsComment.ipLocName);
    }

    public final void bindApprove(CommentApproveHelper commentApproveHelper, final NewsComment newsComment, ChainViewHolder chainViewHolder, final int i) {
        Object[] objArr = {commentApproveHelper, newsComment, chainViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = CommentItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6101121)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6101121);
            return;
        }
        // The helper gets the comment id, its current up count, the fixed value 6 and the like
        // layout, and reports each approve outcome through the callback below.
        commentApproveHelper.bindApproveView(newsComment.getId(), newsComment.getUpCount(), 6, chainViewHolder.findView(R.id.layout_post_like), newsComment, new CommentApproveHelper.ApproveResultCallback() {
            @Override // com.sankuai.movie.movie.moviedetail.CommentApproveHelper.ApproveResultCallback
            public final void onResult(boolean z) {
                // Only a successful result reaches the onCommentBound hook, with the row position
                // captured when this row was bound.
                if (z) {
                    CommentItemBinder.this.onCommentBound(newsComment, i);
                }
                // Whatever the result, the comment is wrapped in a CommentHolder and posted on the
                // news comments approve event stream.
                NewsCommentsApproveModel<CommentHolder> newsCommentsApproveModel = new NewsCommentsApproveModel<>();
                newsCommentsApproveModel.newsCommentApprove = new CommentHolder(newsComment);
                BusApiFactory.createProxy(EventStreams.class).observeNewsCommentsApprove().post(newsCommentsApproveModel);
            }
        });
        chainViewHolder.setContentText(R.id.tv_post_reply, this.mContext.getString(R.string.reply));
    }

    public final void bindFloatClick(final ILoginSession iLoginSession, final NewsComment newsComment, ChainViewHolder chainViewHolder, final int i) {
        Object[] objArr = {iLoginSession, newsComment, chainViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = CommentItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5908085)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5908085);
        } else {
            // The listener captures session, comment and position at bind time and goes through
            // dispatchFloatClick, because handleFloatClick is private.
            chainViewHolder.setOnItemClickListener(R.id.iv_float, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    CommentItemBinder.dispatchFloatClick(CommentItemBinder.this, iLoginSession, newsComment, i, view);
                }
            });
        }
    }

    /**
     * Empty hook, run right after menu type 1 opens for a comment the current user did not write;
     * subclasses override it.
     */
    public void onCommentAction(NewsComment newsComment, int i) {
    }

    /**
     * Empty hook, run when an approve started through bindApprove reports success.
     */
    public void onCommentBound(NewsComment newsComment, int i) {
    }

    private void handleFloatClick(ILoginSession iLoginSession, NewsComment newsComment, int i, View view) {
        Object[] objArr = {iLoginSession, newsComment, Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect = CommentItemBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2298044)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2298044);
        } else if (iLoginSession.isLogin() && newsComment.getAuthor() != null && newsComment.getAuthor().getId() == iLoginSession.getUserId()) {
            ReviewCommentUtils.showNewsCommentMenu(this.mContext, 2, newsComment, this.source);
        } else {
            // Every other case, including a logged-out user, shows menu type 1 and then calls
            // onCommentAction with the row position.
            ReviewCommentUtils.showNewsCommentMenu(this.mContext, 1, newsComment, this.source);
            onCommentAction(newsComment, i);
        }
    }

    /**
     * Static entry point that gives the anonymous click listener a path into the private handler;
     * it adds no checks of its own.
     */
    public static void dispatchFloatClick(CommentItemBinder commentItemBinder, ILoginSession iLoginSession, NewsComment newsComment, int i, View view) {
        commentItemBinder.handleFloatClick(iLoginSession, newsComment, i, view);
    }
}
