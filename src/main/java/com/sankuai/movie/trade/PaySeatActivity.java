/*
 * Routes onCreate through ActivityCreateAspect: onCreate stores itself, the Bundle and a JoinPoint
 * in a PaySeatActivity$AjcClosure1, whose run calls onCreate_aroundBody0. That body runs the
 * superclass onCreate, creates a MoviePayOrderPresenter, registers it and only then passes it the
 * Bundle. Before its own code, each method checks PatchProxy and returns early after dispatching
 * to a patch.
 */
package com.sankuai.movie.trade;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;

import com.meituan.android.movie.tradebase.pay.MoviePayOrderPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Page whose work is done by a MoviePayOrderPresenter, created and registered in onCreate.
 */
public class PaySeatActivity extends MovieTradeBaseActivity {
    /**
     * Set once during class init by ajc$preClinit, unless a patch takes over the static block.
     * Each onCreate builds its JoinPoint from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect patchRedirect;

    // Robust may take over class init; otherwise the AspectJ join point is prepared.
    static {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "909a2c075f4f7b4aa298e0519c18c59f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "909a2c075f4f7b4aa298e0519c18c59f", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("PaySeatActivity.java", PaySeatActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.trade.PaySeatActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 11);
    }

    public PaySeatActivity() {
        // The constructor's only step: if a patch applies, it runs in place of this empty body.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e72198c80a87e2c31038dacd1f6ba05d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e72198c80a87e2c31038dacd1f6ba05d", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static, so the activity arrives as a parameter. The joinPoint parameter is only forwarded to
     * the patch check.
     */
    public static final void onCreate_aroundBody0(PaySeatActivity paySeatActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{paySeatActivity, savedInstanceState, joinPoint}, null, patchRedirect, true, "f0a719ba1eb2d0eb652d6c2d17da2b08", 4611686018427387904L, new Class[]{PaySeatActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{paySeatActivity, savedInstanceState, joinPoint}, null, patchRedirect, true, "f0a719ba1eb2d0eb652d6c2d17da2b08", new Class[]{PaySeatActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE);
            return;
        }
        paySeatActivity.super$onCreate(savedInstanceState);
        MoviePayOrderPresenter writeClickListener = new MoviePayOrderPresenter(paySeatActivity);
        // The presenter is registered before its onCreate runs, so it stays registered even if
        // that onCreate throws.
        paySeatActivity.addComponent(writeClickListener);
        writeClickListener.onCreate(savedInstanceState);
    }

    // The body runs through the around advice of the AOP handler.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "63ed349a7ce395b71f2db687c5804fe4", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "63ed349a7ce395b71f2db687c5804fe4", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            ActivityCreateAspect handler = ActivityCreateAspect.getInstance();
            Object[] state = {this, savedInstanceState, joinPoint};
            // aroundOnCreate receives the ProceedingJoinPoint linked to the closure. Proceeding on
            // it is what reaches onCreate_aroundBody0, so the setup runs only if the handler
            // proceeds.
            handler.aroundOnCreate(new PaySeatActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the handler is passed on as is, without being declared or
            // wrapped.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked generic cast lets a checked exception leave without a throws clause.
        throw (T) thrown;
    }

    /**
     * Gives the static body method a way to call the superclass onCreate on a given instance.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
