/*
 * Shows a MovieAskListPage for one movie. onCreate passes through ActivityCreateAspect's around
 * advice to onCreate_aroundBody0. That body reads the mid parameter from the intent's data URI,
 * starts a movie-detail request whose result MovieTitleAction turns into the action bar title, and
 * sets the list page as content. refresh is the callback given to the mid lookup, and it shows the
 * exception page.
 */
package com.sankuai.movie.movie.qa;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.drarevel.android.business.movie.page.MovieAskListPage;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.data.MovieDetailApi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MovieAskListActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in ajc$preClinit. It stays null if a patch replaces the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    public MovieAskListActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "0e5603d04c26fc39af06be73c9ebe85c", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e5603d04c26fc39af06be73c9ebe85c", new Class[0], Void.TYPE);
        }
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "28b8ccb263d789ed31969c0f502b37d1", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "28b8ccb263d789ed31969c0f502b37d1", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MovieAskListActivity.java", MovieAskListActivity.class);
        // Describes the onCreate(Bundle savedInstanceState) void execution. Each onCreate call
        // passes it to Factory.makeJP.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.qa.MovieAskListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 33);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // A patch covering onCreate runs in place of the advice and the body.
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "807343eeb1661ebbbd72146a3a3a8d4a", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "807343eeb1661ebbbd72146a3a3a8d4a", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // the actual work runs in onCreate_aroundBody0, wrapped by the aspect advice
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect advice = ActivityCreateAspect.getInstance();
            Object[] state = {this, bundle, joinPoint};
            // The state order (activity, bundle, join point) must match the casts in
            // MovieAskListActivity$AjcClosure1.run.
            advice.aroundOnCreate(new MovieAskListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the advice is rethrown unchanged rather than wrapped.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Callback for the mid lookup. It replaces the content with the exception page.
     */
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5f1656cbe29b8add2ba121308c0df071", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5f1656cbe29b8add2ba121308c0df071", new Class[0], Void.TYPE);
            return;
        }
        showExceptionPage();
    }

    @Override
    public final String getCid() {
        // Fixed page id that overrides BaseActivity's getCid.
        return "c_rhftp438";
    }

    public static final void onCreate_aroundBody0(MovieAskListActivity activity, Bundle bundle, JoinPoint joinPoint) {
        // Static body, so the superclass onCreate is reached through the super$onCreate bridge.
        activity.super$onCreate(bundle);
        // With no data URI, no detail request is made and no content view is set.
        if (activity.getIntent() != null && activity.getIntent().getData() != null) {
            long movieId = MovieIntents.getLongParamOrDefault(false, activity.getIntent().getData(), "mid", activity::refresh);
            // Loads details with the prefer_cache option. RxUtils.subscribe gets the activity as
            // its third argument, and MovieTitleAction receives each result along with the same
            // movie id.
            RxUtils.subscribe(new MovieDetailApi(activity.getApplicationContext()).loadMovieDetail(movieId, "prefer_cache"), new MovieTitleAction(activity, movieId), activity);
            activity.setContentView(new MovieAskListPage(activity, movieId));
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static body run BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
