/*
 * Builds the deal payment result screen with onCreate routed through ActivityCreateAspect. Unless
 * PatchProxy redirects it, onCreate hands the advice a closure holding this, the bundle and a join
 * point built from ajc$tjp_0. Proceeding runs onCreate_aroundBody0, which runs the superclass
 * onCreate and then creates, starts and registers DealPayResultPresenter.
 */
package com.sankuai.movie.trade.deal;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.android.movie.tradebase.payresult.deal.DealPayResultPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.trade.MovieTradeBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MovieDealPayResultActivity extends MovieTradeBaseActivity {
    /**
     * Set once by ajc$preClinit in the static initializer; null if that setup is redirected.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // A reported redirect runs accessDispatch in place of ajc$preClinit.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e1086d93a858fcf62ed98b6c82f9d733", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e1086d93a858fcf62ed98b6c82f9d733", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    // Builds the static join point describing onCreate for the aspect.
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("MovieDealPayResultActivity.java", MovieDealPayResultActivity.class))
                .makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.trade.deal.MovieDealPayResultActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 12);
    }

    /**
     * Holds only a redirect check; the implicit superclass constructor has already run.
     */
    public MovieDealPayResultActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4424114bb4584f1fd8aa47b955c09d45", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4424114bb4584f1fd8aa47b955c09d45", new Class[0], Void.TYPE);
        }
    }

    /**
     * Reached only through the closure's run; uses super$onCreate because a static method cannot
     * call super.
     */
    public static final void onCreate_aroundBody0(MovieDealPayResultActivity activity, Bundle bundle, JoinPoint point) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle, point}, null, changeQuickRedirect, true, "c29e7d057634663f2c4ae738ac9adc2a", 4611686018427387904L, new Class[]{MovieDealPayResultActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle, point}, null, changeQuickRedirect, true, "c29e7d057634663f2c4ae738ac9adc2a", new Class[]{MovieDealPayResultActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // Base setup must finish before the presenter is built; the presenter's onCreate gets the
        // same bundle, null on a first launch.
        activity.super$onCreate(bundle);
        DealPayResultPresenter dealPayResultPresenter = new DealPayResultPresenter(activity);
        dealPayResultPresenter.onCreate(bundle);
        activity.addComponent(dealPayResultPresenter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "e0ec311b03e39a0f2f7a8c3f50a712f6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "e0ec311b03e39a0f2f7a8c3f50a712f6", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The body runs through the aspect's around advice.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
            // Index order must match the casts in run: activity, Bundle, JoinPoint.
            Object[] os = {this, bundle, point};
            // Skipping proceed in the advice skips both the superclass onCreate and the presenter
            // setup.
            aspect.aroundOnCreate(new MovieDealPayResultActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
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
