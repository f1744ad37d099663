/*
 * Hosts a comment reply screen. It gathers the comment id, movie id and name, the upInput flag and
 * a user id, either from the launch URI or from intent extras, and passes them as arguments to a
 * CommentReplyFragment placed in content_layout. onCreate hands its body to ActivityCreateAspect
 * as an around closure, so the field setup and the fragment transaction happen in onCreateBody.
 * Back presses, refresh and page naming then work through that fragment or the fields filled
 * during creation. Most methods first ask PatchProxy whether a redirect exists and, if one does,
 * dispatch to it instead of running their own body.
 */
package com.sankuai.movie.movie.moviedetail;

import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentReplyActivity extends BaseActivity {
    /**
     * Static description of the onCreate execution. It is built once in the static initializer and
     * used by onCreate to make a join point for each call.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    private CommentReplyFragment replyFragment;
    /**
     * Raw comment JSON, set only from the "comment" extra, so it stays null when the screen is
     * opened from a URI.
     */
    private String commentJson;
    private long commentId;
    private long movieId;
    private String movieName;
    /**
     * Starts as the signed-in account's id, but is replaced by the comment's userId when the
     * comment JSON parses.
     */
    private long userId;
    private boolean upInput;
    private MYMovieComment movieComment;
    private boolean showMovie;
    /**
     * Read from the intent but used only to choose the page name; it is not passed to the
     * fragment.
     */
    private boolean isMajor;

    /**
     * These defaults keep movieName non-null and showMovie true until onCreate reads the intent.
     */
    public CommentReplyActivity() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4fe086b23ff87bb49bf1191aeb68fb26", 4611686018427387904L, new Class[0], Void.TYPE)) {
            this.movieName = "";
            this.showMovie = true;
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4fe086b23ff87bb49bf1191aeb68fb26", new Class[0], Void.TYPE);
        }
    }

    /**
     * Runs as the real onCreate once the aspect proceeds. It is static so that the closure can
     * call it with the activity passed as an argument.
     */
    public static final void onCreateBody(CommentReplyActivity commentReplyActivity, Bundle bundle, JoinPoint joinPoint) {
        if (!PatchProxy.isSupport(new Object[]{commentReplyActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "35981f8ea6440d57cdc44aa1403a8739", 4611686018427387904L, new Class[]{CommentReplyActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            // super.onCreate has to come first, because Activity requires it before the action bar
            // or content view is touched.
            commentReplyActivity.superOnCreate(bundle);
            commentReplyActivity.getSupportActionBar().hide();
            commentReplyActivity.setContentView(R.layout.activity_empty);
            Intent intent = commentReplyActivity.getIntent();
            // showMovie and isMajor are read from extras on both launch paths, defaulting to true
            // and false.
            commentReplyActivity.showMovie = intent.getBooleanExtra("showMovie", true);
            commentReplyActivity.isMajor = intent.getBooleanExtra("isMajor", false);
            commentReplyActivity.userId = commentReplyActivity.accountService.getUserId();
            // A launch with URI data takes the remaining values from that URI by name through
            // MovieIntents; any other launch reads them from extras in readIntentExtras.
            if (intent != null && intent.getData() != null) {
                Uri data = intent.getData();
                commentReplyActivity.commentId = MovieIntents.getLongParam(data, "commentID", new CommentIdParamCallback(commentReplyActivity));
                commentReplyActivity.movieName = MovieIntents.getStringParam(data, "moviename", new MovieNameParamCallback(commentReplyActivity));
                commentReplyActivity.movieId = MovieIntents.getLongParam(data, "movieId", new MovieIdParamCallback(commentReplyActivity));
                commentReplyActivity.upInput = MovieIntents.getBooleanParam(data, "upInput", new UpInputParamCallback(commentReplyActivity));
            } else {
                commentReplyActivity.readIntentExtras();
            }
            // This runs last because the fragment arguments are copied from the fields set above.
            commentReplyActivity.showReplyFragment();
        } else {
            PatchProxy.accessDispatch(new Object[]{commentReplyActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "35981f8ea6440d57cdc44aa1403a8739", new Class[]{CommentReplyActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
        }
    }

    // The real onCreate body runs through the aspect handler as an around closure.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Packs this instance, the saved state and a fresh join point into the closure, so the
        // aspect decides when onCreateBody runs. The array order must match what
        // OnCreateClosure.run unpacks.
        try {
            if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e5740a6ad2d0a0b37e62e805330a13b2", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                ActivityCreateAspect.getInstance().aroundOnCreate(new CommentReplyActivity$OnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
            } else {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e5740a6ad2d0a0b37e62e805330a13b2", new Class[]{Bundle.class}, Void.TYPE);
            }
        } catch (Throwable th) {
            // rethrow never returns, so this throw only satisfies the compiler; checked throwables
            // leave the method unchanged.
            throw rethrow(th);
        }
    }

    /**
     * onRetry and the three request callbacks below all have the same outcome: each one calls
     * reload().
     */
    public final void onRetry() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72deff3e4985c6b1a5e79a9c389b918c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            reload();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72deff3e4985c6b1a5e79a9c389b918c", new Class[0], Void.TYPE);
        }
    }

    public final void onRefreshRequested() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46694f9f2d4da005f6d23c048f79ca8a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            reload();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46694f9f2d4da005f6d23c048f79ca8a", new Class[0], Void.TYPE);
        }
    }

    public final void onReloadRequested() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ab925be00c3c2ae568fae3f198e7f74", 4611686018427387904L, new Class[0], Void.TYPE)) {
            reload();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ab925be00c3c2ae568fae3f198e7f74", new Class[0], Void.TYPE);
        }
    }

    public final void onRecoverRequested() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a8cc3e8488850cad8c8eb531ae957d49", 4611686018427387904L, new Class[0], Void.TYPE)) {
            reload();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a8cc3e8488850cad8c8eb531ae957d49", new Class[0], Void.TYPE);
        }
    }

    private void showReplyFragment() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11ee8557a321570372b264a2c0aa5925", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // A new fragment is built on each call. Because replace swaps out whatever
            // content_layout held, repeated creation does not stack fragments.
            this.replyFragment = new CommentReplyFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("movieId", this.movieId);
            bundle.putString("comment", this.commentJson);
            bundle.putLong("commentID", this.commentId);
            bundle.putBoolean("upInput", this.upInput);
            bundle.putString("moviename", this.movieName);
            bundle.putLong("userId", this.userId);
            bundle.putBoolean("showMovie", this.showMovie);
            this.replyFragment.setArguments(bundle);
            // commitAllowingStateLoss avoids an exception if state has already been saved, but
            // this transaction may then be lost when the activity is restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, this.replyFragment).commitAllowingStateLoss();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11ee8557a321570372b264a2c0aa5925", new Class[0], Void.TYPE);
    }

    private void readIntentExtras() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f660cfa8f2ccfa53a19e83de7f2113fc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            Intent intent = getIntent();
            if (intent != null) {
                this.commentJson = intent.getStringExtra("comment");
                this.movieId = intent.getLongExtra("movieId", 0);
                this.movieName = intent.getStringExtra("moviename");
                this.upInput = intent.getBooleanExtra("upInput", false);
                // Gson returns null for a null JSON string, which sends control to the commentID
                // fallback below.
                this.movieComment = movieDataManager.getGsonInstance().fromJson(this.commentJson, MYMovieComment.class);
                if (this.movieComment != null) {
                    // A parsed comment takes priority: its id and userId replace the commentID
                    // extra and the account id set in onCreateBody.
                    this.commentId = this.movieComment.id;
                    this.userId = this.movieComment.userId;
                } else {
                    // Without a parsable comment, commentId falls back to the extra, which is 0
                    // when absent.
                    this.commentId = intent.getLongExtra("commentID", 0);
                }
            }
            // Normalizes a missing or empty name to "", so the fragment never receives null for
            // moviename. For example, with no "moviename" extra, getStringExtra returns null and
            // the name becomes "".
            if (TextUtils.isEmpty(this.movieName)) {
                this.movieName = "";
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f660cfa8f2ccfa53a19e83de7f2113fc", new Class[0], Void.TYPE);
    }

    @Override
    public void onBackPressed() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96fdad64c1dcb44fbf159d777b186445", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Back is handed entirely to the fragment. super is never called, so the fragment's
            // exit() decides whether the screen closes, and if content_layout holds no fragment,
            // back does nothing.
            CommentReplyFragment commentReplyFragment = (CommentReplyFragment) getSupportFragmentManager().findFragmentById(R.id.content_layout);
            if (commentReplyFragment != null) {
                commentReplyFragment.exit();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96fdad64c1dcb44fbf159d777b186445", new Class[0], Void.TYPE);
    }

    public final void refreshReplyFragment() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ddde5c06db88b445a7ca91e9e8c1acea", 4611686018427387904L, new Class[0], Void.TYPE)) {
            // Precondition: showReplyFragment must already have run, since replyFragment is null
            // before onCreate.
            this.replyFragment.onRetry();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ddde5c06db88b445a7ca91e9e8c1acea", new Class[0], Void.TYPE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "bcecb932407ef4c0271f3f8e9e394e62", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            super.onNewIntent(intent);
            // recreate() tears down and rebuilds this activity, so onCreate runs again and a new
            // reply fragment replaces the old one.
            this.showMovie = intent.getBooleanExtra("showMovie", true);
            recreate();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "bcecb932407ef4c0271f3f8e9e394e62", new Class[]{Intent.class}, Void.TYPE);
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3b47b247716a497470304a32576912fb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3b47b247716a497470304a32576912fb", new Class[0], Void.TYPE);
        } else {
            // Runs at class load, before any onCreate, so onCreateJoinPoint is already set when
            // onCreate builds its join point.
            Factory factory = new Factory("CommentReplyActivity.java", CommentReplyActivity.class);
            onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.moviedetail.CommentReplyActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 45);
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78fe3c8e5b6420e6465880a239216b75", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78fe3c8e5b6420e6465880a239216b75", new Class[0], String.class);
        }
        // A comment loaded by the fragment replaces the cached one, so it takes priority over the
        // comment parsed from extras.
        if (!(this.replyFragment == null || this.replyFragment.getMovieComment() == null)) {
            this.movieComment = this.replyFragment.getMovieComment();
        }
        // isMajor outranks the comment. For example, with isMajor false, a comment whose pro is
        // true yields c_0qnf4a0, and no comment at all yields c_6av22msd.
        if (this.isMajor) {
            return "c_icee8137";
        }
        return (this.movieComment == null || !this.movieComment.pro) ? "c_6av22msd" : "c_0qnf4a0";
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static onCreateBody reach Activity.onCreate, which only an instance
     * method can call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
