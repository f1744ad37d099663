/*
 * Launches third-party payments (UnionPay, WeChat, ABC bank, CCB web cashier) and turns their
 * asynchronous replies into RxJava results. Each launch method replaces the shared mSubject with a
 * fresh BehaviorSubject and returns it. Later, a response handler (onWXResp, onABCBankResp,
 * onCCBResp) maps the channel's reply to a PayResult, records it in PayTracker and pushes it
 * through onResult into whichever subject is current. A launch must therefore happen before its
 * reply arrives, and a second launch in between sends the first payment's result to the newer
 * subject. getSEPayInfo is a separate static query with a one-second fallback.
 */
package com.drarevel.android.pay.cashier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.bankabc.BankABCLauncher;
import com.drarevel.android.pay.cashier.bankabc.BankABCCallbackActivity;
import com.drarevel.android.pay.cashier.codelog.CashierCodeLog;
import com.drarevel.android.pay.cashier.codelog.CashierLogInfo;
import com.drarevel.android.pay.cashier.codelog.LogDescribable;
import com.drarevel.android.pay.cashier.exception.NoAppFoundException;
import com.drarevel.android.pay.cashier.exception.ThirdSDKException;
import com.drarevel.android.pay.cashier.model.ABCBankPayParam;
import com.drarevel.android.pay.cashier.model.CashierPayResult;
import com.drarevel.android.pay.cashier.model.CcbPayParam;
import com.drarevel.android.pay.cashier.model.SEPayInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public final class PayHelper {
    /**
     * Every method here first calls PatchProxy.isSupport with this field and a per-method number;
     * when that returns true, the call goes to PatchProxy.accessDispatch and the method's own body
     * is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly when the class loads; getInstance only returns this object.
     */
    public static final PayHelper INSTANCE = new PayHelper();
    /**
     * The single in-flight result channel, shared by all launch methods and response handlers; it
     * stays null until the first launch, and until then onResult drops results.
     */
    public BehaviorSubject<PayResult<String>> mSubject;

    /**
     * Result of a payment: either a value on success or an error message on failure.
     */
    public static final class PayResult<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set only by failure; isSuccess depends on this field alone.
         */
        public String error;
        /**
         * Set only by success; it stays null for failures.
         */
        public T value;

        private PayResult(String error, T value) {
            if (PatchProxy.isSupport(new Object[]{error, value}, this, changeQuickRedirect, 2711024)) {
                PatchProxy.accessDispatch(new Object[]{error, value}, this, changeQuickRedirect, 2711024);
                return;
            }
            this.error = error;
            this.value = value;
        }

        public static PayResult failure(String error) {
            if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 87293)) {
                return (PayResult) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 87293);
            }
            return new PayResult<>(error, null);
        }

        public static <T> PayResult success(T value) {
            if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 11284741)) {
                return (PayResult) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 11284741);
            }
            return new PayResult<>(null, value);
        }

        public final T getValue() {
            return this.value;
        }

        /**
         * Success means only that error is null, so failure(null) also reports success and
         * onResult emits it through onNext.
         */
        public final boolean isSuccess() {
            if (this.error == null) {
                return true;
            }
            return false;
        }

        public final String getError() {
            return this.error;
        }
    }

    /**
     * Keeps the pending payment observable per trade key and channel.
     */
    public static final class PayTask {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static registry of tasks keyed by buildKey(tradeKey, channel), so callers asking for the
         * same trade and channel share one PayTask and its stored observable.
         */
        public static Map<String, PayTask> tasks = new HashMap<>();
        /**
         * Holds whatever observable a caller stored with setSubject; clearSubject resets it to
         * null.
         */
        public Observable<? extends PayResult> subject;
        public String tradeKey;
        public String channel;

        private PayTask(String tradeKey, String channel) {
            if (PatchProxy.isSupport(new Object[]{tradeKey, channel}, this, changeQuickRedirect, 6908938)) {
                PatchProxy.accessDispatch(new Object[]{tradeKey, channel}, this, changeQuickRedirect, 6908938);
                return;
            }
            this.tradeKey = tradeKey;
            this.channel = channel;
        }

        /**
         * Creates the task on first request and returns the stored instance afterwards; for
         * example, obtain("T1", "9") twice returns the same object under key "T19".
         */
        public static PayTask obtain(String tradeKey, String channel) {
            if (PatchProxy.isSupport(new Object[]{tradeKey, channel}, null, changeQuickRedirect, 2822069)) {
                return (PayTask) PatchProxy.accessDispatch(new Object[]{tradeKey, channel}, null, changeQuickRedirect, 2822069);
            }
            String key = buildKey(tradeKey, channel);
            if (tasks.get(key) == null) {
                tasks.put(key, new PayTask(tradeKey, channel));
            }
            return tasks.get(key);
        }

        private static String buildKey(String tradeKey, String channel) {
            if (PatchProxy.isSupport(new Object[]{tradeKey, channel}, null, changeQuickRedirect, 15634946)) {
                return (String) PatchProxy.accessDispatch(new Object[]{tradeKey, channel}, null, changeQuickRedirect, 15634946);
            }
            // "%s%s" simply concatenates the two parts; a null part becomes the text "null".
            return String.format("%s%s", new Object[]{tradeKey, channel});
        }

        public final Observable<? extends PayResult> getSubject() {
            return this.subject;
        }

        public final void clearSubject() {
            this.subject = null;
        }

        public final void setSubject(Observable<? extends PayResult> observable) {
            this.subject = observable;
        }
    }

    public static synchronized PayHelper getInstance() {
        PayHelper payHelper;
        synchronized (PayHelper.class) {
            payHelper = INSTANCE;
        }
        return payHelper;
    }

    /**
     * Starts a UnionPay payment; the returned observable is terminated later by onResult, or at
     * once with an error if the SDK throws.
     */
    public final Observable<PayResult<String>> unionPay(Activity activity, String orderInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, orderInfo}, this, changeQuickRedirect, 3159995)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{activity, orderInfo}, this, changeQuickRedirect, 3159995);
        }
        // The subject is created before the SDK call so a launch exception has somewhere to go;
        // BehaviorSubject keeps the error for a caller who subscribes only after this method
        // returns.
        this.mSubject = BehaviorSubject.create();
        try {
            UPPayAssistEx.startPay(activity, null, null, orderInfo, "00");
        } catch (Throwable throwable) {
            // The SDK failure is wrapped in ThirdSDKException with a user-facing tip and the code
            // 3, while unionSEPay uses 7 for the same case.
            this.mSubject.onError(new ThirdSDKException(activity.getString(R.string.cashier_unionpay_error_tips), throwable, 3));
            CashierLogInfo cashierLogInfo = new CashierLogInfo(CashierLogInfo.rootName, CashierLogInfo.sdkLaunchName, "UPPayAssistEx_startPay");
            CashierCodeLog.e(getClass(), cashierLogInfo, throwable, activity);
        }
        return this.mSubject;
    }

    /**
     * Same flow as unionPay, but passes seType to startSEPay and logs under a different label.
     */
    public final Observable<PayResult<String>> unionSEPay(Activity activity, String orderInfo, String seType) {
        if (PatchProxy.isSupport(new Object[]{activity, orderInfo, seType}, this, changeQuickRedirect, 7581399)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{activity, orderInfo, seType}, this, changeQuickRedirect, 7581399);
        }
        this.mSubject = BehaviorSubject.create();
        try {
            UPPayAssistEx.startSEPay(activity, null, null, orderInfo, "00", seType);
        } catch (Throwable throwable) {
            this.mSubject.onError(new ThirdSDKException(activity.getString(R.string.cashier_unionpay_error_tips), throwable, 7));
            CashierLogInfo cashierLogInfo = new CashierLogInfo(CashierLogInfo.rootName, CashierLogInfo.sdkLaunchName, "UPPayAssistEx_startSEPay");
            CashierCodeLog.e(getClass(), cashierLogInfo, throwable, activity);
        }
        return this.mSubject;
    }

    /**
     * Registers the request's appId with the WeChat SDK and sends the pay request; the outcome
     * arrives later through onWXResp.
     */
    public final Observable<PayResult<String>> wechatPay(Activity activity, PayReq payReq) {
        if (PatchProxy.isSupport(new Object[]{activity, payReq}, this, changeQuickRedirect, 2966937)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{activity, payReq}, this, changeQuickRedirect, 2966937);
        }
        this.mSubject = BehaviorSubject.create();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, payReq.appId);
        api.registerApp(payReq.appId);
        // When WeChat is not installed, the subject is errored with NoAppFoundException carrying
        // the not-supported tip.
        if (!api.isWXAppInstalled()) {
            this.mSubject.onError(new NoAppFoundException(activity.getString(R.string.cashier_not_support_wechat)));
        }
        api.sendReq(payReq);
        return this.mSubject;
    }

    public final Observable<PayResult<String>> bankABCPay(Activity activity, ABCBankPayParam aBCBankPayParam, int flag) {
        if (PatchProxy.isSupport(new Object[]{activity, aBCBankPayParam, Integer.valueOf(flag)}, this, changeQuickRedirect, 856866)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{activity, aBCBankPayParam, Integer.valueOf(flag)}, this, changeQuickRedirect, 856866);
        }
        this.mSubject = BehaviorSubject.create();
        // Prefer the bank app; fall back to the web cashier when a redirect URL is available.
        if (BankABCLauncher.isAppInstalled(activity)) {
            // The bank app receives this app's package name and the BankABCCallbackActivity class
            // name, together with the method and token from the pay parameters.
            BankABCLauncher.startPay(activity, activity.getApplication().getPackageName(), BankABCCallbackActivity.class.getName(), aBCBankPayParam.method, aBCBankPayParam.tokenId);
        } else if (TextUtils.isEmpty(aBCBankPayParam.payRedirectURL)) {
            this.mSubject.onError(new NoAppFoundException(activity.getString(R.string.cashier_not_support_bankabc)));
        } else {
            // The web fallback uses payChannel 9 and passes the tokenId as the tradeNum; flag
            // becomes the activity request code.
            toWebPay(activity, aBCBankPayParam.payRedirectURL, 9, aBCBankPayParam.tokenId, flag);
        }
        return this.mSubject;
    }

    /**
     * CCB always goes through the web cashier with payChannel 13; flag is passed on as the request
     * code.
     */
    public final Observable<PayResult<String>> ccbPay(Activity activity, CcbPayParam ccbPayParam, String tradeNum, int flag) {
        if (PatchProxy.isSupport(new Object[]{activity, ccbPayParam, tradeNum, Integer.valueOf(flag)}, this, changeQuickRedirect, 14418312)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{activity, ccbPayParam, tradeNum, Integer.valueOf(flag)}, this, changeQuickRedirect, 14418312);
        }
        this.mSubject = BehaviorSubject.create();
        toWebPay(activity, ccbPayParam.ccbUrl, 13, tradeNum, flag);
        return this.mSubject;
    }

    // Opens the in-app web cashier through the maoyanpayment deep link.
    private void toWebPay(Activity activity, String url, int channelID, String tradeNum, int flag) {
        if (PatchProxy.isSupport(new Object[]{activity, url, Integer.valueOf(channelID), tradeNum, Integer.valueOf(flag)}, this, changeQuickRedirect, 11379858)) {
            PatchProxy.accessDispatch(new Object[]{activity, url, Integer.valueOf(channelID), tradeNum, Integer.valueOf(flag)}, this, changeQuickRedirect, 11379858);
            return;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("maoyanpayment");
        builder.authority(activity.getApplication().getPackageName());
        builder.path("/cashier/webpay");
        builder.appendQueryParameter("url", url);
        builder.appendQueryParameter("payChannel", String.valueOf(channelID));
        builder.appendQueryParameter("tradeNum", tradeNum);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(builder.build());
        // Restricting the intent to this app's package keeps the deep link from resolving to
        // another app's handler.
        intent.setPackage(activity.getPackageName());
        activity.startActivityForResult(intent, flag);
    }

    /**
     * Maps a WeChat SDK response to a PayResult: only type 5 is handled. errCode 0 succeeds with
     * PayResp.extData, -2 is a cancel and any other code is a logged failure. The PayTracker
     * result follows the same pattern (0 success, 2 cancel, 1 failure). After any handled
     * response, the raw errCode is reported and the activity is finished.
     */
    public final void onWXResp(Activity activity, BaseResp baseResp) {
        if (PatchProxy.isSupport(new Object[]{activity, baseResp}, this, changeQuickRedirect, 4959847)) {
            PatchProxy.accessDispatch(new Object[]{activity, baseResp}, this, changeQuickRedirect, 4959847);
        } else if (baseResp.getType() == 5) {
            PayResult failure;
            if (baseResp.errCode == 0) {
                // The cast to PayResp relies on the type check above.
                failure = PayResult.success(((PayResp) baseResp).extData);
                PayTracker.getInstance().setResult(0);
            } else if (baseResp.errCode == -2) {
                failure = PayResult.failure(activity.getString(R.string.cashier_pay_cancel));
                PayTracker.getInstance().setResult(2);
            } else {
                failure = PayResult.failure(activity.getString(R.string.cashier_pay_result_failed_txt));
                PayTracker.getInstance().setResult(1);
                payFailedCodeLog(CashierLogInfo.channel1Name, "errCode=" + baseResp.errCode + ", errStr=" + baseResp.errStr + ", openId=" + baseResp.openId + ", transaction=" + baseResp.transaction);
            }
            onResult(failure);
            PayTracker.getInstance().setThirdCode(String.valueOf(baseResp.errCode));
            PayTracker.getInstance().report();
            activity.finish();
        }
    }

    /**
     * Handles two reply shapes: the bank app's "from_bankabc_param" string, or otherwise a
     * CashierPayResult read from the intent. It returns true when either was found and false when
     * the intent carries neither, so nothing is emitted or reported in that case.
     */
    public final boolean onABCBankResp(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 8282229)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 8282229)).booleanValue();
        }
        String stringExtra = intent.getStringExtra("from_bankabc_param");
        if (!TextUtils.isEmpty(stringExtra)) {
            Map<String, String> params = parseBanABCParam(stringExtra);
            String status = params.get("STT");
            String message = params.get("Msg");
            // STT "0000" is success and "9999" a cancel; "PA500401", "AP0000" and any other code,
            // including a missing STT, are logged failures with different messages.
            if ("0000".equals(status)) {
                onResult(PayResult.success(context.getString(R.string.cashier_pay_result_succeed_txt)));
                PayTracker.getInstance().setResult(0);
            } else if ("9999".equals(status)) {
                onResult(PayResult.failure(context.getString(R.string.cashier_pay_cancel)));
                PayTracker.getInstance().setResult(2);
            } else if ("PA500401".equals(status)) {
                // Here the bank's own Msg, when present, becomes the error text.
                onResult(PayResult.failure(TextUtils.isEmpty(message) ? context.getString(R.string.cashier_pay_result_failed_txt) : message));
                PayTracker.getInstance().setResult(1);
                payFailedCodeLog(CashierLogInfo.channel9Name, "from_bankabc_param=" + stringExtra);
            } else if ("AP0000".equals(status)) {
                onResult(PayResult.failure(context.getString(R.string.cashier_pay_failed_and_check_sim)));
                PayTracker.getInstance().setResult(1);
                payFailedCodeLog(CashierLogInfo.channel9Name, "from_bankabc_param=" + stringExtra);
            } else {
                onResult(PayResult.failure(context.getString(R.string.cashier_pay_result_failed_txt)));
                PayTracker.getInstance().setResult(1);
                payFailedCodeLog(CashierLogInfo.channel9Name, "from_bankabc_param=" + stringExtra);
            }
            // The raw STT value is reported as the third-party code; it is null when the reply has
            // no STT pair.
            PayTracker.getInstance().setThirdCode(status);
            PayTracker.getInstance().report();
            return true;
        }
        // Without the bank string, the intent may carry a CashierPayResult instead; readFrom
        // returning null means neither shape is present.
        CashierPayResult result = CashierPayResult.readFrom(intent);
        if (result != null) {
            switch (result.getResultCode()) {
                // Code 1 is logged and emitted as a failure.
                case 0:
                    onResult(PayResult.success(result.getMessage()));
                    break;
                case 1:
                    onResult(PayResult.failure(TextUtils.isEmpty(result.getMessage()) ? context.getString(R.string.cashier_pay_result_failed_txt) : result.getMessage()));
                    payFailedCodeLog(CashierLogInfo.channel9Name, "resultMessage=" + result.getMessage());
                    break;
                default:
                    onResult(PayResult.failure(result.getMessage()));
                    break;
            }
            // Here the tracker gets the result code exactly as received, plus the raw code,
            // channel and trade number from the result.
            PayTracker.getInstance().setResult(result.getResultCode());
            PayTracker.getInstance().setThirdCode(result.getRawResultCode());
            PayTracker.getInstance().setChannel(result.getPayChannel());
            PayTracker.getInstance().setTradeNum(result.getTradeNum());
            PayTracker.getInstance().report();
            return true;
        }
        return false;
    }

    // Parses "key=value&key=value" pairs returned by the bank app.
    private Map<String, String> parseBanABCParam(String param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 2220808)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 2220808);
        }
        Map<String, String> hashMap = new HashMap<>(3);
        for (String pair : param.split("&")) {
            String[] keyValue = pair.trim().split("=");
            if (keyValue.length == 2) {
                hashMap.put(keyValue[0].trim(), keyValue[1].trim());
            }
        }
        return hashMap;
    }

    /**
     * Handles the CCB reply: the presence of a "CCBPARAM" extra takes this path even when its
     * value is empty, which counts as a cancel. Otherwise it falls back to a CashierPayResult, and
     * it returns false when neither is present.
     */
    public final boolean onCCBResp(Activity activity, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{activity, intent}, this, changeQuickRedirect, 10038813)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{activity, intent}, this, changeQuickRedirect, 10038813)).booleanValue();
        }
        if (intent.hasExtra("CCBPARAM")) {
            String stringExtra = intent.getStringExtra("CCBPARAM");
            if (TextUtils.isEmpty(stringExtra)) {
                onResult(PayResult.failure(activity.getString(R.string.cashier_pay_cancel)));
                PayTracker.getInstance().setResult(2);
            } else {
                // Prefixing "?" lets Uri parse the reply as a query string; for example,
                // "SUCCESS=Y&POSID=1" gives "Y".
                String queryParameter = Uri.parse("?" + stringExtra).getQueryParameter("SUCCESS");
                if ("Y".equals(queryParameter)) {
                    onResult(PayResult.success(activity.getString(R.string.cashier_pay_result_succeed_txt)));
                    PayTracker.getInstance().setResult(0);
                } else if ("N".equals(queryParameter)) {
                    onResult(PayResult.failure(activity.getString(R.string.cashier_pay_result_failed_txt)));
                    PayTracker.getInstance().setResult(1);
                    payFailedCodeLog(CashierLogInfo.channel13Name, "CCBPARAM=" + stringExtra);
                } else {
                    onResult(PayResult.failure(activity.getString(R.string.cashier_pay_cancel)));
                    PayTracker.getInstance().setResult(2);
                }
                PayTracker.getInstance().setThirdCode(queryParameter);
            }
            // The report runs in both branches, but the third-party code is only set when CCBPARAM
            // had content.
            PayTracker.getInstance().report();
            return true;
        }
        CashierPayResult result = CashierPayResult.readFrom(intent);
        if (result != null) {
            switch (result.getResultCode()) {
                case 0:
                    onResult(PayResult.success(result.getMessage()));
                    break;
                // As in onABCBankResp, code 1 is logged and emitted as a failure.
                case 1:
                    onResult(PayResult.failure(TextUtils.isEmpty(result.getMessage()) ? activity.getString(R.string.cashier_pay_result_failed_txt) : result.getMessage()));
                    payFailedCodeLog(CashierLogInfo.channel13Name, "resultMassage=" + result.getMessage());
                    break;
                default:
                    onResult(PayResult.failure(result.getMessage()));
                    break;
            }
            PayTracker.getInstance().setResult(result.getResultCode());
            PayTracker.getInstance().setThirdCode(result.getRawResultCode());
            PayTracker.getInstance().setChannel(result.getPayChannel());
            PayTracker.getInstance().setTradeNum(result.getTradeNum());
            PayTracker.getInstance().report();
            return true;
        }
        return false;
    }

    /**
     * Delivers a result to the current subject: success goes out as onNext followed by
     * onCompleted, and failure as onError with a RuntimeException carrying the error text.
     * Subscribers therefore see failures only in onError, never as a PayResult value.
     */
    public final void onResult(PayResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 4516171)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 4516171);
        } else if (this.mSubject != null) {
            if (result.isSuccess()) {
                this.mSubject.onNext(result);
                this.mSubject.onCompleted();
                return;
            }
            this.mSubject.onError(new RuntimeException(result.getError()));
        }
    }

    // Queries UnionPay SE pay support; reports "not supported" if no answer arrives within one second.
    public static Observable<SEPayInfo> getSEPayInfo(final Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3225713)) {
			return (Observable<SEPayInfo>)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3225713);
		}

        // The SDK query and its callbacks use the application context; the original context is
        // used only for logging.
        final Context appContext = context.getApplicationContext();
        Observable create = Observable.create(new Observable.OnSubscribe<SEPayInfo>() {
            @Override
            public final void call(Subscriber<? super SEPayInfo> subscriber) {
                subscribe(subscriber);
            }

            private void subscribe(final Subscriber<? super SEPayInfo> subscriber) {
                try {
                    UPPayAssistEx.getSEPayInfo(appContext, new UPQuerySEPayInfoCallback() {
                        @Override
                        public final void onResult(String name, String type, int count, Bundle bundle) {
                            // After take(1) has accepted the timeout value, the subscriber is
                            // unsubscribed, so a late SDK answer is dropped here.
                            if (!subscriber.isUnsubscribed()) {
                                SEPayInfo support = SEPayInfo.support(name, type, count, bundle);
                                subscriber.onNext(support);
                                subscriber.onCompleted();
                            }
                        }

                        @Override
                        public final void onError(String code, String desc, String jsonstr, String extra) {
                            if (!subscriber.isUnsubscribed()) {
                                SEPayInfo notSupport = SEPayInfo.notSupport(code, desc, jsonstr, extra);
                                subscriber.onNext(notSupport);
                                subscriber.onCompleted();
                            }
                        }
                    });
                } catch (Throwable throwable) {
                    // If the SDK call itself throws, not-supported is emitted immediately rather
                    // than waiting for the timeout.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(SEPayInfo.notSupport());
                        subscriber.onCompleted();
                    }
                    CashierLogInfo cashierLogInfo = new CashierLogInfo(context instanceof LogDescribable ? ((LogDescribable) context).describe() : CashierLogInfo.rootName, CashierLogInfo.sdkLaunchName, "UPPayAssistEx getSEPayInfo");
                    CashierCodeLog.e(getClass(), cashierLogInfo, throwable, context);
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
        Observable just = Observable.just(SEPayInfo.notSupport());
        // Whichever source emits first wins: if the SDK answers after 300 ms, its SEPayInfo is
        // returned; if it stays silent, notSupport() arrives at one second, and take(1) then
        // unsubscribes from the other source.
        return Observable.merge(new Observable[]{create, just.delay(1, TimeUnit.SECONDS)}).take(1);

    }

    /**
     * Records a failed payment under payFailedName, using the channel label as the method name and
     * the raw reply text as the detail.
     */
    private void payFailedCodeLog(String method, String detailContent) {
        if (PatchProxy.isSupport(new Object[]{method, detailContent}, this, changeQuickRedirect, 2556364)) {
            PatchProxy.accessDispatch(new Object[]{method, detailContent}, this, changeQuickRedirect, 2556364);
            return;
        }
        CashierLogInfo cashierLogInfo = new CashierLogInfo(CashierLogInfo.rootName, CashierLogInfo.payFailedName, method);
        CashierCodeLog.e(getClass(), cashierLogInfo, detailContent);
    }
}
