package com.sankuai.movie.community.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.UserProfileRouter;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.CommentItemBinder;
import com.sankuai.movie.community.commonviews.CommentRefView;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public final class NewsCommentListAdapter extends CommentItemBinder implements PinnedHeaderAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public NewsCommentListAdapter.CommentActionListener listener;
    public CommentApproveHelper movieDetailManager;
    public int mode;
    public long newsId;
    public ILoginSession loginSession;

    public interface CommentActionListener {
        void onReply(NewsComment newsComment);

        void onUserProfileOpened();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RelativePageType {
    }

    public NewsCommentListAdapter(Context context, int mode, long newsId, NewsCommentListAdapter.CommentActionListener cmt, String source) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, mode, new Long(newsId), cmt, source}, this, changeQuickRedirect, 14279860)) {
            PatchProxy.accessDispatch(new Object[]{context, mode, new Long(newsId), cmt, source}, this, changeQuickRedirect, 14279860);
            return;
        }
        this.source = source;
        this.newsId = newsId;
        this.movieDetailManager = CommentApproveHelper.getInstance();
        this.mode = mode;
        this.listener = cmt;
        this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
    }

    private void handleReply(NewsComment newsComment, int position) {
        if (PatchProxy.isSupport(new Object[]{newsComment, position}, this, changeQuickRedirect, 680643)) {
            PatchProxy.accessDispatch(new Object[]{newsComment, position}, this, changeQuickRedirect, 680643);
            return;
        }
        if (this.mode == 1) {
            this.listener.onReply(newsComment);
            Analyse.sendEvent("", new Object[0]);
        } else if (this.mode == 2) {
            this.listener.onReply(newsComment);
        }
    }

    private void bindRefComment(NewsComment newsComment, ChainViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{newsComment, holder, position}, this, changeQuickRedirect, 5614005)) {
            PatchProxy.accessDispatch(new Object[]{newsComment, holder, position}, this, changeQuickRedirect, 5614005);
            return;
        }
        NewsComment refComment = newsComment.getRefComment();
        if (refComment != null) {
            CommentRefView commentRefView = (CommentRefView) holder.findView(R.id.ref_layout);
            commentRefView.setVisibility(View.VISIBLE);
            if (refComment.deleted) {
                commentRefView.setRefDeleted(refComment);
                return;
            }
            commentRefView.bindRef(this.mContext.getString(R.string.news_comment_rely, new Object[]{refComment.getAuthor() != null ? refComment.getAuthor().getNickName() : ""}) + " :", refComment.getText(), newsComment);
            Analyse.sendEvent("", new Object[0]);
            return;
        }
        holder.setVisibility(R.id.ref_layout, View.GONE);
    }

    // Counts the normal comments up to the given position to get its index among them.
    private int getCommentIndex(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 4873456)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 4873456)).intValue();
        }
        if (position <= 0 || getItems() == null || getItems().size() <= 0) {
            return position;
        }
        List<NewsComment> items = getItems();
        int commentPos = 0;
        for (int i = position; i >= 0; i--) {
            if (items.get(i).getType() == 0) {
                commentPos++;
            }
        }
        return commentPos - 1;
    }

    @Override
    public final void onCommentBound(NewsComment newsComment, int position) {
        if (PatchProxy.isSupport(new Object[]{newsComment, position}, this, changeQuickRedirect, 8276564)) {
            PatchProxy.accessDispatch(new Object[]{newsComment, position}, this, changeQuickRedirect, 8276564);
            return;
        }
        super.onCommentBound(newsComment, position);
        Analyse.sendEvent("", new Object[0]);
        Analyse.sendEvent("", new Object[0]);
    }

    @Override
    public final void onCommentAction(NewsComment comment, int commentIndex) {
        if (PatchProxy.isSupport(new Object[]{comment, commentIndex}, this, changeQuickRedirect, 9827877)) {
            PatchProxy.accessDispatch(new Object[]{comment, commentIndex}, this, changeQuickRedirect, 9827877);
            return;
        }
        super.onCommentAction(comment, commentIndex);
        Analyse.sendEvent("", new Object[0]);
    }

    @Override
    public final int getViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 6633825)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 6633825)).intValue();
        }
        int key = getItems().get(position).getType();
        if (key == 0) {
            return key;
        }
        if (key == 1) {
            return 1;
        }
        if (key == 2) {
            return 2;
        }
        if (key == 3) {
            return 3;
        }
        return 0;
    }

    @Override
    public final boolean isHeader(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 4869114)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 4869114)).booleanValue();
        }
        if (getItem(position) == null || getItem(position).getType() != 2) {
            return false;
        }
        return true;
    }

    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15829247)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15829247)).intValue();
        }
        return getItems().size();
    }

    @Override
    public final int getHeaderAdapterPosition(int index) {
        if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 15893828)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 15893828)).intValue();
        }
        for (int i = index; i >= getHeaderCount(); i--) {
            if (isHeader(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 15462939)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, changeQuickRedirect, 15462939);
        }
        if (isHeader(position)) {
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.topic_pinned_title, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.header)).setText(getItem(position).getTitle());
        }
        return convertView;
    }

    @Override
    public final View createItemView(ViewGroup parent, int key) {
        if (PatchProxy.isSupport(new Object[]{parent, key}, this, changeQuickRedirect, 1817288)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, key}, this, changeQuickRedirect, 1817288);
        } else if (key == 0) {
            return inflateLayout(R.layout.news_comment_item, parent);
        } else {
            if (key == 1) {
                return inflateLayout(R.layout.news_comment_empty, parent);
            }
            if (key == 2) {
                return inflateLayout(R.layout.topic_pinned_title, parent);
            }
            if (key != 3) {
                return null;
            }
            return inflateLayout(R.layout.line_one_px, parent);
        }
    }

    private View inflateLayout(int layoutId, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{layoutId, parent}, this, changeQuickRedirect, 5168772)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutId, parent}, this, changeQuickRedirect, 5168772);
        }
        return this.mInflater.inflate(layoutId, parent, false);
    }

    @Override
    public final void bindItemView(ChainViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 5890998)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 5890998);
            return;
        }
        NewsComment newsComment = getItems().get(position);
        newsComment.setNewsId(this.newsId);
        int viewType = getViewType(position);
        if (viewType == 0) {
            holder.setOnItemClickListener(R.id.news_item_ll, new NewsCommentActionClickListener(this, newsComment, position));
            holder.setOnItemClickListener(R.id.tv_post_reply, new NewsCommentSecondClickListener(this, newsComment, position));
            ((CommentRefView) holder.findView(R.id.ref_layout)).setOnClickListener(new NewsCommentThirdClickListener(this, newsComment, position));
            bindUser(newsComment.getAuthor(), holder);
            holder.findView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    UserProfileRouter router = ServiceLoaderFacade.load(NewsCommentListAdapter.this.mContext, UserProfileRouter.class);
                    if (router != null) {
                        try {
                            NewsCommentListAdapter.this.mContext.startActivity(router.goToUserProfile(newsComment.getAuthor().getId(), newsComment.getAuthor().getAvatarurl()));
                            if (NewsCommentListAdapter.this.listener != null) {
                                NewsCommentListAdapter.this.listener.onUserProfileOpened();
                            }
                        } catch (Throwable th) {
                        }
                    }
                    Analyse.sendEvent("", new Object[0]);
                }
            });
            bindTimeAndLocation(newsComment, holder);
            holder.setContentText(R.id.content, newsComment.getText());
            bindRefComment(newsComment, holder, position);
            bindApprove(this.movieDetailManager, newsComment, holder, position);
            bindFloatClick(this.loginSession, newsComment, holder, position);
            Analyse.sendEvent("", new Object[0]);
        } else if (viewType == 2) {
            holder.setContentText(R.id.header, newsComment.getTitle());
        }
    }

    private void onReplyClicked(NewsComment newsComment, int position, View v) {
        if (PatchProxy.isSupport(new Object[]{newsComment, position, v}, this, changeQuickRedirect, 3340225)) {
            PatchProxy.accessDispatch(new Object[]{newsComment, position, v}, this, changeQuickRedirect, 3340225);
            return;
        }
        handleReply(newsComment, position);
    }

    private void onReplyTracked(NewsComment newsComment, int position, View v) {
        if (PatchProxy.isSupport(new Object[]{newsComment, position, v}, this, changeQuickRedirect, 6620800)) {
            PatchProxy.accessDispatch(new Object[]{newsComment, position, v}, this, changeQuickRedirect, 6620800);
            return;
        }
        handleReply(newsComment, position);
        Analyse.sendEvent("", new Object[0]);
    }

    private void onRefClicked(NewsComment newsComment, int position, View v) {
        if (PatchProxy.isSupport(new Object[]{newsComment, position, v}, this, changeQuickRedirect, 2519424)) {
            PatchProxy.accessDispatch(new Object[]{newsComment, position, v}, this, changeQuickRedirect, 2519424);
            return;
        }
        handleReply(newsComment.getRefComment(), position);
        Analyse.sendEvent("", new Object[0]);
    }

    // Entry points for the click listener classes bound in bindItemView.
    public static void dispatchReplyClick(NewsCommentListAdapter adapter, NewsComment newsComment, int position, View v) {
        adapter.onReplyClicked(newsComment, position, v);
    }

    public static void dispatchReplyTrackedClick(NewsCommentListAdapter adapter, NewsComment newsComment, int position, View v) {
        adapter.onReplyTracked(newsComment, position, v);
    }

    public static void dispatchRefClick(NewsCommentListAdapter adapter, NewsComment newsComment, int position, View v) {
        adapter.onRefClicked(newsComment, position, v);
    }

    @Override
    public final int getHeaderIndex(int position) {
        return position;
    }
}
