/*
 * Edits a movie comment with text, a star rating and a share panel, either writing a new comment
 * or changing an existing one passed in the "comment" extra; that choice sets isSubmitMode and
 * with it the button, hint and prompt wording. The static helpers take the activity as an argument
 * and work on its package-visible fields. submitComment validates rating and length, then sends an
 * add or an update request with the account's user id, token and name, and submitCallback receives
 * the outcome. requestClose and deliverResult both end in finishWithResult, which returns the
 * comment with a hint or cancels.
 */
package com.sankuai.movie.activity;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.inject.Inject;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;

import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

import com.drarevel.android.common.model.UserComment;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.movie.moviedetail.ctrl.RatingController;

/**
 * 编辑点评
 */
public class CommentEditorActivity extends BaseFragmentActivity {

    /**
     * Created in onCreate; submitComment and currentRating read the chosen rating from it, so they
     * need onCreate to have run.
     */
    RatingController ratingController;

    CommentShareFragment shareFragment;

    @InjectExtra("movieId")
    long movieId;

    @InjectExtra(optional = true, value = "movieName")
    String movieName;

    @InjectExtra(optional = true, value = "movieImage")
    String movieImage;

    /**
     * Null means a new comment is being written; otherwise its id, content and score seed the
     * editor and submitComment sends an update.
     */
    @InjectExtra(optional = true, value = "comment")
    UserComment existingComment;

    UserComment draftComment;

    /**
     * True when no existing comment was passed; picks submit or save wording for the right button,
     * the closing hint and the discard prompt.
     */
    boolean isSubmitMode;

    @Inject
    AccountService mAccountService;

    @Inject
    CommentAccess2 mCommentAccess;

    @InjectView(R.id.comment)
    private EditText commentInput;

    @InjectView(R.id.rating_star)
    private RatingBar ratingStar;

    @InjectView(R.id.rating_text)
    private TextView ratingText;

    @InjectView(R.id.words_counter)
    TextView wordsCounter;

    /**
     * onCreate sets this from an existing comment's length to build the counter text, so 12
     * characters gives "12/300"; 300 is also the upper limit checked in submitComment.
     */
    int wordCount = 0;
    String wordLimitSuffix = "/300";

    /**
     * markContentChanged only ever sets this to true; requestClose asks before discarding only
     * when it is true.
     */
    boolean contentChanged = false;

    private TitleBarHelper titleBar;

    private View.OnClickListener submitClickListener = new SubmitClickListener(
            this);

    private View.OnClickListener backClickListener = new BackClickListener(this);

    private TextWatcher textWatcher = new ContentTextWatcher(this);

    DialogInterface.OnClickListener saveConfirmListener = new SaveConfirmListener(
            this);
    DialogInterface.OnClickListener saveCancelListener = new SaveCancelListener(
            this);

    DialogInterface.OnClickListener discardCancelListener = new DiscardCancelListener(
            this);

    DialogInterface.OnClickListener discardSaveListener = new DiscardSaveListener(
            this);

    RequestCallback<Integer> submitCallback = new CommentResultCallback(this);

    private ShareListener shareListener = new ShareCallback(this);

    /**
     * Reads the rating and text and validates them. On failure it shows a message dialog; on
     * success it sends an add request for a new comment or an update request that carries the
     * existing comment's id.
     */
    static void submitComment(CommentEditorActivity activity) {
        float rating = activity.ratingController.getRating();
        String content = activity.getContent();
        int length = activity.getContentLength();
        boolean valid = false;
        int message = 0;
        float currentRating = activity.ratingController.getRating();
        // Cases, with length in characters: rating 0 and no text fails as empty; any text, or a
        // rating of 0, needs 6 to 300 characters; a positive rating with no text passes. So rating
        // 4 with "" is valid, rating 4 with 3 characters is too short, rating 0 with 10 characters
        // is valid, and 301 characters is too long.
        if (currentRating == 0.0f && length == 0) {
            message = R.string.comment_content_and_rating_is_none;
        } else if (!(currentRating > 0.0f) || length != 0) {
            if (length < 6) {
                message = R.string.comment_content_is_short;
            } else if (length > 300) {
                message = R.string.comment_content_is_long;
            } else {
                valid = true;
            }
        } else {
            // a rating without any text is accepted
            valid = true;
        }
        // A failed check only shows the dialog; no request is sent.
        if (!valid) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.text_dialog_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.button_accept,
                            new ValidationDialogListener(activity))
                    .create().show();
        }
        if (valid) {
            if (activity.existingComment == null) {
                long userId = activity.mAccountService.getUserId();
                String token = activity.mAccountService.getToken2();
                String userName = activity.mAccountService.getUsername();
                activity.mCommentAccess
                        .addComment(activity.movieId, token, userId,
                                userName, content, rating)
                        .setCallback(activity.submitCallback).execute();
            } else {
                long commentId = activity.existingComment.getId();
                String token = activity.mAccountService.getToken2();
                long userId = activity.mAccountService.getUserId();
                String userName = activity.mAccountService.getUsername();
                activity.mCommentAccess
                        .updateComment(activity.movieId, commentId, token,
                                userId, userName, content, rating)
                        .setCallback(activity.submitCallback).execute();
                // editComment is tracked only for updates, while saveComment below is tracked on
                // every call, failed validation included.
                ActivityTracker.track(activity, "editComment");
            }
        }
        ActivityTracker.track(activity, "saveComment");
    }

    /**
     * The starting text is the existing comment's content when that is non-empty, and ""
     * otherwise. Typing "a" into a new comment sets the flag, and deleting back to "" leaves it
     * set.
     */
    static void markContentChanged(CommentEditorActivity activity,
            String text) {
        if (!activity.contentChanged
                && !(activity.existingComment != null
                        && !TextUtils.isEmpty(activity.existingComment
                                .getContent()) ? activity.existingComment
                        .getContent() : "").equals(text)) {
            activity.contentChanged = true;
        }
    }

    static void deliverResult(CommentEditorActivity activity,
            UserComment comment) {
        activity.finishWithResult(comment);
    }

    /**
     * Asks ImageUrlUtils for a 420 by 560 version of the movie image URL and passes it with the
     * movie name and the current text; enabled is forwarded unchanged.
     */
    static void shareComment(CommentEditorActivity activity, boolean enabled) {
        String content = activity.getContent();
        String imageUrl = ImageUrlUtils.getResizedUrl(activity.movieImage,
                420, 560);
        activity.shareFragment.share(enabled, activity.movieName, content,
                imageUrl);
    }

    /**
     * A non-null comment returns RESULT_OK with the comment and a hint string resource, submitted
     * or saved depending on isSubmitMode; null returns RESULT_CANCELED. Both paths finish the
     * activity.
     */
    private void finishWithResult(UserComment comment) {
        if (comment != null) {
            int hint = isSubmitMode ? R.string.comment_submit_done
                    : R.string.comment_save_done;
            Intent data = new Intent();
            data.putExtra("comment", comment);
            data.putExtra("hint", hint);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    final String getContent() {
        return commentInput.getText().toString();
    }

    /**
     * Counts the UTF-16 char units of the editor text; the 6 and 300 limits in submitComment are
     * checked against this count.
     */
    final int getContentLength() {
        return commentInput.getText().length();
    }

    /**
     * Asks for confirmation only when the text is non-empty and has changed; an empty field or
     * unchanged text closes at once as cancelled. The negative button has no listener, so it only
     * dismisses the dialog.
     */
    final void requestClose() {
        boolean hasContent = !TextUtils.isEmpty(getContent())
                && contentChanged;
        if (hasContent) {
            int message = isSubmitMode ? R.string.comment_discard_check_submit
                    : R.string.comment_discard_check;
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(R.string.text_dialog_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.button_accept,
                            new DiscardConfirmListener(this))
                    .setNegativeButton(R.string.button_cancel, null);
            builder.create().show();
        } else {
            finishWithResult(null);
        }
    }

    static float currentRating(CommentEditorActivity activity) {
        return activity.ratingController.getRating();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarHelper(this);
        titleBar.requestFeatures();
        setContentView(R.layout.activity_comment_editor);
        contentChanged = false;
        // The watcher is attached before setText below, so it also sees the pre-filled text.
        commentInput.addTextChangedListener(textWatcher);
        float rating = 0f;
        if (existingComment != null) {
            String content = existingComment.getContent();
            commentInput.setText(content);
            commentInput.setSelection(content.length());
            wordCount = content.length();
            rating = existingComment.getScore();
        }
        isSubmitMode = (existingComment == null);
        wordsCounter.setText(String.valueOf(wordCount) + wordLimitSuffix);
        // The controller starts at the existing score, or 0 for a new comment, and submitComment
        // treats 0 as no rating.
        ratingController = new RatingController(this, ratingStar,
                ratingText, rating, true, false);
        ratingController.bind(null);

        shareFragment = CommentShareFragment.newInstance();
        shareFragment.setShareListener(shareListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.share_content,
                shareFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press with repeat count 0 goes through requestClose and is consumed, so holding
        // the key does not raise repeated prompts; other keys and repeats go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            requestClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        titleBar.setup();
        titleBar.setTitle(TextUtils.isEmpty(movieName) ? getString(R.string.app_name)
                : movieName);
        titleBar.setLeftButton(R.drawable.ic_back, backClickListener);
        // The right button reads submit for a new comment and save for an edit, and runs
        // submitClickListener.
        int submitText = isSubmitMode ? R.string.comment_submit
                : R.string.comment_save;
        titleBar.setRightButton(submitText, submitClickListener);
    }
}
