/*
 * Lets a user enter a bank card number for an order named by the pay_token and trade_number query
 * parameters of the launching Intent, sends it to CashierService.checkCardBin and starts a
 * UnionPay payment with the returned transaction number. Two Rx pipelines built in bindClicks
 * drive the screen: checkSubject signals load the amount and description, and clicks on the next
 * button run validation, the card check, an optional promotion confirmation and the payment. The
 * payment outcome arrives in onActivityResult, is reported and handed to PayHelper. The screen
 * finishes with RESULT_OK through finishWithResult when the order is already paid, when UnionPay
 * emits a value, or when a pay subject restored after recreation emits. All subscriptions share
 * one CompositeSubscription that onDestroy releases.
 */
package com.drarevel.android.pay.cashier;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.android.pay.cashier.codelog.CashierCodeLog;
import com.drarevel.android.pay.cashier.codelog.CashierLogInfo;
import com.drarevel.android.pay.cashier.codelog.LogDescribable;
import com.drarevel.android.pay.cashier.codelog.PaymentLogRecorder;
import com.drarevel.android.pay.cashier.exception.ErrorDialogHelper;
import com.drarevel.android.pay.cashier.image.PayManager;
import com.drarevel.android.pay.cashier.model.CardBinCheckInfoWrapper;
import com.drarevel.android.pay.cashier.model.CardBinCheckResultWrapper;
import com.drarevel.android.pay.cashier.util.PayReporter;
import com.drarevel.android.pay.cashier.util.PriceFormatter;
import com.drarevel.android.pay.cashier.util.ProgressHelper;
import com.drarevel.android.pay.cashier.view.CashierConfirmDialog;
import com.drarevel.android.pay.cashier.view.LoadingLayoutBase;
import com.drarevel.android.pay.cashier.view.RxViews;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CardBinCheckActivity extends AppCompatActivity implements LogDescribable {
    /**
     * Every constructor and method first calls PatchProxy.isSupport with this field and a method
     * id; when that returns true, PatchProxy.accessDispatch runs instead and the method returns at
     * once, skipping its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds every Rx subscription of the screen; onDestroy unsubscribes it, and an RxJava 1
     * CompositeSubscription then unsubscribes at once anything added afterwards.
     */
    public CompositeSubscription subscriptions;
    /**
     * Both order keys are read from the Intent's data URI in onCreate and passed to PayTask.obtain
     * and to every CashierService call.
     */
    public String payToken;
    public String tradeNumber;
    /**
     * Per-order task from PayHelper; onCreate reattaches to its subject after recreation and
     * finishWithResult clears that subject.
     */
    public PayHelper.PayTask payRequest;
    public TextView amountView;
    public PaymentLogRecorder cashierLogger;
    /**
     * Each onNext(null) fetches the display info again. A PublishSubject does not replay, so
     * bindClicks must subscribe to it before the first onNext in onCreate.
     */
    public PublishSubject<Void> checkSubject;
    public CashierService cashierService;
    public Button nextButton;
    public EditText cardEditText;
    public LoadingLayoutBase loadingLayout;
    public TextView orderIdView;

    public ProgressHelper progressDialog;

    /**
     * checkSubject and progressDialog are built here so they already exist when onCreate and
     * bindClicks use them.
     */
    public CardBinCheckActivity() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8625626)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8625626);
            return;
        }
        checkSubject = PublishSubject.create();
        progressDialog = new ProgressHelper(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7859193)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7859193);
            return;
        }
        super.onCreate(savedInstanceState);
        // Service and logger are created before any subscription, because onStart and both
        // pipelines call into them.
        cashierService = new CashierService(this);
        cashierLogger = new PaymentLogRecorder(describe());
        new PayReporter(this).reportEvent("c_yawfuhy0");
        tradeNumber = getIntent().getData().getQueryParameter("trade_number");
        payToken = getIntent().getData().getQueryParameter("pay_token");
        payRequest = PayHelper.PayTask.obtain(payToken, tradeNumber);
        subscriptions = new CompositeSubscription();
        // On recreation a payment started by the earlier instance may still be pending;
        // subscribing to the task's subject again lets its result finish this instance through
        // onPayFinished or show the failure through onPayError. A null subject is skipped.
        if (savedInstanceState != null) {
            // 页面重建后重新接上未完成的支付结果
            Observable<PayHelper.PayResult> subject = (Observable<PayHelper.PayResult>) payRequest.getSubject();
            if (subject != null) {
                subscriptions.add(subject.subscribe(this::onPayFinished, this::onPayError));
            }
        }
        setContentView(R.layout.cashier_activity_card_bin_check);
        amountView = (TextView) findViewById(R.id.amount);
        orderIdView = (TextView) findViewById(R.id.order_id);
        nextButton = (Button) findViewById(R.id.next);
        cardEditText = (EditText) findViewById(R.id.card);
        // The watcher regroups the digits in fours while typing; TYPE_CLASS_PHONE asks for a
        // phone-style keypad.
        cardEditText.addTextChangedListener(new CardNumberWatcher());
        cardEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Must run before the onNext below, since checkSubject drops signals sent while nobody is
        // subscribed.
        bindClicks();
        // First load of amount and description. The result is observed on the main thread, which
        // posts the callback, so showCardBinInfo or onCardInfoError run only after onCreate
        // returns and loadingLayout is assigned.
        checkSubject.onNext(null);
        loadingLayout = (LoadingLayoutBase) findViewById(R.id.loading_layout);
        // The state numbers go straight to LoadingLayoutBase: 0 here and on retry, 1 in
        // showCardBinInfo, 3 in onCardInfoError.
        loadingLayout.setState(0);
        // Tapping the error layout resets the state and sends another signal; this works because
        // the fetch pipeline retries and stays subscribed to checkSubject after a failure.
        loadingLayout.setOnErrorLayoutClickListener(v -> {
            loadingLayout.setState(0);
            checkSubject.onNext(null);
        });
    }

    /**
     * Any PayResult from the restored subject, whatever its value, finishes the screen with
     * RESULT_OK.
     */
    void onPayFinished(PayHelper.PayResult payResult) {
        Object[] args = {payResult};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6351613)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6351613);
            return;
        }
        finishWithResult();
    }

    /**
     * Error side of the restored subject; shows and records the error while the screen stays open.
     */
    void onPayError(Throwable t) {
        Object[] args = {t};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12488900)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12488900);
            return;
        }
        onPayFailure(t);
    }

    @Override
    public void onStart() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7976462)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7976462);
            return;
        }
        super.onStart();
        // Each start asks the server whether the order is already paid, so a screen that returns
        // to the foreground after payment closes itself. The request runs on io and the answer is
        // handled on the main thread; errors are only logged.
        subscriptions.add(cashierService.isPaid(payToken, tradeNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishOnSuccess, (t) -> logPayDetailError(t)));
    }

    /**
     * 查到已支付则 finish.
     */
    void finishOnSuccess(boolean isSuccess) {
        Object[] args = {isSuccess};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16615819)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16615819);
            return;
        }
        // false leaves the screen open for card entry.
        if (isSuccess) {
            finishWithResult();
        }
    }

    /**
     * Logs a failed paid-status query under the "payDetail" tag with a category derived from the
     * throwable; nothing is shown to the user.
     */
    void logPayDetailError(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15758110)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15758110);
            return;
        }
        CashierLogInfo cashierLogInfo = new CashierLogInfo(describe(),
                CashierLogInfo.errorCategory(throwable),
                "payDetail");
        CashierCodeLog.e(getClass(), cashierLogInfo, throwable, this);
    }

    @Override
    public void onPause() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3959386)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3959386);
            return;
        }
        super.onPause();
        // Clears the logger state when the screen leaves the foreground; checkCardNumber and
        // finishWithResult reset it as well.
        cashierLogger.reset();
    }

    @Override
    public boolean onSupportNavigateUp() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 613177)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 613177);
        }
        // Always reports up navigation as handled; when the parent navigation does not happen, the
        // screen simply finishes.
        if (!super.onSupportNavigateUp()) {
            finish();
            return true;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15207178)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15207178);
            return;
        }
        super.onDestroy();
        // Pending requests can no longer deliver callbacks to the destroyed views after this.
        subscriptions.unsubscribe();
    }

    /**
     * Builds both pipelines and adds them to subscriptions, so each lives until onDestroy.
     */
    private void bindClicks() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15929592)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15929592);
            return;
        }
        // Fetch pipeline: each checkSubject signal calls requestCardBinCheck on an io thread and
        // shows the result on the main thread; on error the layout shows its error state and the
        // failure is logged. retry() resubscribes to checkSubject, so the error layout's click can
        // trigger another fetch. The subscriber is empty because all effects sit in doOnNext and
        // doOnError.
        subscriptions.add(
                checkSubject
                        .observeOn(Schedulers.io())
                        .flatMap(v -> requestCardBinCheck())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(this::showCardBinInfo)
                        .doOnError(this::onCardInfoError)
                        .retry()
                        .subscribe(Actions.empty(), Actions.empty())
        );

        // Submit pipeline: a click passes only 400 ms after the last accepted one, e.g. clicks at
        // 0, 150 and 450 ms let 0 and 450 through. The number is read and checked; an invalid
        // result shows a toast and is filtered out, a valid one shows the progress dialog on the
        // main thread before checkCardBin runs on io. checkPromotion may pass, hold or drop the
        // response. On an error onCardBinCheckError runs and retry() resubscribes to the click
        // source, so later clicks are still handled.
        subscriptions.add(
                RxViews.clicks(nextButton)
                        // 防止重复点击
                        .throttleFirst(400, TimeUnit.MILLISECONDS)
                        .map(v -> readCardNumber())
                        .map(this::checkCardNumber)
                        .doOnNext(this::showCardNumberError)
                        .filter(CardBinCheckActivity::isValid)
                        .map(CardBinCheckActivity::cardNumberOf)
                        .doOnNext((s) -> showSubmittingDialog())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .flatMap(this::requestPayment)
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(this::checkPromotion)
                        .doOnError(this::onCardBinCheckError)
                        .retry()
                        .subscribe(this::onCardBinCheckResult, Actions.empty()));
    }

    /**
     * 获取收银台展示信息
     */
    Observable<CardBinCheckInfoWrapper> requestCardBinCheck() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7684012)) {
            return (Observable<CardBinCheckInfoWrapper>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7684012);
        }
        // Returns the service's Observable unchanged; bindClicks chooses the threads.
        return cashierService.fetchCardBinCheckInfo(payToken, tradeNumber);
    }

    /**
     * Runs on the main thread in the fetch pipeline; leaves the loading state and shows the amount
     * formatted by PriceFormatter and the description from the response data.
     */
    public final void showCardBinInfo(CardBinCheckInfoWrapper wrapper) {
        Object[] args = {wrapper};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12487916)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12487916);
            return;
        }
        loadingLayout.setState(1);
        CardBinCheckInfoWrapper.CardBinCheckInfo info = wrapper.data;
        amountView.setText(PriceFormatter.formatPriceWithUnit(info.payMoney));
        orderIdView.setText(info.payDesc);
    }

    /**
     * Strips every non-word character, so the spaces inserted by CardNumberWatcher vanish: "1234
     * 5678 9012 3456" becomes "1234567890123456". Java's default \W keeps only ASCII letters,
     * digits and underscores.
     */
    String readCardNumber() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13135906)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13135906);
        }
        return cardEditText.getText().toString().replaceAll("\\W", "");
    }

    /**
     * 校验卡号: 不能为空, 长度 13 ~ 21 位
     */
    CardNumberResult checkCardNumber(String cardNumber) {
        Object[] args = {cardNumber};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16076918)) {
            return (CardNumberResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16076918);
        }
        // Every submit attempt clears the logger before the new check.
        cashierLogger.reset();
        // Empty or null input gets its own message.
        if (TextUtils.isEmpty(cardNumber)) {
            return CardNumberResult.ofError("抱歉，请先输入卡号");
        }
        // Bounds are inclusive: 13 and 21 characters pass, 12 or 22 fail with the second message.
        if (cardNumber.length() >= 13 && cardNumber.length() <= 21) {
            return CardNumberResult.ofCardNumber(cardNumber);
        }
        return CardNumberResult.ofError("抱歉，请检查录入银行卡号是否正确");
    }

    @Override
    public final String describe() {
        // The same root name tags the logger built in onCreate and every CashierLogInfo this
        // screen writes.
        return CashierLogInfo.rootName;
    }

    /**
     * Error side of the fetch pipeline: switches to the error state, whose click listener from
     * onCreate retries, and logs under "showCardBinCheck".
     */
    public final void onCardInfoError(Throwable t) {
        Object[] args = {t};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1815213)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1815213);
            return;
        }
        loadingLayout.setState(3);
        CashierLogInfo cashierLogInfo = new CashierLogInfo(describe(),
                CashierLogInfo.errorCategory(t),
                "showCardBinCheck");
        CashierCodeLog.e(getClass(), cashierLogInfo, t, this);
    }

    /**
     * Toasts only invalid results; valid ones reach the filter unchanged.
     */
    void showCardNumberError(CardNumberResult result) {
        Object[] args = {result};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13968806)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13968806);
            return;
        }
        if (!result.isValid()) {
            showToast(result.errorMessage);
        }
    }

    /**
     * Static Boolean form so the pipeline can use it as a filter method reference; PatchProxy gets
     * null as target because there is no instance.
     */
    public static Boolean isValid(CardNumberResult result) {
        Object[] args = {result};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3157439)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3157439);
        }
        return result.isValid();
    }

    /**
     * Only reached after isValid passed, so the returned number came from ofCardNumber.
     */
    public static String cardNumberOf(CardNumberResult result) {
        Object[] args = {result};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16319330)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16319330);
        }
        return result.cardNumber;
    }

    /**
     * Shown on the main thread before the request moves to io; onCardBinCheckResult,
     * onCardBinCheckError and checkPromotion dismiss it.
     */
    void showSubmittingDialog() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 521614)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 521614);
            return;
        }
        progressDialog.showProgress(getString(R.string.cashier_submitting));
    }

    /**
     * Sends the digits-only number with the order keys; runs on an io thread inside the submit
     * pipeline.
     */
    Observable<CardBinCheckResultWrapper> requestPayment(String plainCardNumber) {
        Object[] args = {plainCardNumber};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13617294)) {
            return (Observable<CardBinCheckResultWrapper>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13617294);
        }
        return cashierService.checkCardBin(payToken, tradeNumber, plainCardNumber);
    }

    /**
     * Last step of a submit: closes the progress dialog, keeps the response in the logger and
     * starts UnionPay with the transaction number from the response data.
     */
    public final void onCardBinCheckResult(CardBinCheckResultWrapper result) {
        Object[] args = {result};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14105258)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14105258);
            return;
        }
        progressDialog.dismissProgress();
        CardBinCheckResultWrapper.CardBinCheckResult data = result.data;
        this.cashierLogger.setCardBinResult(result);
        startUnionPay(data.getUnionpayTn());
    }

    /**
     * Any PayResult emitted by PayHelper's UnionPay flow is mapped to its value and finishes the
     * screen; an error shows a toast and the screen stays. The subscription is kept in
     * subscriptions so onDestroy stops it.
     */
    private void startUnionPay(String plainTn) {
        Object[] args = {plainTn};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13470645)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13470645);
            return;
        }
        subscriptions.add(PayHelper.getInstance()
                .unionPay(this, plainTn)
                .map(payResult -> payResult.getValue())
                .subscribe(this::finishOnUnionPay, this::onPayFailure));
    }

    /**
     * Error side of the submit pipeline: closes the progress dialog, shows an error dialog and
     * logs under "cardBinCheck"; retry() then resubscribes the pipeline.
     */
    public final void onCardBinCheckError(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1325532)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1325532);
            return;
        }
        progressDialog.dismissProgress();
        ErrorDialogHelper.showError(this, throwable);
        CashierLogInfo cashierLogInfo = new CashierLogInfo(describe(),
                CashierLogInfo.errorCategory(throwable),
                "cardBinCheck");
        CashierCodeLog.e(getClass(), cashierLogInfo, throwable, this);
    }

    /**
     * Shared by the restored subject and the UnionPay flow; toasts the throwable's message and
     * records it in the logger without finishing.
     */
    public final void onPayFailure(Throwable throwable) {
        Object[] args = {throwable};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2395461)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2395461);
            return;
        }
        showToast(throwable.getMessage());
        cashierLogger.setError(throwable);
    }

    /**
     * Decides whether a check response goes on to payment. A missing response or data ends the
     * submit with no emission; a cashierDisplayType of 0 passes straight through, leaving the
     * dialog for onCardBinCheckResult to close. Any other type needs promotionInfo: without it the
     * submit ends, with it a confirm dialog decides.
     */
    Observable<CardBinCheckResultWrapper> checkPromotion(CardBinCheckResultWrapper response) {
        Object[] args = {response};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3260710)) {
            return (Observable<CardBinCheckResultWrapper>) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3260710);
        }
        if (response == null || response.data == null) {
            progressDialog.dismissProgress();
            return Observable.empty();
        }

        if (response.data.cashierDisplayType == 0) {
            return Observable.just(response);
        }

        if (response.data.promotionInfo == null) {
            progressDialog.dismissProgress();
            return Observable.empty();
        } else {
            // 关闭Loading样式
            progressDialog.dismissProgress();
            // flatMap subscribes to this subject as soon as it is returned; confirm emits the
            // response to onCardBinCheckResult, cancel completes it with nothing emitted. If the
            // Activity is finishing no dialog appears and the subject emits nothing.
            final PublishSubject<CardBinCheckResultWrapper> subject = PublishSubject.create();
            if (!isFinishing()) {
                new CashierConfirmDialog.Builder(this)
                        .setPromotion(response.data.promotionInfo)
                        .setConfirmListener(view -> subject.onNext(response))
                        .setCancelListener(dialogInterface -> subject.onCompleted())
                        .show2();
            }
            // 确认则继续支付, 取消则结束
            return subject;
        }
    }

    /**
     * The value string from UnionPay is not inspected; any emitted value finishes with RESULT_OK.
     */
    void finishOnUnionPay(final String result) {
        Object[] args = {result};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 205717)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 205717);
            return;
        }
        finishWithResult();
    }

    /**
     * Single exit with RESULT_OK: clears the task's subject that onCreate would reattach to after
     * recreation, resets the logger and finishes.
     */
    private void finishWithResult() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12035436)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12035436);
            return;
        }
        setResult(RESULT_OK);
        payRequest.clearSubject();
        cashierLogger.reset();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] args = {requestCode, resultCode, data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 68764)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 68764);
            return;
        }
        // The outcome comes only from the pay_result extra; requestCode and resultCode are not
        // read. A missing Intent or extras counts as an empty message.
        String message = data == null || data.getExtras() == null ? "" : data.getExtras().getString("pay_result");
        PayHelper.PayResult result;
        // Empty message: failure, tracker result 1 and an error log. "success" in any letter case
        // gives success and 0; "cancel" gives a cancel failure and 2 without a log; anything else,
        // e.g. "fail", is a failure with 1 and a log.
        if (TextUtils.isEmpty(message)) {
            result = PayHelper.PayResult.failure(getString(R.string.cashier_pay_result_failed_txt));
            PayTracker.getInstance().setResult(1);
            logPayResultError("pay_result=" + message);
        } else {
            if (message.equalsIgnoreCase("success")) {
                result = PayHelper.PayResult.success(message);
                PayTracker.getInstance().setResult(0);
            } else if (message.equalsIgnoreCase("cancel")) {
                result = PayHelper.PayResult.failure(getString(R.string.cashier_pay_cancel));
                PayTracker.getInstance().setResult(2);
            } else {
                result = PayHelper.PayResult.failure(getString(R.string.cashier_pay_result_failed_txt));
                PayTracker.getInstance().setResult(1);
                logPayResultError("pay_result=" + message);
            }
        }
        // The raw message, even when empty, is recorded before the report is sent, and only then
        // does the PayResult go to PayHelper.
        PayTracker.getInstance().setThirdCode(message);
        PayTracker.getInstance().report();
        PayHelper.getInstance().onResult(result);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the soft keyboard from the focused view first, when there is one, then lets
     * PayManager's injected handler show the toast.
     */
    private void showToast(String message) {
        Object[] args = {message};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7817141)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7817141);
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (null != inputMethodManager && null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        PayManager.getPayInject().showToast(this, message);
    }

    /**
     * Logs the raw pay_result text under the payFailedName category; onActivityResult calls it for
     * empty and unrecognised results.
     */
    private void logPayResultError(String message) {
        Object[] args = {message};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6414700)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6414700);
            return;
        }
        CashierLogInfo cashierLogInfo = new CashierLogInfo(describe(),
                CashierLogInfo.payFailedName,
                CashierLogInfo.describeChannel(3, null));

        CashierCodeLog.e(getClass(), cashierLogInfo, message);
    }

    /**
     * Outcome of checkCardNumber. The constructor is private, so only the two factories build it;
     * each sets one field and leaves the other null, and validity means errorMessage is null.
     */
    static final class CardNumberResult {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String cardNumber;

        public String errorMessage;

        private CardNumberResult(String cardNumber, String errorMessage) {
            Object[] args = {cardNumber, errorMessage};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5914996)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5914996);
                return;
            }
            this.cardNumber = cardNumber;
            this.errorMessage = errorMessage;
        }

        public static CardNumberResult ofError(String message) {
            Object[] args = {message};
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10454771)) {
                return (CardNumberResult) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10454771);
            }
            return new CardNumberResult(null, message);
        }

        public static CardNumberResult ofCardNumber(String cardNumber) {
            Object[] args = {cardNumber};
            if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6988675)) {
                return (CardNumberResult) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6988675);
            }
            return new CardNumberResult(cardNumber, null);
        }

        public final boolean isValid() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15815806)) {
                return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15815806);
            }
            return errorMessage == null;
        }
    }

    /**
     * Keeps the field grouped in fours while typing; beforeTextChanged and onTextChanged record
     * the text around each edit so afterTextChanged can tell whether anything changed.
     */
    final static class CardNumberWatcher implements TextWatcher {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String previousText;
        public String currentText;

        public CardNumberWatcher() {
            Object[] args = new Object[0];
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3374707)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3374707);
                return;
            }
            previousText = "";
            currentText = "";
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start,
                                            int count, int after) {
            Object[] args = {s, start, count, after};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6633981)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6633981);
                return;
            }
            previousText = s.toString();
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before,
                                        int count) {
            Object[] args = {s, start, before, count};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12532567)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12532567);
                return;
            }
            currentText = s.toString();
        }

        @Override
        public final void afterTextChanged(Editable s) {
            Object[] args = {s};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10285607)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10285607);
                return;
            }
            // A cleared field is left as is.
            if (TextUtils.isEmpty(s.toString())) {
                return;
            }

            // The replace below fires this watcher again. For typed "12345" the first pass writes
            // "1234 5"; the nested pass sees "12345" then "1234 5" and writes "1234 5" again; the
            // next nested pass sees equal texts and stops here.
            if (previousText.equals(currentText)) {
                return;
            }

            // 每 4 位插入一个空格
            String card = s.toString().replaceAll("\\W", "");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.setLength(0);
            // A space goes before every fourth character after the first: "123456789" becomes
            // "1234 5678 9".
            for (int i = 0; i < card.length(); i++) {
                if (i % 4 == 0 && i != 0) {
                    stringBuilder.append(' ');
                }
                stringBuilder.append(card.charAt(i));
            }
            if (stringBuilder.length() > 0
                    && stringBuilder.charAt(stringBuilder.length() - 1) == ' ') {
                stringBuilder.setLength(stringBuilder.length() - 1);
            }
            // Writes the regrouped text over the whole content, which re-enters this watcher until
            // the text stops changing.
            s.replace(0, s.length(), stringBuilder.toString());
        }
    }
}
