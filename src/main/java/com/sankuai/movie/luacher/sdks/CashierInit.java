/*
 * Wires the pay cashier module into the app at start-up. init registers a PayInject that gives the
 * cashier snackbar toasts, web navigation, lazily built Retrofit services, metric and error
 * logging, image loading and a statistics callback. CashierStatistics is the PayCallback handed
 * out per context. It derives a page key once in its constructor and reuses it both to rename the
 * page and to write MV/MC events to the "movie" statistics channel.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import com.dianping.codelog.CodeLogHelper;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.pay.cashier.image.PayCallback;
import com.drarevel.android.pay.cashier.image.PayInject;
import com.drarevel.android.pay.cashier.image.PayManager;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.cat.ResponseEvent;
import com.sankuai.common.cat.ResponseEventReporter;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.trade.bridge.MovieRxServiceFacade;

import java.util.HashMap;
import java.util.Map;

public final class CashierInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1456760)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1456760);
            return;
        }
        PayManager.setPayInject(new PayInject() {
            // Built on the first getService call and kept for all later calls on this inject.
            public MovieRxServiceFacade rxService;

            @Override
            public final void showToast(Activity activity, String str) {
                MovieSnackbarUtils.showSnackbar(activity, str);
            }

            @Override
            public final void openUrl(Activity activity, String str, int i) {
                // The intent is built from the application context but started from the activity
                // itself, and it is restricted to this app's package. setFlags replaces any flags
                // the router put on the intent, and CLEAR_TOP finishes activities stacked above an
                // existing instance of the target.
                Intent webPageIntent2 = MovieRouter.webPageIntent2(activity.getApplicationContext(), str);
                webPageIntent2.setPackage(activity.getPackageName());
                webPageIntent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(webPageIntent2);
            }

            @Override
            public final <T> T getService(String str, Class<T> cls) {
                if (this.rxService == null) {
                    this.rxService = new MovieRxServiceFacade();
                }
                // Passes the caller's name string and service class straight to the shared facade.
                return this.rxService.forRetrofitService(cls, str);
            }

            @Override
            public final void reportMetric(String str, int i, int i2) {
                // Only the command and code come from the caller; tunnel and response time are
                // fixed at 0 and the time is the current wall-clock millis.
                ResponseEvent obtain = ResponseEvent.obtain();
                obtain.setTunnel(0);
                obtain.setCode(i);
                obtain.setCommand(str);
                obtain.setTime(System.currentTimeMillis());
                obtain.setResponseTime(0);
                ResponseEventReporter.getInstance().report(obtain);
            }

            @Override
            public final void logCodeError(Class cls, String str, String str2) {
                CodeLogHelper.log(cls, str, str2);
            }

            @Override
            public final PayCallback createPayCallback(Object context) {
                // Each call yields a fresh callback with its own page key taken from the given
                // context.
                return new CashierStatistics(context);
            }

            @Override
            public final void loadImage(String str, ImageView holder) {
                // The loader is looked up through the service loader on every call, and the
                // arguments are passed in (view, url) order.
                ImageLoader imageLoader = ServiceLoaderFacade.load(MovieApplication.getInstance(), ImageLoader.class);
                imageLoader.load(holder, str);
            }
        });
    }

    @Override
    public final String tag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8144204)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8144204);
        }
        return "CashierInit";
    }

    public static final class CashierStatistics implements PayCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Derived once from the constructor's context and shared by both callbacks, so the rename
         * and the events attach to the same page.
         */
        public String pageInfoKey;

        public CashierStatistics(Object obj) {
            Object[] objArr = {obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9685692)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9685692);
            } else {
                this.pageInfoKey = AppUtil.generatePageInfoKey(obj);
            }
        }

        @Override
        public final void onResult(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16361406)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16361406);
            } else {
                // Renames the page tied to pageInfoKey to the name the cashier passes in str.
                Statistics.resetPageName(this.pageInfoKey, str);
            }
        }

        @Override
        public final void onPayComplete(String str, String str2, String str3, Map<String, Object> map) {
            Object[] objArr = {str, str2, str3, map};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3568356)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3568356);
                return;
            }
            Map<String, Object> hashMap = new HashMap<>(1);
            // The caller's map is nested whole under a single "custom" key of the event's lab.
            hashMap.put("custom", map);
            EventInfo eventInfo = new EventInfo();
            eventInfo.val_cid = str;
            eventInfo.val_bid = str2;
            eventInfo.val_lab = hashMap;
            // String switch on the type code: c stays at 65535 (no match) unless the hash and
            // equals agree. 2473 is "MV".hashCode() and 2454 is "MC".hashCode(). So "MV" gives
            // MODEL_VIEW, "MC" gives CLICK, and a null str3 throws on hashCode.
            char c = 65535;
            int hashCode = str3.hashCode();
            if (hashCode != 2454) {
                if (hashCode == 2473 && str3.equals("MV")) {
                    c = 0;
                }
            } else if (str3.equals("MC")) {
                c = 1;
            }
            if (c == 0) {
                eventInfo.nm = EventName.MODEL_VIEW;
            } else if (c == 1) {
                eventInfo.nm = EventName.CLICK;
            }
            // Written even when the type code matched neither branch; in that case nm is left
            // unset.
            Statistics.getChannel("movie").writeEvent(this.pageInfoKey, eventInfo);
        }
    }
}
