/*
 * Shows the answers to one question. onCreate hands its body to ActivityCreateAspect as a closure,
 * and that body reads the "id" parameter from the intent data and installs a MovieAnswerListPage
 * with this activity as its listener. When the page reports the loaded question through
 * onAskLoaded, the activity records the movie name through IMovieInfo, titles the action bar and
 * keeps the question in movieAsk. The share menu item reads that field, so sharing works only
 * after onAskLoaded has run. The constructor, lifecycle, menu and callback methods first let
 * PatchProxy substitute a patched body.
 */
package com.sankuai.movie.movie.qa;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.view.Menu;
import android.view.MenuItem;

import com.drarevel.android.business.movie.base.IMovieInfo;
import com.drarevel.android.business.movie.model.MovieAsk;
import com.drarevel.android.business.movie.model.unserialable.MovieAndAsk;
import com.drarevel.android.business.movie.page.MovieAnswerListPage;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MovieAnswerListActivity extends com.sankuai.movie.base.BaseActivity implements MovieAnswerListPage.OnAskLoadedListener {
    /**
     * Static join point for onCreate's execution. ajc$preClinit fills it from the static
     * initializer, and onCreate uses it to build each JoinPoint; it stays null if a patch takes
     * over class initialization.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Question from the latest onAskLoaded call. It is null until then, and while it is null
     * onOptionsItemSelected shows a toast instead of sharing.
     */
    private MovieAsk movieAsk;

    static {
        // When PatchProxy.isSupport reports a patch for this body, accessDispatch runs the patch
        // and the original code in the else branch is skipped; the same check guards the other
        // methods.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "58b606c3bb2735bfffc1ca96b332ee21", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "58b606c3bb2735bfffc1ca96b332ee21", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MovieAnswerListActivity.java", MovieAnswerListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.qa.MovieAnswerListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 29);
    }

    public MovieAnswerListActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "f4643ad9d0b096260ae8645022a602ce", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4643ad9d0b096260ae8645022a602ce", new Class[0], Void.TYPE);
        }
    }

    /**
     * Original onCreate body, reached through MovieAnswerListActivity$AjcClosure1. It calls the
     * superclass onCreate first, then builds the page only when both the intent and its data URI
     * are present; otherwise no content view is set.
     */
    public static final void onCreate_aroundBody0(MovieAnswerListActivity movieAnswerListActivity, Bundle bundle, JoinPoint joinPoint) {
        movieAnswerListActivity.super$onCreate(bundle);
        if (!(movieAnswerListActivity.getIntent() == null || movieAnswerListActivity.getIntent().getData() == null)) {
            // Reads the "id" value from the data URI as a long; refresh, which shows the exception
            // page, is passed to MovieIntents as the callback it may invoke.
            long resolveLong = MovieIntents.getLongParamOrDefault(false, movieAnswerListActivity.getIntent().getData(), "id", movieAnswerListActivity::refresh);
            movieAnswerListActivity.setContentView(new MovieAnswerListPage(movieAnswerListActivity, resolveLong, movieAnswerListActivity));
        }
    }

    /**
     * Unless a patch takes over, onCreate runs the body through ActivityCreateAspect.aroundOnCreate. The
     * advice decides whether and when the closure calls onCreate_aroundBody0.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "ef524da9291e9213f668faaa29e0f90f", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "ef524da9291e9213f668faaa29e0f90f", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            // The closure state is {activity, bundle, joinPoint}, the same order in which the
            // closure's run method casts the three values.
            ActivityCreateAspect.getInstance().aroundOnCreate(new MovieAnswerListActivity$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Shows the inherited exception page, as the other question pages do.
     */
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f7cbecafb5e08d6cf017e1fc63424064", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f7cbecafb5e08d6cf017e1fc63424064", new Class[0], Void.TYPE);
        } else {
            showExceptionPage();
        }
    }

    @Override
    public final void onAskLoaded(MovieAndAsk movieAndAsk) {
        if (PatchProxy.isSupport(new Object[]{movieAndAsk}, this, changeQuickRedirect, false, "224f9062f12e46c25ca6709581c284e2", new Class[]{MovieAndAsk.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieAndAsk}, this, changeQuickRedirect, false, "224f9062f12e46c25ca6709581c284e2", new Class[]{MovieAndAsk.class}, Void.TYPE);
            return;
        }
        // Caches the movie's name under its id through the IMovieInfo service;
        // MovieAnswerReplyListActivity later reads names back with getMovieName. The title is then
        // the fixed prefix plus the name as shortened by MovieUtils.getCutedMovieName.
        ServiceLoaderFacade.load(getApplicationContext(), IMovieInfo.class).insertMoviName(movieAndAsk.question.movieId, movieAndAsk.movie.getNm());
        getSupportActionBar().setTitle("影窗问答-" + MovieUtils.getCutedMovieName(getApplicationContext(), movieAndAsk.movie.getNm()));
        this.movieAsk = movieAndAsk.question;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "7ca83062b582ab42d5722baf270d0ceb", new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "7ca83062b582ab42d5722baf270d0ceb", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        super.onCreateOptionsMenu(menu);
        // Adds the share_actions menu, which supplies the action_share item handled below;
        // returning true makes the menu show.
        getMenuInflater().inflate(R.menu.share_actions, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "baa792fcdc4cce26d1a8dc7afbbec7cb", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "baa792fcdc4cce26d1a8dc7afbbec7cb", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else if (menuItem.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // movieAsk is set only by onAskLoaded, so tapping share before the question has loaded
            // shows the share_fail_try_refresh toast.
            if (this.movieAsk != null) {
                new AskShareHelper(this, this.movieAsk).share();
            } else {
                ToastUtils.show(this, R.string.share_fail_try_refresh);
            }
            return true;
        }
    }

    @Override
    public final String getCid() {
        // Fixed identifier string this page returns from getCid.
        return "c_vv3a9196";
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the throwable as the generic T, so checked
        // exceptions pass through unwrapped. The RuntimeException return type only lets callers
        // write throw rethrow$(...).
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        // Gives the static body a way to call the superclass onCreate on the instance, since a
        // static method cannot use super.
        super.onCreate(savedInstanceState);
    }
}
