/*
 * Lets the user write or edit a text comment and star rating for one movie, then post it. Creation
 * runs from onCreate through two nested around-advice closures to onCreateBody, which reads movie,
 * comment and score values from the launching link or from the stored comment and fills the
 * editor. onTextChanged keeps contentLength current, and validateInput, onBackPressed and the
 * submit path read it together with the rating controller. submitComment posts through
 * ActorWorkService and uses the submitting flag to block repeat taps. On success it updates the
 * local comment store, broadcasts the new text and score, then either opens sharing or closes.
 */
package com.sankuai.movie.movie.moviedetail;

import android.app.Activity;
import de.greenrobot.event.EventBus;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.movie.model.MyScoreUtils;
import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.datarequest.mine.bean.CommentResult;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustBitConfig;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.eventbus.events.RefreshEvent;
import com.sankuai.movie.mine.mine.IMyCommentProvider;
import com.sankuai.movie.movie.ScoreDialogs;
import com.sankuai.movie.movie.moviedetail.ctrl.RatingController;
import com.sankuai.movie.serviceimpl.ActorWorkService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * The activity registers itself as the editor's TextWatcher in onCreateBody, after any prefilled
 * text is set; only onTextChanged does any work.
 */
public class CommentEditActivity extends DrareVelBaseActivity implements TextWatcher {
    /**
     * Set once in the static initializer; onCreate builds each call's join point from it.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    public static ChangeQuickRedirect quickRedirect;

    private EditText commentInput;

    private TextView wordsCounter;

    private RatingBar ratingBar;

    private TextView ratingText;

    /**
     * Parsed from the link's movieId parameter; the screen closes when that parameter is missing.
     */
    private long movieId;

    /**
     * Stays zero unless a stored comment is found or the link carries commentId; every submission
     * sends it.
     */
    private long commentId;

    /**
     * Starting rating handed to RatingController; later ratings are read from the controller, not
     * from this field.
     */
    private float score;

    /**
     * Trimmed length of the editor text. onTextChanged updates it, and onCreateBody sets it
     * directly for prefilled text; validation and back handling both read it.
     */
    private int contentLength;

    private RatingController ratingController;

    /**
     * Text the screen opened with, trimmed: the stored comment or the decoded link parameter. It
     * stays empty for a new comment.
     */
    private String originalContent;

    /**
     * True when the starting score is above zero. It decides whether a professional account's
     * submit needs the score confirmation dialog, and it feeds the rating controller's last flag.
     */
    private boolean hasExistingScore;

    /**
     * True while a submit request is running, so trySubmit ignores further taps.
     */
    private boolean submitting;


    /**
     * Stored comment for this movie, loaded only when the link carries neither comment text nor
     * score. When non-null, the menu reads Save, back handling compares against it, and a
     * successful submit also saves the score.
     */
    private MYMovieComment movieComment;

    /**
     * Read from the link's needShare parameter; when set, a successful submit opens the share
     * screen instead of closing.
     */
    private boolean needShare;
    public Resources resources;

    static {
        // When PatchProxy reports a replacement, the replacement runs instead and initJoinPoints
        // is skipped, leaving onCreateJoinPoint null.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "abe4070002f9cfa3e498372d6f2710ae", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "abe4070002f9cfa3e498372d6f2710ae", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
        }
    }

    // Builds the static join point describing the execution of onCreate.
    private static void initJoinPoints() {
        Factory factory;
        onCreateJoinPoint = (factory = new Factory("CommentEditActivity.java", CommentEditActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.moviedetail.CommentEditActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 83);
    }

    public CommentEditActivity() {
        // When a replacement is installed for this method, PatchProxy dispatches the call to it
        // and the body below is skipped; many methods here begin with the same check.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7f1ed1c02c2cd121824ed33533aff6ad", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7f1ed1c02c2cd121824ed33533aff6ad", new Class[0], Void.TYPE);
            return;
        }
        this.contentLength = 0;
        this.hasExistingScore = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "f9e023fbc434b7a0a06e55503df1b050", RobustBitConfig.DEFAULT_VALUE, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "f9e023fbc434b7a0a06e55503df1b050", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The body runs through the AOP handler's around advice.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            ActivityCreateAspect instance = ActivityCreateAspect.getInstance();
            // The order must match the closure's casts: index 0 activity, 1 bundle, 2 join point.
            Object[] state = {this, bundle, joinPoint};
            instance.aroundOnCreate(new CommentEditActivity$OnCreateAnnotatedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice leave onCreate through rethrow, since onCreate
            // cannot declare them.
            throw rethrow(throwable);
        }
    }

    /**
     * All five refresh entry points end in the same reload call.
     */
    public final void refreshDisplay() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "38de5a69010be974f74231b55e2f1f50", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "38de5a69010be974f74231b55e2f1f50", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    public final void refreshCounter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ce58d4315194bcc0ebd535cd5d9116fb", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ce58d4315194bcc0ebd535cd5d9116fb", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    public final void refreshRating() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "29e0dd0cb32feb056e7a0743c9b25f79", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "29e0dd0cb32feb056e7a0743c9b25f79", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    public final void refreshMenu() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "64a052e5da860519d89e031df3d3fd75", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "64a052e5da860519d89e031df3d3fd75", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    public final void refreshContent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f6649b8cae4ad4e9a9557e49dc373cea", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f6649b8cae4ad4e9a9557e49dc373cea", new Class[0], Void.TYPE);
        } else {
            reload();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, quickRedirect, false, "6fd53349b45ef7c89ee9dcaeb23927a5", RobustBitConfig.DEFAULT_VALUE, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, quickRedirect, false, "6fd53349b45ef7c89ee9dcaeb23927a5", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        // The title depends on movieComment: Submit for a new comment, Save when editing the
        // stored one.
        if (this.movieComment == null) {
            menu.findItem(R.id.action_text).setTitle(R.string.submit);
        } else {
            menu.findItem(R.id.action_text).setTitle(R.string.save);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, quickRedirect, false, "22260e592f472f7534c99f6d598d66e8", RobustBitConfig.DEFAULT_VALUE, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, quickRedirect, false, "22260e592f472f7534c99f6d598d66e8", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (menuItem.getItemId() != R.id.action_text) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // The text action goes through trySubmit, so the submitting flag and validation still
            // apply.
            trySubmit();
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "1613e60c9b4a2299fb4753871adf15c9", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "1613e60c9b4a2299fb4753871adf15c9", new Class[0], Void.TYPE);
            return;
        }
        // For a stored comment, the dialog appears when the trimmed text length or the rating
        // differs from the stored comment. Example: stored content of 20 characters with score 4,
        // and the editor now at 21 characters, shows the dialog.
        if (this.movieComment != null) {
            if (this.contentLength != this.movieComment.content.length() || this.ratingController.getRating() != this.movieComment.getScore()) {
                showDiscardDialog();
                return;
            }
        } else if (!(this.contentLength > 0 || this.ratingController.getRating() > 0.0f)) {
            super.onBackPressed();
            return;
        } else {
            showDiscardDialog();
            return;
        }
        // Reached only for a stored comment whose length and rating both match.
        super.onBackPressed();
    }

    private void showDiscardDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4e4bdadf3d1d9afffb071a6a00c22ae0", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4e4bdadf3d1d9afffb071a6a00c22ae0", new Class[0], Void.TYPE);
            return;
        }
        // The runnable finishes the activity without saving anything; the second button has no
        // listener, so it just closes the dialog.
        MovieUtils.showDrarevelDialog(this, R.string.comment_discard_check_submit, 0, 0, R.string.button_exit, R.string.button_cancel, new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe0c2d0cc0a79bf0734ee37039aadb4b", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe0c2d0cc0a79bf0734ee37039aadb4b", new Class[0], Void.TYPE);
                    return;
                }
                CommentEditActivity.this.finish();
            }
        }, null).show();
    }

    @Override
    public final void onOtherResult(int i, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), intent}, this, quickRedirect, false, "6deebb85988b6b83393f6188fc2651b5", RobustBitConfig.DEFAULT_VALUE, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), intent}, this, quickRedirect, false, "6deebb85988b6b83393f6188fc2651b5", new Class[]{Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Whatever request code i carries, the screen reports RESULT_OK with refresh set to true
        // and closes.
        Intent intent2 = new Intent();
        intent2.putExtra("refresh", true);
        setResult(Activity.RESULT_OK, intent2);
        finish();
    }

    private void trySubmit() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "db300565446c84be9a8a289b674d1a1c", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "db300565446c84be9a8a289b674d1a1c", new Class[0], Void.TYPE);
            return;
        }
        // A request already in flight and failed validation both stop here, before any dialog or
        // request.
        if (!this.submitting && validateInput()) {
            // A first score asks for confirmation before the comment is posted.
            if (this.accountService.isProfessionalAccreditation() && !this.hasExistingScore && this.ratingController.getRating() > 0.0f) {
                ScoreDialogs.show(this, new ScoreConfirmListener(this));
                return;
            }
            submitComment();
        }
    }

    public final void submit() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "167867c301df3511b5c0f0fb48ab3c32", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "167867c301df3511b5c0f0fb48ab3c32", new Class[0], Void.TYPE);
        } else {
            // Unlike trySubmit, this skips validateInput and the score dialog and goes straight to
            // the request.
            submitComment();
        }
    }

    private void submitComment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "871742da9c9ec2e3c49b62f68d6b7f16", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "871742da9c9ec2e3c49b62f68d6b7f16", new Class[0], Void.TYPE);
            return;
        }
        // The trimmed text is sent, matching how contentLength was measured during validation.
        String trim = this.commentInput.getText().toString().trim();
        // Four actions follow. The first marks the request as running and shows progress, the
        // second handles the result, the third does nothing on error, and the fourth clears the
        // running state.
        RxUtils.subscribe(new ActorWorkService(getApplicationContext()).submitComment(this.movieId, this.commentId, trim, this.ratingController.getRating(), false), new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0feea31f71c80cb3ffa9731105a545a9", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0feea31f71c80cb3ffa9731105a545a9", new Class[0], Void.TYPE);
                    return;
                }
                CommentEditActivity.this.submitting = true;
                CommentEditActivity.this.showProgress(CommentEditActivity.this.getString(R.string.comment_submitting));
            }
        }, new Action1<CommentResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call(CommentResult commentResult) {
                if (PatchProxy.isSupport(new Object[]{commentResult}, this, changeQuickRedirect, false, "e7bbc0c90634d24ec25825cd7aec47e5", RobustBitConfig.DEFAULT_VALUE, new Class[]{CommentResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{commentResult}, this, changeQuickRedirect, false, "e7bbc0c90634d24ec25825cd7aec47e5", new Class[]{CommentResult.class}, Void.TYPE);
                    return;
                } else if (commentResult != null) {
                    // Builds a local copy of the new comment from the returned id, the current
                    // account and the editor state.
                    MYMovieComment mYMovieComment = new MYMovieComment(commentResult.getId());
                    mYMovieComment.nick = CommentEditActivity.this.accountService.getNickName();
                    mYMovieComment.avatarurl = CommentEditActivity.this.accountService.getAvatarUrl();
                    // The rating is truncated to an int, so 3.5 stars is stored as 3.
                    mYMovieComment.tmpscore = (int) CommentEditActivity.this.ratingController.getRating();
                    mYMovieComment.content = CommentEditActivity.this.commentInput.getText().toString().trim();
                    mYMovieComment.time1 = TimeUtils.formatDateTime(SntpClock.currentTimeMillis());
                    // When editing, reaction counts carry over from the stored comment; a new
                    // comment keeps the model's defaults.
                    if (CommentEditActivity.this.movieComment != null) {
                        mYMovieComment.approved = CommentEditActivity.this.movieComment.approved;
                        mYMovieComment.oppose = CommentEditActivity.this.movieComment.oppose;
                        mYMovieComment.replyCount = CommentEditActivity.this.movieComment.replyCount;
                    }
                    mYMovieComment.nickName = CommentEditActivity.this.accountService.getNickName();
                    mYMovieComment.vipType = CommentEditActivity.this.accountService.getVipType();
                    mYMovieComment.userId = CommentEditActivity.this.accountService.getUserId();
                    mYMovieComment.vipInfo = CommentEditActivity.this.accountService.getVipInfo();
                    // Records the comment locally under this movie through the comment provider.
                    ServiceLoaderFacade.load(MovieApplication.getInstance(), IMyCommentProvider.class).insertMovieComment(CommentEditActivity.this.movieId, mYMovieComment);
                    DaoSession daoSession = DaoSessionManager.getInstance(CommentEditActivity.this);
                    if (CommentEditActivity.this.movieComment != null) {
                        // Passes the rating just submitted.
                        MyScoreUtils.insertMyScore(daoSession, CommentEditActivity.this.movieId, CommentEditActivity.this.ratingController.getRating());
                    }
                    // Receivers of editMovieComment get the trimmed text and the float rating, not
                    // the truncated score.
                    Intent intent = new Intent("editMovieComment");
                    intent.putExtra("commentContent", CommentEditActivity.this.commentInput.getText().toString().trim());
                    intent.putExtra("commentScore", CommentEditActivity.this.ratingController.getRating());
                    LocalBroadcastManager.getInstance(CommentEditActivity.this.getApplicationContext()).sendBroadcast(intent);
                    // Posted sticky, so a subscriber that registers later still receives it.
                    EventBus.getDefault().postSticky(new RefreshEvent(2));
                    if (CommentEditActivity.this.needShare) {
                        // The share screen receives the comment serialized to JSON; its result
                        // returns with request code 101.
                        CommentEditActivity.this.startActivityForResult(MovieIntents.getCommentShareIntent(CommentEditActivity.this.movieId, CommentEditActivity.this.movieDataManager.getGsonInstance().toJson(mYMovieComment)), 101);
                    } else {
                        CommentEditActivity.this.setResult(Activity.RESULT_OK);
                        CommentEditActivity.this.finish();
                    }
                    // The success toast is shown on both the share path and the close path.
                    ToastUtils.showSuccess(CommentEditActivity.this, CommentEditActivity.this.getString(R.string.movie_detail_commentary_submit_success_first));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable th) {
            }
        }, new Action0() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f023058ed03744ca46954d5e07abe957", RobustBitConfig.DEFAULT_VALUE, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f023058ed03744ca46954d5e07abe957", new Class[0], Void.TYPE);
                    return;
                }
                // Progress is dismissed only while the activity is still active and not finishing.
                // The flag is cleared either way, so a later tap can submit again.
                if (CommentEditActivity.this.isActive() && !CommentEditActivity.this.isFinishing()) {
                    CommentEditActivity.this.dismissProgressDialog();
                }
                CommentEditActivity.this.submitting = false;
            }
        }, this);
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (PatchProxy.isSupport(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, quickRedirect, false, "56ca3c72c99939d8a2c958b7cd99b843", RobustBitConfig.DEFAULT_VALUE, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, quickRedirect, false, "56ca3c72c99939d8a2c958b7cd99b843", new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Counts trimmed text, so "  hello " gives 5 and spaces alone count as empty.
        this.contentLength = charSequence.toString().trim().length();
        // 6 and 300 are the same lower and upper bounds validateInput applies; an empty tip hides
        // the counter.
        String rateTextNumTip = MovieUtils.getRateTextNumTip(this, 6, 300, this.contentLength);
        if (TextUtils.isEmpty(rateTextNumTip)) {
            this.wordsCounter.setVisibility(View.GONE);
            return;
        }
        this.wordsCounter.setVisibility(View.VISIBLE);
        this.wordsCounter.setText(rateTextNumTip);
    }

    public void afterTextChanged(Editable editable) {
    }

    private boolean validateInput() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "41778fb42951a089caa1b0aa37a23c4a", RobustBitConfig.DEFAULT_VALUE, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "41778fb42951a089caa1b0aa37a23c4a", new Class[0], Boolean.TYPE)).booleanValue();
        }
        float rating = this.ratingController.getRating();
        // Professional accounts need a rating, then text, then 6 to 300 characters, checked in
        // that order, each failure with its own toast.
        if (this.accountService.isProfessionalAccreditation()) {
            if (rating == 0.0f) {
                ToastUtils.show(this, R.string.movie_detail_score_activity_submission_prompt);
                return false;
            } else if (this.contentLength == 0) {
                ToastUtils.show(this, R.string.comment_content_is_required);
                return false;
            } else if (this.contentLength < 6) {
                ToastUtils.show(this, R.string.comment_content_is_short);
                return false;
            } else if (this.contentLength <= 300) {
                return true;
            } else {
                ToastUtils.show(this, R.string.comment_content_is_long);
                return false;
            }
        } else if (rating == 0.0f && this.contentLength == 0) {
            ToastUtils.show(this, R.string.comment_content_and_rating_is_none);
            return false;
        } else if (rating <= 0.0f || this.contentLength != 0) {
            if (this.contentLength < 6) {
                ToastUtils.show(this, R.string.comment_content_is_short);
                return false;
            } else if (this.contentLength <= 300) {
                return true;
            } else {
                ToastUtils.show(this, R.string.comment_content_is_long);
                return false;
            }
        } else if (TextUtils.isEmpty(this.originalContent)) {
            return true;
        } else {
            ToastUtils.show(this, R.string.comment_content_is_changed);
            return false;
        }
    }

    /**
     * Second stage: wraps onCreateBody in another around-advice closure from the same aspect, so
     * the body runs only if that advice proceeds.
     */
    public static final void onCreateAnnotated(CommentEditActivity commentEditActivity, Bundle bundle, JoinPoint joinPoint) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{commentEditActivity, bundle, joinPoint}, null, quickRedirect, true, "d708a0a098b9c7de9d13259c628fa233", RobustBitConfig.DEFAULT_VALUE, new Class[]{CommentEditActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentEditActivity, bundle, joinPoint}, null, quickRedirect, true, "d708a0a098b9c7de9d13259c628fa233", new Class[]{CommentEditActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        ActivityCreateAspect instance = ActivityCreateAspect.getInstance();
        Object[] state = {commentEditActivity, bundle, joinPoint};
        instance.aroundOnCreate(new CommentEditActivity$OnCreateBodyClosure(state).linkClosureAndJoinPoint(69648));
    }

    public static final void onCreateBody(CommentEditActivity activity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle, joinPoint}, null, quickRedirect, true, "e76b0533fdbef7f3c1f1f51c95410526", RobustBitConfig.DEFAULT_VALUE, new Class[]{CommentEditActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle, joinPoint}, null, quickRedirect, true, "e76b0533fdbef7f3c1f1f51c95410526", new Class[]{CommentEditActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // The base onCreate runs first, before the layout is set and the views are looked up.
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.activity_comment_editor);
        activity.commentInput = (EditText) activity.findViewById(R.id.comment);
        activity.wordsCounter = (TextView) activity.findViewById(R.id.words_counter);
        activity.ratingBar = (RatingBar) activity.findViewById(R.id.rating_star);
        activity.ratingText = (TextView) activity.findViewById(R.id.rating_text);
        activity.resources = activity.getResources();
        activity.useDefaultTitle = false;
        activity.getSupportActionBar().setTitle(R.string.community_to_comment);
        Intent intent = activity.getIntent();
        // Without an intent or a data URI, nothing below runs: no link values are read,
        // ratingController is never created and no text listener is registered.
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String stringParam = MovieIntents.getStringParam(data, "movieId", new MovieIdFallback(activity));
                // A missing movieId closes the screen at once; a non-numeric one makes
                // Long.parseLong throw out of onCreate.
                if (TextUtils.isEmpty(stringParam)) {
                    activity.finish();
                    return;
                }
                activity.movieId = Long.parseLong(stringParam);
                String stringParam2 = MovieIntents.getStringParam(data, "movieScore", new MovieScoreFallback(activity));
                String stringParam3 = MovieIntents.getStringParam(data, "movieComment", new MovieCommentFallback(activity));
                activity.needShare = MovieIntents.getBooleanParam(true, data, "needShare", new NeedShareFallback(activity));
                String stringParam4 = MovieIntents.getStringParam(data, "commentId", new CommentIdFallback(activity));
                // With neither comment text nor score in the link, the stored comment for this
                // movie is the source. Otherwise the link values are used, and commentId becomes
                // mandatory.
                if (TextUtils.isEmpty(stringParam3) && TextUtils.isEmpty(stringParam2)) {
                    activity.movieComment = ServiceLoaderFacade.load(activity.getApplicationContext(), IMyCommentProvider.class).getMovieComment(activity.movieId);
                    if (activity.movieComment != null) {
                        // The stored text is trimmed, and its id becomes commentId, so the submit
                        // targets that comment.
                        activity.originalContent = activity.movieComment.content.trim();
                        activity.score = activity.movieComment.getScore();
                        activity.hasExistingScore = activity.score > 0.0f;
                        activity.commentId = activity.movieComment.id;
                    }
                } else {
                    // Link-supplied text or score without a commentId closes the screen.
                    if (TextUtils.isEmpty(stringParam4)) {
                        activity.finish();
                        return;
                    }
                    activity.commentId = Long.parseLong(stringParam4);
                    try {
                        // The comment text arrives URL-encoded; UTF-8 decoding turns '+' into a
                        // space and '%21' into '!'.
                        activity.originalContent = URLDecoder.decode(stringParam3, "UTF-8").trim();
                    } catch (UnsupportedEncodingException e) {
                        // On this exception originalContent stays null and the editor starts
                        // empty.
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(stringParam2)) {
                        // A non-numeric score throws NumberFormatException; a positive one counts
                        // as an existing score.
                        activity.score = Float.parseFloat(stringParam2);
                        activity.hasExistingScore = activity.score > 0.0f;
                    }
                }
                // Prefill happens before the listener is added below, so contentLength is set by
                // hand and the caret is placed after the last character.
                if (!TextUtils.isEmpty(activity.originalContent)) {
                    activity.contentLength = activity.originalContent.length();
                    activity.commentInput.setText(activity.originalContent);
                    activity.commentInput.setSelection(activity.contentLength);
                }
                activity.wordsCounter.setText(MovieUtils.getRateTextNumTip(activity, 6, 300, activity.contentLength));
                // The controller starts at score; its last flag is true only for professional
                // accounts that already had a score.
                activity.ratingController = new RatingController(activity, activity.ratingBar, activity.ratingText, activity.score, true, activity.accountService.isProfessionalAccreditation() && activity.hasExistingScore);
                activity.ratingController.bind(null);
                // Registered last, so the prefill setText above fires no onTextChanged.
                activity.commentInput.addTextChangedListener(activity);
            }
        }
        // Runs on every path that does not return early, including the one without link data.
        activity.pageTracker.onPageCreated();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static onCreateBody reach the superclass onCreate of the given
     * activity.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
