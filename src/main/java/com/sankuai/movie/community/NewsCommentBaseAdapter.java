/*
 * Binds the shared parts of a news-comment row for a RecyclerView header/footer adapter: the
 * author's avatar, name, level and VIP icon; a line with relative time and city; the like control
 * and reply label; and a tap menu that offers delete to the comment's author and a spam report to
 * everyone else. Subclasses supply showRef and may override the two empty click hooks, which the
 * like callback and the report path call with the row's comment and position. Each method first
 * asks PatchProxy.isSupport whether to hand the call to accessDispatch, and when it does, the
 * normal body is skipped.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.widget.ImageView;

import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.author.AuthorInfo2;
import com.drarevel.android.common.view.author.AuthorLevelBinder;
import com.drarevel.android.common.view.author.AuthorNameView;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ReviewCommentUtils;
import com.sankuai.common.utils.VipViewUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.eventbus.events.NewsCommentEvent;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;

import de.greenrobot.event.EventBus;

/**
 * Abstract because showRef has no body here; the helper methods are public so a subclass's bind
 * code can call them for each row with that row's holder.
 */
public abstract class NewsCommentBaseAdapter extends HeaderFooterAdapter<NewsComment> {
    /**
     * Static and shared by every instance; each method passes it to PatchProxy.isSupport to decide
     * whether to dispatch elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * super runs first and the dispatch check has no else branch, so construction completes the
     * same way either way.
     */
    public NewsCommentBaseAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad456a5dc1ffa4ba5b6987a03075bd1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad456a5dc1ffa4ba5b6987a03075bd1e");
        }
    }

    public void showVipInfo(User user, RecyclerViewHolder recyclerViewHolder) {
        Object[] objArr = {user, recyclerViewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "da294c845dbdb3ca1026474517f77e95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "da294c845dbdb3ca1026474517f77e95");
        } else if (user != null) {
            // One AuthorInfo2 carries the id, avatar URL and nickname to both the avatar and name
            // views, so the two views describe the same user.
            AuthorInfo2 authorData = new AuthorInfo2();
            authorData.userId = user.getId();
            authorData.avatarUrl = user.getAvatarurl();
            authorData.nickName = user.getNickName();
            ((AvatarView) recyclerViewHolder.getView(R.id.avatar)).setUser(authorData);
            ((AuthorNameView) recyclerViewHolder.getView(R.id.name)).setAuthor(authorData);
            AuthorLevelBinder.bind((ImageView) recyclerViewHolder.getView(R.id.iv_user_level), user.getUserLevel());
            ((AuthorNameView) recyclerViewHolder.getView(R.id.name)).forceLayout();
            VipViewUtils.setVipIcon(user, (ImageView) recyclerViewHolder.getView(R.id.vipinfo));
        }
    }

    public void showCityAndTime(NewsComment newsComment, RecyclerViewHolder recyclerViewHolder) {
        Object[] objArr = {newsComment, recyclerViewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8d631863d07316f84be474002d7d61da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8d631863d07316f84be474002d7d61da");
            return;
        }
        // newsComment must be non-null here, since getCreated is read with no check.
        StringBuilder sb = new StringBuilder(RelativeTimeFormatter.getRelativeTime(newsComment.getCreated()));
        // With a city, the text is the relative time, two spaces, then the city name; without one,
        // it is the time alone.
        if (newsComment.getCity() != null) {
            sb.append("  ");
            sb.append(newsComment.getCity().getNm());
        }
        recyclerViewHolder.setText(R.id.city_and_time, sb.toString());
    }

    /**
     * Subclasses implement this to bind whatever the row refers to; i is the row position.
     */
    public abstract void showRef(NewsComment newsComment, RecyclerViewHolder recyclerViewHolder, int i);

    public void showUpAndCommentCount(final CommentApproveHelper approveController, final NewsComment newsComment, RecyclerViewHolder recyclerViewHolder, final int i) {
        Object[] objArr = {approveController, newsComment, recyclerViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a6bee877186330cefba66910a80b31eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a6bee877186330cefba66910a80b31eb");
            return;
        }
        // The constant 6 and the comment object go to CommentApproveHelper unchanged; the callback
        // captures newsComment and i, which is why they are final.
        approveController.bindApproveView(newsComment.getId(), newsComment.getUpCount(), 6, recyclerViewHolder.getView(R.id.layout_post_like), newsComment, new CommentApproveHelper.ApproveResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(boolean z) {
                Object[] objArr2 = {Byte.valueOf(z ? (byte) 1 : 0)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "84bfb122c006649092bc77372334baa5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "84bfb122c006649092bc77372334baa5");
                    return;
                }
                // approveClickMge runs only on a true result, but the NewsCommentEvent is posted
                // on either result.
                if (z) {
                    NewsCommentBaseAdapter.this.approveClickMge(newsComment, i);
                }
                EventBus.getDefault().post(new NewsCommentEvent(newsComment));
            }
        });
        // Despite the method name, this sets the reply label from resources rather than showing a
        // count.
        recyclerViewHolder.setText(R.id.tv_post_reply, mContext.getString(R.string.reply));
    }

    public void bindDeleteSpamEvent(final ILoginSession iLoginSession, final NewsComment newsComment, RecyclerViewHolder recyclerViewHolder, final int i) {
        Object[] objArr = {iLoginSession, newsComment, recyclerViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8077b64267047060da51c3c2f975b265", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8077b64267047060da51c3c2f975b265");
        } else {
            // The listener captures the session, comment and position at bind time, while login
            // state and authorship are checked again on each tap.
            recyclerViewHolder.setOnClickListener(R.id.iv_float, view -> {
                Object[] objArr2 = {iLoginSession, newsComment, Integer.valueOf(i), view};
                ChangeQuickRedirect changeQuickRedirect3 = NewsCommentBaseAdapter.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "76af95ecbef44d01795c1db369e9e2a1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "76af95ecbef44d01795c1db369e9e2a1");
                    return;
                }
                // The author of the comment may delete it; anyone else may report it as spam
                if (iLoginSession.isLogin() && newsComment.getAuthor() != null && newsComment.getAuthor().getId() == iLoginSession.getUserId()) {
                    // Mode 2 opens the author's menu, and the return skips reportSpamClickMge, so
                    // the author's own taps are never counted as reports.
                    ReviewCommentUtils.showNewsCommentMenu(mContext, 2, newsComment, "");
                    return;
                }
                ReviewCommentUtils.showNewsCommentMenu(mContext, 1, newsComment, "");
                reportSpamClickMge(newsComment, i);
            });
        }
    }

    /**
     * Empty by default; a subclass may override it to record a report tap for the comment at
     * position i.
     */
    public void reportSpamClickMge(NewsComment newsComment, int i) {
    }

    /**
     * Empty by default; it is called only after a like action returns true.
     */
    public void approveClickMge(NewsComment newsComment, int i) {
    }
}
