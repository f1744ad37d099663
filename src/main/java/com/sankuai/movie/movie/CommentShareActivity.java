/*
 * Hosts one share fragment for a movie comment, chosen and configured from the launching intent.
 * onCreate hands a closure to ActivityCreateAspect, and that closure leads to
 * onCreate_aroundBody0. The body reads flags from the intent extras and reads movieId and comment
 * from the intent's URI. It then picks MajorShareFragment or CommentShareFragment and attaches it
 * only when both values are present. onNewIntent refreshes the stored comment and pushes it into
 * an attached CommentShareFragment, and getPageParams reports movieId and the comment's id. Most
 * methods first ask PatchProxy whether a patch should run in place of their body.
 */
package com.sankuai.movie.movie;

import android.app.Activity;
import android.content.Intent;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.base.ViewToImageShareFragment;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentShareActivity extends DrareVelBaseActivity {
    /**
     * When PatchProxy.isSupport reports a patch for a method's key, the guarded method runs
     * accessDispatch and skips its own body; the constructor has nothing after the dispatch to
     * skip.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static join point for onCreate, set by ajc$preClinit from the static initializer and passed
     * to Factory.makeJP on every onCreate.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Comment as a JSON string; getPageParams parses it as MYMovieComment to read its id.
     */
    private String comment;
    private int commentType;
    private boolean allowNoScore;
    private boolean allowNoComment;
    private ViewToImageShareFragment shareFragment;
    /**
     * Selects MajorShareFragment instead of CommentShareFragment; only CommentShareFragment
     * receives comment updates in onNewIntent.
     */
    private boolean isMajor;
    /**
     * Zero means no usable movie id was read, and in that case no share fragment is attached.
     */
    private long movieId;

    public CommentShareActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "5af6f3595c2d46957694d566af3d1180", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "5af6f3595c2d46957694d566af3d1180", new Class[0], Void.TYPE);
        }
    }

    // The real work runs in onCreate_aroundBody0, reached through the annotation aspect.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "d76d826822ac14aae8166ca7a03dd597", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "d76d826822ac14aae8166ca7a03dd597", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            // The order must match the casts in the closure's run method: activity, bundle, join
            // point; the body runs only if and when the aspect runs the closure.
            Object[] state = {this, savedInstanceState, joinPoint};
            handler.aroundOnCreate(new CommentShareActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Lets a checked throwable from the aspect leave the undeclared onCreate unchanged.
            throw rethrow$(undeclared$);
        }
    }

    public static final void onCreate_aroundBody0(CommentShareActivity commentShareActivity, Bundle savedInstanceState, JoinPoint thisJoinPoint) {
        if (PatchProxy.isSupport(new Object[]{commentShareActivity, savedInstanceState, thisJoinPoint}, null, patchRedirect, true, "f68331205fce09e32ce0eb39c3329692", 4611686018427387904L, new Class[]{CommentShareActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentShareActivity, savedInstanceState, thisJoinPoint}, null, patchRedirect, true, "f68331205fce09e32ce0eb39c3329692", new Class[]{CommentShareActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // Calls through super$onCreate because a static method cannot use super directly.
        commentShareActivity.super$onCreate(savedInstanceState);
        commentShareActivity.getSupportActionBar().hide();
        if (commentShareActivity.getIntent() != null) {
            Uri uri = commentShareActivity.getIntent().getData();
            // Absent extras default to false or 0; movieId and comment come only from the URI
            // further down.
            commentShareActivity.isMajor = commentShareActivity.getIntent().getBooleanExtra("is_major", false);
            commentShareActivity.allowNoScore = commentShareActivity.getIntent().getBooleanExtra("allow_no_score", false);
            commentShareActivity.allowNoComment = commentShareActivity.getIntent().getBooleanExtra("allow_no_comment", false);
            commentShareActivity.commentType = commentShareActivity.getIntent().getIntExtra("type", 0);
            boolean isShareDrop = commentShareActivity.getIntent().getBooleanExtra("is_share_drop", false);
            // Without URI data nothing else runs: no fragment, no content view, and shareFragment
            // stays null, which onNewIntent checks for.
            if (uri != null) {
                commentShareActivity.movieId = MovieIntents.getLongParam(uri, "movieId", new MovieIdCallback(commentShareActivity));
                commentShareActivity.comment = MovieIntents.getStringParam(uri, "comment", new CommentCallback(commentShareActivity));
                // The fragment is created whenever a URI exists, even if the check below then
                // leaves it unattached.
                if (commentShareActivity.isMajor) {
                    commentShareActivity.shareFragment = new MajorShareFragment();
                } else {
                    commentShareActivity.shareFragment = new CommentShareFragment();
                }
                // Attach only when movieId is non-zero and comment is non-empty; for example,
                // movieId 0 with any comment leaves the fragment created but never added.
                if (!(commentShareActivity.movieId == 0 || TextUtils.isEmpty(commentShareActivity.comment))) {
                    // Every value read above goes into the fragment arguments under the same key
                    // the intent used.
                    Bundle bundle = new Bundle();
                    bundle.putLong("movieId", commentShareActivity.movieId);
                    bundle.putString("comment", commentShareActivity.comment);
                    bundle.putBoolean("is_share_drop", isShareDrop);
                    bundle.putBoolean("allow_no_score", commentShareActivity.allowNoScore);
                    bundle.putBoolean("allow_no_comment", commentShareActivity.allowNoComment);
                    bundle.putInt("type", commentShareActivity.commentType);
                    commentShareActivity.shareFragment.setArguments(bundle);
                    // replace removes any fragment already in content_layout, and
                    // commitAllowingStateLoss permits the commit even after state has been saved.
                    commentShareActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, commentShareActivity.shareFragment).commitAllowingStateLoss();
                }
                // The layout is set after the commit call, which is safe because the transaction
                // is queued rather than run at once, so content_layout exists by the time it
                // executes.
                commentShareActivity.setContentView(R.layout.activity_empty);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, patchRedirect, false, "ab818e066fdb7c392a30f262f711b6f1", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, "ab818e066fdb7c392a30f262f711b6f1", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // Only the comment is refreshed; movieId, the flags and the fragment type keep the values
        // onCreate gave them.
        this.comment = MovieIntents.getStringParam(intent.getData(), "comment", new CommentIntentCallback(this));
        if (this.shareFragment != null && (this.shareFragment instanceof CommentShareFragment)) {
            ((CommentShareFragment) this.shareFragment).updateComment(this.comment);
        }
    }

    /**
     * All three finish entry points end in the same inherited showExceptionPage call, so a change
     * to one does not carry over to the others.
     */
    public final void finishShareFromClick() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "09d1fad9484e12190abe3533014bb2f4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "09d1fad9484e12190abe3533014bb2f4", new Class[0], Void.TYPE);
            return;
        }
        showExceptionPage();
    }

    public final void finishShare() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1cafde3e433c4e2ddecfae1e56f88517", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1cafde3e433c4e2ddecfae1e56f88517", new Class[0], Void.TYPE);
            return;
        }
        showExceptionPage();
    }

    public final void finishShareFromEvent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "46f9ee1463117a30e79ba6de9f43f141", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "46f9ee1463117a30e79ba6de9f43f141", new Class[0], Void.TYPE);
            return;
        }
        showExceptionPage();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8539348d2420adfef120a161c3e2e69a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8539348d2420adfef120a161c3e2e69a", new Class[0], Void.TYPE);
            return;
        }
        // The result is set before super.onBackPressed so that the caller receives RESULT_OK even
        // when the user leaves with back.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8f292bde5950e07d8381938212eb446a", 4611686018427387904L, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8f292bde5950e07d8381938212eb446a", new Class[0], Map.class);
        }
        // Keys and values alternate for buildMap; for example, movieId 7 and a comment whose JSON
        // id is 42 give movieId=7 and commentId=42.
        Object[] params = new Object[4];
        params[0] = "movieId";
        params[1] = Long.valueOf(this.movieId);
        params[2] = "commentId";
        // A null or empty comment reports an empty string instead of being parsed.
        params[3] = TextUtils.isEmpty(this.comment) ? "" : Long.valueOf(GsonProvider.getInstance().get().fromJson(this.comment, MYMovieComment.class).id);
        return AnalyseMapUtils.buildMap(params);
    }

    @Override
    public final String getPageName() {
        return "c_7ep91fbn";
    }

    static {
        // ajc$preClinit runs only when no patch handles static initialization, and it sets
        // ajc$tjp_0 before onCreate reads it.
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "59d3bbbea8f7c21eb1dd5b0e3d7a748f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "59d3bbbea8f7c21eb1dd5b0e3d7a748f", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        // The signature describes onCreate(Bundle) returning void, the method whose execution the
        // around advice wraps.
        Factory factory = new Factory("CommentShareActivity.java", CommentShareActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.CommentShareActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 41);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because of the unchecked cast to T, the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
