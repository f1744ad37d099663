/*
 * Shared helpers for comment screens: an action menu for one comment maps the tapped position to
 * sharing, reporting, editing or a delete confirmation, and sends analytics events through a
 * loaded IAnalyseClient along the way. The report and delete flows hand the user's choice back
 * through caller-supplied callbacks (ReasonCallback, Runnable) and do not change the comment
 * themselves. The router, login session and environment are looked up through ServiceLoaderFacade
 * on each call, so the menu and dialog methods need a live Context. The other methods are
 * stateless: relative-time and vote-countdown text, phone-number masking, copy-to-clipboard,
 * touch-area expansion, status-bar styling, analytics parameter maps and a rating-to-text lookup.
 */
package com.drarevel.android.presentation.comment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.OptionPicker;
import com.drarevel.android.common.view.ReportDialog;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.drarevel.android.domain.mc.shortcomment.CommentResultUseCase;
import com.drarevel.android.presentation.base.SchedulerProvider;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.presentation.mc.topic.discussion.PublishDiscussionDialog;
import com.drarevel.android.presentation.mc.topic.discussion.model.VoteResultItem;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.SnackbarUtils;
import com.drarevel.utils.TimeFormatUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;

/**
 * Holds only static methods and no fields, so no state carries over between calls.
 */
public final class CommentUtils {
    /**
     * onDeleted runs only when the user presses the positive button, so the caller performs the
     * actual deletion. A null confirmText makes the dialog fall back to its default message about
     * removing both the rating and the comment.
     */
    public static void confirmDeleteComment(Context context, long movieId, final long commentId,
                                            final Runnable onDeleted, final String confirmText) {
        showDeleteConfirm(context, movieId, commentId, onDeleted, confirmText);
    }

    /**
     * Strings shorter than 11 characters return false before the regex runs, even if they hold a 7
     * or 8 digit run that the first alternative would match. find() accepts a match anywhere, so
     * "call 010-12345678 now" counts.
     */
    private static boolean containsPhoneNumber(String s) {
        if (s.length() < 11) {
            return false;
        }
        // The first alternative takes an optional 3 or 4 digit area code with an optional dash, a
        // 7 to 8 digit body and an optional short extension. The second takes three dash-separated
        // groups of 3 or 4 digits, such as "123-4567-890".
        String regEx = "((\\d{4}|\\d{3})?-?(\\d{7,8})(-\\d{1,2})?(\\d{1,2})?)|((\\d{4}|\\d{3})-(\\d{4}|\\d{3})-(\\d{4}|\\d{3}))";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(s);
        return matcher.find();
    }

    /**
     * Null is returned as null, and text with no match is returned unchanged. Only when a match is
     * found is the whole string rewritten by applyPhoneMask.
     */
    public static String maskPhoneNumbers(final String text) {
        String result = text;
        if (text != null) {
            if (containsPhoneNumber(text)) {
                result = applyPhoneMask(text);
            }
        }
        return result;
    }

    private static String applyPhoneMask(final String text) {
        // Masks every run of seven or more digits and dashes, not only the matched number, keeping
        // its first three and last four digits. The middle covers digits and dashes only, so
        // "13812345678" and "138-1234-5678" become "138****5678", and text between two numbers is
        // kept.
        return text.replaceAll("(\\d{3})([\\d-]*)(\\d{4})", "$1****$3");
    }

    /**
     * Shows a picker with a single copy item, so the clicked position is not checked. Choosing it
     * dismisses the picker, puts text on the clipboard as plain text under label, and confirms
     * with a snackbar. A null context returns without showing anything.
     */
    public static void showCopyMenu(final Context context, final String text, final String label) {
        if (context == null) {
            return;
        }
        final OptionPicker picker = new OptionPicker(context, new String[]{"复制"});
        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                picker.dismiss();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(label, text);
                clipboard.setPrimaryClip(clip);
                SnackbarUtils.show(context, "已复制到剪切板");
            }
        });
        picker.show();
    }

    /**
     * Works on the absolute gap, so a future timestamp is described the same way as a past one the
     * same distance away. Each bucket truncates by integer division. For example, a gap of 150,000
     * ms gives 150000 / 60000 = 2 minutes, and 47 hours gives 1 day.
     */
    public static String formatRelativeTime(long timestamp) {
        long now = System.currentTimeMillis();
        final long duration = Math.abs(now - timestamp);
        final String text;
        if (duration >= 0 && duration < 1000 * 60) {
            text = "刚刚";
        } else if (duration >= 1000 * 60 && duration < 1000 * 60 * 60) {
            text = (duration / (1000 * 60)) + "分钟前";
        } else if (duration >= 1000 * 60 * 60 && duration < 1000 * 60 * 60 * 24) {
            text = (duration / (1000 * 60 * 60)) + "小时前";
        } else if (duration >= 1000 * 60 * 60 * 24 && duration < 1000 * 60 * 60 * 24 * 7) {
            text = (duration / (1000 * 60 * 60 * 24)) + "天前";
        } else {
            // From seven days on the text becomes a date: month and day when the timestamp is in
            // the current year, otherwise a full date from formatDateBeijing.
            if (TimeFormatUtils.yearDifference(timestamp) == 0) {
                text = TimeFormatUtils.formatMonthDay(timestamp);
            } else {
                text = TimeFormatUtils.formatDateBeijing(timestamp);
            }
        }
        return text;
    }

    /**
     * Zero or a negative value means the vote has ended. Each upper bound is inclusive: exactly
     * 60,000 ms still reads as 1 minute, and exactly 3,600,000 ms gives 3600000 / 60000 = 60
     * minutes rather than 1 hour. Beyond a day the count truncates, so 36 hours (129,600,000 ms)
     * gives 1 day.
     */
    public static String formatVoteRemainingTime(long remainMillis) {
        final String text;
        if (remainMillis <= 0) {
            text = "投票已结束";
        } else if (remainMillis <= 1000 * 60) {
            text = "1分钟后结束";
        } else if (remainMillis <= 1000 * 60 * 60) {
            text = (remainMillis / (1000 * 60)) + "分钟后结束";
        } else if (remainMillis <= 1000 * 60 * 60 * 24) {
            text = (remainMillis / (1000 * 60 * 60)) + "小时后结束";
        } else {
            text = (remainMillis / (1000 * 60 * 60 * 24)) + "天后结束";
        }
        return text;
    }

    /**
     * Receives the reason string submitted in the report dialog, after the submit click has been
     * logged in showCommentActions.
     */
    public interface ReasonCallback {
        void onReasonSelected(String reason);
    }

    /**
     * Returns without showing anything unless context is an Activity. A view event with
     * business_type 1 is logged before the dialog shows. A submitted reason string goes to
     * callback, and the tips link sends its own click event before it opens a page.
     */
    public static void showReportMenu(
            final Context context,
            final String pageName,
            final Action1<String> callback) {
        if (!(context instanceof Activity)) {
            return;
        }
        ReportDialog reportDialog = new ReportDialog(context);
        reportDialog.setListener(new ReportDialog.ReportListener() {
            @Override
            public void onSubmit(View view, String s, int i) {
                callback.call(s);
            }

            @Override
            public void onDismiss(boolean isCancel) {
                // Only a close without a submitted reason is logged.
                if (isCancel) {
                    sendAnalyseLog(pageName, false, "b_movie_dgjnfvpm_mc", context);
                }
            }

            @Override
            public void onTipsClick() {
                sendAnalyseLog(pageName, false, "b_movie_z6xuolzz_mc", context);
                // Opens the terms page through an implicit Intent built from a fixed app-scheme
                // URI, so whichever activity handles that scheme receives it.
                Intent intent = new Intent();
                intent.setData(Uri.parse("movieapp://movieapp.example/web?url=https://m.movieapp.example/terms/private?id=privacy_1709779820450"));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });

        sendAnalyseLog(pageName, true, "b_movie_ywe3y680_mv", context, "business_type", 1);
        reportDialog.show();
    }

    /**
     * viewOrClick true names the event "view" and false names it "click", and bid becomes the page
     * id. Callers pass params as key, value pairs, for example "business_type", 1. Exceptions from
     * building or sending the event are caught and printed, so an analytics failure does not
     * interrupt the dialog flow that called it.
     */
    public static void sendAnalyseLog(String pageName, boolean viewOrClick, String bid, Context context, Object... params) {
        try {
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                    .setPageId(bid)
                    .setPageName(pageName)
                    .setParams(AnalyseMapUtils.buildMap(params))
                    .setEventName(viewOrClick ? "view" : "click")
                    .build();
            ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a null context or one that is not an Activity. The "否" button fires
     * onClickListener and "是" fires onClickListenerStop, so the caller's stop listener handles the
     * answer that confirms the unfollow.
     */
    public static void showUnfollowConfirm(Context context, DialogInterface.OnClickListener onClickListener,
                                           DialogInterface.OnClickListener onClickListenerStop) {
        if (context == null ||
                !(context instanceof Activity)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("确定不再关注TA吗？")
                .setPositiveButton("否", onClickListener)
                .setNegativeButton("是", onClickListenerStop)
                .show();
    }

    /**
     * Passes index -2 and an empty tab, the values buildCommentParams treats as absent, so no
     * index or tab keys are logged.
     */
    public static void showCommentMenu(
            final Context context,
            final Comment comment,
            final boolean mine,
            String pageName,
            ReasonCallback reasonCallback,
            final Runnable onDeleted,
            final Runnable onShareCard,
            final Runnable onEditInMovieBox,
            final MediumRouter.TopicShareCardParams shareCardParams) {
        showCommentActions(context, comment, mine,
                -2, "", pageName, reasonCallback, onDeleted, onShareCard, onEditInMovieBox, shareCardParams);
    }

    /**
     * The item list depends on mine and on the environment's channel id. Own comments get share,
     * edit and delete when the channel id is 1, otherwise share only. Other users' comments get
     * share and report. Position 1 therefore means edit for the owner and report for everyone
     * else. loginSession is loaded up front because the click listener uses it later.
     */
    public static void showCommentActions(
            final Context context,
            final Comment comment,
            final boolean mine,
            final int index,
            final String tab,
            final String pageName,
            final ReasonCallback reasonCallback,
            final Runnable onDeleted,
            final Runnable onShareCard,
            final Runnable onEditInMovieBox,
            final MediumRouter.TopicShareCardParams shareCardParams) {
        if (context == null) {
            return;
        }
        IEnvironment ie = ServiceLoaderFacade.load(context, IEnvironment.class);
        final ILoginSession loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        final OptionPicker picker = mine ? new OptionPicker(context,
                ie.getChannelId() == 1 ? new String[]{"分享", "编辑", "删除"} : new String[]{"分享"})
                : new OptionPicker(context, new String[]{"分享", "举报"});
        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker is dismissed first, so the dialog or activity opened next does not
                // sit beneath it.
                picker.dismiss();
                switch (position) {
                    case 0: {
                        // Without topic share params the comment card route is used. With them, a
                        // click event is logged and the topic share card is opened instead.
                        if (shareCardParams == null) {
                            shareCommentCard(context, comment.movieId, comment.id,
                                    comment.userId, onShareCard);
                        } else {
                            MovieEventLogger.sendEvent(context, pageName, "b_26q9exo5", "click", buildCommentParams(comment), true);
                            CommentUtils.shareTopicCard(context, shareCardParams);
                        }
                    }
                    break;
                    case 1:
                        if (!mine) {
                            // Reporting requires a logged-in session. Otherwise the login flow
                            // starts and a snackbar says that reporting needs a login.
                            if (loginSession.isLogin()) {
                                // Logs the entry into reporting with the legacy event name, and
                                // includes index and tab, unlike the submit event logged later.
                                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                                        .setPageName(pageName)
                                        .setPageId("b_znajvynx")
                                        .setParams(buildCommentParams(comment, index, tab))
                                        .setLegacyEventName("click")
                                        .build();
                                ServiceLoaderFacade.load(context, IAnalyseClient.class)
                                        .advancedLogMge(event);

                                showReportMenu(context, pageName, new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        reportReason(s);
                                    }

                                    // Logs the submit click with commentId, movie_id and reason,
                                    // then hands the reason to reasonCallback. The report itself
                                    // is not sent from here.
                                    private void reportReason(String reason) {
                                        sendAnalyseLog(pageName, false, "b_movie_6sa3byi4_mc", context,
                                                "commentId", comment.id,
                                                "movie_id", comment.movieId,
                                                "reason", reason);

                                        reasonCallback.onReasonSelected(reason);
                                    }
                                });
                            } else {
                                loginSession.login(context, null);
                                SnackbarUtils.show(context, "登录之后才能举报");
                            }
                        } else {
                            // ugcType 74 is a topic discussion, edited in a dialog instead of the short comment editor
                            if (comment.ugcType != 74) {
                                // Other comment types open the short-comment editor with score 0
                                // and the whole comment serialized by Gson into content.
                                MediumRouter.EditMovieShortCommentParams ps = new MediumRouter.EditMovieShortCommentParams();
                                ps.movieId = comment.movieId;
                                ps.score = 0;
                                ps.content = new Gson().toJson(comment);
                                Intent intent = ServiceLoaderFacade.load(context, MediumRouter.class).editMovieShortComment(ps);
                                ActivityLauncher.startActivitySafely(context, intent);
                            } else {
                                // A discussion is edited only from a MovieCompatActivity, whose
                                // fragment manager hosts the dialog; other contexts do nothing.
                                // onEditInMovieBox runs before the dialog opens. shareCardParams
                                // must be non-null on this path because its endTime is read.
                                if (context instanceof MovieCompatActivity) {
                                    if (onEditInMovieBox != null) {
                                        onEditInMovieBox.run();
                                    }
                                    PublishDiscussionDialog.showDialog(((MovieCompatActivity) context).getSupportFragmentManager(),
                                            VoteResultItem.fromComment(comment, shareCardParams.endTime));
                                }
                            }
                        }
                        break;
                    case 2: {
                        // The delete click is logged with ids stored as strings before the
                        // confirmation appears, so it is recorded even if the user then cancels.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("movieId", "" + comment.movieId);
                        map.put("commentId", "" + comment.id);
                        map.put("ownerId", "" + comment.userId);
                        ServiceLoaderFacade.load(context, IAnalyseClient.class).logMge("b_y9s818eq", map);

                        // Discussions get their own confirmation message; other types pass null
                        // and get the default text.
                        if (comment.ugcType == 74) {
                            confirmDeleteComment(context, comment.movieId, comment.id, onDeleted, "删除后您的评论将不再保留");
                        } else {
                            confirmDeleteComment(context, comment.movieId, comment.id, onDeleted, null);
                        }
                    }
                    break;
                }
            }
        });
        picker.show();
    }

    /**
     * Passes index -2 and an empty tab, the same placeholders showCommentMenu uses.
     */
    public static void shareCommentCard(
            final Context context,
            final long movieId,
            final long id,
            final long userId,
            final Runnable onShareCard) {
        shareCard(context, movieId, id, userId, -2, "", onShareCard);
    }

    /**
     * onShareCard runs before the share activity starts. The params carry fixed values: type 1,
     * from 0 and shareType 3, along with the movie, card and user ids.
     */
    private static void shareCard(
            final Context context,
            final long movieId,
            final long cardId,
            final long userId,
            final int index,
            final String tab,
            final Runnable onShareCard) {
        if (context == null) {
            return;
        }
        if (onShareCard != null) {
            onShareCard.run();
        }
        MediumRouter router = ServiceLoaderFacade.load(context, MediumRouter.class);
        MediumRouter.ShareCardParams params = new MediumRouter.ShareCardParams();
        params.type = 1;
        params.movieId = movieId;
        params.commentId = cardId;
        params.from = 0;
        params.userId = userId;
        params.shareType = 3;
        Intent intent = router.shareCard(params);
        ActivityLauncher.startActivitySafely(context, intent);
    }

    /**
     * Starts the topic share card activity through ActivityLauncher.startActivitySafely, using the
     * intent the router builds from params.
     */
    public static void shareTopicCard(Context context, MediumRouter.TopicShareCardParams params) {
        ActivityLauncher.startActivitySafely(context,
                ServiceLoaderFacade.load(context, MediumRouter.class)
                        .createTopicShareCard(params));
    }

    /**
     * onDeleted must be non-null, since the positive button calls run() on it. Only the cancel
     * button logs an event, with the movie and comment ids as strings. Dismissing the dialog with
     * back or an outside tap sends nothing.
     */
    private static void showDeleteConfirm(
            final Context context,
            final long movieId,
            final long id,
            final Runnable onDeleted,
            final String confirmText
    ) {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("确认删除")
                .setMessage(confirmText == null ? "您的评分和评论都将删除" : confirmText)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDeleted.run();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        HashMap<String, Object> map = new HashMap<>();
                        map.put("movieId", "" + movieId);
                        map.put("commentId", "" + id);
                        ServiceLoaderFacade.load(context, IAnalyseClient.class)
                                .logMge("b_movie_hxq72q23_mc", map);
                    }
                })
                .show();
    }

    /**
     * The view must be attached to a parent that is a View, because the parent is cast and
     * receives the delegate. The work is posted to the parent so getHitRect reads bounds after
     * layout. The values are pixels added outward in parent coordinates: a hit rect of
     * (100,100)-(140,140) grown by 10 on each side becomes (90,90)-(150,150). A parent holds one
     * TouchDelegate, so a later call for another child of the same parent replaces this one.
     */
    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        if (view == null || view.getParent() == null) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= left;
                bounds.top -= top;
                bounds.right += right;
                bounds.bottom += bottom;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                parent.setTouchDelegate(touchDelegate);
            }
        });
    }

    /**
     * On API 23 and up, content lays out under a transparent status bar with dark icons.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed there for setStatusBarColor to take effect. On
     * API 19 to 22 the translucent-status flag is used instead, and below 19 nothing changes.
     */
    public static void setImmersiveStatusBar(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    /**
     * Uses the index -2 and empty tab placeholders, so only the id, type and topic keys are
     * filled.
     */
    public static HashMap<String, Object> buildCommentParams(Comment comment) {
        return buildCommentParams(comment, -2, "");
    }

    /**
     * A null comment yields an empty map. Ids are stored as strings, while index and topic_id keep
     * their raw types. Index -2 leaves the key out, and a comment marked as the user's own always
     * logs -1. For example, index 3 with isMineComment true stores -1. A null or empty tab is left
     * out.
     */
    public static HashMap<String, Object> buildCommentParams(Comment comment, int index, String tab) {
        HashMap<String, Object> map = new HashMap<>();
        if (comment != null) {
            map.put("movie_id", "" + comment.movieId);
            map.put("commentId", "" + comment.id);
            map.put("ownerId", "" + comment.userId);
            map.put("type", commentTypeName(comment.ugcType));
            if (index != -2) {
                map.put("index", comment.isMineComment ? -1 : index);
            }
            if (!TextUtils.isEmpty(tab)) {
                map.put("tab", tab);
            }
            if (comment.topic != null) {
                map.put("topic_id", comment.topic.id);
            }
        }
        return map;
    }

    /**
     * Requests page 1 of short comments of the given type and subscribes with an observer that
     * ignores each emitted result, so nothing comes back to the caller.
     */
    public static void queryShortComment(Context context, int type) {
        ShortCommentRepository.CommentResultParams params = new ShortCommentRepository.CommentResultParams();
        params.pageNum = 1;
        params.type = type;
        CommentResultUseCase useCase =
                new CommentResultUseCase(SchedulerProvider.INSTANCE,
                        ShortCommentRepositoryProvider.createRepository(context)
                );
        useCase.execute2(new PageParams<>(params))
                .subscribe(RxObservers.ofNext(new Action1<Object>() {
                    @Override
                    public void call(Object result) {
                        // result is not used
                    }
                }));
    }

    /**
     * Follows the ContextWrapper chain through base contexts until it reaches an Activity. A theme
     * wrapper around an Activity therefore resolves to that Activity, while the application
     * context ends at a non-wrapper base and gives null.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Types 74 and 75 map to "discussion"; every other value, including unknown ones, maps to
     * "movie".
     */
    public static String commentTypeName(int ugcType) {
        String name;
        switch (ugcType) {
            // discussion UGC types
            case 74:
            case 75:
                name = "discussion";
                break;
            default:
                name = "movie";
                break;
        }
        return name;
    }

    /**
     * Ratings are paired: 1 and 2, 3 and 4, and 5 and 6 each share one text, while 7 to 10 each
     * have their own. Any value outside 1 to 10 gives an empty string. For example, rating 4 fails
     * the first check and passes the second, giving "很差，不推荐".
     */
    public static String commentRatingText(Context context, int rating) {
        String text;
        if (rating != 1 && rating != 2) {
            if (rating != 3 && rating != 4) {
                if (rating != 5 && rating != 6) {
                    if (rating == 7) {
                        text = "还可以，看看也行";
                    } else if (rating == 8) {
                        text = "比较好，可以尝试";
                    } else if (rating == 9) {
                        text = "很不错，推荐看看";
                    } else if (rating == 10) {
                        text = "棒极了，极力推荐";
                    } else {
                        text = "";
                    }
                } else {
                    text = "一般般";
                }
            } else {
                text = "很差，不推荐";
            }
        } else {
            text = "超烂啊，太差了";
        }
        return text;
    }
}
