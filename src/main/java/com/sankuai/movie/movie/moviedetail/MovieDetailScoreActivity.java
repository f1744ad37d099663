/*
 * Runs a screen where the user scores and reviews one movie, submits it, and then moves on to a
 * share page. onCreate goes through an aspect handler into onCreateBody. That method reads
 * movieId, tab and movieName from the launch URI, and type and two allow flags from extras. It
 * then installs a MovieDetailScoreFragment, which holds the score and the text. A commit tap first
 * sends a mark-viewed request, then checks the fragment's values with ScoreSubmitChecker, and
 * either submits directly or goes through VerifyHelper. A successful submit stores the comment
 * locally, posts refresh events and calls openNextPage, while scoreEditable, shared with the
 * submit callbacks, blocks overlapping submissions.
 */
package com.sankuai.movie.movie.moviedetail;

import android.app.Activity;
import android.view.WindowManager;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.MyScoreUtils;
import android.content.Context;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.ViewedSuccessBean;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.datarequest.mine.bean.CommentResult;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.eventbus.events.RefreshEvent;
import com.sankuai.movie.eventbus.events.TabRefreshEvent;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.movie.VerifyHelper;
import com.sankuai.movie.serviceimpl.ActorWorkService;
import com.sankuai.movie.data.MovieDetailApi;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import de.greenrobot.event.EventBus;
import rx.functions.Action0;
import rx.functions.Action1;

public class MovieDetailScoreActivity extends DrareVelBaseActivity implements View.OnClickListener {
    /**
     * Most methods begin by passing this field to PatchProxy.isSupport; when that returns true,
     * the call goes to PatchProxy.accessDispatch and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join-point descriptor filled in by ajc$preClinit from the static initializer;
     * onCreate passes it to Factory.makeJP, so it must be set before the first onCreate.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * Read from the allow_no_comment extra. Together with allowNoScore it picks the
     * ScoreSubmitChecker rule and decides whether an empty mark-viewed result leads to the next
     * page, and openNextPage forwards both flags.
     */
    private boolean allowNoComment;
    private boolean allowNoScore;
    private String cinemaName;
    private View closeButton;
    private TextView commitButton;
    /**
     * Starts true. The first submit callback sets it false and the last sets it back, and while it
     * is false submitScore only shows a toast, so a second tap during a request sends nothing.
     */
    private boolean scoreEditable;
    private String showTime;
    private MovieDetailApi movieScoreService;
    private long movieId;
    private String movieName;
    private TextView titleView;
    /**
     * Taken from the type extra, default 0. The value 1 selects the seen-movie title, and the
     * value is also passed to the fragment and to the next page.
     */
    private int type;
    /**
     * Defaults to -1 and changes only when the URI carries a parsable value; a successful submit
     * posts a TabRefreshEvent only when it is above 0.
     */
    private int tab;


    /**
     * Gives every field a defined starting value, so a launch whose URI lacks movieName or tab
     * still works: movieName is an empty string, tab is -1 and submitting is allowed.
     */
    public MovieDetailScoreActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f86d806634c9c41c2a6a524dbd429bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4f86d806634c9c41c2a6a524dbd429bb", new Class[0], Void.TYPE);
            return;
        }
        this.closeButton = null;
        this.titleView = null;
        this.commitButton = null;
        this.movieName = "";
        this.tab = -1;
        this.scoreEditable = true;
    }

    /**
     * Body of onCreate, reached through MovieDetailScoreActivity$OnCreateClosure. The soft-input mode is set before
     * super.onCreate, and setContentView must run before any findViewById below.
     */
    public static final void onCreateBody(MovieDetailScoreActivity movieDetailScoreActivity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{movieDetailScoreActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "1c8a0e92e8a594658e91936b83ea5e9f", 4611686018427387904L, new Class[]{MovieDetailScoreActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailScoreActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "1c8a0e92e8a594658e91936b83ea5e9f", new Class[]{MovieDetailScoreActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // Screens shorter than 1280 pixels, and one named device model, get mode 0, which leaves
        // both the keyboard state and the adjust behaviour unspecified; taller screens resize the
        // window when the keyboard opens. A height of 1200, for example, takes the first branch.
        if (DimensionUtils.getScreenHeight() < 1280 || Build.MODEL.equals("HUAWEI P7-L09")) {
            movieDetailScoreActivity.getWindow().setSoftInputMode(0);
        } else {
            movieDetailScoreActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        movieDetailScoreActivity.superOnCreate(bundle);
        Intent intent = movieDetailScoreActivity.getIntent();
        Uri data = intent.getData();
        // With no URI, movieId stays at the long default of 0, tab at -1 and movieName at its
        // constructor value.
        if (data != null) {
            movieDetailScoreActivity.movieId = MovieIntents.getLongParam(data, "movieId", new MovieIdParamCallback(movieDetailScoreActivity));
            String tabValue = MovieIntents.getStringParam(data, "tab", new TabParamCallback(movieDetailScoreActivity));
            if (!TextUtils.isEmpty(tabValue)) {
                // A non-numeric tab value is ignored. Empty or null also leaves tab at -1.
                try {
                    // For example "3" gives tab 3, so a later successful submit posts a
                    // TabRefreshEvent for tab 3.
                    movieDetailScoreActivity.tab = Integer.parseInt(tabValue);
                } catch (NumberFormatException e) {
                    movieDetailScoreActivity.tab = -1;
                }
            }
            movieDetailScoreActivity.movieName = MovieIntents.getStringParam(data, "movieName", new MovieNameParamCallback(movieDetailScoreActivity));
        }
        // These extras are read even without a URI. Missing ones give type 0 and both allow flags
        // false, which is the strictest checker rule: a score above 0 and 6 to 300 words.
        movieDetailScoreActivity.type = intent.getIntExtra("type", 0);
        movieDetailScoreActivity.allowNoScore = intent.getBooleanExtra("allow_no_score", false);
        movieDetailScoreActivity.allowNoComment = intent.getBooleanExtra("allow_no_comment", false);
        // The stock action bar is hidden because the layout supplies its own close, title and
        // commit views, which are bound just below.
        movieDetailScoreActivity.getSupportActionBar().hide();
        movieDetailScoreActivity.setContentView(R.layout.activity_movie_detail_score_content);
        movieDetailScoreActivity.closeButton = movieDetailScoreActivity.findViewById(R.id.action_bar_close_btn);
        movieDetailScoreActivity.titleView = (TextView) movieDetailScoreActivity.findViewById(R.id.action_bar_title);
        movieDetailScoreActivity.commitButton = (TextView) movieDetailScoreActivity.findViewById(R.id.action_bar_commit);
        movieDetailScoreActivity.closeButton.setOnClickListener(movieDetailScoreActivity);
        movieDetailScoreActivity.commitButton.setOnClickListener(movieDetailScoreActivity);
        // The commit button starts invisible and stays so until setCommitVisibility is called with
        // another value.
        movieDetailScoreActivity.setCommitVisibility(View.INVISIBLE);
        movieDetailScoreActivity.titleView.setText(movieDetailScoreActivity.getResources().getString(movieDetailScoreActivity.type == 1 ? R.string.mine_seen_movie : R.string.comment_my));
        // The fragment receives only movieId and type. commitNow attaches it synchronously, so
        // later calls to getFragments().get(0) can find it.
        MovieDetailScoreFragment fragment = new MovieDetailScoreFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("movieId", movieDetailScoreActivity.movieId);
        arguments.putInt("type", movieDetailScoreActivity.type);
        fragment.setArguments(arguments);
        movieDetailScoreActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
        // The API client is created last. requestScore uses it, and requestScore is only reached
        // from a commit tap on the layout set up above.
        movieDetailScoreActivity.movieScoreService = new MovieDetailApi(movieDetailScoreActivity.getApplicationContext());
    }

    /**
     * Unless editing is locked, this logs the movie, score and text, and looks up any stored
     * comment for the movie. It then sends the values through ActorWorkService.submitComment,
     * passing the stored comment's id, or 0 when none exists. Four callbacks follow. The first
     * locks editing and shows progress, the second applies the result, the third receives errors,
     * and the fourth unlocks editing and dismisses the dialog; the activity itself is passed to
     * RxUtils.subscribe last.
     */
    private void submitScore(final float score, final String content, boolean afterVerify) {
        if (PatchProxy.isSupport(new Object[]{new Float(score), content, new Byte((byte) 0)}, this, changeQuickRedirect, false, "9afeca89205e6b7174d1582aef5bccfc", 4611686018427387904L, new Class[]{Float.TYPE, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Float(score), content, new Byte((byte) 0)}, this, changeQuickRedirect, false, "9afeca89205e6b7174d1582aef5bccfc", new Class[]{Float.TYPE, String.class, Boolean.TYPE}, Void.TYPE);
        } else if (!this.scoreEditable) {
            ToastUtils.showShort(this, R.string.movie_detail_score_activity_update_score_prompt);
        } else {
            // The analytics event is sent before the request starts, so it also counts attempts
            // whose request later fails.
            Analyse.sendEvent("b_owl4lvjs", new Object[]{"movieId", Long.valueOf(this.movieId), "score", Float.valueOf(score), "content", content});
            MYMovieComment movieComment = ServiceLoaderFacade.load(getApplicationContext(), IMyCommentProvider.class).getMovieComment(this.movieId);
            RxUtils.subscribe(new ActorWorkService(getApplicationContext()).submitComment(this.movieId, movieComment != null ? movieComment.id : 0L, content, score, false), new Action0() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccdf18466ee2e4920677e3c786ed17ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccdf18466ee2e4920677e3c786ed17ae", new Class[0], Void.TYPE);
                        return;
                    }
                    MovieDetailScoreActivity.this.scoreEditable = false;
                    MovieDetailScoreActivity.this.showProgress(MovieDetailScoreActivity.this.getString(R.string.submit_text));
                }
            }, new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call(Object obj) {
                    CommentResult commentResult = (CommentResult) obj;
                    if (PatchProxy.isSupport(new Object[]{commentResult}, this, changeQuickRedirect, false, "ca1a25e7e39e920f5895dd07077770c8", 4611686018427387904L, new Class[]{CommentResult.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{commentResult}, this, changeQuickRedirect, false, "ca1a25e7e39e920f5895dd07077770c8", new Class[]{CommentResult.class}, Void.TYPE);
                    } else if (commentResult != null && !commentResult.isModifyName()) {
                        // showTime is replaced only by a non-empty value, while cinemaName is
                        // overwritten even with an empty or null value.
                        if (!TextUtils.isEmpty(commentResult.getShowTime())) {
                            MovieDetailScoreActivity.this.showTime = commentResult.getShowTime();
                        }
                        MovieDetailScoreActivity.this.cinemaName = commentResult.getCinemaName();
                        MYMovieComment existingComment = ServiceLoaderFacade.load(MovieDetailScoreActivity.this.getApplicationContext(), IMyCommentProvider.class).getMovieComment(MovieDetailScoreActivity.this.movieId);
                        // Builds the local copy of the new comment from the server id, the
                        // account's profile fields, and the score and text that were just sent.
                        MYMovieComment comment = new MYMovieComment(commentResult.getId());
                        comment.nick = MovieDetailScoreActivity.this.accountService.getNickName();
                        comment.avatarurl = MovieDetailScoreActivity.this.accountService.getAvatarUrl();
                        comment.tmpscore = score;
                        comment.content = content;
                        comment.movieId = MovieDetailScoreActivity.this.movieId;
                        comment.time1 = TimeUtils.formatDateTime(SntpClock.currentTimeMillis());
                        // Copies approve, oppose and replyCount from the comment already stored
                        // for this movie, so replacing it does not lose those counts.
                        if (existingComment != null) {
                            comment.approve = existingComment.approve;
                            comment.oppose = existingComment.oppose;
                            comment.replyCount = existingComment.replyCount;
                        }
                        comment.nickName = MovieDetailScoreActivity.this.accountService.getNickName();
                        comment.vipType = MovieDetailScoreActivity.this.accountService.getVipType();
                        comment.vipInfo = MovieDetailScoreActivity.this.accountService.getVipInfo();
                        comment.userId = MovieDetailScoreActivity.this.accountService.getUserId();
                        // Writes the comment through the comment provider and its score through
                        // MyScoreUtils, both keyed by movieId.
                        ServiceLoaderFacade.load(MovieApplication.getInstance(), IMyCommentProvider.class).insertMovieComment(MovieDetailScoreActivity.this.movieId, comment);
                        MyScoreUtils.insertMyScore(DaoSessionManager.getInstance(MovieDetailScoreActivity.this), MovieDetailScoreActivity.this.movieId, comment.getScore());
                        // With the default tab of -1, or a parsed 0, nothing is posted here; tab 2
                        // posts a refresh for tab 2.
                        if (tab > 0) {
                            EventBus.getDefault().post(new TabRefreshEvent(false, tab));
                        }
                        // Posted as sticky, so an EventBus subscriber that registers later still
                        // receives the last RefreshEvent.
                        EventBus.getDefault().postSticky(new RefreshEvent(2));
                        ToastUtils.showLong(MovieDetailScoreActivity.this.getApplicationContext(), R.string.community_topic_submit_success);
                        // The comment is serialized with the shared Gson instance and handed on
                        // through navigateToNext, which ends this activity.
                        MovieDetailScoreActivity.navigateToNext(MovieDetailScoreActivity.this, MovieDetailScoreActivity.this.movieId, MovieDetailScoreActivity.this.movieDataManager.getGsonInstance().toJson(comment));
                    }
                }
            }, new Action1() {
                @Override
                public void call(Object obj) {
                    // submit errors are ignored here
                }
            }, new Action0() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void call() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "914cfecf8f1952ceb030d6f4fd43c261", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "914cfecf8f1952ceb030d6f4fd43c261", new Class[0], Void.TYPE);
                        return;
                    }
                    // Restoring the flag here lets submitScore send again after the request ends.
                    MovieDetailScoreActivity.this.scoreEditable = true;
                    MovieDetailScoreActivity.this.dismissProgressDialog();
                }
            }, this);
        }
    }

    /**
     * Forwards to requestScore. onClick calls it on each commit tap that finds the fragment,
     * before any validation runs.
     */
    private void fetchScore(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "06e8ecd807017917743e0e4a5172cd07", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "06e8ecd807017917743e0e4a5172cd07", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            requestScore(id);
        }
    }

    /**
     * Sends markViewed for the movie. A ViewedResultAction built with this activity and the id is
     * the success handler, an error shows the seen-failure toast, and completion does nothing.
     */
    private void requestScore(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "2a92688ca5282cc5d8a47e5df8a40c3c", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "2a92688ca5282cc5d8a47e5df8a40c3c", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            RxUtils.subscribe(this.movieScoreService.markViewed(id), new ViewedResultAction(this, id), new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                private void onError(Throwable throwable) {
                    if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "d0c0089f2017b398e49ee1977e7f6b60", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "d0c0089f2017b398e49ee1977e7f6b60", new Class[]{Throwable.class}, Void.TYPE);
                    } else {
                        ToastUtils.showShort(MovieDetailScoreActivity.this.getApplicationContext(), R.string.community_topic_submit_seen_fail);
                    }
                }

                @Override
                public void call(Object obj) {
                    onError((Throwable) obj);
                }
            }, new Action0() {
                @Override
                public void call() {
                    // nothing to do on completion
                }
            }, this);
        }
    }

    /**
     * Reads the fragment's score and trimmed text at the moment of the call and forwards them to
     * submitScore.
     */
    private void doSubmit(MovieDetailScoreFragment fragment, boolean afterVerify) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Byte(afterVerify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b09988d9d88820dabe21fbbc70fa6560", 4611686018427387904L, new Class[]{MovieDetailScoreFragment.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Byte(afterVerify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "b09988d9d88820dabe21fbbc70fa6560", new Class[]{MovieDetailScoreFragment.class, Boolean.TYPE}, Void.TYPE);
        } else {
            submitScore(fragment.getScore(), fragment.getTrimmedContent(), false);
        }
    }

    /**
     * Static accessors that read or write private fields from outside an instance; each setter
     * returns the value it stored.
     */
    public static long getMovieId(MovieDetailScoreActivity movieDetailScoreActivity) {
        return movieDetailScoreActivity.movieId;
    }

    public static boolean setScoreEditable(MovieDetailScoreActivity movieDetailScoreActivity, boolean editable) {
        movieDetailScoreActivity.scoreEditable = editable;
        return editable;
    }

    public static int getTab(MovieDetailScoreActivity movieDetailScoreActivity) {
        return movieDetailScoreActivity.tab;
    }

    public static String setCinemaName(MovieDetailScoreActivity movieDetailScoreActivity, String name) {
        movieDetailScoreActivity.cinemaName = name;
        return name;
    }

    public static String setShowTime(MovieDetailScoreActivity movieDetailScoreActivity, String time) {
        movieDetailScoreActivity.showTime = time;
        return time;
    }

    /**
     * Lets the anonymous success callback in submitScore reach the private openNextPage.
     */
    public static void navigateToNext(MovieDetailScoreActivity movieDetailScoreActivity, long id, String commentJson) {
        movieDetailScoreActivity.openNextPage(id, commentJson);
    }

    /**
     * A failed mark-viewed result shows a toast. A successful one acts only when both allow flags
     * are set and the fragment holds score 0 with 0 words, the input that canSubmit rejects after
     * the same tap. In that case it opens the next page with the stored comment's JSON. For
     * example, flags set with score 0 and 0 words shows the success toast and moves on; with score
     * 3.5 nothing happens here and the submit path takes over.
     */
    public final void onViewedResult(long id, ViewedSuccessBean viewedSuccessBean) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), viewedSuccessBean}, this, changeQuickRedirect, false, "b2d55df43009b5e8977c143e48f03de7", 4611686018427387904L, new Class[]{Long.TYPE, ViewedSuccessBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), viewedSuccessBean}, this, changeQuickRedirect, false, "b2d55df43009b5e8977c143e48f03de7", new Class[]{Long.TYPE, ViewedSuccessBean.class}, Void.TYPE);
        } else if (viewedSuccessBean.success) {
            // The score fragment is expected at index 0 of the list returned by getFragments().
            MovieDetailScoreFragment fragment = (MovieDetailScoreFragment) getSupportFragmentManager().getFragments().get(0);
            if (fragment != null) {
                float score = fragment.getScore();
                int wordCount = fragment.getWordCount();
                if (this.allowNoScore && this.allowNoComment && score == 0.0f && wordCount == 0) {
                    ToastUtils.showShort(getApplicationContext(), R.string.community_topic_submit_success);
                    MYMovieComment comment = ServiceLoaderFacade.load(getApplicationContext(), IMyCommentProvider.class).getMovieComment(id);
                    openNextPage(id, this.movieDataManager.getGsonInstance().toJson(comment));
                }
            }
        } else {
            ToastUtils.showShort(getApplicationContext(), R.string.community_topic_submit_seen_fail);
        }
    }

    /**
     * Builds the comment-share intent and forwards the allow flags and type so the next screen
     * applies the same rules. It then starts that screen, sets RESULT_OK for the caller and
     * finishes. Both the submit-success path and the empty mark-viewed path end here.
     */
    private void openNextPage(long id, String commentJson) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), commentJson}, this, changeQuickRedirect, false, "247f2d214400ce338b9a5f380a83e72a", 4611686018427387904L, new Class[]{Long.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), commentJson}, this, changeQuickRedirect, false, "247f2d214400ce338b9a5f380a83e72a", new Class[]{Long.TYPE, String.class}, Void.TYPE);
            return;
        }
        Intent intent = MovieIntents.getCommentShareIntent(id, commentJson);
        intent.putExtra("allow_no_score", this.allowNoScore);
        intent.putExtra("allow_no_comment", this.allowNoComment);
        intent.putExtra("type", this.type);
        startActivity(intent);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * refreshScore, refreshComment and refreshCommentCount all do the same thing and call
     * reload().
     */
    public final void refreshScore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9922adacb8581f5514b5e32be301534b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9922adacb8581f5514b5e32be301534b", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    public final void refreshComment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1741e7b5ac1357e6ef65335da6f62810", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1741e7b5ac1357e6ef65335da6f62810", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    public final void refreshCommentCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f78df048bb6fdec77a16075f3b9f5e7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f78df048bb6fdec77a16075f3b9f5e7", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    /**
     * Leaves at once when no fragment is found, or when neither the score nor the content has
     * changed. Otherwise it shows a confirmation dialog whose exit button finishes the activity;
     * no action is passed for the cancel button.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "83ff4fc021f4d31600e4cf641fdf3598", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "83ff4fc021f4d31600e4cf641fdf3598", new Class[0], Void.TYPE);
            return;
        }
        MovieDetailScoreFragment fragment = (MovieDetailScoreFragment) getSupportFragmentManager().getFragments().get(0);
        if (fragment == null || !(fragment.hasScoreChanged() || fragment.hasContentChanged())) {
            super.onBackPressed();
        } else {
            MovieUtils.showDrarevelDialog(this, R.string.movie_detail_commentary_null_title, 0, 0, R.string.button_exit, R.string.button_cancel, new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf708ffe7230bf35c1a386ec9753a260", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf708ffe7230bf35c1a386ec9753a260", new Class[0], Void.TYPE);
                    } else {
                        MovieDetailScoreActivity.this.finish();
                    }
                }
            }, null).show();
        }
    }

    /**
     * Does nothing before commitButton is bound in onCreateBody, or when the button already has
     * the requested visibility.
     */
    public final void setCommitVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "3e0322b4c5078553dc41f910d3d16a84", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "3e0322b4c5078553dc41f910d3d16a84", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (this.commitButton != null && this.commitButton.getVisibility() != visibility) {
            this.commitButton.setVisibility(visibility);
        }
    }

    /**
     * A commit tap with the fragment present sends markViewed, then validates with
     * ScoreSubmitChecker. If validation passes, an account with a mobile number or a fragment with
     * hasScore set submits directly; otherwise VerifyHelper.check runs with a
     * VerifiedSubmitCallback. A failed check ends the tap after any toast the checker showed. The
     * close button logs an event and goes through onBackPressed, so the unsaved-change dialog
     * still applies.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1776d44aca348003d155945d4e0a9721", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1776d44aca348003d155945d4e0a9721", new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (view.getId()) {
            case R.id.action_bar_commit:
                MovieDetailScoreFragment fragment = (MovieDetailScoreFragment) getSupportFragmentManager().getFragments().get(0);
                if (fragment != null) {
                    // markViewed is sent even when the validation below fails, which is how the
                    // empty score-and-text case reaches onViewedResult.
                    fetchScore(this.movieId);
                    if (new ScoreSubmitChecker(this, fragment.getScore(), fragment.getWordCount()).canSubmit(this.allowNoScore, this.allowNoComment)) {
                        if (!TextUtils.isEmpty(this.accountService.getMobile()) || fragment.hasScore) {
                            doSubmit(fragment, false);
                            return;
                        } else {
                            VerifyHelper.check(this, new VerifiedSubmitCallback(this, fragment));
                            return;
                        }
                    }
                    return;
                }
                return;
            case R.id.action_bar_close_btn:
                Analyse.sendEvent("b_86x1979y", new Object[]{"movieId", Long.valueOf(this.movieId)});
                onBackPressed();
                return;
            default:
                return;
        }
    }

    /**
     * Public entry point that submits the fragment's current values without running the checker or
     * the verification step.
     */
    public final void submit(MovieDetailScoreFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, "ddc8a02ed9f7ec2cc53fafcd27ec9bf2", 4611686018427387904L, new Class[]{MovieDetailScoreFragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "ddc8a02ed9f7ec2cc53fafcd27ec9bf2", new Class[]{MovieDetailScoreFragment.class}, Void.TYPE);
        } else {
            doSubmit(fragment, false);
        }
    }

    /**
     * Request code 100 with RESULT_OK submits only when the account now has a mobile number;
     * without one nothing happens. Any other code or result is passed on to the fragment when it
     * exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "fc14a4743550357597f8d9f60bed3814", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, "fc14a4743550357597f8d9f60bed3814", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        MovieDetailScoreFragment fragment = (MovieDetailScoreFragment) getSupportFragmentManager().getFragments().get(0);
        if (requestCode != 100 || resultCode != Activity.RESULT_OK) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        } else if (!TextUtils.isEmpty(this.accountService.getMobile())) {
            doSubmit(fragment, true);
        }
    }

    /**
     * The page parameters for analytics contain only movieId.
     */
    @Override
    public final Map<String, Object> getPageParams() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81daa73dc15d704d8d7a30a789de4208", 4611686018427387904L, new Class[0], Map.class) ? (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81daa73dc15d704d8d7a30a789de4208", new Class[0], Map.class) : AnalyseMapUtils.buildMap("movieId", Long.valueOf(this.movieId));
    }

    @Override
    public final String getPageName() {
        return "c_kxoijeaa";
    }

    /**
     * Holds one snapshot of the score and word count and decides, under the two allow flags,
     * whether a submit may go ahead. Each rule it rejects shows its own toast, except the empty
     * case when both flags are set.
     */
    private final class ScoreSubmitChecker {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int wordCount;
        private Context context;
        private float score;

        public ScoreSubmitChecker(Context context, float score, int wordCount) {
            if (PatchProxy.isSupport(new Object[]{MovieDetailScoreActivity.this, context, new Float(score), new Integer(wordCount)}, this, changeQuickRedirect, false, "25a523c0a859b08b643dfcea491a47c0", 4611686018427387904L, new Class[]{MovieDetailScoreActivity.class, Context.class, Float.TYPE, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{MovieDetailScoreActivity.this, context, new Float(score), new Integer(wordCount)}, this, changeQuickRedirect, false, "25a523c0a859b08b643dfcea491a47c0", new Class[]{MovieDetailScoreActivity.class, Context.class, Float.TYPE, Integer.TYPE}, Void.TYPE);
                return;
            }
            this.score = score;
            this.wordCount = wordCount;
            this.context = context;
        }

        /**
         * With both flags set: score 0 with 0 words returns false silently, any text-free input
         * with a score returns true, and other input gets the length check, so 3 words fails as
         * too short. With only no-comment allowed, it needs a score above 0 and a passing length
         * check. With only no-score allowed, it needs 6 to 300 words. With neither flag, a score
         * of 0 shows only the score toast, because the short-circuit OR skips the content check.
         */
        public final boolean canSubmit(boolean noScoreAllowed, boolean noCommentAllowed) {
            boolean valid = true;
            if (PatchProxy.isSupport(new Object[]{new Byte(noScoreAllowed ? (byte) 1 : (byte) 0), new Byte(noCommentAllowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d825a9349b4ce4789103fe573a3cc9cb", 4611686018427387904L, new Class[]{Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Byte(noScoreAllowed ? (byte) 1 : (byte) 0), new Byte(noCommentAllowed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d825a9349b4ce4789103fe573a3cc9cb", new Class[]{Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
            } else if (noScoreAllowed && noCommentAllowed) {
                if (this.score == 0.0f && this.wordCount == 0) {
                    return false;
                }
                if (this.wordCount == 0) {
                    return true;
                }
                return isContentLengthValid();
            } else if (noCommentAllowed) {
                return isScoreValid() && isContentLengthValid();
            } else {
                if (noScoreAllowed) {
                    return isContentValid();
                }
                if (!isScoreValid() || !isContentValid()) {
                    valid = false;
                }
                return valid;
            }
        }

        /**
         * Any score at or below 0 fails with a long toast; for example 0.5 passes.
         */
        private boolean isScoreValid() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05d814f2797dd37a6daec381497ad039", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05d814f2797dd37a6daec381497ad039", new Class[0], Boolean.TYPE)).booleanValue();
            }
            if (this.score <= 0.0f) {
                ToastUtils.showLong(this.context, R.string.movie_detail_score_activity_submission_prompt);
                return false;
            }
            return true;
        }

        /**
         * Text is required here: 0 words shows the required toast, 1 to 5 shows too short, and
         * above 300 shows too long. So 5 fails while 6 and 300 pass.
         */
        private boolean isContentValid() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe2a940373c3d99c477cc6922266501c", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe2a940373c3d99c477cc6922266501c", new Class[0], Boolean.TYPE)).booleanValue();
            }
            boolean valid = true;
            if (this.wordCount == 0) {
                ToastUtils.showShort(this.context, R.string.comment_content_is_required);
                valid = false;
            } else if (this.wordCount < 6) {
                ToastUtils.showShort(this.context, R.string.comment_content_is_short);
                valid = false;
            } else if (this.wordCount > 300) {
                ToastUtils.showShort(this.context, R.string.comment_content_is_long);
                valid = false;
            }
            return valid;
        }

        /**
         * Uses the same bounds as isContentValid, except that empty text passes. So 0 returns
         * true, 1 to 5 is too short and 301 is too long.
         */
        private boolean isContentLengthValid() {
            boolean valid = true;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5940e77c60603954d6eb4e53d81a1515", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5940e77c60603954d6eb4e53d81a1515", new Class[0], Boolean.TYPE)).booleanValue();
            }
            if (this.wordCount < 6 && this.wordCount > 0) {
                ToastUtils.showShort(this.context, R.string.comment_content_is_short);
                valid = false;
            } else if (this.wordCount > 300) {
                ToastUtils.showShort(this.context, R.string.comment_content_is_long);
                valid = false;
                return valid;
            }
            return valid;
        }
    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // onCreate is routed through the AOP handler, which ends up in onCreateBody
    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "7f7fb484bfa1ea98d2a4446cdeab92c0", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "7f7fb484bfa1ea98d2a4446cdeab92c0", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // Builds a join point for this call from onCreateJoinPoint, then hands a closure over
            // this, the bundle and that join point to ActivityCreateAspect.aroundOnCreate.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            Object[] args = {this, bundle, joinPoint};
            handler.aroundOnCreate(new MovieDetailScoreActivity$OnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onCreate unchanged by way of rethrow.
            throw rethrow(throwable);
        }
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, so the original throwable is thrown as it is
        // and no RuntimeException is ever returned; the return type only lets call sites write
        // throw rethrow(...).
        throw (T) thrown;
    }

    static {
        // Unless dispatched elsewhere, this runs ajc$preClinit so that onCreateJoinPoint is ready
        // before any onCreate.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "227fee1cdfe909ca0265bcb5f3b966fb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "227fee1cdfe909ca0265bcb5f3b966fb", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        // Creates the method-execution descriptor for onCreate(Bundle savedInstanceState) that
        // onCreate later passes to Factory.makeJP.
        Factory factory = new Factory("MovieDetailScoreActivity.java", MovieDetailScoreActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.moviedetail.MovieDetailScoreActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 92);
    }
}
