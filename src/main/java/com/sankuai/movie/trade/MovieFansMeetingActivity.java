/*
 * Routes onCreate through ActivityCreateAspect: onCreate packs itself, the Bundle and a JoinPoint
 * into a MovieFansMeetingActivity$AjcClosure1, and the closure's run calls onCreate_aroundBody0
 * for the real setup. That body runs the superclass onCreate, then creates a StarMeetingPresenter,
 * passes it the Bundle and registers it. Each method first lets a PatchProxy patch replace it, and
 * then skips its own code.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.android.movie.tradebase.common.MovieTradePage;
import com.meituan.android.movie.tradebase.starmeeting.StarMeetingPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Page whose work is done by a StarMeetingPresenter, created and registered in onCreate.
 */
public final class MovieFansMeetingActivity extends MovieTradeBaseActivity implements MovieTradePage {
    /**
     * Written only by ajc$preClinit, and read by each onCreate call to build its JoinPoint. It
     * stays null when the static block takes the patched branch.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect patchRedirect;

    // Robust may take over class init; otherwise the AspectJ join point is prepared.
    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "9ac0a7a8e0bedfab73d4319a07ad58a6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "9ac0a7a8e0bedfab73d4319a07ad58a6", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MovieFansMeetingActivity.java", MovieFansMeetingActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.trade.MovieFansMeetingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 14);
    }

    public MovieFansMeetingActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "95a9b3e03ca0c895159ccbe8155b14cb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "95a9b3e03ca0c895159ccbe8155b14cb", new Class[0], Void.TYPE);
        }
    }

    public static final void onCreate_aroundBody0(MovieFansMeetingActivity movieFansMeetingActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{movieFansMeetingActivity, savedInstanceState, joinPoint}, null, patchRedirect, true, "a043203299c1f76e28b1d255b6858108", 4611686018427387904L, new Class[]{MovieFansMeetingActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieFansMeetingActivity, savedInstanceState, joinPoint}, null, patchRedirect, true, "a043203299c1f76e28b1d255b6858108", new Class[]{MovieFansMeetingActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // A static method cannot call super, so the superclass onCreate is reached through the
        // private super$onCreate bridge. It runs before the presenter is built.
        movieFansMeetingActivity.super$onCreate(savedInstanceState);
        StarMeetingPresenter delegate = new StarMeetingPresenter(movieFansMeetingActivity);
        delegate.onCreate(savedInstanceState);
        // Registered only after the presenter's onCreate returns, so a throw there leaves it out.
        movieFansMeetingActivity.addComponent(delegate);
    }

    // The body runs through the around advice of the AOP handler.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "447e97e15281782c28a8a70ea80598f7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "447e97e15281782c28a8a70ea80598f7", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The closure carries the real body, and aroundOnCreate decides whether and when it
            // runs. linkClosureAndJoinPoint returns the ProceedingJoinPoint tied to this closure,
            // so proceeding on it reaches the closure's run.
            handler.aroundOnCreate(new MovieFansMeetingActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // aroundOnCreate can throw any Throwable, which onCreate cannot declare. rethrow$
            // passes it on unchanged rather than wrapping it.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
