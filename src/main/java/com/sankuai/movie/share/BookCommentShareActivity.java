/*
 * An activity that shows a BookCommentShareFragment for a book comment taken from the bookId and
 * comment query parameters of the intent's data URI. onCreate builds a join point and a closure
 * and hands them to ActivityCreateAspect.aroundOnCreate, and when the closure runs,
 * onCreate_aroundBody0 reads the intent, builds the fragment arguments and replaces content_layout
 * with the fragment. onNewIntent re-reads only the comment and pushes it to the existing fragment.
 * A back press reports RESULT_OK.
 */
package com.sankuai.movie.share;

import android.app.Activity;
import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BookCommentShareActivity extends DrareVelBaseActivity {
    /**
     * This is the static join-point descriptor for onCreate. It is built once by ajc$preClinit
     * during class initialization and reused by every onCreate call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect quickRedirect;
    /**
     * allowNoComment, allowNoScore and type come from intent extras that default to false, false
     * and 0, and they are copied unchanged into the fragment arguments.
     */
    private boolean allowNoComment;
    private boolean allowNoScore;
    private long bookId;
    private String comment;
    /**
     * It is created whenever the data URI is non-null, even when the bookId/comment check then
     * prevents it from being added. onNewIntent updates it in either case.
     */
    private AbstractCommentShareFragment commentFragment;
    private int type;

    static {
        // If the PatchProxy branch is taken, ajc$preClinit is skipped and ajc$tjp_0 keeps its null
        // value.
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "3738ddf7baa78f46467648dca75121c2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "3738ddf7baa78f46467648dca75121c2", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory;
        // This describes onCreate(Bundle savedInstanceState) returning void as a method-execution
        // join point, and onCreate passes it to Factory.makeJP.
        ajc$tjp_0 = (factory = new Factory("BookCommentShareActivity.java", BookCommentShareActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.share.BookCommentShareActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 40);
    }

    /**
     * refreshContent, restoreContent and resetContent all just call finish.
     */
    public final void refreshContent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2263cc34513208b4e9629dd3f22962d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2263cc34513208b4e9629dd3f22962d6", new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    public final void restoreContent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b98ba7734371ce7713c3383bc92cccfc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b98ba7734371ce7713c3383bc92cccfc", new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    public BookCommentShareActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "9b2e19e60211ee807e60ac49edcf2125", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "9b2e19e60211ee807e60ac49edcf2125", new Class[0], Void.TYPE);
        }
    }

    /**
     * It is public and static so the closure can call it with the activity passed explicitly. Past
     * the PatchProxy check, point is not read.
     */
    public static final void onCreate_aroundBody0(BookCommentShareActivity activity, Bundle bundle, JoinPoint point) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle, point}, null, quickRedirect, true, "966f0d43d20e0c3fb5c1a592d432bf45", 4611686018427387904L, new Class[]{BookCommentShareActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle, point}, null, quickRedirect, true, "966f0d43d20e0c3fb5c1a592d432bf45", new Class[]{BookCommentShareActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        activity.super$onCreate(bundle);
        // The action bar is hidden before the intent is checked, so it stays hidden even when the
        // method returns early.
        activity.getSupportActionBar().hide();
        if (activity.getIntent() == null) {
            return;
        }
        Uri data = activity.getIntent().getData();
        activity.allowNoScore = activity.getIntent().getBooleanExtra("allow_no_score", false);
        activity.allowNoComment = activity.getIntent().getBooleanExtra("allow_no_comment", false);
        activity.type = activity.getIntent().getIntExtra("type", 0);
        boolean isShareDrop = activity.getIntent().getBooleanExtra("is_share_drop", false);
        // Without a data URI, setContentView is never called and commentFragment stays null.
        if (data != null) {
            activity.bookId = MovieIntents.getLongParam(data, "bookId", new BookIdParseCallback(activity));
            activity.comment = MovieIntents.getStringParam(data, "comment", new CommentParseCallback(activity));
            activity.commentFragment = new BookCommentShareFragment();
            // A non-zero bookId and a non-empty comment are both required. Otherwise only the
            // empty layout is shown and the fragment is never added.
            if (activity.bookId != 0L && !TextUtils.isEmpty(activity.comment)) {
                Bundle args = new Bundle();
                args.putLong("bookId", activity.bookId);
                args.putString("comment", activity.comment);
                args.putBoolean("is_share_drop", isShareDrop);
                args.putBoolean("allow_no_score", activity.allowNoScore);
                args.putBoolean("allow_no_comment", activity.allowNoComment);
                args.putInt("type", activity.type);
                activity.commentFragment.setArguments(args);
                // commit is asynchronous, so the transaction runs after the next line's
                // setContentView has created content_layout.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, activity.commentFragment).commit();
            }
            activity.setContentView(R.layout.activity_empty);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "b3910682a52bc94790b36e6e5bd43647", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "b3910682a52bc94790b36e6e5bd43647", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The body is wrapped so ActivityCreateAspect can run around it. The state array order
            // (activity, bundle, join point) must match what the closure unpacks.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            Object[] state = {this, bundle, point};
            handler.aroundOnCreate(new BookCommentShareActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, leaves onCreate unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect, false, "00bb0d8f069dafb346435b6ae8bec5ac", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect, false, "00bb0d8f069dafb346435b6ae8bec5ac", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        this.comment = MovieIntents.getStringParam(intent.getData(), "comment", new CommentUpdater(this));
        if (this.commentFragment != null && (this.commentFragment instanceof BookCommentShareFragment)) {
            ((BookCommentShareFragment) this.commentFragment).updateComment(this.comment);
        }
    }

    public final void resetContent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "65cd054339ff0dec1b32bd6dc483a7b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "65cd054339ff0dec1b32bd6dc483a7b1", new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public final String getCid() {
        return "c_3ouikdn8";
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "57b42f6a7b2f444ee175f75f81395249", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "57b42f6a7b2f444ee175f75f81395249", new Class[0], Void.TYPE);
            return;
        }
        // The result is set before super.onBackPressed so that it is recorded before the activity
        // finishes.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing a
     * checked Throwable, and the JVM rethrows it unchanged. The return type lets callers write
     * throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This gives the static onCreate_aroundBody0 a way to reach the superclass onCreate, which it
     * cannot call through super itself.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
