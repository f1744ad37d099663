/*
 * Handles taps on a short comment shown in the detail fragment. Each handler first asks PatchProxy
 * whether to redirect; otherwise it runs its own body. That body usually logs an analytics click
 * built from the comment's parameters, then either defers to the inherited handler or acts on the
 * fragment. The fragment supplies the shared state: the login session, the comment id, the cid,
 * the activity and the reply input. The "more" handler opens the comment menu with three callback
 * objects. Each callback holds this listener, the model and the view, and reaches back into the
 * inherited delete and report handlers through the static bridge methods.
 */
package com.drarevel.android.presentation.mc;

import com.drarevel.android.presentation.comment.CommentUtils;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.impl.CommentItemListener;
import com.drarevel.android.presentation.mc.impl.ShortCommentHolder;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.view.ApproveAnimationProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.KeyboardUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ShortCommentDetailItemListener extends CommentItemListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning fragment. Its login session, comment id, cid, activity and context are read here, and
     * it is used to show the reply input.
     */
    public final MYShortCommentDetailFragment fragment;

    /**
     * The context and action are passed straight to the inherited listener; only the fragment is
     * kept in this class.
     */
    public ShortCommentDetailItemListener(MYShortCommentDetailFragment fragment, Context context, rx.functions.Action0 action) {
        super(context, action);
        this.fragment = fragment;
    }

    // Gives the menu callbacks access to the inherited handlers.
    public static void callHandleCommentAction(ShortCommentDetailItemListener listener, View view, Comment comment) {
        listener.deleteComment(view, comment);
    }

    /**
     * The reason picked in the report dialog is passed unchanged to the inherited reportComment.
     */
    public static void callReportComment(ShortCommentDetailItemListener listener, View view, Comment comment, String reason) {
        listener.reportComment(view, comment, reason);
    }

    @Override
    public final void onAvatarClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
        Object[] objArr = {view, shortCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Avatar taps are handled entirely by the inherited handler, and no logging or keyboard
        // hiding is added here.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e0e69f5940b18b651c7d77517fc97966", 4611686018427387904L)) {
            super.onAvatarClick(view, shortCommentModel);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e0e69f5940b18b651c7d77517fc97966");
        }
    }

    @Override
    public final void onCommentClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
        Object[] objArr = {view, shortCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93b42540975be7cf0e4afe09bcdcc488", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93b42540975be7cf0e4afe09bcdcc488");
            return;
        }
        // The map starts from the comment's standard parameters and gains status "comment". Ids
        // are added only when the comment is non-null, and topic_id only when the comment has a
        // topic. For example, a comment with a topic adds commentId, movie_id and topic_id, while
        // one without a topic adds only the first two.
        Map<String, Object> buildCommentMap = CommentUtils.buildCommentParams(shortCommentModel.comment);
        buildCommentMap.put("status", "comment");
        if (shortCommentModel.comment != null) {
            buildCommentMap.put("commentId", shortCommentModel.comment.id);
            buildCommentMap.put("movie_id", shortCommentModel.comment.movieId);
            if (shortCommentModel.comment.topic != null) {
                buildCommentMap.put("topic_id", shortCommentModel.comment.topic.id);
            }
        }
        ServiceLoaderFacade.load(this.fragment.getContext(), com.drarevel.android.service.mge.IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(shortCommentModel.cid).setPageId("b_zewuqtth").setParams(buildCommentMap).setEventName("click").build());
        // A logged-out user gets the login prompt instead of the input box. A logged-in user gets
        // the input method, shown with a fixed hint text.
        if (!this.fragment.mILoginSession.isLogin()) {
            this.fragment.mILoginSession.login(view.getContext(), null);
        } else {
            this.fragment.showInputMethod(0L, 0L, "友善发言是交流的起点");
        }
    }

    @Override
    public final void onItemExposed(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
    }

    @Override
    public final void onMoreClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
        Object[] objArr = {view, shortCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9b4524262726053a4247e82c0e43d783", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9b4524262726053a4247e82c0e43d783");
            return;
        }
        // The click is logged before the menu is built, so it is recorded whichever menu option is
        // chosen later, or if none is chosen.
        ServiceLoaderFacade.load(view.getContext(), com.drarevel.android.service.mge.IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(shortCommentModel.cid).setPageId("b_qkoyltdo").setEventName("click").setParams(CommentUtils.buildCommentParams(shortCommentModel.comment)).build());
        // movie and comment are read without null checks, so both must be set on the model. The
        // owner flag compares the session user id with the comment's userId. The callbacks are
        // passed in order: report, delete, share card.
        CommentUtils.showCommentMenu(view.getContext(), shortCommentModel.comment, this.fragment.mILoginSession.getUserId() == shortCommentModel.comment.userId, shortCommentModel.cid,
                new ShortCommentDetailReportCallback(this, shortCommentModel, view),
                new ShortCommentDetailDeleteAction(this, shortCommentModel, view),
                new ShortCommentDetailShareCardLogger(this, shortCommentModel, view), null, null);
        KeyboardUtils.hideKeyboard(this.fragment.getActivity());
    }

    @Override
    public final void onMovieClick(View view, Movie movie) {
        Object[] objArr = {view, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "105b9b676fb348b07c0cc8880a9c1df4", 4611686018427387904L)) {
            // As in the content and URL handlers, the inherited handler runs first and the
            // keyboard is hidden afterwards.
            super.onMovieClick(view, movie);
            KeyboardUtils.hideKeyboard(this.fragment.getActivity());
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "105b9b676fb348b07c0cc8880a9c1df4");
    }

    @Override
    public final void onLikeClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
        Object[] objArr = {view, shortCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c9fba978ab4415bdb78db28c67be91e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c9fba978ab4415bdb78db28c67be91e");
        } else {
            // Like taps are left wholly to the inherited handler, with no extra logging here.
            super.onLikeClick(view, shortCommentModel);
        }
    }

    @Override
    public final void onApproveClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel, boolean z) {
        // The boolean goes into the patch argument array as a Byte: 1 for true, 0 for false.
        Object[] objArr = {view, shortCommentModel, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c92fb1a4a363e6844035623d7800343", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c92fb1a4a363e6844035623d7800343");
            return;
        }
        // Only an approve (z true) plays the animation; a withdrawal skips straight to logging.
        if (z) {
            // Plays the approve animation on the fragment; failures are ignored.
            try {
                ApproveAnimationProvider approveAnimationProvider = ServiceLoaderFacade.load(this.fragment.getContext(), ApproveAnimationProvider.class);
                // The method is found by name at run time. Renaming animApprove, or changing its
                // parameter from Fragment, would silently stop the animation instead of failing to
                // compile.
                Method method = approveAnimationProvider.getClass().getMethod("animApprove", Fragment.class);
                method.invoke(approveAnimationProvider, this.fragment);
            } catch (Exception unused) {
            }
        }
        HashMap<String, Object> buildCommentMap = CommentUtils.buildCommentParams(shortCommentModel.comment);
        buildCommentMap.put("status", "comment");
        // The page id depends on z: true logs "b_1jt96cou" and false logs "b_movie_r88fzqk6_mc".
        // Both events carry status "comment" in their parameters.
        ServiceLoaderFacade.load(view.getContext(), com.drarevel.android.service.mge.IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(shortCommentModel.cid).setPageId(z ? "b_1jt96cou" : "b_movie_r88fzqk6_mc").setEventName("click").setParams(buildCommentMap).build());
    }

    @Override
    public final void onContentClick(View view, ShortCommentHolder.ShortCommentModel shortCommentModel) {
        Object[] objArr = {view, shortCommentModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3da57ab3ec1b946662f3174623cbb181", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3da57ab3ec1b946662f3174623cbb181");
            return;
        }
        super.onContentClick(view, shortCommentModel);
        KeyboardUtils.hideKeyboard(this.fragment.getActivity());
    }

    @Override
    public final void onUrlClick(View view, String str, long j) {
        Object[] objArr = {view, str, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29651d73f77b6727e861c6a457c48731", 4611686018427387904L)) {
            super.onUrlClick(view, str, j);
            KeyboardUtils.hideKeyboard(this.fragment.getActivity());
            // This handler logs through MovieEventLogger, not the analytics client. The map holds
            // only the fragment's comment id under review_Id, so the clicked URL and the id passed
            // in are not part of the logged data.
            HashMap hashMap = new HashMap();
            hashMap.put("review_Id", this.fragment.mCommentId);
            MovieEventLogger.logEvent(this.fragment.getActivity(), this.fragment.getCid(), "b_movie_1zez27fm_mc", "click", hashMap);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29651d73f77b6727e861c6a457c48731");
    }

    @Override
    public final void onMovieView(long j) {
        Object[] objArr = {Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3346d3d50793cf69d41f8966295e3dac", 4611686018427387904L)) {
            // After the inherited handler runs, this records a "view" event, not a click, using
            // the same review_Id map as the URL handler.
            super.onMovieView(j);
            HashMap hashMap = new HashMap();
            hashMap.put("review_Id", this.fragment.mCommentId);
            MovieEventLogger.logEvent(this.fragment.getActivity(), this.fragment.getCid(), "b_movie_1zez27fm_mv", "view", hashMap);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3346d3d50793cf69d41f8966295e3dac");
    }
}
