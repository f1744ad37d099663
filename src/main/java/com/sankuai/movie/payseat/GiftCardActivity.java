/*
 * Hosts the gift card coupon screen. A CouponPresenter drives the coupon UI, and this activity
 * implements CouponView and CopywriterCallback so that the presenter and copywriter can call back
 * into it. onCreate hands an OnCreateClosure to ActivityCreateAspect's around advice, which runs
 * onCreateBody. onDestroy calls onDestroyAdvice directly, and that advice runs onDestroyBody.
 * Copywriter skinning goes through copywriterPresenter, which hooks views reported by
 * getViewFactory, registers with CopyWriter in onResume and is unregistered and cleaned in
 * onDestroyBody. Returning a pay result ends the activity with RESULT_OK, carrying the pay order
 * and card code as extras.
 */
package com.sankuai.movie.payseat;

import android.app.Activity;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarevel.android.component.view.factory.ViewFactory;
import com.meituan.android.movie.tradebase.coupon.CouponPresenter;
import com.meituan.android.movie.tradebase.coupon.CouponView;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.base.copywriter.MovieCopyWriterInflaterFactory;
import com.meituan.android.movie.tradebase.indep.copywriter.callback.CopywriterCallback;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.meituan.android.movie.tradebase.util.PhoneDialUtils;
import com.sankuai.movie.trade.TradeNavigator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;

public class GiftCardActivity extends BaseActivity implements CouponView, CopywriterCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * AspectJ static join point for onCreate, filled by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * AspectJ static join point for onDestroy, filled by ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    /**
     * Null until onCreateBody runs; dispatchTouchEvent and onDestroyBody both use it.
     */
    public CouponPresenter couponPresenter;
    /**
     * Created in the constructor. Its view hook, skin refresh and clean calls depend on it being
     * non-null.
     */
    public MovieCopyWriterInflaterFactory copywriterPresenter;

    static {
        // If the patch path runs, ajc$preClinit is skipped and both static join points stay null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "339ce15eba69ef7d8471a729fb3d16f9", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "339ce15eba69ef7d8471a729fb3d16f9", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    /**
     * Builds the signatures that onCreate and onDestroy later pass to Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("GiftCardActivity.java", GiftCardActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.sankuai.movie.payseat.GiftCardActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 37);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.sankuai.movie.payseat.GiftCardActivity", "", "", "", "void"), 90);
    }

    public GiftCardActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "9bf38f1bf71abe7ef36306e3e969a7e6", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9bf38f1bf71abe7ef36306e3e969a7e6", new Class[0], Void.TYPE);
        } else {
            this.copywriterPresenter = new MovieCopyWriterInflaterFactory();
        }
    }

    /**
     * Static entry that forwards to CouponPresenter's static init, separate from the per-instance
     * init(bundle) in onCreateBody.
     */
    public static void initCoupon(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "3becac6cf185eb8cd76795dfe56feabc", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "3becac6cf185eb8cd76795dfe56feabc", new Class[]{Context.class}, Void.TYPE);
        } else {
            CouponPresenter.init(context);
        }
    }

    @Override
    public final Observable.Transformer<String, String> createResultCallback() {
        // Returns a new GiftCardResultCallback bound to this activity on each call.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4b00bb3e3808d35bde65c8323f2a2aba", new Class[0], Observable.Transformer.class) ? (Observable.Transformer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4b00bb3e3808d35bde65c8323f2a2aba", new Class[0], Observable.Transformer.class) : new GiftCardResultCallback(this);
    }

    public final Observable bindSource(Observable source) {
        // Returns a filtered copy of source; the filter is a GiftCardSourceBinder bound to this
        // activity.
        return PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, "a511ce26f59b2aa53b29c33407636ffd", new Class[]{Observable.class}, Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, "a511ce26f59b2aa53b29c33407636ffd", new Class[]{Observable.class}, Observable.class) : source.filter(new GiftCardSourceBinder(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{motionEvent}, this, changeQuickRedirect, false, "f522cf3c760d49f21ba78f91c1179331", new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{motionEvent}, this, changeQuickRedirect, false, "f522cf3c760d49f21ba78f91c1179331", new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // The presenter sees every touch before normal dispatch and cannot consume it, because
        // super's return value is used.
        this.couponPresenter.onTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public final void returnPayResult(MoviePayOrder moviePayOrder, String str) {
        if (PatchProxy.isSupport(new Object[]{moviePayOrder, str}, this, changeQuickRedirect, false, "ae05c875ef75a7d2d67e4cfcb72d02a3", new Class[]{MoviePayOrder.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{moviePayOrder, str}, this, changeQuickRedirect, false, "ae05c875ef75a7d2d67e4cfcb72d02a3", new Class[]{MoviePayOrder.class, String.class}, Void.TYPE);
            return;
        }
        // The caller reads the order under "payOrder" and the card code under "point_card_code".
        Intent intent = new Intent();
        intent.putExtra("payOrder", moviePayOrder);
        intent.putExtra("point_card_code", str);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Dials str through PhoneDialUtils; no other trade step happens here.
     */
    public final void startTradeFlow(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "b057a8bf5246233870554a44237a477e", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "b057a8bf5246233870554a44237a477e", new Class[]{String.class}, Void.TYPE);
        } else {
            // The whole body is one call into PhoneDialUtils with this activity and str.
            PhoneDialUtils.dialPhoneNumber(this, str);
        }
    }

    @Override
    public final void refreshCopywriter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a8f18d3bc9795a71df189ea4e3e82cb", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a8f18d3bc9795a71df189ea4e3e82cb", new Class[0], Void.TYPE);
        } else {
            // Asks copywriterPresenter to apply the current skin again when the copywriter signals
            // a refresh.
            this.copywriterPresenter.applySkin();
        }
    }

    @Override
    public final void navigate(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "7a3f9c949ccd3034f8ba6397434cc815", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "7a3f9c949ccd3034f8ba6397434cc815", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(str)) {
            startActivity(MovieIntents.resolveIntent(str));
        }
    }

    /**
     * Static so the closure can call it; super.onCreate runs first, then the layout is set, so it
     * exists before the presenter is built and given the saved-state bundle.
     */
    public static final void onCreateBody(GiftCardActivity activity, Bundle bundle, JoinPoint point) {
        activity.super$onCreate(bundle);
        activity.setContentView(R.layout.movie_activity_gift_card);
        activity.couponPresenter = new CouponPresenter(activity);
        activity.couponPresenter.init(bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Any Throwable from the advice, checked or not, is passed on unchanged through rethrow$.
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "44ce3ea8ad0100371d37a0e87fd2a5cd", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "44ce3ea8ad0100371d37a0e87fd2a5cd", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The body runs through the aspect's around advice
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, bundle);
            ActivityCreateAspect aspect = ActivityCreateAspect.getInstance();
            // OnCreateClosure.run reads this array by index, so the order activity, bundle, join
            // point must match there.
            Object[] args = {this, bundle, point};
            // The aspect decides when the closure runs, and so when onCreateBody runs.
            aspect.aroundOnCreate(new OnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final ViewFactory getViewFactory() {
        // Returns a new ViewFactory each call. Each view it is told about is handed to
        // copywriterPresenter's inflate hook.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "78e41c86fe0338654a57e50c8081fb0a", new Class[0], ViewFactory.class) ? (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "78e41c86fe0338654a57e50c8081fb0a", new Class[0], ViewFactory.class) : new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onViewCreated(Context context, AttributeSet attributeSet, View view) {
                if (PatchProxy.isSupport(new Object[]{context, attributeSet, view}, this, changeQuickRedirect, false, "e919a43bb121e8ae48010572738cc375", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, attributeSet, view}, this, changeQuickRedirect, false, "e919a43bb121e8ae48010572738cc375", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE);
                    return;
                }
                GiftCardActivity.this.copywriterPresenter.layoutInflatedHookCreateView(context, attributeSet, view);
            }
        };
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6654ee81ef1a9ccd2b641065591284bd", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6654ee81ef1a9ccd2b641065591284bd", new Class[0], Void.TYPE);
            return;
        }
        // No closure is built here; the join point itself is cast to ProceedingJoinPoint and given
        // to the advice.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        onDestroyAdvice(this, point, ActivityCreateAspect.getInstance(), (ProceedingJoinPoint) point);
    }

    // Errors thrown by onDestroy are swallowed when the activity was finished by the parameter check
    private static final Object onDestroyAdvice(GiftCardActivity activity, JoinPoint point, ActivityCreateAspect aspect, ProceedingJoinPoint proceedingPoint) {
        Object target = proceedingPoint.getTarget();
        // The guarded path needs a non-null Activity target whose intent has finishByCheckParam
        // set to true. A null target, a non-Activity target or a missing extra all take the
        // unguarded path.
        if (target != null && target instanceof Activity ? ((Activity) target).getIntent().getBooleanExtra("finishByCheckParam", false) : false) {
            try {
                onDestroyBody(activity, proceedingPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            // Here any exception from onDestroyBody propagates to onDestroy's caller.
            onDestroyBody(activity, proceedingPoint);
        }
        return null;
    }

    /**
     * super.onDestroy runs first, then the presenter is torn down, and the CopyWriter registration
     * made in onResume is removed before copywriterPresenter is cleaned.
     */
    private static final void onDestroyBody(GiftCardActivity activity, JoinPoint point) {
        activity.super$onDestroy();
        activity.couponPresenter.onDestroy();
        CopyWriter.getInstance().unregister(activity);
        activity.copywriterPresenter.clean();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1d83be78f71cbdf9cd94324c0091984", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1d83be78f71cbdf9cd94324c0091984", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Registration is repeated on every resume; the only unregister is in onDestroyBody.
        CopyWriter.getInstance().register(this);
    }

    /**
     * The cast to the generic T is erased at runtime, so a checked Throwable is thrown as-is
     * without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static body methods cannot use super, so these private bridges give them the superclass
     * onCreate and onDestroy.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
