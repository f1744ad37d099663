/*
 * Runs a checkout screen for one trade: it loads the payment details, lets the user submit the
 * selected channel, and hands off to a channel-specific payment flow or a deep link. Two Rx chains
 * built in onCreate do most of the work. Each emission on payTrigger fetches pay info on an IO
 * thread and renders it. Submit-button clicks post a payment request, may wait on a promotion
 * dialog, then branch on the returned paymentType. A countdown deadline is stored in preferences
 * under the trade number so onStart can resume the timer, and payment outcomes from subjects,
 * activity results or the isPaid check in onResume all end in finishPay or handlePayError.
 */
package com.drarevel.android.pay.cashier;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.android.pay.cashier.codelog.CashierCodeLog;
import com.drarevel.android.pay.cashier.codelog.CashierLogInfo;
import com.drarevel.android.pay.cashier.codelog.CashierStatusReporter;
import com.drarevel.android.pay.cashier.codelog.LogDescribable;
import com.drarevel.android.pay.cashier.codelog.PaymentLogRecorder;
import com.drarevel.android.pay.cashier.exception.ErrorDialogHelper;
import com.drarevel.android.pay.cashier.exception.NoAppFoundException;
import com.drarevel.android.pay.cashier.exception.ServerException;
import com.drarevel.android.pay.cashier.image.PayManager;
import com.drarevel.android.pay.cashier.model.PayInfoWrapper;
import com.drarevel.android.pay.cashier.model.PromotionInfo;
import com.drarevel.android.pay.cashier.model.SEPayInfo;
import com.drarevel.android.pay.cashier.model.SubmitPayResultWrapper;
import com.drarevel.android.pay.cashier.ui.CashierView;
import com.drarevel.android.pay.cashier.ui.PayConfirmPresenter;
import com.drarevel.android.pay.cashier.ui.PayDialogPresenter;
import com.drarevel.android.pay.cashier.ui.RetryCallback;
import com.drarevel.android.pay.cashier.util.PayReporter;
import com.drarevel.android.pay.cashier.util.PriceFormatter;
import com.drarevel.android.pay.cashier.util.ProgressHelper;
import com.drarevel.android.pay.cashier.util.TimeFormatter;
import com.drarevel.android.pay.cashier.view.CashierConfirmDialog;
import com.drarevel.android.pay.cashier.view.PayChannelBlock2;
import com.drarevel.android.pay.cashier.view.RxViews;
import com.drarevel.android.pay.cashier.view.TimeOutDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * describe() returns a fixed root name, which tags every CashierLogInfo built here and the
 * PaymentLogRecorder created in initArguments.
 */
public class CashierActivity extends AppCompatActivity implements LogDescribable {
    /**
     * Static handle passed to every PatchProxy.isSupport/accessDispatch pair below. When a
     * method's numeric id is supported, the call is dispatched there and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public CashierService service; //支付接口的service
    public TextView countDownView; //倒计时view
    public TextView payMoneyView; //支付费用view
    public TextView submitButton; //提交支付button
    public PayChannelBlock2 channelBlock; //渠道View
    public String tradeNumber; //订单号
    public String payToken; //支付token
    public String callbackUrl; //支付成功回调url
    public boolean usePopWindow; //是否以弹窗形式展示
    public String cancelCallbackUrl; //支付取消回调url
    public PayInfoWrapper.PayInfo payInfo; //支付信息
    public SEPayInfo sePayInfo;
    /**
     * handleSubmitResult stores the channel's result observable on this task. When the activity is
     * rebuilt from saved state, initArguments subscribes to whatever subject the obtained task
     * holds.
     */
    public PayHelper.PayTask payTask;
    /**
     * Holds both onCreate chains plus one isPaid subscription added on every resume; all are
     * released together in onDestroy.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    public PaymentLogRecorder payLogger; //log日志记录
    public ProgressHelper loadingHelper = new ProgressHelper(this);
    /**
     * Each onNext(null) requests a fresh pay-info fetch; the value itself is ignored. It is
     * emitted at the end of onCreate and by the retry callback.
     */
    public PublishSubject<String> payTrigger = PublishSubject.create();
    /**
     * Kept apart from subscriptions so cancelCountDown can stop only the ticker, before a restart
     * and in onStop.
     */
    public Subscription countDownSubscription;
    public CashierView payView;
    public PayReporter analytics;
    /**
     * True between onResume and onPause; together with timeUp it decides whether showTimeoutDialog
     * may show anything.
     */
    public boolean resumed = false;
    public boolean timeUp = false;
    public CashierStatusReporter statusReporter = new CashierStatusReporter();

    public CashierActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2232707)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2232707);
            return;
        }
    }

    /**
     * initArguments must run first, because usePopWindow picks the presenter and
     * payToken/tradeNumber feed both requests. bindViews must run before the click chain is built,
     * since that chain reads submitButton.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14883526)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14883526);
            return;
        }
        super.onCreate(savedInstanceState);
        initArguments(savedInstanceState);
        if (usePopWindow) {
            payView = new PayDialogPresenter(this, cancelCallbackUrl);
        } else {
            // Full-page mode gets a retry hook that re-emits on payTrigger, so the fetch chain
            // below runs again.
            payView = new PayConfirmPresenter(this, new RetryCallback() {
                @Override
                public void onRetry() {
                    payTrigger.onNext(null);
                }
            });
        }

        payView.initView();

        bindViews();

        // The fetch runs on io, and its result is handled on the main thread. retry() resubscribes
        // after an error, so the chain survives. Because payTrigger is a PublishSubject,
        // resubscribing replays nothing, and the next fetch waits for a new trigger.
        subscriptions.add(
                payTrigger
                        .observeOn(Schedulers.io())
                        .flatMap(s -> service.fetchPayInfoPair(payToken, tradeNumber))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Pair<PayInfoWrapper, SEPayInfo>, PayInfoWrapper>() {
                            @Override
                            public PayInfoWrapper call(Pair<PayInfoWrapper, SEPayInfo> payInfoWrapperPayCardInfoPair) {
                                // Side effect: the SE card info from the pair is kept for
                                // handleSubmitResult and handleSubmitError, and only the
                                // PayInfoWrapper continues down the chain.
                                sePayInfo = payInfoWrapperPayCardInfoPair.second;
                                return payInfoWrapperPayCardInfoPair.first;
                            }
                        })
                        .doOnNext(this::showPayInfo)
                        .doOnError(this::showError)
                        .retry()
                        .subscribe(
                                Actions.empty(),
                                Actions.empty()
                        )
        );
        // Clicks less than 400 ms after the last accepted one are dropped. Clicks before payInfo
        // has loaded are filtered out. The request is built on io, the promotion check and result
        // handling run on main, and retry() resubscribes to clicks after handleSubmitError so
        // later taps still work.
        subscriptions.add(RxViews.clicks(this.submitButton)
                .doOnNext(aVoid -> {
                    payLogger.reset();
                    loadingHelper.showProgress(getString(R.string.cashier_submitting));
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .filter(aVoid -> payInfo != null)
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Void, Observable<? extends SubmitPayResultWrapper>>() {
                    @Override
                    public Observable<? extends SubmitPayResultWrapper> call(Void aVoid) {
                        // These params feed only the analytics click report; submitPayment gets
                        // its arguments separately below.
                        Map<String, Object> params = new HashMap<>();
                        params.put("tradenum", tradeNumber);
                        params.put("channel", channelBlock.getSelectedChannelName());
                        params.put("channelId", channelBlock.getSelectedChannelId());
                        params.put("pay_money", payInfo.payMoney);
                        if (analytics != null) {
                            analytics.reportClick("c_7ge1l5eo", "b_movie_qxlc42d4_mc", params);
                        }

                        return service.submitPayment(
                                payToken, tradeNumber,
                                payInfo.payMoney,
                                channelBlock.getSelectedChannelId(),
                                channelBlock.getSecondPayType());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<SubmitPayResultWrapper, Observable<? extends SubmitPayResultWrapper>>() {
                    @Override
                    public Observable<? extends SubmitPayResultWrapper> call(final SubmitPayResultWrapper wrapper) {
                        // May hold the result until the user answers a promotion dialog, or end
                        // the stream without emitting; see checkPromotion.
                        return checkPromotion(wrapper);
                    }
                })
                .doOnNext(new Action1<SubmitPayResultWrapper>() {
                    @Override
                    public void call(SubmitPayResultWrapper wrapper) {
                        handleSubmitResult(wrapper);
                    }
                })
                .doOnError(this::handleSubmitError)
                .retry()
                .subscribe(Actions.empty(), Actions.empty())
        );

        // Emitted only after the fetch chain has subscribed; a PublishSubject does not buffer, so
        // an earlier emission would be lost.
        payTrigger.onNext(null);
    }

    /**
     * Caches the countdown, amount, submit and channel views that the rest of the class writes to
     * directly.
     */
    private void bindViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11611639)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11611639);
            return;
        }
        this.countDownView = (TextView) findViewById(R.id.count_down_time);
        this.payMoneyView = (TextView) findViewById(R.id.pay_money);
        this.submitButton = (TextView) findViewById(R.id.submit);
        this.channelBlock = (PayChannelBlock2) findViewById(R.id.pay_channels2);
    }

    /**
     * The Bundle passed in is savedInstanceState, so a non-null value means recreation and the
     * keys match onSaveInstanceState. On a first launch the same values come from the intent's
     * data URI query parameters. With neither, the activity finishes and the fields stay null.
     * service, payLogger and analytics are created before either check.
     */
    private void initArguments(Bundle arguments) {
        if (PatchProxy.isSupport(new Object[]{arguments}, this, changeQuickRedirect, 7173228)) {
            PatchProxy.accessDispatch(new Object[]{arguments}, this, changeQuickRedirect, 7173228);
            return;
        }
        service = new CashierService(this);
        payLogger = new PaymentLogRecorder(describe());

        analytics = new PayReporter(CashierActivity.this);
        analytics.reportEvent("c_7ge1l5eo");
        // Routes PayTracker events to the reporter's logger for the rest of this screen's life.
        PayTracker.getInstance().setListener(analytics.getLogger());
        if (arguments != null) {
            tradeNumber = arguments.getString("trade_number");
            payToken = arguments.getString("pay_token");
            callbackUrl = arguments.getString("callback_url");
            usePopWindow = arguments.getBoolean("usePopWindow", false);
            cancelCallbackUrl = arguments.getString("cancel_callback_url");
            // Subscribing to the stored subject means a result from a payment started before
            // recreation still reaches finishPay or handlePayError.
            payTask = PayHelper.PayTask.obtain(payToken, tradeNumber);
            Observable<PayHelper.PayResult<String>> subject = (Observable<PayHelper.PayResult<String>>) payTask.getSubject();
            if (subject != null) {
                subject.subscribe(
                        result -> finishPay(),
                        throwable -> handlePayError(throwable)
                );
            }
        } else {
            Uri uri = getIntent().getData();
            if (uri != null) {
                tradeNumber = uri.getQueryParameter("trade_number");
                payToken = uri.getQueryParameter("pay_token");
                callbackUrl = uri.getQueryParameter("callback_url");
                usePopWindow = uri.getBooleanQueryParameter("usePopWindow", false);
                cancelCallbackUrl = uri.getQueryParameter("cancel_callback_url");
                payTask = PayHelper.PayTask.obtain(payToken, tradeNumber);
                // Returns early so the finish() call below is reached only when neither source
                // supplied arguments.
                return;
            }
            finish();
        }
    }

    /**
     * Decides whether the submit result may continue to handleSubmitResult. It returns the wrapper
     * at once when cashierDisplayType is 0. It returns a subject tied to a confirm dialog when
     * promotionInfo is present. Otherwise it returns an empty stream, so nothing downstream runs,
     * as for a null wrapper or null data.
     */
    private Observable<SubmitPayResultWrapper> checkPromotion(final SubmitPayResultWrapper wrapper) {
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, 7511834)) {
            return (Observable<SubmitPayResultWrapper>) PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, 7511834);
        }
        if (wrapper != null && wrapper.data != null) {
            if (wrapper.data.cashierDisplayType == 0) {
                return Observable.just(wrapper);
            }
            if (wrapper.data.promotionInfo != null) {
                // 等用户在优惠弹窗中确认或取消后再继续
                final PublishSubject<SubmitPayResultWrapper> subject = PublishSubject.create();
                // When the activity is finishing, no dialog is shown, so the returned subject
                // emits nothing.
                if (!isFinishing()) {
                    // The submit progress is dismissed here because the click chain shows it and
                    // handleSubmitResult would otherwise dismiss it only after the user answers.
                    loadingHelper.dismissProgress();
                    PromotionInfo info = wrapper.data.promotionInfo;
                    new CashierConfirmDialog.Builder(CashierActivity.this)
                            .setPromotion(info)
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming emits the original wrapper, which goes on to
                                    // handleSubmitResult.
                                    subject.onNext(wrapper);
                                }
                            })
                            .setCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Cancelling completes without a value, so handleSubmitResult
                                    // is never called for this submit.
                                    subject.onCompleted();
                                }
                            })
                            .show2();
                }
                return subject;
            }
        }
        return Observable.empty();
    }

    /**
     * Writes the same five keys that initArguments reads back when the Bundle is non-null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 13741704)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 13741704);
            return;
        }
        super.onSaveInstanceState(outState);

        outState.putString("trade_number", this.tradeNumber);
        outState.putString("pay_token", this.payToken);
        outState.putString("callback_url", this.callbackUrl);
        outState.putBoolean("usePopWindow", this.usePopWindow);
        outState.putString("cancel_callback_url", this.cancelCallbackUrl);
    }

    /**
     * Runs on the main thread from the fetch chain. Setting payInfo here is what lets the submit
     * filter pass clicks. A zero or negative expireSecs marks time as already up, and
     * startCountDown then shows the timeout path at once.
     */
    public final void showPayInfo(PayInfoWrapper wrapper) {
        if (PatchProxy.isSupport(new Object[]{wrapper}, this, changeQuickRedirect, 162156)) {
            PatchProxy.accessDispatch(new Object[]{wrapper}, this, changeQuickRedirect, 162156);
            return;
        }
        payView.showSuccess(wrapper);
        this.payInfo = wrapper.data;
        if (payInfo.expireSecs > 0) {
            timeUp = false;
        } else {
            timeUp = true;
        }
        // The deadline is saved before the ticker starts so that onStart can rebuild the remaining
        // time after the activity is stopped.
        saveCountDownDeadline(payInfo.expireSecs);
        startCountDown(payInfo.expireSecs);
        payMoneyView.setText(PriceFormatter.formatPrice(payInfo.payMoney));
        channelBlock.bindPayInfo(payInfo, usePopWindow);

        // A null or empty channel list reports a different status code from a populated one.
        if(payInfo.channels == null || payInfo.channels.size() <= 0) {
            statusReporter.reportStatus(10002);
        } else {
            statusReporter.reportStatus(10000);
        }
    }

    /**
     * Stores an absolute deadline on the elapsedRealtime clock, which counts from boot and is not
     * moved by wall-clock changes. For example, elapsed 5,000,000 ms and 900 s gives 5,900,000.
     * The key carries the trade number so that separate trades keep separate deadlines.
     */
    private void saveCountDownDeadline(int second) {
        if (PatchProxy.isSupport(new Object[]{second}, this, changeQuickRedirect, 11999059)) {
            PatchProxy.accessDispatch(new Object[]{second}, this, changeQuickRedirect, 11999059);
            return;
        }
        long stopTimeInFuture = SystemClock.elapsedRealtime() + second * 1000;
        SharedPreferences shared = getPreferences(Context.MODE_PRIVATE);
        shared.edit().putLong("stop_time_in_future_" + tradeNumber, stopTimeInFuture).apply();
    }

    /**
     * Ticks once a second from an immediate first tick. take(second + 1) yields ticks 0..second.
     * For second = 3, the ticks render remaining 3, 2 and 1, tick 3 renders the placeholder, and
     * completion then marks time up about three seconds after the start.
     */
    private void startCountDown(final int second) {
        if (PatchProxy.isSupport(new Object[]{second}, this, changeQuickRedirect, 3920079)) {
            PatchProxy.accessDispatch(new Object[]{second}, this, changeQuickRedirect, 3920079);
            return;
        }
        // Any earlier ticker is stopped first, so that onStart and showPayInfo never leave two
        // tickers writing to countDownView.
        cancelCountDown();
        if (second <= 0) {
            timeUp = true;
            countDownView.setText("00:00");
            showTimeoutDialog();
            return;
        }
        countDownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(second + 1)
                .map(new Func1<Long, String>() {
                    @Override
                    public String call(Long aLong) {
                        long remain = second - aLong;
                        StringBuilder sb = new StringBuilder();
                        if (remain <= 0) {
                            sb.append("00：00");
                        } else {
                            // remain is in seconds, while the formatter is given milliseconds.
                            sb.append(TimeFormatter.formatDuration(remain * 1000));
                        }
                        return sb.toString();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                               // onCompleted fires only after the last tick. Unsubscribing through
                               // cancelCountDown does not call it, so stopping in onStop never
                               // raises the timeout dialog.
                               @Override
                               public void onCompleted() {
                                   timeUp = true;
                                   countDownView.setText("00:00");
                                   showTimeoutDialog();
                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onNext(String s) {
                                   countDownView.setText(s);
                               }
                           }

                );

    }

    /**
     * The isUnsubscribed check makes repeated calls, for example from onStop and then
     * startCountDown, harmless.
     */
    private void cancelCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13254469)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13254469);
            return;
        }
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
    }

    /**
     * This is called both when the ticker completes and from onResume. If time runs out while the
     * screen is paused, the dialog waits for the next resume.
     */
    private void showTimeoutDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8498881)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8498881);
            return;
        }

        // 仅在已超时且页面处于前台时弹窗
        if (!timeUp || !resumed) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        // isDestroyed was added in API 17, so older devices rely on the isFinishing check above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                isDestroyed()) {
            return;
        }


        TimeOutDialog.Builder builder = new TimeOutDialog.Builder(this);
        final Dialog dialog = builder.setMessage(R.string.cashier_timeout_prompt)
                .setPositiveButton(R.string.cashier_i_comfirm,
                        (dialogInterface, which) -> {
                            // Confirming ends the screen with result code -100 instead of
                            // RESULT_OK, so the caller can tell a timeout from a payment.
                            if (analytics != null) {
                                analytics.reportClick("c_7ge1l5eo", "b_movie_lrcuvewy_mc", null);
                            }
                            dialogInterface.dismiss();
                            setResult(-100);
                            finish();
                        })
                .create();
        try {
            if (analytics != null) {
                analytics.reportView("c_7ge1l5eo", "b_movie_lyfkn823_mv", null);
            }
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            // show() can throw BadTokenException when the window token is no longer valid, so the
            // failure is logged instead of crashing.
            CashierLogInfo logInfo = new CashierLogInfo(CashierLogInfo.rootName, CashierLogInfo.codeCategory, "显示支付超时弹窗");
            CashierCodeLog.e(getClass(), logInfo, e, this);
        }
    }

    /**
     * Rebuilds the ticker from the stored deadline, because onStop cancelled it. For example, a
     * deadline of 5,900,000 at elapsed 5,300,500 leaves 599,500 ms, which is 599 s after integer
     * division. A past deadline gives 0, which takes the immediate timeout path. A missing key
     * reads as 0 and starts nothing.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5497912)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5497912);
            return;
        }
        super.onStart();
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        long stopTimeInFuture = preferences.getLong("stop_time_in_future_" + tradeNumber, 0);
        if (stopTimeInFuture > 0) {
            long currentElapsed = SystemClock.elapsedRealtime();
            long millisInFuture = stopTimeInFuture - currentElapsed;
            int second = millisInFuture > 0 ? (int) (millisInFuture / 1000) : 0;
            startCountDown(second);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11392207)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11392207);
            return;
        }
        super.onResume();
        // Each resume asks the server whether the trade is already paid, which catches payments
        // finished in another app or web page. Errors are only logged.
        subscriptions.add(
                service.isPaid(payToken, tradeNumber)
                        .subscribe(paid -> {
                            if (paid) {
                                finishPay();
                            }
                        }, throwable -> {
                            CashierLogInfo logInfo = new CashierLogInfo(describe(), CashierLogInfo.errorCategory(throwable), "payDetail");
                            CashierCodeLog.e(getClass(), logInfo, throwable);
                        }));
        // resumed is set before the check so that a timeout reached while paused is shown now.
        resumed = true;
        showTimeoutDialog();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4808049)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4808049);
            return;
        }
        super.onPause();
        // Clearing resumed stops the timeout dialog from appearing while the screen is in the
        // background.
        resumed = false;
        payLogger.reset();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8830577)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8830577);
            return;
        }
        super.onStop();
        // The ticker is stopped while the screen is not visible; the stored deadline still holds,
        // and onStart restarts from it.
        cancelCountDown();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12774375)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12774375);
            return;
        }
        super.onDestroy();
        // Unsubscribing stops both onCreate chains and every isPaid check added in onResume.
        subscriptions.unsubscribe();

        // getPreferences is private to this activity, so clear() removes every stored deadline,
        // not only this trade's key.
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
        statusReporter.reportOpened();
    }

    /**
     * Called from the fetch chain's doOnError, before retry() resubscribes. ServerException gets
     * an extra dialog on top of the presenter's error state, and the status reporter receives its
     * error code.
     */
    public final void showError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 6610538)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 6610538);
            return;
        }

        CashierLogInfo logInfo = new CashierLogInfo(describe(), CashierLogInfo.errorCategory(throwable), "show");
        CashierCodeLog.e(getClass(), logInfo, throwable);

        payView.showError(throwable);
        if (throwable instanceof ServerException) {
            ErrorDialogHelper.showErrorDialog(this, throwable, true);
        }

        statusReporter.reportStatus(10001);
    }

    /**
     * Runs on main after checkPromotion. When a card check is needed, or for paymentType 3, it
     * opens the in-app card screen for result and stops there. Otherwise each branch either gets a
     * result observable from PayHelper or opens a URL. Only observables are stored and subscribed
     * below; a URL launch depends on the isPaid check in onResume. A type with no matching payload
     * goes to handlePayError.
     */
    public final void handleSubmitResult(SubmitPayResultWrapper result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 2827292)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 2827292);
            return;
        }
        SubmitPayResultWrapper.SubmitPayResult data = result.data;
        // Dismisses the progress that the click chain showed.
        loadingHelper.dismissProgress();
        PayTracker.getInstance().setChannel(data.paymentType);
        PayTracker.getInstance().setTradeNum(tradeNumber);
        if (data.needCheckBankCard || data.paymentType == 3) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(String.format(
                    "gewara://com.gewara.movie/cashier/cardbin?trade_number=%s&pay_token=%s",
                    tradeNumber, payToken)));
            // 防止劫持
            intent.setPackage(getPackageName());
            // Request code 100 is matched in onActivityResult, where RESULT_OK finishes the
            // payment.
            startActivityForResult(intent, 100);
            return;
        }

        Observable<PayHelper.PayResult<String>> subject = null;
        String seType = null;

        if (sePayInfo != null) {
            seType = sePayInfo.getSeType();
        }

        // The SE type is null unless the fetch chain returned SE card info; it is passed along so
        // the log can tell SE submits apart.
        payLogger.setSubmitResult(result, seType);
        if (data.paymentType == 29 && data.unionUnifyPay != null) {
            subject = PayHelper.getInstance().unionPay(this, data.unionUnifyPay.tn);
        } else if (data.paymentType == 1) {
            // In the H5 case the SDK client is created and registered with the request's appId
            // only to check that the app is installed. If it is missing, a toast is shown and
            // nothing else happens. Otherwise mwebUrl opens in the in-app web route, and no
            // subject is produced.
            if (data != null && data.wechat != null && data.wechat.weixinH5PayFlag) {
                IWXAPI mWeixinAPI = WXAPIFactory.createWXAPI(this, data.wechat.toPayReq().appId);
                mWeixinAPI.registerApp(data.wechat.toPayReq().appId);
                if (!mWeixinAPI.isWXAppInstalled()) {
                    PayManager.getPayInject().showToast(this, getString(R.string.cashier_not_support_wechat));
                    return;
                }
                Uri uri = Uri.parse("meituanmovie://www.meituan.com")
                        .buildUpon()
                        .appendEncodedPath("web")
                        .appendQueryParameter("url", data.wechat.mwebUrl)
                        .build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("drarevel_refer", true);
                startActivity(intent);

            } else {
                // The non-H5 route reads data.wechat directly, so it expects that payload to be
                // present.
                subject = PayHelper.getInstance().wechatPay(this, data.wechat.toPayReq());
            }
        } else if (data.paymentType == 6 && data.unionFastPay != null) {
            subject = PayHelper.getInstance().unionPay(this, data.unionFastPay.tn);
        } else if (data.paymentType == 7 && data.unionAndroidPay != null && sePayInfo != null) {
            // This channel needs both the union payload and the SE info from the fetch, because
            // the SE type is passed through.
            subject = PayHelper.getInstance().unionSEPay(this, data.unionAndroidPay.tn,
                    sePayInfo.getSeType());
        } else if (data.paymentType == 9 && data.abcPay != null) {
            // Request codes 101 and 102 are the ones onActivityResult forwards to PayHelper for
            // the bank responses.
            subject = PayHelper.getInstance().bankABCPay(this, data.abcPay, 101);
        } else if (data.paymentType == 13 && data.ccbPay != null) {
            subject = PayHelper.getInstance().ccbPay(this, data.ccbPay, tradeNumber, 102);
        } else if (data.paymentType == 54 && !TextUtils.isEmpty(data.cashierUrl)) {
            // Opens cashierUrl in the in-app web route; the outcome is picked up by the isPaid
            // check when the screen resumes.
            Uri uri = Uri.parse("meituanmovie://www.meituan.com")
                    .buildUpon()
                    .appendEncodedPath("web")
                    .appendQueryParameter("url", data.cashierUrl)
                    .build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            // Reached when paymentType is unmatched or its payload is missing, for example type 6
            // with a null unionFastPay.
            handlePayError(new RuntimeException(
                    getString(R.string.cashier_pay_result_failed_txt)));
        }
        if (subject != null) {
            // Storing the subject on payTask lets a recreated activity resubscribe to it in
            // initArguments.
            payTask.setSubject(subject);
            subject.subscribe(
                    payResult -> finishPay(),
                    this::handlePayError);
        }
    }

    /**
     * Request codes 100, 101 and 102 are handled only with RESULT_OK. Any other result, with a
     * non-null intent, falls through to the pay_result extra: "success" finishes the payment,
     * "cancel" shows an error, and anything else is a failure that is also logged. Each case
     * records tracker result 0, 2 or 1 before the third-party code is set and the report is sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect, 15976304)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, intent}, this, changeQuickRedirect, 15976304);
            return;
        }
        if (100 == requestCode && resultCode == RESULT_OK) {
            this.finishPay();
        } else if (101 == requestCode && resultCode == RESULT_OK) {
            // The bank's reply is handed to PayHelper, which is expected to resolve the subject
            // stored from handleSubmitResult.
            PayHelper.getInstance().onABCBankResp(CashierActivity.this, intent);
        } else if (102 == requestCode && resultCode == RESULT_OK) {
            PayHelper.getInstance().onCCBResp(CashierActivity.this, intent);
        } else if (intent != null) {
            String payResult = intent.getStringExtra("pay_result");
            if (payResult != null) {
                if (payResult.equalsIgnoreCase("success")) {
                    this.finishPay();
                    PayTracker.getInstance().setResult(0);
                } else if (payResult.equalsIgnoreCase("cancel")) {
                    this.handlePayError(new RuntimeException("用户取消了支付"));
                    PayTracker.getInstance().setResult(2);
                } else {
                    this.handlePayError(new RuntimeException("支付失败！"));
                    PayTracker.getInstance().setResult(1);
                    this.logEvent(CashierLogInfo.channel6Name, "pay_result=" + payResult);
                }
                // Set for all three outcomes, so every report carries the raw pay_result string.
                PayTracker.getInstance().setThirdCode(payResult);
                PayTracker.getInstance().report();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * This can be reached from stored subjects, onActivityResult or the isPaid check. It opens the
     * success callback URL when one was given, returns RESULT_OK, and removes this trade's
     * deadline so a later onStart does not restart the countdown.
     */
    void finishPay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8188898)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8188898);
            return;
        }
        if (!TextUtils.isEmpty(callbackUrl)) {
            PayManager.getPayInject().openUrl(this, callbackUrl, 1);
        }
        setResult(RESULT_OK);
        this.payLogger.reset();
        SharedPreferences shared = this.getPreferences(MODE_PRIVATE);
        shared.edit().remove("stop_time_in_future_" + tradeNumber).apply();
        this.finish();
    }

    /**
     * Does not finish the activity, so the user can pick another channel and submit again. A
     * NoAppFoundException is also reported as an analytics view before the message is toasted and
     * recorded in payLogger.
     */
    public final void handlePayError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 5398468)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 5398468);
            return;
        }
        if (throwable instanceof NoAppFoundException) {
            analytics.reportView("c_7ge1l5eo", "b_movie_1l5stszs_mv",
                    null);
        }
        PayManager.getPayInject().showToast(this, throwable.getMessage());
        payLogger.setError(throwable);
    }

    /**
     * Called from the submit chain's doOnError, before retry() resubscribes to clicks. It
     * dismisses the click's progress, shows a non-fatal error dialog, and logs under a tag built
     * from the selected channel id and SE type.
     */
    public final void handleSubmitError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 2051821)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 2051821);
            return;
        }
        loadingHelper.dismissProgress();
        ErrorDialogHelper.showErrorDialog(this, throwable, false);
        String channel = CashierLogInfo.describeChannel(this.channelBlock.getSelectedChannelId(), this.sePayInfo != null ? this.sePayInfo.getSeType() : null);
        CashierLogInfo logInfo = new CashierLogInfo(
                this.describe(),
                CashierLogInfo.errorCategory(throwable),
                "submitPay-" + channel
        );
        CashierCodeLog.e(getClass(), logInfo, throwable);
    }

    @Override
    public final String describe() {
        return CashierLogInfo.rootName;
    }

    /**
     * Logs a payment-failure event at error level, with the given tag and message, under the
     * payFailedName category.
     */
    private void logEvent(String tag, String message) {
        if (PatchProxy.isSupport(new Object[]{tag, message}, this, changeQuickRedirect, 12555774)) {
            PatchProxy.accessDispatch(new Object[]{tag, message}, this, changeQuickRedirect, 12555774);
            return;
        }
        CashierLogInfo logInfo = new CashierLogInfo(this.describe(), CashierLogInfo.payFailedName, tag);
        CashierCodeLog.e(getClass(), logInfo, message);
    }

    /**
     * In popup mode the back key is ignored, so the screen is left only through the presenter's
     * own controls or a payment outcome.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13631199)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13631199);
            return;
        }
        if (!usePopWindow) {
            super.onBackPressed();
        }
    }

}
