/*
 * Routes onCreate through ActivityCreateAspect.aroundOnCreate with a
 * MoviePayEmemberCardActivity$AjcClosure1, whose run calls onCreate_aroundBody0. That static body
 * calls the superclass onCreate through super$onCreate, then builds an EmemberPayPresenter, calls
 * its init with the Bundle and registers it. When PatchProxy reports a patch for a method,
 * accessDispatch runs the patch instead and the method's own code is skipped.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.android.movie.tradebase.indep.emember.pay.EmemberPayPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Page whose work is done by an EmemberPayPresenter, created and registered in onCreate.
 */
public class MoviePayEmemberCardActivity extends MovieTradeBaseActivity {
    /**
     * Written only by ajc$preClinit; each onCreate reads it to build that call's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * The ChangeQuickRedirect given to every PatchProxy.isSupport and accessDispatch call in this
     * class.
     */
    public static ChangeQuickRedirect patchRedirect;

    // Robust may take over class init; otherwise the AspectJ join point is prepared.
    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "be5a573492ef36ef044c26d7b83a8250", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "be5a573492ef36ef044c26d7b83a8250", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MoviePayEmemberCardActivity.java", MoviePayEmemberCardActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.trade.MoviePayEmemberCardActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 11);
    }

    public MoviePayEmemberCardActivity() {
        // No setup of its own; its only work is giving a patch the chance to replace it.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b3d6dcf6283b24629290a51e37d9e07c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b3d6dcf6283b24629290a51e37d9e07c", new Class[0], Void.TYPE);
        }
    }

    /**
     * Public and static so the closure can call it with the activity as an explicit argument.
     * joinPoint only goes into the patch check.
     */
    public static final void onCreate_aroundBody0(MoviePayEmemberCardActivity moviePayEmemberCardActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{moviePayEmemberCardActivity, savedInstanceState, joinPoint}, null, patchRedirect, true, "e95568f8829be669a85564439a8ffd5f", 4611686018427387904L, new Class[]{MoviePayEmemberCardActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayEmemberCardActivity, savedInstanceState, joinPoint}, null, patchRedirect, true, "e95568f8829be669a85564439a8ffd5f", new Class[]{MoviePayEmemberCardActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // Runs the superclass onCreate before the presenter is built. The private super$onCreate
        // is the route because a static method cannot call super.
        moviePayEmemberCardActivity.super$onCreate(savedInstanceState);
        EmemberPayPresenter delegate = new EmemberPayPresenter(moviePayEmemberCardActivity);
        delegate.init(savedInstanceState);
        // Added only after the delegate's init returns; if that throws, it is never
        // registered.
        moviePayEmemberCardActivity.addComponent(delegate);
    }

    // The body runs through the around advice of the AOP handler.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "4b4515c0ce16c2dfd1f1d3fd9197df45", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "4b4515c0ce16c2dfd1f1d3fd9197df45", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            // The order must match the indexes the closure's run reads back: 0 activity, 1 Bundle,
            // 2 join point.
            Object[] state = {this, savedInstanceState, joinPoint};
            handler.aroundOnCreate(new MoviePayEmemberCardActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ lets whatever Throwable aroundOnCreate raises leave onCreate unchanged,
            // even though onCreate declares none.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at run time. The declared RuntimeException is
        // never returned; it only lets callers write throw.
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
