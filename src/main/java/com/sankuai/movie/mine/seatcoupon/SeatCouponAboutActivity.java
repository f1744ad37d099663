package com.sankuai.movie.mine.seatcoupon;

import android.os.Bundle;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.webview.DrarevelWebView;
import com.sankuai.movie.R;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.account.ProgressWebChromeClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SeatCouponAboutActivity extends BaseActivity {
    public static ChangeQuickRedirect quickRedirect;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private ProgressBar progressBar;
    private DrarevelWebView webView;

    private static void ajc$preClinit() {
        Factory factory = new Factory("SeatCouponAboutActivity.java", SeatCouponAboutActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.mine.seatcoupon.SeatCouponAboutActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 29);
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "", new Class[0], Void.TYPE);
        } else {
            ajc$preClinit();
        }
    }

    public SeatCouponAboutActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    public static DrarevelWebView getWebView(SeatCouponAboutActivity seatCouponAboutActivity) {
        return seatCouponAboutActivity.webView;
    }

    public static final void onCreate_aroundBody0(SeatCouponAboutActivity activity, Bundle bundle, JoinPoint joinPoint) {
        activity.super$onCreate(bundle);
        activity.getSupportActionBar().setTitle(activity.getString(R.string.seatcoupon_about));
        activity.setContentView(R.layout.activity_webview);
        activity.progressBar = (ProgressBar) activity.findViewById(R.id.progress);
        activity.webView = (DrarevelWebView) activity.findViewById(R.id.webview);
        activity.initWebView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            } else {
                ActivityCreateAspect.getInstance().aroundOnCreate(new SeatCouponAboutActivity$AjcClosure1(new Object[]{this, bundle, Factory.makeJP(ajc$tjp_0, this, this, bundle)}).linkClosureAndJoinPoint(69648));
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void initWebView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebChromeClient(new ProgressWebChromeClient(this.progressBar));
        this.webView.post(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
                } else {
                    SeatCouponAboutActivity.getWebView(SeatCouponAboutActivity.this).loadUrl("http://m.movieapp.example/platform/webview?content=%7B%22method%22:%22aboutcoupon%22%7D");
                }
            }
        });
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
