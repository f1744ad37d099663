/*
 * Builds the long-press menus for film reviews and news comments and carries out each choice.
 * showReviewMenu and showNewsCommentMenu wrap the report, delete and share steps in small action
 * objects and pass them to showMenu, whose picker reports the chosen label back through
 * onMenuItemSelected; that method gates report and delete behind login. Report opens a reason
 * sheet and files the submitted reason with CommunityActions. Delete goes through a confirm dialog
 * whose Runnable does the removal, and share opens a share dialog whose callback sends a growth
 * report. Alongside these it offers a copy-to-clipboard menu, analytics helpers and two sync-data
 * streams filtered by movie id.
 */
package com.sankuai.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.android.common.view.ReportDialog;
import com.drarevel.android.data.qanswer.syncdata.AnswerAddedSyncData;
import com.drarevel.android.data.qanswer.syncdata.QuestionAddedSyncData;
import com.drarevel.android.data.sync.SyncManager;
import com.drarevel.android.data.sync.data.ShortCommentSyncData;
import com.drarevel.android.data.sync.data.ViewedSyncData;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.service.mge.IAnalyseClient.AnalyseEvent;
import com.drarevel.android.service.mge.IAnalyseClient.AnalyseEventBuilder;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.news.SNSShareInfo;
import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.community.CommunityActions;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.builder.DefaultShareBuilder;
import com.sankuai.movie.share.builder.ShareSender;
import com.sankuai.movie.share.type.ShareBase;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public final class ReviewCommentUtils {

    /**
     * Static and read by every guarded method: each one passes it to PatchProxy.isSupport and,
     * when that reports support, hands its arguments and numeric id to PatchProxy.accessDispatch
     * and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Short form for callers without a callback: delegates with a null Action1 and a fixed cid,
     * which is later used as the report page name.
     */
    public static void showReviewMenu(Context context, FilmReview filmReview, String originUrl, long movieId, int from, String source) {
        Object[] args = {context, filmReview, originUrl, Long.valueOf(movieId), Integer.valueOf(from), source};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8124542)) {
            PatchProxy.accessDispatch(args, null, redirect, 8124542);
            return;
        }
        showReviewMenu(context, filmReview, originUrl, movieId, from, source, null, "c_9hnqqxp1");
    }

    /**
     * Does nothing for a null review. If an action is given, the step methods tell it which option
     * ran ("report", "delete" or "share"). originUrl ends up as the share image URL, and source
     * fills the delete dialog texts.
     */
    public static void showReviewMenu(Context context, FilmReview filmReview, String originUrl, long movieId, int from, String source, Action1<String> action, String cid) {
        Object[] args = {context, filmReview, originUrl, Long.valueOf(movieId), Integer.valueOf(from), source, action, cid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14704522)) {
            PatchProxy.accessDispatch(args, null, redirect, 14704522);
            return;
        }
        if (filmReview != null) {
            // The three action objects take the same arguments, in the same order, as
            // handleReportReview, handleDeleteReview and handleShareReview.
            showMenu(context, from, new ReviewReportAction(action, movieId, context, filmReview, cid), new ReviewDeleteAction(action, context, filmReview, movieId, source), new ReviewShareAction(action, context, filmReview, movieId, originUrl));
        }
    }

    /**
     * Notifies the callback, logs the click through the review's own bid map, then opens the
     * reason sheet. The report itself is filed only when a reason is submitted.
     */
    private static void reportReview(Action1 action, long movieId, Context context, FilmReview filmReview, String cid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{action, Long.valueOf(movieId), context, filmReview, cid}, null, redirect, 2680289)) {
            PatchProxy.accessDispatch(new Object[]{action, Long.valueOf(movieId), context, filmReview, cid}, null, redirect, 2680289);
            return;
        }
        // The callback hears about the choice before anything else, even if the user later
        // abandons the report sheet.
        if (action != null) {
            action.call("report");
        }
        // Same map that buildClickParams would return for "report", built inline.
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", Long.valueOf(movieId));
        map.put("type", "report");
        logReviewEvent(context, filmReview, map, "spamClick", "click");
        showReportDialog(context, cid, new Action1() {
            @Override
            public final void call(Object obj) {
                onReason((String) obj);
            }

            private void onReason(String reason) {
                // Logged as a click on the given cid, carrying the review id, its movieId field
                // and the chosen reason.
                logMge(cid, false, "b_movie_6sa3byi4_mc", context, "commentId", Long.valueOf(filmReview.getId()), "movie_id", Long.valueOf(filmReview.movieId), "reason", reason);
                // Reviews are reported with content type 1 and a last flag of true; the
                // news-comment path uses 3 and false.
                CommunityActions.getInstance().reportContent(filmReview.getId(), 1, reason, true);
            }
        });
    }

    /**
     * Nothing is removed here: the review is deleted only when the dialog runs DeleteReviewTask.
     */
    private static void deleteReview(Action1 action, Context context, FilmReview filmReview, long movieId, String source) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{action, context, filmReview, Long.valueOf(movieId), source}, null, redirect, 8280918)) {
            PatchProxy.accessDispatch(new Object[]{action, context, filmReview, Long.valueOf(movieId), source}, null, redirect, 8280918);
            return;
        }
        if (action != null) {
            action.call("delete");
        }
        // Logs only if the review carries a cid and a non-empty bid map; see logReviewEvent.
        logReviewEvent(context, filmReview, buildClickParams(movieId, "delete"), "spamClick", "click");
        // source is the single format argument of the title and is passed as both format arguments
        // of the tip.
        showDeleteDialog(context, context.getString(R.string.topic_delete_title, new Object[]{source}), context.getString(R.string.topic_delete_tip, new Object[]{source, source}), new DeleteReviewTask(filmReview));
    }

    /**
     * Reached from DeleteReviewTask after the user confirms; deletes the post by the review id
     * with no further check.
     */
    private static void removeReview(FilmReview filmReview) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{filmReview}, null, redirect, 1080032)) {
            PatchProxy.accessDispatch(new Object[]{filmReview}, null, redirect, 1080032);
            return;
        }
        CommunityActions.getInstance().deletePost(filmReview.getId());
    }

    /**
     * localPath is the URL that showReviewMenu received as originUrl; it becomes the share image.
     */
    private static void shareReview(Action1 action, Context context, FilmReview filmReview, long movieId, String localPath) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{action, context, filmReview, Long.valueOf(movieId), localPath}, null, redirect, 12238485)) {
            PatchProxy.accessDispatch(new Object[]{action, context, filmReview, Long.valueOf(movieId), localPath}, null, redirect, 12238485);
            return;
        }
        if (action != null) {
            action.call("share");
        }
        logReviewEvent(context, filmReview, buildClickParams(movieId, "share"), "spamClick", "click");
        // The share target is not known yet; sendShare runs later, once the user picks one in the
        // dialog.
        openShareDialog(context, filmReview, localPath, movieId);
    }

    /**
     * For example, movieId 42 and type "share" give {movie_id=42, type=share}.
     */
    private static Map<String, Object> buildClickParams(long movieId, String type) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[] {Long.valueOf(movieId), type}, null, redirect, 2310752)) {
            return (Map) PatchProxy.accessDispatch(new Object[] {Long.valueOf(movieId), type
            }, null, redirect, 2310752);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", Long.valueOf(movieId));
        map.put("type", type);
        return map;
    }

    /**
     * Skips silently unless the review is non-null and has both a non-empty cid and a non-empty
     * bidMap. The page id is looked up as bidMap.get(type), and the review's cid is used as the
     * page name.
     */
    private static void logReviewEvent(Context context, FilmReview filmReview, Map<String, Object> map, String type, String eventName) {
        Object[] args = {context, filmReview, map, type, eventName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5463299)) {
            PatchProxy.accessDispatch(args, null, redirect, 5463299);
            return;
        }
        if (filmReview != null && !TextUtils.isEmpty(filmReview.cid) && filmReview.bidMap != null && filmReview.bidMap.size() != 0) {
            ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(new AnalyseEventBuilder().setPageId(filmReview.bidMap.get(type)).setPageName(filmReview.cid).setLegacyEventName(eventName).setParams(map).build());
        }
    }

    /**
     * Does nothing for a null comment. The share slot is passed as null for news comments.
     */
    public static void showNewsCommentMenu(Context context, int category, NewsComment newsComment, String cid) {
        Object[] args = {context, category, newsComment, cid};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12572484)) {
            PatchProxy.accessDispatch(args, null, redirect, 12572484);
            return;
        }
        if (newsComment != null) {
            showMenu(context, category, new ReportCommentAction(context, cid, newsComment), new DeleteCommentAction(context, newsComment), null);
        }
    }

    /**
     * Shows the reason sheet, then logs the report click right away. The report itself is filed
     * only when a reason is submitted.
     */
    private static void reportNewsComment(Context context, String cid, NewsComment newsComment) {
        Object[] args = {context, cid, newsComment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12334886)) {
            PatchProxy.accessDispatch(args, null, redirect, 12334886);
            return;
        }
        showReportDialog(context, cid, new Action1() {
            @Override
            public final void call(Object obj) {
                onReason((String) obj);
            }

            private void onReason(String reason) {
                // Logged against the caller's cid, with the comment id, news id and the chosen
                // reason.
                logMge(cid, false, "b_movie_6sa3byi4_mc", context, "commentId", Long.valueOf(newsComment.getId()), "news_id", Long.valueOf(newsComment.getNewsId()), "reason", reason);
                CommunityActions.getInstance().reportContent(newsComment.getId(), 3, reason, false);
            }
        });
        // An empty cid makes logMge fall back to its default page name.
        logMge("", false, "b_movie_prnty7it_mc", context, "news_id", Long.valueOf(newsComment.getNewsId()), "commentId", Long.valueOf(newsComment.getId()));
    }

    /**
     * Shows the confirm dialog and logs the delete click. Deletion waits for
     * DeleteCachedCommentTask, which is handed to the dialog.
     */
    private static void deleteNewsComment(Context context, NewsComment newsComment) {
        Object[] args = {context, newsComment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9260301)) {
            PatchProxy.accessDispatch(args, null, redirect, 9260301);
            return;
        }
        // Title only; the message is null.
        showDeleteDialog(context, context.getString(R.string.delete_news_comment_confirm), null, new DeleteCachedCommentTask(newsComment, context));
        logMge("", false, "b_movie_4czsm406_mc", context, "news_id", Long.valueOf(newsComment.getNewsId()), "commentId", Long.valueOf(newsComment.getId()));
    }

    /**
     * Reached from DeleteCachedCommentTask once the delete is confirmed. It deletes through
     * CommunityActions first, then logs the removal.
     */
    private static void removeNewsComment(NewsComment newsComment, Context context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{newsComment, context}, null, redirect, 1658128)) {
            PatchProxy.accessDispatch(new Object[]{newsComment, context}, null, redirect, 1658128);
            return;
        }
        CommunityActions.getInstance().deleteNewsComment(newsComment);
        logMge("", false, "b_movie_axtn327w_mc", context, "news_id", Long.valueOf(newsComment.getNewsId()), "commentId", Long.valueOf(newsComment.getId()));
    }

    private static void showMenu(Context context, int category, Action0 reportAction, Action0 deleteAction, Action0 shareAction) {
        Object[] args = {context, category, reportAction, deleteAction, shareAction};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 3253283)) {
            PatchProxy.accessDispatch(args, null, redirect, 3253283);
            return;
        }
        // The labels shown depend on category, as chosen by MenuOptionUtils; the selection handler
        // matches on these label strings, not on the position.
        String[] options = new MenuOptionUtils().getOptions(category);
        OptionPicker picker = new OptionPicker(context, options);
        // The listener keeps a reference to the picker so that the selection handler can dismiss
        // it.
        picker.setListener(new CommentMenuClickListener(context, picker, reportAction, deleteAction, shareAction));
        picker.show();
    }

    /**
     * Called through CommentMenuClickListener. Only the selected label decides which action runs.
     */
    private static void onMenuItemSelected(Context context, OptionPicker dialog, Action0 reportAction, Action0 deleteAction, Action0 shareAction, View view, String selected, int position) {
        Object[] args = {context, dialog, reportAction, deleteAction, shareAction, view, selected, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11948504)) {
            PatchProxy.accessDispatch(args, null, redirect, 11948504);
            return;
        }
        // Loaded up front so that both report and delete can check the session.
        ILoginSession loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        // The picker closes first, whatever the choice, including a label that matches none of the
        // three.
        dialog.dismiss();
        // Map the chosen label to report (0), delete (1) or share (2)
        char index = 65535;
        // Hash codes pre-filter the candidates and equals then confirms the label. A different
        // string with a colliding hash leaves index at 65535, so nothing runs.
        int hashCode = selected.hashCode();
        if (hashCode != 646183) {
            if (hashCode != 671077) {
                if (hashCode == 690244 && selected.equals("删除")) {
                    index = 1;
                }
            } else if (selected.equals("分享")) {
                index = 2;
            }
        } else if (selected.equals("\u4e3e\u62a5")) {
            index = 0;
        }
        // Report and delete need a signed-in session. Otherwise the user gets a tip built from the
        // chosen label and is sent to the login screen instead of running the action.
        if (index == 0) {
            if (loginSession.isLogin()) {
                reportAction.call();
            } else {
                requestLogin(context, context.getString(R.string.action_login_tip, new Object[]{selected}));
            }
        } else if (index == 1) {
            if (loginSession.isLogin()) {
                deleteAction.call();
            } else {
                requestLogin(context, context.getString(R.string.action_login_tip, new Object[]{selected}));
            }
        } else if (index == 2) {
            // Sharing runs without a login check.
            shareAction.call();
        }
    }

    /**
     * A null context does nothing. A FragmentActivity starts login with request code 100, so the
     * result comes back to that activity's onActivityResult; any other context starts login
     * plainly.
     */
    private static void requestLogin(Context context, String toast) {
        Object[] args = {context, toast};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14767712)) {
            PatchProxy.accessDispatch(args, null, redirect, 14767712);
            return;
        }
        if (context != null) {
            SnackbarUtils.show(context, toast);
            if (context instanceof FragmentActivity) {
                ((FragmentActivity) context).startActivityForResult(new Intent(context, DrarevelLoginActivity.class), 100);
            } else {
                context.startActivity(new Intent(context, DrarevelLoginActivity.class));
            }
        }
    }

    /**
     * context must be an Activity, because it is cast for the share builder. The image URL is
     * resized with 107 and 149, and the review text, id and title fill the share data.
     */
    private static void openShareDialog(Context context, FilmReview filmReview, String imageUrl, long movieId) {
        Object[] args = {context, filmReview, imageUrl, Long.valueOf(movieId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16458817)) {
            PatchProxy.accessDispatch(args, null, redirect, 16458817);
            return;
        }
        SNSShareInfo snsInfo = new SNSShareInfo();
        snsInfo.setImageUrl(ImageUrlUtils.getResizedUrl(imageUrl, 107, 149));
        snsInfo.setText(filmReview.getText());
        SnsShareData shareData = new SnsShareData(snsInfo, filmReview.getId(), filmReview.getTitle());
        DefaultShareBuilder builder = new DefaultShareBuilder((Activity) context, shareData);
        builder.show();
        // Routes the picked share target through ShareReviewCallback to sendShare.
        builder.setShareListener(new ShareReviewCallback(context, filmReview, movieId));
    }

    /**
     * Called with the share target picked in the dialog; context must again be an Activity for
     * ShareSender.
     */
    private static void sendShare(Context context, FilmReview filmReview, long movieId, ShareBase shareBase) {
        Object[] args = {context, filmReview, Long.valueOf(movieId), shareBase};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6258036)) {
            PatchProxy.accessDispatch(args, null, redirect, 6258036);
            return;
        }
        ShareSender shareSender = new ShareSender((Activity) context);
        Map<String, Object> params = new HashMap<>();
        // getAuthor() must be non-null here; its id is stored as ownerUserId.
        params.put("ownerUserId", filmReview.getAuthor().getId());
        params.put("movieId", Long.valueOf(movieId));
        params.put("filmReviewId", Long.valueOf(filmReview.getId()));
        // The growth report carries the target's share URL, the fixed value 8 and the three ids.
        shareSender.sendGrowth(shareBase.getShareUrl(), 8, params);
    }

    /**
     * The guard here is inverted: the dialog is built only when no redirect applies and the
     * context is non-null. action is given to the dialog along with the spam and cancel labels and
     * is not run here.
     */
    public static void showReportConfirmDialog(Context context, Runnable action) {
        Object[] args = {context, action};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, null, redirect, 19766)) {
            if (context != null) {
                MovieUtils.showDrarevelDialog(context, context.getString(R.string.community_report_sure), null, 0, context.getString(R.string.button_spam), context.getString(R.string.button_cancel), action, null).show();
            }
            return;
        }
        PatchProxy.accessDispatch(args, null, redirect, 19766);
    }

    /**
     * For a non-null context, logs a view event with business_type 1, then shows the sheet. A
     * submitted reason goes to action, and tapping the tips link logs a click and opens a web
     * page.
     */
    public static void showReportDialog(Context context, String cid, Action1<String> action) {
        Object[] args = {context, cid, action};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9255527)) {
            PatchProxy.accessDispatch(args, null, redirect, 9255527);
        } else if (context != null) {
            ReportDialog dialog = new ReportDialog(context);
            dialog.setListener(new ReportDialog.ReportListener() {
                @Override
                public final void onSubmit(View view, String reason, int position) {
                    // This is the only path that delivers a reason, so callers file their reports
                    // from this callback.
                    action.call(reason);
                }

                @Override
                public final void onDismiss(boolean cancelled) {
                    // Logged only when the sheet closed without a submit.
                    if (cancelled) {
                        logMge(cid, false, "b_movie_dgjnfvpm_mc", context);
                    }
                }

                @Override
                public final void onTipsClick() {
                    logMge(cid, false, "b_movie_z6xuolzz_mc", context);
                    MovieIntents.openUri(context,
                            "example://app.example/web?url=https://m.app.example/terms/private?id=privacy_1709779820450");
                }
            });
            logMge(cid, true, "b_movie_ywe3y680_mv", context, "business_type", Integer.valueOf(1));
            dialog.show();
        }
    }

    /**
     * Same shape as showReportConfirmDialog: the Runnable is given to the dialog with the delete
     * and cancel labels and is not run here. A null context shows nothing.
     */
    public static void showDeleteDialog(Context context, String title, String message, Runnable action) {
        Object[] args = {context, title, message, action};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, null, redirect, 6851842)) {
            if (context != null) {
                MovieUtils.showDrarevelDialog(context, title, message, 0, context.getString(com.meituan.msi.R.string.delete), context.getString(R.string.button_cancel), action, null).show();
            }
            return;
        }
        PatchProxy.accessDispatch(args, null, redirect, 6851842);
    }

    /**
     * Every item in the copy menu does the same thing: it dismisses the picker, puts text on the
     * clipboard under the label tag, and shows a success snackbar.
     */
    public static void showCopyMenu(Context context, String text, String tag) {
        Object[] args = {context, text, tag};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16303961)) {
            PatchProxy.accessDispatch(args, null, redirect, 16303961);
        } else if (context != null) {
            OptionPicker picker = new OptionPicker(context, context.getResources().getStringArray(R.array.copy));
            picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    picker.dismiss();
                    ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(tag, text));
                    SnackbarUtils.showResource(context, R.string.copy_to_clipboard_success);
                }
            });
            picker.show();
        }
    }

    /**
     * Merges short-comment and viewed sync events, each filtered to movieId, into one subscription
     * that calls action for every match. Unsubscribing the returned Subscription stops both
     * sources.
     */
    public static Subscription observeMovieSync(Context context, long movieId, Action1<Object> action) {
        Object[] args = {context, Long.valueOf(movieId), action};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12127952)) {
            return (Subscription) PatchProxy.accessDispatch(args, null, redirect, 12127952);
        }
        SyncManager syncManager = SyncManager.getInstance(context);
        return syncManager.observe(ShortCommentSyncData.class).filter(new Func1() {
            @Override
            public final Object call(Object obj) {
                return matches((ShortCommentSyncData) obj);
            }

            private Boolean matches(ShortCommentSyncData shortCommentSyncData) {
                return shortCommentSyncData.movieId == movieId;
            }
        }).mergeWith(syncManager.observe(ViewedSyncData.class).filter(new Func1() {
            @Override
            public final Object call(Object obj) {
                return matches((ViewedSyncData) obj);
            }

            private Boolean matches(ViewedSyncData viewedSyncData) {
                return viewedSyncData.movieId == movieId;
            }
        })).subscribe(RxObservers.ofNext(action));
    }

    /**
     * Emits every question or answer added to movieId, merged into one stream, as the movie
     * detail's Q&A block observes them.
     */
    public static Subscription observeQAnswerSync(Context context, long movieId, Action1<Object> action) {
        SyncManager syncManager = SyncManager.getInstance(context);
        // cast(Object.class) widens the question stream so that the answer stream can be merged
        // into it under one element type.
        return syncManager.observe(QuestionAddedSyncData.class).filter(data -> data.movieId == movieId).cast(Object.class)
                .mergeWith(syncManager.observe(AnswerAddedSyncData.class).filter(data -> data.movieId == movieId))
                .subscribe(RxObservers.ofNext(action));
    }

    /**
     * params are alternating keys and values, as every caller in this file passes them, and
     * AnalyseMapUtils builds the map from them. isView picks "view" or "click", and an empty cid
     * falls back to a fixed default page name. Any exception while building or sending is printed
     * and swallowed, so logging never breaks the caller.
     */
    public static void logMge(String cid, boolean isView, String bid, Context context, Object... params) {
        AnalyseEvent build;
        // The boolean travels in the argument array handed to the dispatcher as a Byte, 1 or 0.
        Object[] args = {cid, Byte.valueOf(isView ? (byte) 1 : 0), bid, context, params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6769982)) {
            PatchProxy.accessDispatch(args, null, redirect, 6769982);
            return;
        }
        try {
            build = new AnalyseEventBuilder().setPageId(bid).setPageName(TextUtils.isEmpty(cid) ? "c_50junqfk" : cid).setParams(AnalyseMapUtils.buildMap(params)).setEventName(isView ? "view" : "click").build();
            ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(build);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Entry points used by the callback classes of this package
    public static void handleMenuItemSelected(Context context, OptionPicker dialog, Action0 reportAction, Action0 deleteAction, Action0 shareAction, View view, String selected, int position) {
        onMenuItemSelected(context, dialog, reportAction, deleteAction, shareAction, view, selected, position);
    }

    public static void handleDeleteNewsComment(Context context, NewsComment newsComment) {
        deleteNewsComment(context, newsComment);
    }

    public static void handleSendShare(Context context, FilmReview filmReview, long movieId, ShareBase shareBase) {
        sendShare(context, filmReview, movieId, shareBase);
    }

    public static void handleReportNewsComment(Context context, String cid, NewsComment newsComment) {
        reportNewsComment(context, cid, newsComment);
    }

    public static void handleRemoveNewsComment(NewsComment newsComment, Context context) {
        removeNewsComment(newsComment, context);
    }

    public static void handleRemoveReview(FilmReview filmReview) {
        removeReview(filmReview);
    }

    public static void handleReportReview(Action1 action, long movieId, Context context, FilmReview filmReview, String cid) {
        reportReview(action, movieId, context, filmReview, cid);
    }

    public static void handleDeleteReview(Action1 action, Context context, FilmReview filmReview, long movieId, String source) {
        deleteReview(action, context, filmReview, movieId, source);
    }

    public static void handleShareReview(Action1 action, Context context, FilmReview filmReview, long movieId, String localPath) {
        shareReview(action, context, filmReview, movieId, localPath);
    }
}
