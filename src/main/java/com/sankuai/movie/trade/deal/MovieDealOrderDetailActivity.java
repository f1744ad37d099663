/*
 * Builds the deal order detail screen with its onCreate routed through ActivityCreateAspect.
 * Unless PatchProxy redirects the call, onCreate packs this, the bundle and a join point from
 * ajc$tjp_0 into a closure for the advice. Proceeding runs onCreate_aroundBody0, which runs the
 * superclass onCreate and then creates, starts and registers MovieDealOrderDetailDelegate.
 */
package com.sankuai.movie.trade.deal;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.android.movie.tradebase.dealorder.indep.MovieDealOrderDetailDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.trade.MovieTradeBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Activity that hosts MovieDealOrderDetailDelegate for a deal order's detail screen.
 */
public class MovieDealOrderDetailActivity extends MovieTradeBaseActivity {
    /**
     * Set once by ajc$preClinit in the static initializer; null if that setup is redirected.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // A reported redirect runs accessDispatch in place of ajc$preClinit.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "6f8a59c2f8bccf3ad3b812439571d62a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "6f8a59c2f8bccf3ad3b812439571d62a", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    // Builds the static join point describing onCreate for the aspect.
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("MovieDealOrderDetailActivity.java", MovieDealOrderDetailActivity.class))
                .makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.trade.deal.MovieDealOrderDetailActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 12);
    }

    /**
     * Holds only a redirect check; the implicit superclass constructor has already run.
     */
    public MovieDealOrderDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "06f1157856885b9f6dab6b6cf1f49b2f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "06f1157856885b9f6dab6b6cf1f49b2f", new Class[0], Void.TYPE);
        }
    }

    /**
     * Reached only through the closure's run; uses super$onCreate because a static method cannot
     * call super.
     */
    public static final void onCreate_aroundBody0(MovieDealOrderDetailActivity activity, Bundle bundle, JoinPoint point) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle, point}, null, changeQuickRedirect, true, "04920de239662d7ad311102a87efe714", 4611686018427387904L, new Class[]{MovieDealOrderDetailActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle, point}, null, changeQuickRedirect, true, "04920de239662d7ad311102a87efe714", new Class[]{MovieDealOrderDetailActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // Base setup must finish before the delegate is built; the delegate's onCreate gets the
        // same bundle, null on a first launch.
        activity.super$onCreate(bundle);
        MovieDealOrderDetailDelegate dealOrderDetailPresenter = new MovieDealOrderDetailDelegate(activity);
        dealOrderDetailPresenter.onCreate(bundle);
        activity.addComponent(dealOrderDetailPresenter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "d6ee60650a2ea41f8b7b94924879bf91", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "d6ee60650a2ea41f8b7b94924879bf91", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The body runs through the aspect's around advice.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
            // Index order must match the casts in run: activity, Bundle, JoinPoint.
            Object[] os = {this, bundle, point};
            // Skipping proceed in the advice skips both the superclass onCreate and the delegate
            // setup.
            aspect.aroundOnCreate(new MovieDealOrderDetailActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Rethrows any Throwable unchanged, checked or not, without declaring it.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased cast to T lets a checked Throwable escape; the return type exists only for the
     * throw at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridges the static body to the superclass onCreate for a given instance.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
