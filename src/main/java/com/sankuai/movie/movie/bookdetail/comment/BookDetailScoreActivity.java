/*
 * Hosts the screen where the user scores and reviews one book. Book id, tab, name and any earlier
 * score, comment and comment id come from the launching URI; type and two allow flags come from
 * extras. A single BookDetailScoreFragment holds the edit. A commit tap first asks the server to
 * mark the book as read, then checks the fragment's score and word count with CommentValidator
 * and, if they pass, uploads or modifies the comment through BookApi. A successful result is
 * written to the local comment and score providers, refresh signals are sent, and
 * returnToBookDetail opens the share page and finishes. The canSubmit flag blocks a second submit
 * while one is running.
 */
package com.sankuai.movie.movie.bookdetail.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.ProgressDialogHolder;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.datarequest.movie.bean.BookComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.eventbus.events.CommentUpdateEvent;
import com.sankuai.movie.eventbus.events.TabSwitchEvent;
import com.sankuai.movie.movie.bookdetail.api.BookApi;
import com.sankuai.movie.movie.bookdetail.model.BookCommentResult;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;
import com.sankuai.movie.movie.bookdetail.service.IMyBookCommentProvider;
import com.sankuai.movie.movie.bookdetail.service.IMyBookScoreProvider;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.provider.GsonProvider;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Screen where the user scores and comments on one book; editing happens in a
 * BookDetailScoreFragment, and this activity validates, submits and hands the result back to the book
 * detail screen.
 */
public class BookDetailScoreActivity extends DrareVelBaseActivity implements View.OnClickListener {
    /**
     * Every guarded method passes this to PatchProxy.isSupport; when that reports true,
     * accessDispatch runs in place of the method's own body, and a value-returning method returns
     * what the dispatch gives back.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private View closeButton;
    private TextView titleView;
    private TextView commitButton;
    private MovieDetailApi bookService;
    /**
     * Stays 0 when the intent has no data URI. It is the key for the fragment arguments, both
     * providers, every BookApi call and the analytics events.
     */
    private long bookId;
    private String bookName;
    /**
     * Holds -1 unless the URI carries a numeric "tab" value; only values above 0 later trigger a
     * TabSwitchEvent.
     */
    private int tabIndex;
    //是否允许不填评论
    private boolean allowNoComment;
    //是否允许不填写打分
    private boolean allowNoScore;
    private ProgressDialogHolder loadingView;
    /**
     * Read from the int extra "type" with default 0. A value of 1 picks the watched-book title
     * string, and the value is passed unchanged to the fragment and to the share page.
     */
    private int type;
    /**
     * Starts true. The first callback of a submit sets it false, and the error and final callbacks
     * set it true again. A commit tap in between only shows the update-score prompt.
     */
    private boolean canSubmit;
    private Drawable scoreBackground;

    /**
     * The defaults here hold until onCreate runs. A tabIndex of -1 means no tab switch, and
     * canSubmit true lets the first submit through.
     */
    public BookDetailScoreActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3c22da45c2388ef60d1569beb3c9b2e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3c22da45c2388ef60d1569beb3c9b2e3");
            return;
        }
        this.closeButton = null;
        this.titleView = null;
        this.commitButton = null;
        this.bookName = "";
        this.tabIndex = -1;
        this.canSubmit = true;
        this.scoreBackground = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "669d6358f58fcb8a3b3e2b15afc95960", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "669d6358f58fcb8a3b3e2b15afc95960");
            return;
        }
        // The soft-input mode is chosen before super.onCreate. Screens at least 1280 tall use
        // adjust-resize, except the one model string excluded here. Otherwise mode 0 leaves both
        // state and adjust unspecified.
        if (DimensionUtils.getScreenHeight() >= 1280 && !Build.MODEL.equals("HUAWEI P7-L09")) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(0);
        }
        super.onCreate(bundle);
        Uri data = getIntent().getData();
        // These defaults apply when there is no data URI: a score of 0, a null comment and a
        // comment id of 0 all mean the fragment gets no earlier value.
        float score = 0;
        String comment = null;
        long commentId = 0;
        if (data != null) {
            // Each key gets its own callback, and every one of them ends in handleInvalidParams.
            this.bookId = MovieIntents.getLongParam(data, "bookId", () -> reloadOnLogin());
            String tab = MovieIntents.getStringParam(data, "tab", () -> reloadOnCityChange());
            // An empty or missing tab keeps -1 from the constructor. For example "2" gives 2,
            // while "abc" throws and the catch sets -1 again.
            if (!TextUtils.isEmpty(tab)) {
                try {
                    this.tabIndex = Integer.parseInt(tab);
                } catch (NumberFormatException e) {
                    this.tabIndex = -1;
                }
            }
            this.bookName = MovieIntents.getStringParam(data, "bookName", () -> reloadOnResume());
            score = MovieIntents.getFloatParam(data, "bookScore", () -> reloadOnNetwork());
            comment = MovieIntents.getStringParam(data, "bookComment", () -> reloadOnRetry());
            commentId = MovieIntents.getLongParam(data, "commentId", () -> reloadOnSuccess());
        }
        // Unlike the fields above, type and both allow flags come from intent extras, so they are
        // read even when the data URI is null.
        this.type = getIntent().getIntExtra("type", 0);
        this.allowNoScore = getIntent().getBooleanExtra("allow_no_score", false);
        this.allowNoComment = getIntent().getBooleanExtra("allow_no_comment", false);
        // The layout has its own close button, title and commit view, so the platform action bar
        // is hidden before the content is set.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_movie_detail_score_content);
        this.closeButton = findViewById(R.id.action_bar_close_btn);
        this.titleView = (TextView) findViewById(R.id.action_bar_title);
        this.commitButton = (TextView) findViewById(R.id.action_bar_commit);
        this.closeButton.setOnClickListener(this);
        this.commitButton.setOnClickListener(this);
        // Commit starts invisible and stays so until setCommitVisibility is called with another
        // value.
        setCommitVisibility(View.INVISIBLE);
        this.titleView.setText(getResources().getString(this.type == 1 ? R.string.mine_watched_book : R.string.comment_my));
        BookDetailScoreFragment bookCommentFragment2 = new BookDetailScoreFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("bookId", this.bookId);
        bundle2.putInt("type", this.type);
        // Only non-default values go into the arguments. A score of 0, an empty comment or a
        // comment id of 0 reaches the fragment as a missing key, not as a stored zero.
        if (score != 0) {
            bundle2.putFloat("bookScore", score);
        }
        if (!TextUtils.isEmpty(comment)) {
            bundle2.putString("bookComment", comment);
        }
        if (commentId != 0) {
            bundle2.putLong("commentId", commentId);
        }
        bookCommentFragment2.setArguments(bundle2);
        // Replacing the content makes this fragment the first entry in getFragments(). Every later
        // get(0) cast depends on that. commitAllowingStateLoss does not throw if the state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, bookCommentFragment2).commitAllowingStateLoss();
        // loadingView is created here, so showLoading and hideLoading must not be called before
        // onCreate.
        this.loadingView = new ProgressDialogHolder(this);
        this.bookService = new MovieDetailApi(getApplicationContext());
    }

    /**
     * Handler given for the bookId key.
     */
    private void reloadOnLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f947ad0abbabe56f3bc0086410a249fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f947ad0abbabe56f3bc0086410a249fa");
        } else {
            handleInvalidParams();
        }
    }

    /**
     * Handler given for the tab key.
     */
    private void reloadOnCityChange() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f775c846785abe3032c686ba33010ad5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f775c846785abe3032c686ba33010ad5");
        } else {
            handleInvalidParams();
        }
    }

    /**
     * Handler given for the bookName key.
     */
    private void reloadOnResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68aa5a85161bee1df639f488e41fa00d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68aa5a85161bee1df639f488e41fa00d");
        } else {
            handleInvalidParams();
        }
    }

    /**
     * Handler given for the bookScore key.
     */
    private void reloadOnNetwork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb05085c43b75f46bfc3964596e9c3ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb05085c43b75f46bfc3964596e9c3ca");
        } else {
            handleInvalidParams();
        }
    }

    /**
     * Handler given for the bookComment key.
     */
    private void reloadOnRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7ce9e750582248715dd2c33920414374", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7ce9e750582248715dd2c33920414374");
        } else {
            handleInvalidParams();
        }
    }

    /**
     * Handler given for the commentId key.
     */
    private void reloadOnSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3648ff2889d5e92fa44fccbe7dc6007", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3648ff2889d5e92fa44fccbe7dc6007");
        } else {
            handleInvalidParams();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "560901d78406f767f23da7412fddbd26", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "560901d78406f767f23da7412fddbd26");
            return;
        }
        // The cast relies on the first entry being the BookDetailScoreFragment added in onCreate; the
        // same lookup is used in onClick, fetchCommentState and onActivityResult.
        BookDetailScoreFragment bookCommentFragment2 = (BookDetailScoreFragment) getSupportFragmentManager().getFragments().get(0);
        // Leaves at once when there is no fragment, or when neither the score nor the comment
        // changed. Any change brings up the exit-or-cancel dialog instead.
        if (bookCommentFragment2 == null || !(bookCommentFragment2.hasScoreChanged() || bookCommentFragment2.hasCommentChanged())) {
            super.onBackPressed();
        } else {
            // The Runnable is the action for the exit button, and null is passed for the other
            // action. Choosing cancel therefore leaves the activity open with the edit kept.
            MovieUtils.showDrarevelDialog(this, R.string.movie_detail_commentary_null_title, 0, 0, R.string.button_exit, R.string.button_cancel, new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "70ad71c02ee4d0624015b19b42eb680f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "70ad71c02ee4d0624015b19b42eb680f");
                        return;
                    }
                    // The discard event is logged with the book id, then finish() is called
                    // directly. This avoids super.onBackPressed and so skips the change check.
                    Analyse.sendEvent("b_9h7x7ziv", new Object[]{"bookId", Long.valueOf(BookDetailScoreActivity.this.bookId)});
                    BookDetailScoreActivity.this.finish();
                }
            }, null).show();
        }
    }

    private BookApi bookApi() {
        // A new BookApi is loaded through ServiceLoaderFacade on each call, with the
        // "force_network" option and NetCacheTime.ZERO. postComment and fetchCommentState each get
        // their own instance.
        return ServiceLoaderFacade.load(getApplicationContext(), INetService.class).create(BookApi.class, "force_network", NetCacheTime.ZERO);
    }

    /**
     * Posts the comment, or modifies it when commentId is that of the user's earlier comment.
     */
    private Observable<BookCommentResult> postComment(long bookId, long commentId, String content, float score, boolean needAuthorization) {
        Map<String, String> fields = new HashMap<>();
        fields.put("content", content);
        // The score is sent as its float string. For example 4.5f becomes "4.5" and 0f becomes
        // "0.0", since String.valueOf(float) always keeps a decimal part.
        fields.put("score", String.valueOf(score));
        // A nonzero commentId picks modifyBookComment for that comment, and 0 picks
        // uploadBookComment. Both get the same two fields.
        return commentId != 0 ? bookApi().modifyBookComment(bookId, commentId, fields, needAuthorization) : bookApi().uploadBookComment(bookId, fields, needAuthorization);
    }

    /**
     * While canSubmit is false this only shows a prompt. Otherwise it logs the submit, takes the
     * comment id from the locally stored comment, and subscribes four callbacks. The first closes
     * the gate and shows loading. The second stores the result and navigates away. The error and
     * final ones reopen the gate and hide loading.
     */
    private void submitComment(final float score, final String content, boolean afterLogin) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(score), content, (byte) 0}, this, changeQuickRedirect, false, "6d7670089fb572ef1c5f9cdbadd5af2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(score), content, (byte) 0}, this, changeQuickRedirect, false, "6d7670089fb572ef1c5f9cdbadd5af2a");
        } else if (!this.canSubmit) {
            SnackbarUtils.showShort(this, R.string.movie_detail_score_activity_update_score_prompt);
        } else {
            Analyse.sendEvent("b_owl4lvjs", new Object[]{"bookId", Long.valueOf(this.bookId), "score", Float.valueOf(score), "content", content});
            // If a comment for this book is stored, its id is passed and the request modifies it.
            // With none, 0L makes postComment upload a new one.
            BookComment myComment = ServiceLoaderFacade.load(getApplicationContext(), IMyBookCommentProvider.class).getBookComment(this.bookId);
            RxUtils.subscribe(postComment(this.bookId, myComment != null ? myComment.id : 0L, content, score, false), new Action0() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action0
                public final void call() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6d1af617907f5da5aed93407435d16db", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6d1af617907f5da5aed93407435d16db");
                        return;
                    }
                    // The gate is closed before the loading dialog appears, so any commit tap from
                    // now on gets the prompt and sends no second request.
                    BookDetailScoreActivity.this.canSubmit = false;
                    BookDetailScoreActivity.this.showLoading(BookDetailScoreActivity.this.getString(R.string.submit_text));
                }
            }, new Action1<BookCommentResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // A null result skips everything below: nothing is stored, no refresh is sent and
                // there is no navigation.
                private void onCommentSubmitted(final BookCommentResult bookCommentResult) {
                    if (PatchProxy.isSupport(new Object[]{bookCommentResult}, this, changeQuickRedirect, false, "23d3fc50230c5691fac1172af3867f03", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{bookCommentResult}, this, changeQuickRedirect, false, "23d3fc50230c5691fac1172af3867f03");
                    } else if (bookCommentResult != null) {
                        IMyBookCommentProvider iMyBookCommentProvider = ServiceLoaderFacade.load(BookDetailScoreActivity.this.getApplicationContext(), IMyBookCommentProvider.class);
                        // This is read before insertBookComment below replaces it, so the approve,
                        // oppose and reply counts carried over come from the earlier stored
                        // comment.
                        final BookComment existingComment = iMyBookCommentProvider.getBookComment(BookDetailScoreActivity.this.bookId);
                        BookComment bookComment = new BookComment();
                        // Only the id comes from the server result. The score and content are the
                        // values this submit sent, and the profile fields come from
                        // accountService.
                        bookComment.id = bookCommentResult.id;
                        bookComment.nick = BookDetailScoreActivity.this.accountService.getUsername();
                        bookComment.avatarurl = BookDetailScoreActivity.this.accountService.getAvatarUrl();
                        bookComment.score = score;
                        bookComment.content = content;
                        bookComment.bookId = BookDetailScoreActivity.this.bookId;
                        // The time comes from SntpClock instead of the device clock and is
                        // formatted as a date string.
                        bookComment.time = TimeFormatUtils.formatDate(SntpClock.currentTimeMillis());
                        // For a first comment nothing is stored, so approve, oppose and reply keep
                        // the defaults of a new BookComment.
                        if (existingComment != null) {
                            bookComment.approve = existingComment.approve;
                            bookComment.oppose = existingComment.oppose;
                            bookComment.reply = existingComment.reply;
                        }
                        bookComment.nickName = BookDetailScoreActivity.this.accountService.getNickName();
                        bookComment.vipType = BookDetailScoreActivity.this.accountService.getVipType();
                        bookComment.vipInfo = BookDetailScoreActivity.this.accountService.getVipInfo();
                        bookComment.userId = BookDetailScoreActivity.this.accountService.getUserId();
                        // The comment and its score are written to the local providers before the
                        // tab event, refresh broadcast and sticky event below are sent.
                        ServiceLoaderFacade.load(MovieApplication.getInstance(), IMyBookCommentProvider.class).insertBookComment(BookDetailScoreActivity.this.bookId, bookComment);
                        ServiceLoaderFacade.load(BookDetailScoreActivity.this.getApplicationContext(), IMyBookScoreProvider.class).insertBookScore(BookDetailScoreActivity.this.bookId, bookComment.score);
                        if (BookDetailScoreActivity.this.tabIndex > 0) {
                            int tab = BookDetailScoreActivity.this.tabIndex;
                            EventBus.getDefault().post(new TabSwitchEvent(false, tab));
                        }
                        // A local broadcast with action "BookDetailRefresh" goes out first. Then
                        // CommentUpdateEvent(2) is posted sticky, so EventBus also keeps it for
                        // subscribers that register later.
                        Intent intent = new Intent("BookDetailRefresh");
                        LocalBroadcastManager.getInstance(BookDetailScoreActivity.this.getApplicationContext()).sendBroadcast(intent);
                        EventBus.getDefault().postSticky(new CommentUpdateEvent(2));
                        SnackbarUtils.showLongResource(BookDetailScoreActivity.this.getApplicationContext(), R.string.community_topic_submit_success);
                        // The comment built here, not a server copy, is serialized to JSON and
                        // handed to the comment share page.
                        BookDetailScoreActivity.this.returnToBookDetail(BookDetailScoreActivity.this.bookId, GsonProvider.getInstance().get().toJson(bookComment), bookComment.id, bookComment.userId);
                    }
                }

                @Override // rx.functions.Action1
                public final void call(BookCommentResult bookCommentResult) {
                    onCommentSubmitted(bookCommentResult);
                }
            }, new Action1<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action1
                public final void call(Throwable obj) {
                    // The error path reopens the gate and hides the dialog. The fragment keeps its
                    // input, so a new commit tap retries with the same score and text.
                    BookDetailScoreActivity.this.canSubmit = true;
                    BookDetailScoreActivity.this.hideLoading();
                    SnackbarUtils.showShort(BookDetailScoreActivity.this.getApplicationContext(), R.string.community_topic_submit_fail);
                }
            }, new Action0() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action0
                public final void call() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7c5b4795bb4603be358352c54274824", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7c5b4795bb4603be358352c54274824");
                        return;
                    }
                    // Runs the same reset as the error path. With a non-null result,
                    // onCommentSubmitted has already called finish by this point.
                    BookDetailScoreActivity.this.canSubmit = true;
                    BookDetailScoreActivity.this.hideLoading();
                }
            }, this);
        }
    }

    /**
     * Opens the comment share page with the comment JSON, forwards the allow flags and type
     * unchanged, then finishes with RESULT_OK (-1).
     */
    private void returnToBookDetail(long id, String commentJson, long commentId, long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), commentJson, new Long(commentId), new Long(userId)}, this, changeQuickRedirect, false, "4cf2f9a72abbc649d81f8b05b07d13ab", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), commentJson, new Long(commentId), new Long(userId)}, this, changeQuickRedirect, false, "4cf2f9a72abbc649d81f8b05b07d13ab");
            return;
        }
        // BookRouter builds the intent from the book id, the comment JSON and the user id. The
        // extras added below copy this screen's own flags and type.
        Intent intent = BookRouter.createCommentIntent(this, id, commentJson, userId);
        intent.putExtra("allow_no_score", this.allowNoScore);
        intent.putExtra("allow_no_comment", this.allowNoComment);
        intent.putExtra("type", this.type);
        ActivityLauncher.startActivitySafely(this, intent);
        // RESULT_OK is set after the share page is launched, so a caller that started this screen
        // for a result receives -1 once it finishes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Does nothing while commitButton is still null before onCreate finds it, and skips
     * setVisibility when the button already has the requested value.
     */
    public final void setCommitVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "95fcc93d0db326c696de3f612ccc6a7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(visibility)}, this, changeQuickRedirect, false, "95fcc93d0db326c696de3f612ccc6a7e");
        } else if (this.commitButton != null && this.commitButton.getVisibility() != visibility) {
            this.commitButton.setVisibility(visibility);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "50e1f216d7fbfabca311099d5fcfa7de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "50e1f216d7fbfabca311099d5fcfa7de");
            return;
        }
        switch (view.getId()) {
            case R.id.action_bar_close_btn:
                Analyse.sendEvent("b_86x1979y", new Object[]{"bookId", Long.valueOf(this.bookId)});
                // Close goes through onBackPressed, so the unsaved-change dialog also guards the
                // close button.
                onBackPressed();
                return;
            case R.id.action_bar_commit:
                // The mark-as-read request goes out on every commit tap, before validation and
                // regardless of its result. Its success callback handles the one case the
                // validator rejects silently.
                checkCommentAndScore(this.bookId);
                BookDetailScoreFragment bookCommentFragment2 = (BookDetailScoreFragment) getSupportFragmentManager().getFragments().get(0);
                // Validation uses only the score and word count. The text itself is read later
                // through getCommentText in submitFromFragment.
                if (bookCommentFragment2 == null || !new CommentValidator(this, bookCommentFragment2.getScore(), bookCommentFragment2.getWordCount()).validate(this.allowNoScore, this.allowNoComment)) {
                    return;
                }
                submitFromFragment(bookCommentFragment2, false);
                return;
            default:
                return;
        }
    }

    /**
     * Has no logic of its own beyond forwarding to fetchCommentState.
     */
    private void checkCommentAndScore(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "0ab68bf1c2bb3d3ddb461f67af9557be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "0ab68bf1c2bb3d3ddb461f67af9557be");
        } else {
            fetchCommentState(id);
        }
    }

    /**
     * Marks the book as read. On success, if both allow flags are set and score is 0 with
     * content length 0, it reports success, broadcasts a refresh and opens the comment share page
     * with the locally stored comment. That is the one case CommentValidator rejects without a
     * prompt, so submitComment is never reached for it.
     */
    private void fetchCommentState(final long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "5099b5e65b4cb90114da0c0e9fdfb327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "5099b5e65b4cb90114da0c0e9fdfb327");
        } else {
            // The payload of addBookWached is not read; success alone leads to the empty-input
            // check. The final callback is empty.
            RxUtils.subscribe(bookApi().addBookWached(id), new Action1<Object>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action1
                public final void call(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, "fd023de46a2eb603e4b361d4860d55ec", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, "fd023de46a2eb603e4b361d4860d55ec");
                        return;
                    }
                    // The fragment is read when the response arrives, not when commit was tapped,
                    // so edits made in between are counted.
                    BookDetailScoreFragment bookCommentFragment2 = (BookDetailScoreFragment) BookDetailScoreActivity.this.getSupportFragmentManager().getFragments().get(0);
                    if (bookCommentFragment2 == null) {
                        return;
                    }
                    float score = bookCommentFragment2.getScore();
                    int contentLength = bookCommentFragment2.getWordCount();
                    // For example, with both flags set, score 0 and 0 words, the validator returns
                    // false without a prompt and this branch finishes the screen. Score 3 with 0
                    // words fails this test, and the validator-driven submit runs instead.
                    if (BookDetailScoreActivity.this.allowNoScore && BookDetailScoreActivity.this.allowNoComment && score == 0.0f && contentLength == 0) {
                        SnackbarUtils.showShort(BookDetailScoreActivity.this.getApplicationContext(), R.string.community_topic_submit_success);
                        Intent intent = new Intent("BookDetailRefresh");
                        LocalBroadcastManager.getInstance(BookDetailScoreActivity.this.getApplicationContext()).sendBroadcast(intent);
                        BookComment storedComment = ServiceLoaderFacade.load(BookDetailScoreActivity.this.getApplicationContext(), IMyBookCommentProvider.class).getBookComment(id);
                        // With no stored comment, null JSON and 0 for both ids are passed on to
                        // the share page.
                        BookDetailScoreActivity.this.returnToBookDetail(id, storedComment != null ? GsonProvider.getInstance().get().toJson(storedComment) : null, storedComment != null ? storedComment.id : 0L, storedComment != null ? storedComment.userId : 0L);
                    }
                }
            }, new Action1<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                private void onMarkFailed(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "5ff05cf628eef47f80afe1732d25a88b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "5ff05cf628eef47f80afe1732d25a88b");
                    } else {
                        // Only shows the seen-failure prompt. The validation and submit started
                        // from onClick run on their own and are not stopped by this failure.
                        SnackbarUtils.showShort(BookDetailScoreActivity.this.getApplicationContext(), R.string.community_topic_submit_seen_fail);
                    }
                }

                @Override // rx.functions.Action1
                public final void call(Throwable th) {
                    onMarkFailed(th);
                }
            }, new Action0() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action0
                public final void call() {
                }
            }, this);
        }
    }

    /**
     * Reads the fragment's score and text at the moment of the call, so the values submitted are
     * the ones current then.
     */
    private void submitFromFragment(BookDetailScoreFragment bookCommentFragment2, boolean afterLogin) {
        if (PatchProxy.isSupport(new Object[]{bookCommentFragment2, afterLogin ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "bef25f838a07a232814292f95ef2ae3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bookCommentFragment2, afterLogin ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "bef25f838a07a232814292f95ef2ae3e");
        } else {
            submitComment(bookCommentFragment2.getScore(), bookCommentFragment2.getCommentText(), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, "a16e5e3d10436cf4f70638a44850fd75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, "a16e5e3d10436cf4f70638a44850fd75");
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Fetched before the request-code check, because the fragment is needed on both paths.
        BookDetailScoreFragment bookCommentFragment2 = (BookDetailScoreFragment) getSupportFragmentManager().getFragments().get(0);
        // Request code 100 with RESULT_OK submits again, but only if accountService now reports a
        // login. Every other result is passed on to the fragment by hand.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (this.accountService.isLoggedIn()) {
                submitFromFragment(bookCommentFragment2, true);
            }
        } else if (bookCommentFragment2 != null) {
            bookCommentFragment2.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Called by the first submit callback with the submit_text string as the message.
     */
    public final void showLoading(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "435925c99d5e0729627dae300c6d5e9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "435925c99d5e0729627dae300c6d5e9a");
        } else {
            // The false argument is passed through to ProgressDialogHolder with the message text.
            this.loadingView.showProgress(str, false);
        }
    }

    /**
     * Called on both the error and final paths of a submit, so the dialog is dismissed whether or
     * not the request succeeded.
     */
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e20d56ba7d887f2a6f00bd7bdf5b598e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e20d56ba7d887f2a6f00bd7bdf5b598e");
        } else {
            this.loadingView.dismissProgress();
        }
    }

    @Override
    public final Map<String, Object> getPageParams() {
        // The analytics page parameters carry only the book id, read when this method is called.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "054c75409702ac2334756ed475f2537b", 4611686018427387904L) ? (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "054c75409702ac2334756ed475f2537b") : AnalyseMapUtils.buildMap("bookId", Long.valueOf(this.bookId));
    }

    @Override
    public final String getPageName() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aa2beb762591bea7ae6da7442368c8db", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aa2beb762591bea7ae6da7442368c8db") : "c_x8y625uj";
    }

    // Checks score and comment length before submitting, showing a prompt when a check fails.
    final class CommentValidator {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Values copied at construction. validate and its checks read only these and never query
         * the fragment again.
         */
        public float score;
        public int contentLength;
        public Context context;

        public CommentValidator(Context context, float score, int contentLength) {
            if (PatchProxy.isSupport(new Object[]{BookDetailScoreActivity.this, context, Float.valueOf(score), Integer.valueOf(contentLength)}, this, changeQuickRedirect, false, "ab992bb87bd6ff1c3fb974b58ddd5c53", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{BookDetailScoreActivity.this, context, Float.valueOf(score), Integer.valueOf(contentLength)}, this, changeQuickRedirect, false, "ab992bb87bd6ff1c3fb974b58ddd5c53");
                return;
            }
            this.score = score;
            this.contentLength = contentLength;
            this.context = context;
        }

        /**
         * There are four branches by flag pair. With both flags set, any score or any length
         * passes unless the content is 1–5 or over 300 words. Score 0 with 0 words returns false
         * with no prompt. With only allowNoComment set, the score must be above 0 and the content
         * is optional. With only allowNoScore set, the score is ignored and 6–300 words are
         * needed. With neither set, both the score and the content checks apply.
         */
        public final boolean validate(boolean allowNoScore, boolean allowNoComment) {
            if (PatchProxy.isSupport(new Object[]{allowNoScore ? (byte) 1 : (byte) 0, allowNoComment ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1df9d17a3e28b78b9c0d0b011e438de8", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{allowNoScore ? (byte) 1 : (byte) 0, allowNoComment ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "1df9d17a3e28b78b9c0d0b011e438de8")).booleanValue();
            }
            if (allowNoScore && allowNoComment) {
                // Example: score 4 with 0 words returns true at once. Score 0 with 3 words fails
                // in checkOptionalContent with the short prompt.
                if (this.score != 0.0f || this.contentLength != 0) {
                    return this.contentLength == 0 || checkOptionalContent();
                }
                return false;
            } else if (allowNoComment) {
                // checkScore runs first, so a score of 0 shows only the score prompt and the
                // content is not checked.
                return checkScore() && checkOptionalContent();
            } else if (allowNoScore) {
                // With only allowNoScore set, score 0 with 10 words passes, because the score is
                // never checked on this branch.
                return checkContent();
            } else {
                // With neither flag set, both checks must pass. A score of 0 stops at the score
                // prompt before the content is looked at.
                return checkScore() && checkContent();
            }
        }

        private boolean checkScore() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "36eb7a6d6e48b1727231b96b6da1fd05", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "36eb7a6d6e48b1727231b96b6da1fd05")).booleanValue();
            }
            // Any score at or below 0 fails with the long score prompt. For example 0 fails and
            // 0.5 passes.
            if (this.score <= 0.0f) {
                SnackbarUtils.showLongResource(this.context, R.string.movie_detail_score_activity_submission_prompt);
                return false;
            }
            return true;
        }

        private boolean checkContent() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d18bbfd6ab225b8a4214132485db1de", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d18bbfd6ab225b8a4214132485db1de")).booleanValue();
            }
            // Exactly one prompt or true is produced. 0 gives the required prompt, 1–5 the short
            // prompt, 6–300 true, and 301 or more the long prompt.
            int length = this.contentLength;
            if (length == 0) {
                SnackbarUtils.showShort(this.context, R.string.comment_content_is_required);
            } else if (length < 6) {
                SnackbarUtils.showShort(this.context, R.string.comment_content_is_short);
            } else if (length <= 300) {
                return true;
            } else {
                SnackbarUtils.showShort(this.context, R.string.comment_content_is_long);
            }
            return false;
        }

        private boolean checkOptionalContent() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60e9838cc9ae2580815bc6ce8cb23bf2", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60e9838cc9ae2580815bc6ce8cb23bf2")).booleanValue();
            }
            int length = this.contentLength;
            // Zero words is allowed here: 0 falls through to the next test and passes. 1–5 gives
            // the short prompt, 6–300 passes, and 301 or more gives the long prompt.
            if (length < 6 && length > 0) {
                SnackbarUtils.showShort(this.context, R.string.comment_content_is_short);
            } else if (this.contentLength <= 300) {
                return true;
            } else {
                SnackbarUtils.showShort(this.context, R.string.comment_content_is_long);
            }
            return false;
        }
    }
}
