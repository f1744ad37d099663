/*
 * Lets a user write a new comment on a cinema, or edit one passed in as the "comment" extra. The
 * form has a star rating, three seek-bar sub-scores and text. Scores go to the server on a
 * 10-point scale, as stars × 2 and (progress + 1) × 2, and editing reverses that to fill the form.
 * Submitting or saving first cancels any running task and validates the input, then runs a
 * ProgressTask that reports to one shared callback. The Back key and the title's back button both
 * go through onBackRequested, which asks before leaving when the content has been edited.
 */
package com.sankuai.movie.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sankuai.movie.R;

import roboguice.inject.InjectView;

import com.meituan.movie.model.dao.CinemaComment;
import com.meituan.movie.model.datarequest.cinema.bean.FastInteger;
import com.sankuai.common.net.ProgressTask;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.utils.DialogUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.account.service.AccountService;

public class CinemaCommentActivity extends BaseFragmentActivity {

    @InjectView(R.id.comment)
    EditText commentInput;

    @InjectView(R.id.words_counter)
    TextView wordsCounter;

    @InjectView(R.id.rating_star)
    RatingBar ratingStar;

    @InjectView(R.id.rating_text)
    TextView ratingText;

    @InjectView(R.id.rating_text_goal)
    TextView ratingTextGoal;

    @InjectView(R.id.seekbar1)
    SeekBar seekBar1;

    @InjectView(R.id.rating_s1)
    TextView ratingS1;

    @InjectView(R.id.seekbar2)
    SeekBar seekBar2;

    @InjectView(R.id.rating_s2)
    TextView ratingS2;

    @InjectView(R.id.seekbar3)
    SeekBar seekBar3;

    @InjectView(R.id.rating_s3)
    TextView ratingS3;

    private AlertDialog discardDialog;

    /**
     * Null when writing a new comment; otherwise holds the comment being edited, which supplies
     * the id for updateComment.
     */
    CinemaComment comment;

    @Inject
    AccountService mAccount;

    @Inject
    CommentAccess mCommentAccess;

    ProgressTask<FastInteger> commentTask;

    ProgressTask<FastInteger> updateTask;

    private TitleBarHelper titleHelper;

    long cinemaId;

    boolean isNewComment = true;

    boolean contentEdited = false;

    /**
     * Current text length, used by getWordsHint.
     */
    int wordCount = 0;

    private DialogInterface.OnClickListener discardClickListener = new DiscardConfirmListener(this);

    private RatingBar.OnRatingBarChangeListener ratingChangeListener = new CommentRatingListener(this);

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new CommentSeekBarListener(this);

    private TextWatcher commentWatcher = new CommentTextWatcher(this);

    RequestCallback<FastInteger> commentTaskListener = new CommentSubmitCallback(this);

    static void showError(CinemaCommentActivity activity, String message) {
        DialogUtils.showToast(activity, message, false);
    }

    private void showDiscardDialog(boolean show) {
        if (show) {
            // The dialog is built once, so its message reflects isNewComment as it was on first
            // creation; passing false finishes the activity straight away.
            if (discardDialog == null) {
                discardDialog = CommentDialogs.createDialog(this, R.string.text_dialog_title,
                        isNewComment ? R.string.comment_discard_check_submit : R.string.comment_discard_check, 0,
                        R.string.button_accept, R.string.button_cancel, discardClickListener, null);
            }
            discardDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Sets contentEdited to true and returns true, whatever the argument is.
     */
    static boolean markEdited(CinemaCommentActivity activity, boolean edited) {
        activity.contentEdited = true;
        return true;
    }

    final void onBackRequested() {
        // A new comment leaves silently only if nothing was edited and the trimmed text is blank;
        // an edit leaves silently only if nothing was edited and the trimmed text equals the
        // stored content exactly.
        if (isNewComment) {
            if (!contentEdited && TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                showDiscardDialog(false);
            } else {
                showDiscardDialog(true);
            }
        } else if (!contentEdited && comment.getContent().equals(commentInput.getText().toString().trim())) {
            showDiscardDialog(false);
        } else {
            showDiscardDialog(true);
        }
    }

    static void submitComment(CinemaCommentActivity activity) {
        // Any earlier submission is cancelled and cleared first, even if validation then fails, so
        // no more than one add task is referenced.
        if (activity.commentTask != null) {
            activity.commentTask.cancel(true);
            activity.commentTask = null;
        }
        if (activity.validateInput()) {
            // For example, 3.5 stars give 7.0, and a seek bar at progress 2 gives (2 + 1) × 2 = 6.
            activity.commentTask = activity.mCommentAccess.addComment(activity.cinemaId, activity.mAccount.getToken2(),
                    activity.mAccount.getUserId(), activity.mAccount.getUsername(),
                    activity.ratingStar.getRating() * 2.0F, (activity.seekBar1.getProgress() + 1) * 2,
                    (activity.seekBar2.getProgress() + 1) * 2, (activity.seekBar3.getProgress() + 1) * 2,
                    activity.commentInput.getText().toString().trim());
            activity.commentTask.setCallback(activity.commentTaskListener).execute();
        }
    }

    final boolean validateInput() {
        // A zero overall rating is rejected first.
        if (ratingStar.getRating() == 0.0f) {
            ToastUtils.show(this, "您的总体评价尚未评分");
            return false;
        }
        // Empty text passes, 1 to 49 trimmed characters are rejected, and 50 or more pass; no
        // upper limit is checked here.
        if (commentInput.getText().toString().trim().length() > 0
                && commentInput.getText().toString().trim().length() < 50) {
            ToastUtils.show(this, "您输入的评论小于50字");
            return false;
        }
        return true;
    }

    static void saveComment(CinemaCommentActivity activity) {
        // Cancels an earlier update the same way submitComment does, and reuses the same callback.
        if (activity.updateTask != null) {
            activity.updateTask.cancel(true);
            activity.updateTask = null;
        }
        if (activity.validateInput()) {
            activity.updateTask = activity.mCommentAccess.updateComment(activity.comment.getId(),
                    activity.mAccount.getToken2(), activity.mAccount.getUserId(), activity.mAccount.getUsername(),
                    activity.ratingStar.getRating() * 2.0F, (activity.seekBar1.getProgress() + 1) * 2,
                    (activity.seekBar2.getProgress() + 1) * 2, (activity.seekBar3.getProgress() + 1) * 2,
                    activity.commentInput.getText().toString().trim());
            activity.updateTask.setCallback(activity.commentTaskListener).execute();
        }
    }

    /**
     * Hint for the word counter: characters left up to 2000, or still needed to reach 50.
     */
    static String getWordsHint(CinemaCommentActivity activity) {
        // For example, wordCount 30 gives the "down" hint with 20, 120 gives the "up" hint with
        // 1880, exactly 50 gives the "down" hint with 0, and 0 gives an empty string.
        return activity.wordCount == 0 ? ""
                : activity.wordCount > 50
                ? activity.getString(R.string.cinema_comment_up_f, Integer.valueOf(2000 - activity.wordCount))
                : activity.getString(R.string.cinema_comment_down_f, Integer.valueOf(50 - activity.wordCount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleHelper = new TitleBarHelper(this);
        titleHelper.requestFeatures();
        setContentView(R.layout.activity_cinema_comment);
        Bundle bundle = getIntent().getExtras();
        // The extras must be present; a missing cinemaId reads as 0.
        cinemaId = bundle.getLong("cinemaId");
        comment = (CinemaComment) bundle.getSerializable("comment");
        seekBar1.setOnSeekBarChangeListener(seekBarChangeListener);
        seekBar2.setOnSeekBarChangeListener(seekBarChangeListener);
        seekBar3.setOnSeekBarChangeListener(seekBarChangeListener);
        ratingStar.setOnRatingBarChangeListener(ratingChangeListener);
        if (comment == null) {
            isNewComment = true;
            ratingStar.setRating(0.0F);
            // Progress 2 stands for score (2 + 1) × 2 = 6, which matches the 6.0 passed to
            // showLevel.
            seekBar1.setProgress(2);
            seekBar2.setProgress(2);
            seekBar3.setProgress(2);
            ratingS1.setText(MovieUtils.showLevel(0, 6.0F));
            ratingS2.setText(MovieUtils.showLevel(1, 6.0F));
            ratingS3.setText(MovieUtils.showLevel(2, 6.0F));
        } else {
            isNewComment = false;
            // Set from the existing content so that the hint is correct before the user types.
            wordCount = comment.getContent().length();
            commentInput.setText(comment.getContent());
            // For example, s = 8 gives 4 stars, and s1 = 6 gives progress 6 / 2 − 1 = 2.
            ratingStar.setRating(comment.getS() / 2.0F);
            int s1 = (int) comment.getS1();
            int s2 = (int) comment.getS2();
            int s3 = (int) comment.getS3();
            seekBar1.setProgress(s1 / 2 - 1);
            seekBar2.setProgress(s2 / 2 - 1);
            seekBar3.setProgress(s3 / 2 - 1);
            ratingS1.setText(MovieUtils.showLevel(0, s1));
            ratingS2.setText(MovieUtils.showLevel(1, s2));
            ratingS3.setText(MovieUtils.showLevel(2, s3));
        }
        // The watcher is added after setText, so loading the existing content does not trigger it.
        commentInput.addTextChangedListener(commentWatcher);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackRequested();
            // Returning true stops the default Back handling, so leaving happens only through
            // onBackRequested.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        titleHelper.setup();
        titleHelper.setLeftButton(R.drawable.ic_back, new CommentBackClickListener(this));
        if (isNewComment) {
            titleHelper.setTitle("我要评论");
        } else {
            titleHelper.setTitle("修改评论");
        }
        // The right button reads submit for a new comment and save for an edit.
        int textRes = isNewComment ? R.string.comment_submit : R.string.comment_save;
        titleHelper.setRightButton(textRes, new CommentSubmitClickListener(this));
    }

}
