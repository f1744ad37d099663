package com.sankuai.movie.trade;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.common.MovieTradePage;
import com.meituan.android.movie.tradebase.coupon.CouponPresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GiftCardActivity extends MovieTradeBaseActivity implements MovieTradePage {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", 4611686018427387904L,
                new Class[0],
                Void.TYPE)) {
            initJoinPoint();
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "", new Class[0],
                    Void.TYPE);
        }
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("GiftCardActivity.java", GiftCardActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.sankuai.movie.trade.GiftCardActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 16);
    }

    public static final void onCreateBody(GiftCardActivity giftCardActivity, Bundle bundle,
                                   JoinPoint joinPoint) {
        if (PatchProxy.isSupport(new Object[]{giftCardActivity, bundle, joinPoint}, null,
                changeQuickRedirect, true, "", 4611686018427387904L,
                new Class[]{GiftCardActivity.class, Bundle.class, JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{giftCardActivity, bundle, joinPoint}, null,
                    changeQuickRedirect, true, "",
                    new Class[]{GiftCardActivity.class, Bundle.class, JoinPoint.class},
                    Void.TYPE);
            return;
        }
        giftCardActivity.superOnCreate(bundle);
        CouponPresenter presenter = new CouponPresenter(giftCardActivity);
        presenter.init(bundle);
        giftCardActivity.addComponent(presenter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "",
                    4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "",
                        new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            JoinPoint makeJP = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            com.sankuai.common.aspect.activity.ActivityCreateAspect aspect =
                    com.sankuai.common.aspect.activity.ActivityCreateAspect.getInstance();
            aspect.aroundOnCreate(new GiftCardActivity$OnCreateClosure(new Object[]{this, bundle, makeJP})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // 不声明受检异常地重新抛出原异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public GiftCardActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L,
                new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0],
                    Void.TYPE);
        }
    }
}
