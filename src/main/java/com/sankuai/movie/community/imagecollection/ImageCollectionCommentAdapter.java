/*
 * Drives the comment list of an image collection, where each list item is either a NewsComment or
 * an ImageCommentFragemt.ReplyComment placeholder. getDataViewType picks the view type from the
 * item's class, createDataItemView inflates the matching layout, and bindDataItem fills only real
 * comment rows, using the base adapter's helpers and the shared approve helper and login service.
 * Tapping a bound row hands its comment to the owning fragment's focusInputWindow. A listener
 * stored through setOnClickListener is attached to quoted-comment views as rows are bound, so it
 * must be set before binding to reach them. Every method first lets PatchProxy take over the call;
 * when it does, the body below is skipped.
 */
package com.sankuai.movie.community.imagecollection;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.common.view.refview.CommentRefView;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.NewsCommentBaseAdapter;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;

public class ImageCollectionCommentAdapter extends NewsCommentBaseAdapter {

    /**
     * View-type values produced by getDataViewType and read by createDataItemView; bindDataItem
     * tests for the literal 0, which is TYPE_COMMENT_ITEM.
     */
    public static final int TYPE_COMMENT_EMPTY = 1;
    public static final int TYPE_COMMENT_ITEM = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Obtained once in the constructor from ServiceLoaderFacade for this activity, then passed to
     * bindDeleteSpamEvent for every bound comment.
     */
    public ILoginSession accountService;
    public CommentApproveHelper approveControler;
    public Activity mActivity;
    /**
     * Read at bind time, so rows bound before setOnClickListener keep whatever value the field
     * held then.
     */
    public View.OnClickListener onClickListener;
    public ImageCommentFragemt imageCommentFragemt;

    public ImageCollectionCommentAdapter(ImageCommentFragemt imageCommentFragemt, Activity activity, CommentApproveHelper
            approveController) {
        super(activity);
        // When PatchProxy reports support, the whole construction is dispatched through it and the
        // fields below stay unassigned.
        if (PatchProxy.isSupport(new Object[]{imageCommentFragemt, activity, approveController}, this,
                changeQuickRedirect, false, "3f02e598361167b20f7190c6f1e7385c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageCommentFragemt, activity, approveController}, this,
                    changeQuickRedirect, false, "3f02e598361167b20f7190c6f1e7385c");
            return;
        }
        this.mActivity = activity;
        this.approveControler = approveController;
        this.accountService = ServiceLoaderFacade.load(activity, ILoginSession.class);
        this.imageCommentFragemt = imageCommentFragemt;
    }


    /**
     * Shows the quoted comment block when the item replies to another comment, and hides it
     * otherwise so a reused row does not keep a stale quote.
     */
    @Override
    public void showRef(NewsComment item, RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{item, holder, new Integer(position)}, this, changeQuickRedirect, false, "2b62663100651d85ba24c888dd79960a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, holder, new Integer(position)}, this, changeQuickRedirect, false, "2b62663100651d85ba24c888dd79960a");
            return;
        }
        NewsComment ref = item.getRefComment();
        if (null != ref) {
            holder.setVisibility(R.id.ref_layout, View.VISIBLE);
            CommentRefView commentRef = (CommentRefView) holder.getView(R.id.ref_layout);
            // The label is the news_comment_rely string formatted with the quoted author's
            // nickname, followed by " :", and the reply item itself is passed along with the
            // quoted text.
            commentRef.bindRef(mContext.getString(R.string.news_comment_rely, ref.getAuthor()
                    .getNickName()) + " :", ref.getText(), item);
            // The quoted comment is stored as a tag under R.id.ref_layout so the shared click
            // listener can tell which comment was tapped.
            commentRef.setTag(R.id.ref_layout, ref);
            commentRef.setOnClickListener(onClickListener);
        } else {
            holder.setVisibility(R.id.ref_layout, View.GONE);
        }
    }

    /**
     * Replays a click on the view the approve helper has left pending, if there is one; with no
     * pending view it does nothing.
     */
    public void doApprove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e89d32ad16199706e741345ef16f563", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e89d32ad16199706e741345ef16f563");
            return;
        }
        if (approveControler.pendingView != null) {
            approveControler.pendingView.performClick();
        }
    }

    @Override
    public int getDataViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this,
                changeQuickRedirect, false, "6164292041f4d86cbec504b020ac71a7", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[]{position}, this,
                    changeQuickRedirect, false, "6164292041f4d86cbec504b020ac71a7");
        }
        // Placeholder ReplyComment entries get the empty layout; every other item is treated as a
        // real comment.
        if (getItem(position) instanceof ImageCommentFragemt.ReplyComment) {
            return TYPE_COMMENT_EMPTY;
        }
        return TYPE_COMMENT_ITEM;
    }

    @Override
    public View createDataItemView(ViewGroup parent, int i) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(i)}, this,
                changeQuickRedirect, false, "27874e957effc142529a98cc36ba6a2d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parent, new Integer(i)}, this,
                    changeQuickRedirect, false, "27874e957effc142529a98cc36ba6a2d");
        }
        // Any type other than TYPE_COMMENT_ITEM, including TYPE_COMMENT_EMPTY, inflates
        // news_comment_empty.
        if (i == TYPE_COMMENT_ITEM) {
            return mInflater.inflate(R.layout.news_comment_item, parent, false);
        } else {
            return mInflater.inflate(R.layout.news_comment_empty, parent, false);
        }
    }

    @Override
    public void bindDataItem(final RecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this,
                changeQuickRedirect, false, "7f88257980d89919480ee125c2db3b4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this,
                    changeQuickRedirect, false, "7f88257980d89919480ee125c2db3b4a");
            return;
        }

        // Placeholder rows are left exactly as inflated; only comment rows get data and listeners.
        if (getDataViewType(position) == 0) {
            final NewsComment comment = getItem(position);

            // Author badge, location and time, body text, quote, approve and comment counts, and
            // delete/spam actions are filled in this sequence, all for the same comment.
            showVipInfo(comment.getAuthor(), holder);
            showCityAndTime(comment, holder);

            holder.setText(R.id.content, comment.getText());
            showRef(comment, holder, position);
            showUpAndCommentCount(approveControler, comment, holder, position);
            bindDeleteSpamEvent(accountService, comment, holder, position);
            // The final comment is captured so a tap on the row opens the input window addressed
            // to this exact comment, even after later rebinding.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "4d67b14038732b5b0df0d68a0a45d2ac", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "4d67b14038732b5b0df0d68a0a45d2ac");
                        return;
                    }
                    imageCommentFragemt.focusInputWindow(comment);
                }
            });
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
