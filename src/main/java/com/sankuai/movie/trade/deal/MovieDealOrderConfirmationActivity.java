/*
 * Runs screen setup through ActivityCreateAspect and logs submitted orders. Unless PatchProxy
 * redirects it, onCreate wraps itself in a join point built from ajc$tjp_0 and a closure. When the
 * advice proceeds, that closure calls onCreate_aroundBody0, which runs the superclass onCreate and
 * then creates, starts and registers IndepDealPresenter. The static initializer must set ajc$tjp_0
 * before any onCreate.
 */
package com.sankuai.movie.trade.deal;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.meituan.android.movie.tradebase.deal.indep.IndepDealPresenter;
import com.meituan.android.movie.tradebase.deal.indep.DealOrderSubmitListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.trade.MovieTradeBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Activity for deal order confirmation. It hosts IndepDealPresenter and, as its
 * DealOrderSubmitListener, records an order event when a submit result arrives.
 */
public final class MovieDealOrderConfirmationActivity extends MovieTradeBaseActivity implements DealOrderSubmitListener {
    /**
     * Shared by every onCreate call; set once by ajc$preClinit and left null if that setup is
     * redirected.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // When PatchProxy reports a redirect for class setup, accessDispatch runs instead and
        // ajc$preClinit is skipped.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "031f202bb823b6ccd964a44b89e1304b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "031f202bb823b6ccd964a44b89e1304b", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    // Builds the static join point describing onCreate for the aspect.
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("MovieDealOrderConfirmationActivity.java", MovieDealOrderConfirmationActivity.class))
                .makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.trade.deal.MovieDealOrderConfirmationActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 24);
    }

    public MovieDealOrderConfirmationActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8686c4e44557dd1d52feaa6eb4c1e242", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8686c4e44557dd1d52feaa6eb4c1e242", new Class[0], Void.TYPE);
        }
    }

    /**
     * Called from the closure's run when the advice proceeds; being static, it reaches the
     * superclass onCreate through super$onCreate.
     */
    public static final void onCreate_aroundBody0(MovieDealOrderConfirmationActivity activity, Bundle bundle, JoinPoint point) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle, point}, null, changeQuickRedirect, true, "72e15ddd5a3e7fd09ae94a8a1d6f7922", 4611686018427387904L, new Class[]{MovieDealOrderConfirmationActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle, point}, null, changeQuickRedirect, true, "72e15ddd5a3e7fd09ae94a8a1d6f7922", new Class[]{MovieDealOrderConfirmationActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        // Superclass setup comes first, as Android requires; the presenter then gets the same
        // bundle, null on a fresh start and the saved state after re-creation.
        activity.super$onCreate(bundle);
        IndepDealPresenter dealOrderConfirmationPresenter = new IndepDealPresenter(activity);
        dealOrderConfirmationPresenter.onCreate(bundle);
        activity.addComponent(dealOrderConfirmationPresenter);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "8be4c0a368e6af256d9880a25da695e4", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "8be4c0a368e6af256d9880a25da695e4", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The body runs through the aspect's around advice.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
            // run casts index 0 to the activity, 1 to Bundle and 2 to JoinPoint, so reordering
            // this array fails with ClassCastException.
            Object[] os = {this, bundle, point};
            // The advice decides whether and when run executes; if it never proceeds, neither
            // super.onCreate nor the presenter setup happens.
            aspect.aroundOnCreate(new MovieDealOrderConfirmationActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any Throwable from the advice or the body leaves unchanged through rethrow$, so
            // onCreate declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * A null result or null paymentInfo throws NullPointerException before any event is written.
     */
    @Override
    public final void onOrderSubmitResult(MovieDealOrderSubmitResult movieDealOrderSubmitResult) {
        if (PatchProxy.isSupport(new Object[]{movieDealOrderSubmitResult}, this, changeQuickRedirect, false, "2bc7dfe837c5755a0a16c41451985eef", 4611686018427387904L, new Class[]{MovieDealOrderSubmitResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDealOrderSubmitResult}, this, changeQuickRedirect, false, "2bc7dfe837c5755a0a16c41451985eef", new Class[]{MovieDealOrderSubmitResult.class}, Void.TYPE);
        } else {
            // The event holds the fixed identifier, disOrderId as text from String.valueOf, and
            // this class's fully qualified name.
            MovieUtils.writeOrderEvent("c_mZYij", String.valueOf(movieDealOrderSubmitResult.paymentInfo.disOrderId), MovieDealOrderConfirmationActivity.class.getName());
        }
    }

    /**
     * The unchecked cast to T is erased, so the Throwable is thrown as is; the return type only
     * lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate_aroundBody0 call the superclass onCreate on a given instance, which
     * super cannot do from a static context.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
