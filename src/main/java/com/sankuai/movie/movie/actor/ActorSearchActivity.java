/*
 * Hosts actor search inside an empty layout, with its onCreate routed through
 * ActivityCreateAspect. The static initializer builds the onCreate join-point description.
 * onCreate wraps the activity, the Bundle and a JoinPoint in an ActorSearchActivity$AjcClosure1
 * and hands it to the aspect's aroundOnCreate. The closure's run calls onCreate_aroundBody0, which
 * holds the real setup and reaches the platform onCreate through super$onCreate.
 */
package com.sankuai.movie.movie.actor;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ActorSearchActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by ajc$preClinit from the static initializer and read by onCreate to build each
     * call's JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    public ActorSearchActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55f327376c69b9e4ace15f77c0341b27", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55f327376c69b9e4ace15f77c0341b27", new Class[0], Void.TYPE);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ActorSearchActivity.java", ActorSearchActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.movie.actor.ActorSearchActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 18);
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "852fc5e0cf5b8841681972156494ac48", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "852fc5e0cf5b8841681972156494ac48", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    // Actual onCreate body, run through the AOP around advice.
    public static final void onCreate_aroundBody0(ActorSearchActivity actorSearchActivity, Bundle bundle, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{actorSearchActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "005139935f338409990f6d4d9b8b1754", 4611686018427387904L, new Class[]{ActorSearchActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{actorSearchActivity, bundle, joinPoint}, null, changeQuickRedirect, true, "005139935f338409990f6d4d9b8b1754", new Class[]{ActorSearchActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // The platform onCreate runs first, before the action bar title, layout and fragment are
        // set up.
        actorSearchActivity.super$onCreate(bundle);
        actorSearchActivity.getSupportActionBar().setTitle(R.string.actor_search);
        actorSearchActivity.setContentView(R.layout.activity_empty);
        actorSearchActivity.pageTracker.onPageCreated();
        ActorSearchFragment actorSearchFragment = new ActorSearchFragment();
        // replace discards whatever fragment already sits in content_layout, so a recreated
        // activity gets a fresh ActorSearchFragment. The commit is allowed even after the
        // activity's state has been saved.
        actorSearchActivity.getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, actorSearchFragment).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c03e2f828781382f2b1589c4ad30a1a1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c03e2f828781382f2b1589c4ad30a1a1", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            // Order must match what ActorSearchActivity$AjcClosure1.run reads: activity at 0,
            // Bundle at 1, JoinPoint at 2.
            Object[] args = {this, bundle, makeJP};
            // The setup in onCreate_aroundBody0 runs only if the aspect invokes this closure.
            handler.aroundOnCreate(new ActorSearchActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw only marks this path as ending, and the original
            // throwable, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static method cannot use super, so onCreate_aroundBody0 reaches the base onCreate through
     * this instance method.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
