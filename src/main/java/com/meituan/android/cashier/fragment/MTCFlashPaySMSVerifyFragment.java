/*
 * Runs an SMS-code verification screen inside a host activity and hands the typed code back to
 * whoever started that activity. onCreate reads a VerifyPayRisksms bean and an "istime" flag from
 * the activity's intent, and onViewCreated builds a SmsCodeView from the bean into the container
 * layout. The view reports edits, resend and cancel back through the listener interfaces, while a
 * ResendCountDown timer pushes the remaining seconds into the view through updateCountDown.
 * Submitting finishes the activity with RESULT_OK and an "smsCode" extra, and cancelling finishes
 * it with RESULT_CANCELED. Each method first asks PatchProxy whether a redirect applies and, if
 * so, dispatches there and skips its own body.
 */
package com.meituan.android.cashier.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.base.view.SmsCodeView;
import com.meituan.android.cashier.model.bean.VerifyPayRisksms;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.pay.widget.view.SmsVerifyWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * Acts as its own click, edit-text, SMS-code and request listener, so the view, the submit button
 * and the network layer all call back into this one object.
 */
public class MTCFlashPaySMSVerifyFragment extends SMSVerifyFragment implements EditTextWithClearAndHelpButton.EditTextListener,
        SmsVerifyWidget.SMSCodeListener, RequestCallback {

    /**
     * Passed to every PatchProxy check in the outer class; the nested timer class has its own
     * separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Looked up in onViewCreated; its enabled state is driven only through setSubmitEnabled, which
     * updateSubmitState calls.
     */
    protected Button submitButton;

    /**
     * Comes from the "verify_pay_risksms" intent extra. When it is null no SmsCodeView is built,
     * no verify request is sent, and the text getters fall back to the superclass values.
     */
    private VerifyPayRisksms verifyPayRisksms;
    /**
     * Read from the "istime" extra, which defaults to false; it decides whether the resend
     * countdown starts as soon as the view is created.
     */
    private boolean isTime;

    /**
     * At most one timer is live at a time: startCountDown cancels any earlier one before creating
     * a new one, and onDetach cancels it and clears the field.
     */
    private com.meituan.android.cashier.fragment.MTCFlashPaySMSVerifyFragment.ResendCountDown countDownTimer;
    /**
     * Assigned only when the bean is present. updateSubmitState reads this field, while the other
     * view helpers find the view again through getVerifyView.
     */
    private SmsCodeView verifyView;

    public MTCFlashPaySMSVerifyFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "fb2701b5ce97016a57ad0f3fcd4bcf2c", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb2701b5ce97016a57ad0f3fcd4bcf2c", new Class[0], Void.TYPE);
            return;
        }
        // Default until onCreate overwrites it from the intent.
        this.isTime = false;
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "eb5c8f3bf1447e2529c500e18f8618e3", new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "eb5c8f3bf1447e2529c500e18f8618e3", new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "97a7b7ff54d43c1a79d2f03de83e87e3", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "97a7b7ff54d43c1a79d2f03de83e87e3", new Class[0], Void.TYPE);
            return;
        }
        super.onDetach();
        // Cancelling here stops ticks from reaching a fragment that has left its activity; the
        // weak reference alone would not stop the timer from running.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedBundle) {
        if (PatchProxy.isSupport(new Object[]{savedBundle}, this, changeQuickRedirect, false, "5390e0defa15ea0788c14a370d642c22", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedBundle}, this, changeQuickRedirect, false, "5390e0defa15ea0788c14a370d642c22", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedBundle);
        // Logs the screen-shown event under the flash-pay SMS category, which the submit and
        // cancel events also use.
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_flash_pay_verify_sms), getString(R.string.cashier__mge_act_show_verify_sms));
        // getActivity is available here because onCreate runs after attach; a missing extra yields
        // null, which the rest of the class treats as "no bean".
        this.verifyPayRisksms = (VerifyPayRisksms) getActivity().getIntent().getSerializableExtra("verify_pay_risksms");
        this.isTime = getActivity().getIntent().getBooleanExtra("istime", false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "444feefcdc34ad58d5e54aa46bdbf9fe", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "444feefcdc34ad58d5e54aa46bdbf9fe", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.submitButton = (Button) view.findViewById(R.id.submit_button);
        // The fragment handles the click itself; onClick also forwards every click to the
        // superclass first.
        this.submitButton.setOnClickListener(this);
        if (this.verifyPayRisksms != null) {
            this.verifyView = new SmsCodeView(getActivity(), this.verifyPayRisksms);
            this.verifyView.setEditTextListener(this);
            this.verifyView.setSMSCodeListener(this);
            // The bean's risk SMS code URL is attached to the resend button as its tag.
            this.verifyView.setResendButtonTag(this.verifyPayRisksms.getRiskSmscodeUrl());
            ((LinearLayout) view.findViewById(R.id.container)).addView(this.verifyView);
            String pageTip = getPageTip();
            // getPageTip returns null for a missing or empty tip, so the default hint of the view
            // is kept in that case.
            if (!TextUtils.isEmpty(pageTip)) {
                this.verifyView.setContentEditTextHint(pageTip);
            }
            // In time mode the 60-second countdown starts immediately; otherwise -1 is sent, the
            // same value the timer sends on finish, meaning no countdown is running.
            if (isTimeMode()) {
                startCountDown();
            } else {
                updateCountDown(-1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "08a439758b4eb878da26e2ea3b381513", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "08a439758b4eb878da26e2ea3b381513", new Class[]{View.class}, Void.TYPE);
            return;
        }
        super.onClick(v);
        // Only the submit button triggers submission; other clicks end after the superclass
        // handling.
        if (v.getId() == R.id.submit_button) {
            submitSmsCode();
        }
    }

    private void submitSmsCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d27857be6953a600954e62f4d0538e1f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d27857be6953a600954e62f4d0538e1f", new Class[0], Void.TYPE);
            return;
        }
        // Logs the press before the activity finishes, since getString needs the fragment to still
        // be attached.
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_flash_pay_verify_sms), getString(R.string.cashier__mge_act_press_next_btn));
        Intent intent = new Intent();
        // getSmsCode yields "" when the view cannot be found, so RESULT_OK can carry an empty
        // code.
        intent.putExtra("smsCode", getSmsCode());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void setSubmitEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2004426e1e1d9cc8b93ccfd9ca8d3deb", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "2004426e1e1d9cc8b93ccfd9ca8d3deb", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.submitButton != null) {
            this.submitButton.setEnabled(enabled);
        }
    }

    @Override
    public final void cancelVerify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a58a93b4f63459028402baa3e89e12b8", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a58a93b4f63459028402baa3e89e12b8", new Class[0], Void.TYPE);
        } else if (isAdded()) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    }

    @Override
    public final String getPageTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "09ea1d7d86201cdd29a492f7eb39891d", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "09ea1d7d86201cdd29a492f7eb39891d", new Class[0], String.class);
        }
        // Uses the bean's title only when it is non-empty: a bean title of "" or a null bean both
        // fall back to the superclass title. getPageText and getButtonText below follow the same
        // rule.
        return (this.verifyPayRisksms == null || TextUtils.isEmpty(this.verifyPayRisksms.getPageTitle())) ? super.getPageTitle() : this.verifyPayRisksms.getPageTitle();
    }

    @Override
    public final String getPageText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "05330113f0a36d2626d63b92309f13f3", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "05330113f0a36d2626d63b92309f13f3", new Class[0], String.class);
        }
        return (this.verifyPayRisksms == null || TextUtils.isEmpty(this.verifyPayRisksms.getPageText())) ? super.getPageText() : this.verifyPayRisksms.getPageText();
    }

    @Override
    public final String getButtonText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "814fc7c760e77716c73c04dc0f334b8f", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "814fc7c760e77716c73c04dc0f334b8f", new Class[0], String.class);
        }
        return (this.verifyPayRisksms == null || TextUtils.isEmpty(this.verifyPayRisksms.getButtonText())) ? super.getButtonText() : this.verifyPayRisksms.getButtonText();
    }

    private String getPageTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f84044d204a17904cf2c330ff51b893c", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f84044d204a17904cf2c330ff51b893c", new Class[0], String.class);
        }
        // Normalises a missing bean or an empty tip to null, so callers have one value to test.
        if (this.verifyPayRisksms == null || TextUtils.isEmpty(this.verifyPayRisksms.getPageTip())) {
            return null;
        }
        return this.verifyPayRisksms.getPageTip();
    }

    @Override
    public final void requestSmsCode(String smsCode) {
        if (PatchProxy.isSupport(new Object[]{smsCode}, this, changeQuickRedirect, false, "02ab3724b6979ef9721a1e9e95cd2225", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{smsCode}, this, changeQuickRedirect, false, "02ab3724b6979ef9721a1e9e95cd2225", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Clears the old input and restarts the countdown before sending; both happen even when
        // the bean is null and no request goes out.
        clearVerifyInput();
        startCountDown();
        if (this.verifyPayRisksms != null) {
            // Task id 1 identifies this request in the RequestCallback methods. Success is ignored;
            // only errors are acted on, in onRequestException.
            PayRetrofitFactory.getInstance().create(CashierRequestService.class, this, 1).verifyRiskSMS(smsCode, this.verifyPayRisksms.getOuterParams(), PayAccountManager.getInstance().getExtraParam());
        }
    }

    private SmsCodeView getVerifyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8095b33a5601c99a9ff9dab267c01f84", new Class[0], SmsCodeView.class)) {
            return (SmsCodeView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8095b33a5601c99a9ff9dab267c01f84", new Class[0], SmsCodeView.class);
        } else if (getView() == null) {
            return null;
        } else {
            // getChildAt returns null for an empty container, and the instanceof check then yields
            // null as well; any other view in slot 0 also gives null.
            View smsCodeView = ((ViewGroup) getView().findViewById(R.id.container)).getChildAt(0);
            return smsCodeView instanceof SmsCodeView ? (SmsCodeView) smsCodeView : null;
        }
    }

    private void clearVerifyInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "79f81143d50041e22e61558d2aabe189", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "79f81143d50041e22e61558d2aabe189", new Class[0], Void.TYPE);
            return;
        }
        SmsCodeView smsCodeView = getVerifyView();
        if (smsCodeView != null) {
            // Empties the code field so a fresh code is entered after a resend.
            smsCodeView.clearContent();
        }
    }

    private void showVerifyMessage(String errMsg) {
        if (PatchProxy.isSupport(new Object[]{errMsg}, this, changeQuickRedirect, false, "119cb620bd620ae1863ddd8eda216c7f", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errMsg}, this, changeQuickRedirect, false, "119cb620bd620ae1863ddd8eda216c7f", new Class[]{String.class}, Void.TYPE);
            return;
        }
        SmsCodeView smsCodeView = getVerifyView();
        if (smsCodeView != null) {
            // Errors appear inside the SmsCodeView; with no view the message is dropped.
            smsCodeView.showErrorMessage(errMsg);
        }
    }

    private void resetVerifyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ce9c7c16a0535cc4c6e2d8dbe8833a2", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ce9c7c16a0535cc4c6e2d8dbe8833a2", new Class[0], Void.TYPE);
            return;
        }
        SmsCodeView smsCodeView = getVerifyView();
        if (smsCodeView != null) {
            // Resend only resets the view's state; it sends no request and does not restart the
            // countdown.
            smsCodeView.reset();
        }
    }

    private String getSmsCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8e308efc38239cac9c7051e095c06a58", new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8e308efc38239cac9c7051e095c06a58", new Class[0], String.class);
        }
        SmsCodeView smsCodeView = getVerifyView();
        // Returns "" rather than null, so the "smsCode" extra is never null.
        return smsCodeView != null ? smsCodeView.getContentEditTextContent() : "";
    }

    /**
     * Nothing happens on success; only failures change the screen.
     */
    @Override
    public final void onRequestSuccess(int taskId, Object obj) {
    }

    @Override
    public final void onRequestException(int taskId, Exception e) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(taskId), e}, this, changeQuickRedirect, false, "1a06be2f9370b652f7e7d6435fe77112", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(taskId), e}, this, changeQuickRedirect, false, "1a06be2f9370b652f7e7d6435fe77112", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        // The activity and MTCashierActivity.class are handed to ErrorUtils, which decides how the
        // failure is surfaced.
        ErrorUtils.handleException(getActivity(), e, MTCashierActivity.class);
    }

    /**
     * Start and final callbacks need no UI work on this screen.
     */
    @Override
    public final void onRequestStart(int taskId) {
    }

    @Override
    public final void onRequestFinal(int taskId) {
    }

    private void startCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e0dbe11bc29d946cc236f3b6683c98b5", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e0dbe11bc29d946cc236f3b6683c98b5", new Class[0], Void.TYPE);
            return;
        }
        // Cancels the previous timer so that two timers never tick into the same view, for example
        // when requestSmsCode runs while a countdown is still going.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        // Passes 60000 ms with 1000 ms ticks; the constructor fixes these values anyway.
        this.countDownTimer = new ResendCountDown(this, 60000, 1000);
        this.countDownTimer.start();
    }

    /**
     * Reflects the "istime" extra as read in onCreate; before that it is false.
     */
    private boolean isTimeMode() {
        return this.isTime;
    }

    /**
     * Public so the nested timer can call it. countSeconds is whole seconds left, or -1 when no
     * countdown is active; with no view the call does nothing.
     */
    public final void updateCountDown(long countSeconds) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(countSeconds)}, this, changeQuickRedirect, false, "7e19e0e6725b1bd489fabd7d10292fd5", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(countSeconds)}, this, changeQuickRedirect, false, "7e19e0e6725b1bd489fabd7d10292fd5", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        SmsCodeView smsCodeView = getVerifyView();
        if (smsCodeView != null) {
            smsCodeView.setCountDown(countSeconds);
        }
    }

    @Override
    public final void showMessage(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "a4f86294c9a1fab6b8e63dcaa58401ce", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "a4f86294c9a1fab6b8e63dcaa58401ce", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Routes superclass messages into the SmsCodeView's error area through the same
        // null-guarded lookup.
        showVerifyMessage(message);
    }

    @Override
    public final void onResendClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "948dc9684bf4cab814c51cfbc1336616", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "948dc9684bf4cab814c51cfbc1336616", new Class[0], Void.TYPE);
        } else {
            resetVerifyView();
        }
    }

    @Override
    public final void onCancelClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b32f7ff197f30488ba25c76a4f3fa2e6", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b32f7ff197f30488ba25c76a4f3fa2e6", new Class[0], Void.TYPE);
            return;
        }
        // Logs the cancel press, then lets the superclass run its own cancel handling.
        Analytics.trackEvent(getString(R.string.cashier__mge_cid_flash_pay_verify_sms), getString(R.string.cashier__mge_act_press_cancel_sms));
        super.onCancelClick();
    }

    /**
     * Per-keystroke edits need no handling here; submit state is set through updateSubmitState.
     */
    @Override
    public final void onEditTextChanged() {
    }

    @Override
    public final void updateSubmitState(boolean hasInput) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(hasInput ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "fa81016d2604acb9f1a9707cce51d9a4", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(hasInput ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "fa81016d2604acb9f1a9707cce51d9a4", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.verifyView == null || !this.verifyView.isContentValid()) {
            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Static, and holds the fragment only weakly, so a running timer does not keep a finished
     * fragment reachable. Each tick is forwarded as whole seconds, and the finish call clears the
     * countdown.
     */
    private static final class ResendCountDown extends CountDownTimer {
        /**
         * Separate PatchProxy holder for this nested class's methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<com.meituan.android.cashier.fragment.MTCFlashPaySMSVerifyFragment> fragmentRef;

        // The timer always runs for 60 seconds with a one-second tick, whatever is passed in.
        public ResendCountDown(com.meituan.android.cashier.fragment.MTCFlashPaySMSVerifyFragment mTCSMSVerifyFragment, long millisInFuture, long countDownInterval) {
            super(60000, 1000);
            if (PatchProxy.isSupportConstructor(new Object[]{mTCSMSVerifyFragment, new Long(60000), new Long(1000)}, this, changeQuickRedirect, false, "464dfa208b0d41d345f6b56c86bfce7d", new Class[]{com.meituan.android.cashier.fragment.MTCFlashPaySMSVerifyFragment.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mTCSMSVerifyFragment, new Long(60000), new Long(1000)}, this, changeQuickRedirect, false, "464dfa208b0d41d345f6b56c86bfce7d", new Class[]{com.meituan.android.cashier.fragment.MTCFlashPaySMSVerifyFragment.class, Long.TYPE, Long.TYPE}, Void.TYPE);
                return;
            }
            // The reference is taken only when no redirect handled construction; otherwise it is
            // left null.
            this.fragmentRef = new WeakReference<>(mTCSMSVerifyFragment);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(millisUntilFinished)}, this, changeQuickRedirect, false, "09a8334b9a4aa0062767039b04b5b2c1", new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Long.valueOf(millisUntilFinished)}, this, changeQuickRedirect, false, "09a8334b9a4aa0062767039b04b5b2c1", new Class[]{Long.TYPE}, Void.TYPE);
                return;
            }
            // Null once the fragment has been collected, in which case the tick is dropped.
            com.meituan.android.cashier.fragment.MTCFlashPaySMSVerifyFragment mTCSMSVerifyFragment = this.fragmentRef.get();
            if (mTCSMSVerifyFragment != null) {
                // Integer division truncates, so 59,400 ms left shows 59 and 999 ms left shows 0.
                mTCSMSVerifyFragment.updateCountDown(millisUntilFinished / 1000);
            }
        }

        @Override
        public final void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13e63474b1ff4c1cff53a77effb18052", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13e63474b1ff4c1cff53a77effb18052", new Class[0], Void.TYPE);
                return;
            }
            com.meituan.android.cashier.fragment.MTCFlashPaySMSVerifyFragment mTCSMSVerifyFragment = this.fragmentRef.get();
            if (mTCSMSVerifyFragment != null) {
                // Sends -1, the same value used when no countdown runs, so the view leaves its
                // countdown state.
                mTCSMSVerifyFragment.updateCountDown(-1);
            }
        }
    }
}
