/*
 * Handles clicks on comment items shown by MYTopicDetailFragment, adding reports, keyboard hiding
 * and login checks on top of the shared CommentItemListener behavior. Most handlers first ask
 * PatchProxy and return early if a replacement runs, then send an analytics event through the
 * fragment's mgeReport. The more button builds four menu callbacks, each holding this listener:
 * the report and delete callbacks also keep the clicked model and view, and the share callback
 * keeps the model. These callbacks reach back through the fragment field and the static bridges.
 * The fragment's login session decides whether replying opens input or starts login, and whether
 * the menu treats the comment as the user's own.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentUtils;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.mc.impl.CommentItemListener;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.view.ApproveAnimationProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

public final class TopicDetailItemListener extends CommentItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the login session, the report method, the comment id, the extra parameters and the
     * host, which all handlers and the menu callbacks use.
     */
    public final MYTopicDetailFragment fragment;

    public TopicDetailItemListener(MYTopicDetailFragment fragment, Context context, rx.functions.Action0 callback) {
        super(context, callback);
        this.fragment = fragment;
    }

    // Lets the separate menu callbacks reach the inherited comment actions.
    public static void callDeleteComment(TopicDetailItemListener listener, View view, Comment comment) {
        listener.deleteComment(view, comment);
    }

    /**
     * Used by TopicDetailReportCallback once a report reason is chosen; the reason string is
     * passed on unchanged.
     */
    public static void callReportComment(TopicDetailItemListener listener, View view, Comment comment, String reason) {
        listener.reportComment(view, comment, reason);
    }

    /**
     * Item taps are ignored: the body is empty and does not call super, so no inherited handling
     * runs either.
     */
    @Override
    public final void onItemClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
    }

    @Override
    public final void onReplyClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
        Object[] objArr = {view, shortCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2332c550e3680a5981cddcb3858e873e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2332c550e3680a5981cddcb3858e873e");
            return;
        }
        // Base parameters come from the comment; status, the ids and the topic id are put on top
        // and overwrite any keys with the same name.
        Map<String, Object> mgeParams = CommentUtils.buildCommentParams(shortCommentModel.comment);
        mgeParams.put("status", "comment");
        // The id keys are added only when the model has a comment, and topic_id only when that
        // comment has a topic.
        if (shortCommentModel.comment != null) {
            mgeParams.put("commentId", shortCommentModel.comment.id);
            mgeParams.put("movie_id", shortCommentModel.comment.movieId);
            if (shortCommentModel.comment.topic != null) {
                mgeParams.put("topic_id", shortCommentModel.comment.topic.id);
            }
        }
        this.fragment.mgeReport(mgeParams, "b_zewuqtth", false, "click", true);
        // A logged-in user gets the input box with a fixed hint; any other user is sent to login
        // and no input box opens.
        if (this.fragment.mILoginSession.isLogin()) {
            this.fragment.showInputMethod(0L, 0L, "友善发言是交流的起点");
        } else {
            this.fragment.mILoginSession.login(view.getContext(), null);
        }
    }

    @Override
    public final void onCloseClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
        Object[] objArr = {view, shortCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Only a MYShortCommentDetailDialogFragment parent is dismissed; with any other parent, or
        // none, the click has no effect.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9b89f76ea8aab8a1585b47a8c0d997ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9b89f76ea8aab8a1585b47a8c0d997ae");
        } else if (this.fragment.getParentFragment() instanceof MYShortCommentDetailDialogFragment) {
            ((MYShortCommentDetailDialogFragment) this.fragment.getParentFragment()).dismiss();
        }
    }

    @Override
    public final void onMoreClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
        Object[] objArr = {view, shortCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c3e3ee011ef59811799d8f2d0f84ff94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c3e3ee011ef59811799d8f2d0f84ff94");
            return;
        }
        // The event uses the model's cid as the page name and a fixed id as the page id. It is
        // logged through IAnalyseClient directly rather than through the fragment's mgeReport.
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName(shortCommentModel.cid).setPageId("b_qkoyltdo").setEventName("click").setParams(CommentUtils.buildCommentParams(shortCommentModel.comment)).build();
        ServiceLoaderFacade.load(view.getContext(), IAnalyseClient.class).advancedLogMge(event);
        // The third argument marks the comment as the user's own when the session user id equals
        // the comment's userId, for example user 42 viewing a comment by user 42. The four
        // callbacks handle report, delete, share card and close.
        CommentUtils.showCommentMenu(view.getContext(), shortCommentModel.comment,
                this.fragment.mILoginSession.getUserId() == shortCommentModel.comment.userId, shortCommentModel.cid,
                new TopicDetailReportCallback(this, shortCommentModel, view),
                new TopicDetailDeleteAction(this, shortCommentModel, view),
                new TopicDetailShareCardLogger(this, shortCommentModel),
                new TopicDetailCloseAction(this), this.fragment.extP);
        // The keyboard is hidden right after the menu is shown.
        KeyboardUtils.hideKeyboard(this.fragment.getActivity());
    }

    @Override
    public final void onApproveClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel, boolean approve) {
        // The boolean is packed as a Byte of 1 or 0 for the patch argument array.
        Object[] objArr = {view, shortCommentModel, Byte.valueOf(approve ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35ca770a7b87ff1a66512808c5a1059f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35ca770a7b87ff1a66512808c5a1059f");
            return;
        }
        if (approve) {
            try {
                // animApprove is looked up by reflection with a Fragment parameter. A missing
                // method, a null provider or a failing call is caught and dropped, so the report
                // below is still sent.
                ApproveAnimationProvider provider = ServiceLoaderFacade.load(this.fragment.getContext(), ApproveAnimationProvider.class);
                provider.getClass().getMethod("animApprove", Fragment.class).invoke(provider, this.fragment);
            } catch (Exception ignored) {
            }
        }
        HashMap<String, Object> mgeParams = CommentUtils.buildCommentParams(shortCommentModel.comment);
        mgeParams.put("status", "comment");
        // Approve and cancel use different event ids with the same parameters.
        if (approve) {
            this.fragment.mgeReport(mgeParams, "b_1jt96cou", false, "click", true);
        } else {
            this.fragment.mgeReport(mgeParams, "b_movie_r88fzqk6_mc", false, "click", true);
        }
    }

    @Override
    public final void onMovieClick(View view, Movie movie) {
        Object[] objArr = {view, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b22ce837f77d3e26b20035e585e5b0eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b22ce837f77d3e26b20035e585e5b0eb");
            return;
        }
        // The inherited handling runs first, and the keyboard is hidden afterwards; avatar and URL
        // clicks follow the same order.
        super.onMovieClick(view, movie);
        KeyboardUtils.hideKeyboard(this.fragment.getActivity());
    }

    @Override
    public final void onAvatarClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
        Object[] objArr = {view, shortCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa2b5d07c68678acc32a9f9cf1881fd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa2b5d07c68678acc32a9f9cf1881fd2");
            return;
        }
        super.onAvatarClick(view, shortCommentModel);
        KeyboardUtils.hideKeyboard(this.fragment.getActivity());
    }

    @Override
    public final void onMovieView(long id) {
        // The id is boxed only for the patch argument array. The report below uses the fragment's
        // mCommentId, not this id, as review_Id.
        Object[] objArr = {Long.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0a28ef943ec1178d22718bbd872f642", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0a28ef943ec1178d22718bbd872f642");
            return;
        }
        super.onMovieView(id);
        HashMap hashMap = new HashMap();
        hashMap.put("review_Id", this.fragment.mCommentId);
        this.fragment.mgeReport(hashMap, "b_movie_1zez27fm_mv", false, "view", true);
    }

    @Override
    public final void onShareClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
        Object[] objArr = {view, shortCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2dbfa6a0f510977569850856d4251f9c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2dbfa6a0f510977569850856d4251f9c");
            return;
        }
        // Only the inherited share handling runs; unlike the menu's share card callback, no report
        // is sent here.
        super.onShareClick(view, shortCommentModel);
    }

    @Override
    public final void onUrlClick(View view, String str, long id) {
        Object[] objArr = {view, str, new Long(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f9362c3097e05d0f4ee63922fc1c4534", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f9362c3097e05d0f4ee63922fc1c4534");
            return;
        }
        super.onUrlClick(view, str, id);
        KeyboardUtils.hideKeyboard(this.fragment.getActivity());
        HashMap hashMap = new HashMap();
        hashMap.put("review_Id", this.fragment.mCommentId);
        // This is the only report in these classes that passes true as the third mgeReport
        // argument.
        this.fragment.mgeReport(hashMap, "b_movie_1zez27fm_mc", true, "click", true);
    }
}
