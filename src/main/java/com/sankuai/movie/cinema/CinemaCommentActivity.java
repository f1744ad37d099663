/*
 * Lets the user write a new cinema review or edit an existing one: an overall star rating, three
 * sub-rating bars and free text, sent to the server as an add or a modify request. Whether the
 * intent carries a comment JSON extra decides the mode. initViews sets isNewComment and fills the
 * views, and the menu title, submit path and exit check all read that flag later. Listeners built
 * in the constructor keep the score label, bar faces and word-count hint in step with edits.
 * Submitting validates first, runs at most one background task at a time, and finishes with
 * RESULT_OK on success.
 */
package com.sankuai.movie.cinema;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.CopyWriterManager;
import com.drarevel.android.base.copywriter.callback.Callback2;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.CinemaComment;
import com.meituan.movie.model.datarequest.cinema.CinemaCommentAddRequest;
import com.meituan.movie.model.datarequest.cinema.CinemaCommentModifyRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.ChangeableRatingBar;
import com.sankuai.common.views.DialogBuilder;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseAsyncTask;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.cinema.store.CinemaCommentStore;
import com.sankuai.movie.provider.GsonProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Also acts as a Callback2 for CopyWriterManager: it registers in onResume and unregisters in
 * onDestroy, and execute() passes the callback on to copyWriterHelper.
 */
public class CinemaCommentActivity extends DrareVelBaseActivity implements Callback2 {
    public EditText commentInput;
    /**
     * Static hook read by every PatchProxy.isSupport check in this class and its inner classes;
     * each method body below runs only when that check returns false.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the in-flight submit task, or null when none is running; submitComment reads it to
     * refuse a second submission.
     */
    public BaseAsyncTask<Object> asyncSubmitTask;
    public long cinemaId;
    public CopyWriterHelper copyWriterHelper;
    /**
     * Built lazily by the first showDiscardDialog(true) call and then shown again on later calls,
     * so back presses don't stack up new dialogs.
     */
    public DialogBuilder dialog;

    public CinemaComment comment;
    /**
     * Starts true in the constructor; only initViews changes it, to false when a comment was
     * passed in.
     */
    public boolean isNewComment;
    /**
     * Set to true only in the overall-star listener, when the user moves that bar; the sub-rating
     * bars and the text don't touch it. confirmExit reads it.
     */
    public boolean isContentModified;
    public RatingBar ratingStar;
    public ChangeableRatingBar seekBar1;
    public ChangeableRatingBar seekBar2;
    public ChangeableRatingBar seekBar3;
    public TextView ratingText;
    public TextView ratingTextGoal;
    public TextView ratingLevelText1;
    public TextView ratingLevelText2;
    public TextView ratingLevelText3;
    /**
     * Trimmed length of the input text, kept current by textWatcher and read by getWordCountHint.
     */
    public int wordCount;
    public TextView wordCountView;


    public CinemaCommentActivity() {
        // When PatchProxy reports support for this call, it runs the call itself and the normal
        // body is skipped; every method below opens with the same guard.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6f32c9183d173599103b78b48a9419eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6f32c9183d173599103b78b48a9419eb");
            return;
        }
        // These defaults hold until initViews runs in onCreate; the listeners must exist before
        // initViews attaches them to the views.
        this.isNewComment = true;
        this.isContentModified = false;
        this.wordCount = 0;
        this.copyWriterHelper = new CopyWriterHelper();
        // Used as the exit button's action in the discard dialog, so confirming discards the draft
        // by finishing the activity.
        this.exitAction = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // java.lang.Runnable
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a1c1eb45008bb9188a97c2197640fb30", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a1c1eb45008bb9188a97c2197640fb30");
                } else {
                    CinemaCommentActivity.this.finish();
                }
            }
        };
        // One listener shared by the overall star bar and the three sub-rating bars; it switches
        // on the view id. Each branch reports the change to the analytics helper before it
        // returns.
        this.ratingChangeListener = new RatingBar.OnRatingBarChangeListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // android.widget.RatingBar.OnRatingBarChangeListener
            public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
                if (PatchProxy.isSupport(new Object[]{ratingBar, Float.valueOf(f), Byte.valueOf(z ? (byte) 1 : 0)}, this, quickRedirect, false, "03b0b052ab041518e8e43af787c593d6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ratingBar, Float.valueOf(f), Byte.valueOf(z ? (byte) 1 : 0)}, this, quickRedirect, false, "03b0b052ab041518e8e43af787c593d6");
                    SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                    return;
                }
                switch (ratingBar.getId()) {
                    case R.id.rating_star:
                        // z is fromUser, so only a drag or tap by the user marks the content as
                        // modified or triggers the half-star floor.
                        if (z) {
                            CinemaCommentActivity.this.isContentModified = true;
                            // The overall rating can't be cleared by the user; half a star is the minimum.
                            if (f == 0.0f) {
                                // setRating from code calls this listener again with fromUser
                                // false, so that second pass takes the non-zero branch and shows
                                // "1". This call reports to analytics here and returns.
                                CinemaCommentActivity.this.ratingStar.setRating(0.5f);
                                SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                                return;
                            }
                        }
                        if (f != 0.0f) {
                            // The score and its suffix show
                            // only for a non-zero rating.
                            CinemaCommentActivity.this.ratingTextGoal.setVisibility(View.VISIBLE);
                            CinemaCommentActivity.this.ratingText.setVisibility(View.VISIBLE);
                            // The star value is doubled to a 0–10 score: 3.5 stars shows "7" and 5
                            // stars shows "10".
                            CinemaCommentActivity.this.ratingText.setText(String.valueOf((int) (f * 2.0f)));
                            // A full score shows two digits, so it gets smaller text on low-density screens.
                            if (((int) f) != 5 || DeviceInfo2.density >= 2.0f) {
                                CinemaCommentActivity.this.ratingText.setTextSize(36.0f);
                                CinemaCommentActivity.this.ratingTextGoal.setTextSize(18.0f);
                            } else {
                                CinemaCommentActivity.this.ratingText.setTextSize(24.0f);
                                CinemaCommentActivity.this.ratingTextGoal.setTextSize(12.0f);
                            }
                        } else {
                            CinemaCommentActivity.this.ratingTextGoal.setVisibility(View.GONE);
                            CinemaCommentActivity.this.ratingText.setVisibility(View.GONE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                        return;
                    // Each sub bar passes its doubled value to updateBarDrawable for the face
                    // image and to MovieUtils.showLevel with the bar's index (0, 1 or 2) for its
                    // label; 3 stars gives level 6.0.
                    case R.id.seekbar1:
                        CinemaCommentActivity.this.updateBarDrawable(CinemaCommentActivity.this.seekBar1, 2.0f * f);
                        CinemaCommentActivity.this.ratingLevelText1.setText(MovieUtils.showLevel(0, f * 2.0f));
                        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                        return;
                    case R.id.seekbar2:
                        CinemaCommentActivity.this.updateBarDrawable(CinemaCommentActivity.this.seekBar2, f * 2.0f);
                        CinemaCommentActivity.this.ratingLevelText2.setText(MovieUtils.showLevel(1, f * 2.0f));
                        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                        return;
                    case R.id.seekbar3:
                        CinemaCommentActivity.this.updateBarDrawable(CinemaCommentActivity.this.seekBar3, f * 2.0f);
                        CinemaCommentActivity.this.ratingLevelText3.setText(MovieUtils.showLevel(2, f * 2.0f));
                        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                        return;
                    default:
                        SensorsDataAutoTrackHelper.trackViewOnClick(ratingBar);
                        return;
                }
            }
        };
        // The count is updated in onTextChanged, which runs before afterTextChanged, so the hint
        // set in afterTextChanged always reads the new count.
        this.textWatcher = new TextWatcher() {
            public static ChangeQuickRedirect quickRedirect;

            @Override // android.text.TextWatcher
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (PatchProxy.isSupport(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, quickRedirect, false, "1d32687ffc4daecf712acc7c2fd38699", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{charSequence, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, quickRedirect, false, "1d32687ffc4daecf712acc7c2fd38699");
                } else {
                    // Reads the whole field and trims it instead of using the change range, so
                    // leading and trailing spaces never count toward the limits in
                    // getWordCountHint and validateInput.
                    CinemaCommentActivity.this.wordCount = CinemaCommentActivity.this.commentInput.getText().toString().trim().length();
                }
            }

            @Override // android.text.TextWatcher
            public final void afterTextChanged(Editable editable) {
                if (PatchProxy.isSupport(new Object[]{editable}, this, quickRedirect, false, "6061a0f722812d32c9329fba5425aad5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, quickRedirect, false, "6061a0f722812d32c9329fba5425aad5");
                } else {
                    CinemaCommentActivity.this.wordCountView.setText(CinemaCommentActivity.this.getWordCountHint());
                }
            }

            @Override // android.text.TextWatcher
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        };
    }

    /**
     * Reads cinemaId and the optional comment JSON from the intent extras, then lets initViews
     * pick new or edit mode. The title is set after initViews because isNewComment is only final
     * once initViews has run.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "1778906f781bfbdf12e53857c33a8bf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "1778906f781bfbdf12e53857c33a8bf4");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_cinema_comment);
        Bundle extras = getIntent().getExtras();
        this.cinemaId = extras.getLong("cinemaId");
        // With no comment extra the string is null, and Gson returns null for null input, which
        // initViews takes to mean a new comment.
        this.comment = GsonProvider.getInstance().get().fromJson(extras.getString("comment"), CinemaComment.class);
        initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (this.isNewComment) {
            getSupportActionBar().setTitle(CopyWriterManager.getInstance((Context) this).getString(R.string.movie_i_want_publish_comment));
        } else {
            getSupportActionBar().setTitle(CopyWriterManager.getInstance((Context) this).getString(R.string.movie_modify_comment));
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3ed280032cc27643dcc301c094426da9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3ed280032cc27643dcc301c094426da9");
            return;
        }
        super.onResume();
        // Registers for copywriter callbacks on every resume; the matching unregister happens in
        // onDestroy, not onPause.
        CopyWriterManager.getInstance((Context) this).register((Callback2) this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4744cba009c2a075cabcc563d3160f97", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4744cba009c2a075cabcc563d3160f97");
        } else {
            confirmExit();
        }
    }

    /**
     * The single text item reads "submit" for a new comment and "save" for an edit; this runs
     * after onCreate, so isNewComment is already set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, quickRedirect, false, "cb7cbc3ebf9844dcd7502d44e33ab5e0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, quickRedirect, false, "cb7cbc3ebf9844dcd7502d44e33ab5e0")).booleanValue();
        }
        getMenuInflater().inflate(R.menu.activity_menu_text, menu);
        if (this.isNewComment) {
            menu.findItem(R.id.action_text).setTitle(CopyWriterManager.getInstance((Context) this).getString(R.string.submit));
        } else {
            menu.findItem(R.id.action_text).setTitle(CopyWriterManager.getInstance((Context) this).getString(R.string.save));
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the text action is handled here: it picks the add or modify path and consumes the
     * event. Other items, such as home-as-up, go to super. Every path reports to analytics before
     * it returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, quickRedirect, false, "d72c3a7b67ac812bc1e0ece5b751f8de", 4611686018427387904L)) {
            boolean booleanValue = ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, quickRedirect, false, "d72c3a7b67ac812bc1e0ece5b751f8de")).booleanValue();
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return booleanValue;
        } else if (menuItem.getItemId() != R.id.action_text) {
            boolean onOptionsItemSelected = super.onOptionsItemSelected(menuItem);
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return onOptionsItemSelected;
        } else {
            if (this.isNewComment) {
                submitNewComment();
            } else {
                submitModifiedComment();
            }
            SensorsDataAutoTrackHelper.trackMenuItem(this, menuItem);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), keyEvent}, this, quickRedirect, false, "ba02bb23721fbac5450edfdefc7be765", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), keyEvent}, this, quickRedirect, false, "ba02bb23721fbac5450edfdefc7be765")).booleanValue();
        }
        // 4 is KeyEvent.KEYCODE_BACK. The back key is consumed here after the discard check;
        // other keys are passed on to super.
        if (i == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Decides whether leaving needs a confirmation. It is shared by onBackPressed and onKeyDown,
     * so both back routes behave the same.
     */
    private void confirmExit() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a72ef342877cbfacbd437867e943147b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a72ef342877cbfacbd437867e943147b");
        } else if (this.isNewComment) {
            // For a new comment, a touched overall rating or any non-blank text counts as unsaved
            // work; otherwise the activity finishes at once.
            if (this.isContentModified || !TextUtils.isEmpty(this.commentInput.getText().toString().trim())) {
                showDiscardDialog(true);
            } else {
                showDiscardDialog(false);
            }
        } else if (this.isContentModified || !this.comment.getContent().equals(this.commentInput.getText().toString().trim())) {
            showDiscardDialog(true);
        } else {
            showDiscardDialog(false);
        }
    }

    /**
     * isWithCheck true shows the exit/cancel confirmation; false finishes straight away. Cancel
     * passes a null action, so it only closes the dialog.
     */
    private void showDiscardDialog(boolean isWithCheck) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isWithCheck ? (byte) 1 : 0)}, this, quickRedirect, false, "e1ac85b2e1012182ad1380e22cd8bab1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isWithCheck ? (byte) 1 : 0)}, this, quickRedirect, false, "e1ac85b2e1012182ad1380e22cd8bab1");
        } else if (isWithCheck) {
            if (this.dialog == null) {
                this.dialog = MovieUtils.showDrarevelDialog(this, R.string.comment_discard_check_submit, 0, 0, R.string.button_exit, R.string.button_cancel, this.exitAction, null).getDialog();
            }
            this.dialog.show();
        } else {
            finish();
        }
    }

    public Runnable exitAction;

    /**
     * Binds the views, attaches the shared listeners, then fills the views from comment or from
     * defaults. Listeners go on first, so the setText and setRating calls below already run
     * through them.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bdb07cd89419262710fdb9990f4ccbaa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bdb07cd89419262710fdb9990f4ccbaa");
            return;
        }
        this.commentInput = (EditText) findViewById(R.id.comment);
        this.wordCountView = (TextView) findViewById(R.id.word_count);
        this.ratingStar = (RatingBar) findViewById(R.id.rating_star);
        this.ratingText = (TextView) findViewById(R.id.rating_text);
        this.ratingTextGoal = (TextView) findViewById(R.id.rating_text_goal);
        this.seekBar1 = (ChangeableRatingBar) findViewById(R.id.seekbar1);
        this.ratingLevelText1 = (TextView) findViewById(R.id.rating_s1);
        this.seekBar2 = (ChangeableRatingBar) findViewById(R.id.seekbar2);
        this.ratingLevelText2 = (TextView) findViewById(R.id.rating_s2);
        this.seekBar3 = (ChangeableRatingBar) findViewById(R.id.seekbar3);
        this.ratingLevelText3 = (TextView) findViewById(R.id.rating_s3);
        this.seekBar1.setOnRatingBarChangeListener(this.ratingChangeListener);
        this.seekBar2.setOnRatingBarChangeListener(this.ratingChangeListener);
        this.seekBar3.setOnRatingBarChangeListener(this.ratingChangeListener);
        this.ratingStar.setOnRatingBarChangeListener(this.ratingChangeListener);
        this.commentInput.addTextChangedListener(this.textWatcher);
        // New-comment defaults: overall rating empty, so validateInput blocks submission until the
        // user rates, and the sub-rating labels start at level 6.0, the label value for 3 stars.
        if (this.comment == null) {
            this.isNewComment = true;
            this.ratingStar.setRating(0.0f);
            this.seekBar1.setRating(3.0f);
            this.seekBar2.setProgress(3);
            this.seekBar3.setProgress(3);
            this.ratingLevelText1.setText(MovieUtils.showLevel(0, 6.0f));
            this.ratingLevelText2.setText(MovieUtils.showLevel(1, 6.0f));
            this.ratingLevelText3.setText(MovieUtils.showLevel(2, 6.0f));
            return;
        }
        this.isNewComment = false;
        // setText fires textWatcher, which replaces this untrimmed length with the trimmed one
        // before setSelection reads it.
        this.wordCount = this.comment.getContent().length();
        this.commentInput.setText(this.comment.getContent());
        this.commentInput.setSelection(this.wordCount);
        // Stored overall score is on a 0–10 scale, so 7 becomes 3.5 stars.
        this.ratingStar.setRating(this.comment.getS() / 2.0f);
        int i = (int) this.comment.getS1();
        int i2 = (int) this.comment.getS2();
        int i3 = (int) this.comment.getS3();
        // Sub-scores are stored on a 0-10 scale; the bars use (score / 2 - 1).
        this.seekBar1.setRating((i / 2) - 1);
        this.seekBar2.setProgress((i2 / 2) - 1);
        this.seekBar3.setProgress((i3 / 2) - 1);
        // i − 2 equals the bar value doubled for even scores: a stored 8 puts the bar at 3 and the
        // label at level 6, the same value the listener would pass.
        this.ratingLevelText1.setText(MovieUtils.showLevel(0, i - 2));
        this.ratingLevelText2.setText(MovieUtils.showLevel(1, i2 - 2));
        this.ratingLevelText3.setText(MovieUtils.showLevel(2, i3 - 2));
    }

    public RatingBar.OnRatingBarChangeListener ratingChangeListener;

    public TextWatcher textWatcher;

    /**
     * f is the doubled value, 0–10. Values above 0 and below 5 get the unsatisfied face, values
     * above 6 the satisfied face, and 0 or 5 through 6 the normal face. So 2 stars (4) is
     * unsatisfied, 3 stars (6) normal and 3.5 stars (7) satisfied.
     */
    private void updateBarDrawable(ChangeableRatingBar changeableRatingBar, float f) {
        if (PatchProxy.isSupport(new Object[]{changeableRatingBar, Float.valueOf(f)}, this, quickRedirect, false, "69ed700bf51063a6b3586a1b6c239afe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changeableRatingBar, Float.valueOf(f)}, this, quickRedirect, false, "69ed700bf51063a6b3586a1b6c239afe");
        } else if (f <= 0.0f || f >= 5.0f) {
            if (f > 6.0f) {
                changeableRatingBar.setProgressDrawable(getResources().getDrawable(R.drawable.ratingbar_face_satisfy));
            } else {
                changeableRatingBar.setProgressDrawable(getResources().getDrawable(R.drawable.ratingbar_face_normal));
            }
        } else {
            changeableRatingBar.setProgressDrawable(getResources().getDrawable(R.drawable.ratingbar_face_unsatisfy));
        }
    }

    /**
     * An empty or blank input shows no hint. Under 50 characters the hint gives how many are still
     * needed, so 30 characters gives 20; from 50 on it gives 2000 minus the count, so 120 gives
     * 1880.
     */
    private String getWordCountHint() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5e0a8d0721e43cb28e57d9eb92de57b3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5e0a8d0721e43cb28e57d9eb92de57b3");
        } else if (this.wordCount == 0) {
            return "";
        } else {
            if (this.wordCount >= 50) {
                return CopyWriterManager.getInstance((Context) this).format(R.string.cinema_comment_up_f, Integer.valueOf(2000 - this.wordCount));
            }
            return CopyWriterManager.getInstance((Context) this).format(R.string.cinema_comment_down_f, Integer.valueOf(50 - this.wordCount));
        }
    }

    /**
     * Shared by the add and modify paths. A new task starts only when none is stored or the stored
     * one was cancelled, so repeated taps while a request is running do nothing.
     */
    private void submitComment(final DrareVelRequestBase request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "97aa7e7e7439430804b3f6ee589799d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "97aa7e7e7439430804b3f6ee589799d7");
        } else if (this.asyncSubmitTask == null || this.asyncSubmitTask.isCancelled()) {
            this.asyncSubmitTask = new BaseAsyncTask<Object>() {
                public static ChangeQuickRedirect quickRedirect;

                @Override // com.sankuai.movie.base.BaseAsyncTask
                public final void onStart() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "53c9b8e241b1046914f0b2742a5f2a92", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "53c9b8e241b1046914f0b2742a5f2a92");
                        return;
                    }
                    CinemaCommentActivity.this.showProgressDialog(CopyWriterManager.getInstance(CinemaCommentActivity.this.getApplicationContext()).getString(R.string.comment_submitting), null);
                }

                @Override // com.sankuai.movie.base.BaseAsyncTask
                public final Object loadData() throws Exception {
                    // The request is executed with origin NET, so the result always comes from the
                    // network call.
                    return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6e7fea52815cb8445b3322caf30dd9e1", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6e7fea52815cb8445b3322caf30dd9e1") : request.execute(Request.Origin.NET);
                }

                @Override // com.sankuai.movie.base.BaseAsyncTask
                public final void onSuccess(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "16a7dc765ef3e22b4be6483fa37396ce", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "16a7dc765ef3e22b4be6483fa37396ce");
                        return;
                    }
                    // RESULT_OK tells the caller that the comment was saved. For a new comment the
                    // cinema is also marked as commented in CinemaCommentStore before the activity
                    // finishes.
                    CinemaCommentActivity.this.setResult(Activity.RESULT_OK, null);
                    if (CinemaCommentActivity.this.isNewComment) {
                        ToastUtils.show(CinemaCommentActivity.this.getApplicationContext(), CopyWriterManager.getInstance(CinemaCommentActivity.this.getApplicationContext()).getString(R.string.cinema_comment_submit_success));
                        CinemaCommentStore.getInstance(CinemaCommentActivity.this).setCommented(CinemaCommentActivity.this.cinemaId, true);
                    } else {
                        ToastUtils.show(CinemaCommentActivity.this.getApplicationContext(), CopyWriterManager.getInstance(CinemaCommentActivity.this.getApplicationContext()).getString(R.string.cinema_comment_modify_success));
                    }
                    CinemaCommentActivity.this.finish();
                }

                @Override // com.sankuai.movie.base.BaseAsyncTask
                public final void onException(Exception exc) {
                    if (PatchProxy.isSupport(new Object[]{exc}, this, quickRedirect, false, "5398aafe0e19e992415887295038a49b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{exc}, this, quickRedirect, false, "5398aafe0e19e992415887295038a49b");
                    } else {
                        // Errors go to the base activity's handleError; the activity stays open,
                        // so the user can edit and submit again.
                        CinemaCommentActivity.this.handleError(exc, null);
                    }
                }

                @Override // com.sankuai.movie.base.BaseAsyncTask
                public final void onFinish() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8ffbd8f22f91fac14653c62a8611b11b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8ffbd8f22f91fac14653c62a8611b11b");
                        return;
                    }
                    CinemaCommentActivity.this.dismissProgressDialog();
                    // Clearing the field here and in onCancelled lets the guard in submitComment
                    // accept the next submission.
                    CinemaCommentActivity.this.asyncSubmitTask = null;
                }

                @Override // com.sankuai.movie.base.BaseAsyncTask
                public final void onCancelled(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, "225ea1193a6a4cf5da60f70798c1c404", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, "225ea1193a6a4cf5da60f70798c1c404");
                        return;
                    }
                    super.onCancelled(obj);
                    CinemaCommentActivity.this.asyncSubmitTask = null;
                }
            };
            this.asyncSubmitTask.execute(new Void[0]);
        }
    }

    /**
     * Scores are sent on a 0–10 scale: 4 stars becomes 8.0, and bar progress 3 becomes (3 + 1) × 2
     * = 8. For even stored scores this reverses the mapping in initViews.
     */
    private void submitNewComment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b949f8c4d3e60de9f96de78259562e45", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b949f8c4d3e60de9f96de78259562e45");
            return;
        }
        sendRequest(new CinemaCommentAddRequest(this.cinemaId, accountService.getToken2(), this.ratingStar.getRating() * 2.0f, (this.seekBar1.getProgress() + 1) * 2, (this.seekBar2.getProgress() + 1) * 2, (this.seekBar3.getProgress() + 1) * 2, this.commentInput.getText().toString().trim()));
    }

    /**
     * Same payload as submitNewComment, but keyed by the existing comment's id instead of the
     * cinema id.
     */
    private void submitModifiedComment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7b27ba5cdd472b6fe1744a2f9f3ea7ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7b27ba5cdd472b6fe1744a2f9f3ea7ca");
            return;
        }
        sendRequest(new CinemaCommentModifyRequest(this.comment.getId(), accountService.getToken2(), this.ratingStar.getRating() * 2.0f, (this.seekBar1.getProgress() + 1) * 2, (this.seekBar2.getProgress() + 1) * 2, (this.seekBar3.getProgress() + 1) * 2, this.commentInput.getText().toString().trim()));
    }

    /**
     * The request object is built before validation, but it is executed only when validateInput
     * passes.
     */
    private void sendRequest(DrareVelRequestBase drareVelRequestBase) {
        if (PatchProxy.isSupport(new Object[]{drareVelRequestBase}, this, quickRedirect, false, "d416d9793a158ef67aafb4ab3797198a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drareVelRequestBase}, this, quickRedirect, false, "d416d9793a158ef67aafb4ab3797198a");
        } else if (validateInput()) {
            submitComment(drareVelRequestBase);
        }
    }

    /**
     * Returns false and shows a toast when the overall rating is zero, or when the trimmed text is
     * between 1 and 49 characters; 49 is rejected and 50 is accepted.
     */
    private boolean validateInput() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "48571dee91a87f2e756782a3b964aa28", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "48571dee91a87f2e756782a3b964aa28")).booleanValue();
        }
        if (this.ratingStar.getRating() == 0.0f) {
            ToastUtils.show(this, CopyWriterManager.getInstance((Context) this).getString(R.string.cinema_comment_total_no));
            return false;
        }
        // An empty comment is allowed; a non-empty one needs at least 50 characters.
        int length = this.commentInput.getText().toString().trim().length();
        if (length <= 0 || length >= 50) {
            return true;
        }
        ToastUtils.show(this, CopyWriterManager.getInstance((Context) this).getString(R.string.cinema_comment_less_than));
        return false;
    }

    /**
     * Undoes the registration made in onResume and detaches this activity from copyWriterHelper.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "920ae2f3bb54e505e6283fc721ca70de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "920ae2f3bb54e505e6283fc721ca70de");
            return;
        }
        super.onDestroy();
        CopyWriterManager.getInstance((Context) this).unregister(this);
        this.copyWriterHelper.removeListener(this);
    }

    /**
     * Callback2 hook called by CopyWriterManager; it passes the call on to every listener held by
     * copyWriterHelper.
     */
    @Override
    public final void execute() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "71b905f96b03d1ffc4db66492d0c25bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "71b905f96b03d1ffc4db66492d0c25bc");
        } else {
            this.copyWriterHelper.notifyListeners();
        }
    }

    /**
     * Returns a fixed id string for this page.
     */
    @Override
    public final String getCid() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "58ce40cbd07aa621c841c1ec13f1d14e", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "58ce40cbd07aa621c841c1ec13f1d14e") : "c_m6terd4";
    }
}
