/*
 * Shows an SMS verification screen in a payment flow: a message, a code field typed on a
 * SecureKeyboard, a resend button with a 60-second countdown, and a link for help when the code
 * does not arrive. The host activity, when it implements SmsVerifyListener, sends the first code
 * on first view creation, resends on click and checks submitted codes. It gets this fragment back
 * as SmsVerifyCallback, which it uses to stop the button progress or route an error to the tip.
 * The errorTipShown flag and the tip's visibility decide whether an error animates in or only
 * replaces text. Each method first lets PatchProxy forward the call and return if a redirect
 * handles it.
 */
package com.meituan.android.pay.sms;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.HelpInfo;
import com.meituan.android.pay.model.bean.PageHelp;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.common.animation.fade.FadeAnimator;
import com.meituan.android.paybase.common.dialog.DialogHelper;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.android.paybase.widgets.keyboard.SecureKeyboard;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Acts as its own TextWatcher for the code field, the click listener for both buttons, and the
 * verify callback handed to the listener.
 */
public class VerifySMSFragment extends PayBaseFragment implements TextWatcher, View.OnClickListener, SmsVerifyCallback {
    /**
     * Passed to PatchProxy at the top of each method; when PatchProxy.isSupport returns false, the
     * method runs its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in onViewCreated over root_view and handed to the code field; released in onDestroy.
     */
    private SecureKeyboard keyboard;
    /**
     * The current countdown; it is replaced on each resend, then cancelled and cleared in
     * onDestroy so it cannot tick after the fragment is gone.
     */
    private ResendTimer resendTimer;
    /**
     * Built once in onCreate and reused for every show and hide of the error tip.
     */
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    private EditTextWithClearAndHelpButton smsCodeInput;
    /**
     * Text for top_message, read from the "response" argument.
     */
    private String responseMessage;
    /**
     * Optional help content; null selects the built-in receive-fail dialog in setupReceiveSmsHelp.
     */
    private PageHelp pageHelp;
    /**
     * Set only when the activity implements SmsVerifyListener, and cleared on detach; while it is
     * null, resend and verify clicks do nothing past the local checks.
     */
    private SmsVerifyListener listener;
    private Button resendButton;
    private ProgressButton verifyButton;

    /**
     * The last text read from the field on a verify click, which is what submitSmsCode receives.
     */
    private String smsCode;

    /**
     * Read from the "scene" argument in onCreate.
     */
    private int scene;

    /**
     * True after an error tip was shown and until hideErrorTip runs; it chooses between
     * showErrorTip and showClickableErrorTip.
     */
    private boolean errorTipShown;

    public VerifySMSFragment() {
        // Fragments need a public no-argument constructor so the system can recreate them; the
        // real inputs arrive through arguments instead.
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "53a1e081474d49d5bf8ae6976bc5b48e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "53a1e081474d49d5bf8ae6976bc5b48e", new Class[0], Void.TYPE);
        } else {
            this.errorTipShown = false;
        }
    }

    /**
     * Stores the inputs in arguments under "response", "page_help" and "scene", the same keys
     * onCreate reads back. Because arguments survive recreation, the values are there again after
     * a restore.
     */
    public static VerifySMSFragment newInstance(String message, PageHelp pageHelp, int scene) {
        if (PatchProxy.isSupport(new Object[]{message, null, new Integer(scene)}, null, patchRedirect, true, "6509a623740416f9ce4dbe02f4a2a80c", new Class[]{String.class, PageHelp.class, Integer.TYPE}, VerifySMSFragment.class)) {
            return (VerifySMSFragment) PatchProxy.accessDispatch(new Object[]{message, null, new Integer(scene)}, null, patchRedirect, true, "6509a623740416f9ce4dbe02f4a2a80c", new Class[]{String.class, PageHelp.class, Integer.TYPE}, VerifySMSFragment.class);
        }

        VerifySMSFragment verifySMSFragment = new VerifySMSFragment();
        Bundle args = new Bundle();
        args.putString("response", message);
        args.putSerializable("page_help", pageHelp);
        args.putInt("scene", scene);
        verifySMSFragment.setArguments(args);
        return verifySMSFragment;
    }

    /**
     * The listener comes from the hosting activity, not from a parent fragment; an activity that
     * does not implement SmsVerifyListener leaves it null.
     */
    @Override
    public void onAttach(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "9435c47d3209aea90f93c5fe6d6de895", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "9435c47d3209aea90f93c5fe6d6de895", new Class[]{Context.class}, Void.TYPE);
            return;
        }

        super.onAttach(context);

        if (getActivity() != null && getActivity() instanceof SmsVerifyListener) {
            this.listener = (SmsVerifyListener) getActivity();
        }
    }

    /**
     * Expects the arguments set by newInstance; without them the first getString call would fail.
     * The animations are built here, before any view exists, so the tip methods can rely on them.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "9dd3f827b1e013b0f36dae6f2b724496", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "9dd3f827b1e013b0f36dae6f2b724496", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        this.responseMessage = arguments.getString("response");
        this.scene = arguments.getInt("scene");
        this.pageHelp = (PageHelp) arguments.getSerializable("page_help");
        initAnimations();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "647ed0724e88e55e0e97598155a9f10a", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "647ed0724e88e55e0e97598155a9f10a", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }

        // Inflates without attaching, since the fragment's container adds the view itself.
        return inflater.inflate(R.layout.mpay__verify_sms_fragment, container, false);
    }

    /**
     * Wires the views in dependency order: first the keyboard, then the field that uses it, then
     * the field's filters and listeners, and finally the help link.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "9f991d9257694a2fc388a44ccce9ed82", new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "9f991d9257694a2fc388a44ccce9ed82", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.top_message)).setText(responseMessage);
        this.keyboard = new SecureKeyboard(getActivity(), (LinearLayout) view.findViewById(R.id.root_view));
        this.resendButton = (Button) view.findViewById(R.id.resend_sms);
        this.verifyButton = (ProgressButton) view.findViewById(R.id.verify_sms);
        ButtonStyler.applyStyle(getActivity(), verifyButton);
        resendButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        smsCodeInput = (EditTextWithClearAndHelpButton) view.findViewById(R.id.sms_code);
        smsCodeInput.setKeyboardBuilder(keyboard);
        smsCodeInput.setSecurityKeyBoardType(1);
        // Caps the field at six characters; together with the four-character check in onClick,
        // only codes of four to six characters are ever submitted.
        smsCodeInput.setFilters(createLengthFilters(6));
        smsCodeInput.addTextChangedListener(this);
        // When the field gains focus, any error tip is hidden.
        smsCodeInput.setBankItemFocusChangeListener((v, isFocus) -> handleErrorTip(v, isFocus));

        setupReceiveSmsHelp(view);

        // On first creation, start the countdown and ask for the first code with isFirstTime true.
        // A restored fragment skips both, so no extra SMS is requested, and the resend button is
        // simply enabled because no countdown is running.
        if (savedInstanceState == null) {
            // Without a listener, neither the countdown nor the first request happens.
            if (listener != null) {
                startResendCountdown();
                listener.requestResend(true);
            }
            return;
        }

        resendButton.setEnabled(true);
    }

    /**
     * Only a focus gain acts; losing focus leaves the tip as it is.
     */
    private void handleErrorTip(View view, boolean isFocus) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(isFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "53b88174ce70d12b54b81e5adcb88945", new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(isFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "53b88174ce70d12b54b81e5adcb88945", new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }

        if (isFocus) {
            hideErrorTip();
        }
    }

    /**
     * Three cases. With no pageHelp, the default text opens the built-in receive-fail dialog on
     * click. With pageHelp and non-empty help text, the text is replaced, and a click opens the
     * help dialog only if helpInfo is also present. With pageHelp but empty text, the default text
     * stays with no click handler.
     */
    private void setupReceiveSmsHelp(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "c32c043ea2287eae1f156987db19cd1f", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "c32c043ea2287eae1f156987db19cd1f", new Class[]{View.class}, Void.TYPE);
            return;
        }

        view.findViewById(R.id.fail_receive_sms_text).setVisibility(View.VISIBLE);
        if (pageHelp != null) {
            if (!TextUtils.isEmpty(pageHelp.getHelpText())) {
                ((TextView) view.findViewById(R.id.fail_receive_sms_text)).setText(pageHelp.getHelpText());

                if (pageHelp.getHelpInfo() != null) {
                    view.findViewById(R.id.fail_receive_sms_text).setOnClickListener(v -> showHelpDialog(v));
                }
            }

            return;
        }
        view.findViewById(R.id.fail_receive_sms_text).setOnClickListener(v -> showReceiveFailDialog(v));
    }

    /**
     * Reached only through the listener registered when helpInfo was non-null, so getHelpInfo is
     * not checked again here. The dialog button is given no click action.
     */
    private void showHelpDialog(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "f9c652655b870326218ad6058f1fafa6", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "f9c652655b870326218ad6058f1fafa6", new Class[]{View.class}, Void.TYPE);
            return;
        }

        // Logs the same event id and label as showReceiveFailDialog, so both help paths are
        // counted as one kind of click.
        Analytics.logEvent("b_wU1ba", "点击“收不到验证码”", null, Analytics.EventType.CLICK, null);
        HelpInfo helpInfo = pageHelp.getHelpInfo();
        new DialogHelper.DialogBuilder(getActivity()).setTitle(helpInfo.getTitle()).setMessage(helpInfo.getText()).setButton(helpInfo.getButton(), null).build().show();
    }

    /**
     * Fallback used when no pageHelp was supplied; the title and body come from string resources.
     */
    private void showReceiveFailDialog(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "fe2a34099d3612fb0e5b63b1e9ef1bf6", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "fe2a34099d3612fb0e5b63b1e9ef1bf6", new Class[]{View.class}, Void.TYPE);
            return;
        }

        Analytics.logEvent("b_wU1ba", "点击“收不到验证码”", null, Analytics.EventType.CLICK, null);
        new DialogHelper.DialogBuilder(getActivity()).setTitle(getString(R.string.paycommon__sms_receive_fail_title)).setMessage(getString(R.string.paycommon__sms_receive_fail_alert_content)).build().show();
    }

    /**
     * Cancelling the timer keeps onTick from writing to the resend button of a destroyed view; the
     * verify progress is stopped only if it is running.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4ca9edf12f65bfc7f5b3ef5953028f10", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4ca9edf12f65bfc7f5b3ef5953028f10", new Class[0], Void.TYPE);
            return;
        }

        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }

        // Guarded because the keyboard exists only once onViewCreated has run.
        if (keyboard != null) {
            keyboard.release();
        }

        if (verifyButton != null && verifyButton.isRunning()) {
            verifyButton.hideProgress();
        }

        super.onDestroy();
    }

    /**
     * Dropping the activity reference means that any click arriving after detach finds listener
     * null and does nothing.
     */
    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8ebd734083b147df0fdc3b5bcfe843fd", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8ebd734083b147df0fdc3b5bcfe843fd", new Class[0], Void.TYPE);
            return;
        }

        super.onDetach();
        listener = null;
    }

    /**
     * Both animations move the tip vertically by half its own height over 100 ms. Show slides from
     * half a height above down into place; hide slides from its place up by half. For a tip 40 px
     * tall, that is a 20 px slide.
     */
    private void initAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "02b8bee47bb6a55f8e09f98cda299624", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "02b8bee47bb6a55f8e09f98cda299624", new Class[0], Void.TYPE);
            return;
        }

        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0F);
        showAnimation.setDuration(100);
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, -0.50f);
        hideAnimation.setDuration(100);
    }

    /**
     * Does nothing without a view, or when the tip is already visible, so repeated errors never
     * restart the animation; that case is routed to showClickableErrorTip. The slide and fade both
     * last 100 ms.
     */
    private void showErrorTip(String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, patchRedirect, false, "4a1a7d141c54d2ab14a48d1f5a0d32f5", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorMessage}, this, patchRedirect, false, "4a1a7d141c54d2ab14a48d1f5a0d32f5", new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (getView() == null) {
            return;
        }

        TextView errorTip = (TextView) getView().findViewById(R.id.error_tip);
        if (errorTip == null || errorTip.getVisibility() == View.VISIBLE) {
            return;
        }

        // The text is set before the tip becomes visible, so the old message never flashes.
        errorTip.setText(errorMessage);
        errorTip.startAnimation(showAnimation);
        errorTip.setVisibility(View.VISIBLE);
        errorTipShown = true;
        FadeAnimator.animateAlpha(errorTip, 100, null, 0F, 1F);
    }

    /**
     * Setting GONE also removes the tip's space from the layout, so the content below moves back
     * up.
     */
    private static void hideTextView(final TextView textview) {
        if (PatchProxy.isSupport(new Object[]{textview}, null, patchRedirect, true, "dd5f43aa789d0d7c800bd2adf4d0644d", new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textview}, null, patchRedirect, true, "dd5f43aa789d0d7c800bd2adf4d0644d", new Class[]{TextView.class}, Void.TYPE);
            return;
        }

        textview.setVisibility(View.GONE);
    }

    /**
     * Returns early when the tip is already GONE. The slide and fade start now, but the view only
     * becomes GONE 100 ms later, while errorTipShown is cleared at once.
     */
    private void hideErrorTip() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "250f0b5b06e7d036e7d90aefbbe43f8e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "250f0b5b06e7d036e7d90aefbbe43f8e", new Class[0], Void.TYPE);
            return;
        }

        if (getView() == null) {
            return;
        }

        TextView errorTip = (TextView) getView().findViewById(R.id.error_tip);
        if (errorTip == null || errorTip.getVisibility() == View.GONE) {
            return;
        }

        errorTip.startAnimation(hideAnimation);
        // Touching the tip while it leaves moves focus to the code field.
        errorTip.setOnClickListener(v -> focusSmsInput(v));
        // hide the tip once the slide-out animation has finished
        new Handler().postDelayed(() -> hideTextView(errorTip), 100);
        errorTipShown = false;
        FadeAnimator.animateAlpha(errorTip, 100, null, 1F, 0F);
    }

    /**
     * Moves focus to the code field as if it had been touched.
     */
    private void focusSmsInput(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "08750473640f9e04ee4618f0f820f274", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "08750473640f9e04ee4618f0f820f274", new Class[]{View.class}, Void.TYPE);
            return;
        }

        smsCodeInput.requestFocusFromTouch();
    }

    /**
     * Used when a tip is already flagged as shown. It only swaps the text and makes the tip a
     * shortcut back to the field, with no animation; if the tip is not visible, nothing changes.
     */
    private void showClickableErrorTip(String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, patchRedirect, false, "cfb5f75b4520fad969a5b454076a193e", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorMessage}, this, patchRedirect, false, "cfb5f75b4520fad969a5b454076a193e", new Class[]{String.class}, Void.TYPE);
            return;
        }

        if (getView() == null) {
            return;
        }

        TextView errorTip = (TextView) getView().findViewById(R.id.error_tip);
        if (errorTip == null || errorTip.getVisibility() != View.VISIBLE) {
            return;
        }

        errorTipShown = true;
        errorTip.setText(errorMessage);
        errorTip.setOnClickListener(v -> refocusSmsInput(v));
    }

    /**
     * Same action as focusSmsInput; this is the one attached by showClickableErrorTip.
     */
    private void refocusSmsInput(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "f31f1c9c3987cb8dbba8fc457cc33904", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "f31f1c9c3987cb8dbba8fc457cc33904", new Class[]{View.class}, Void.TYPE);
            return;
        }

        smsCodeInput.requestFocusFromTouch();
    }

    /**
     * Cancels any running timer first, so two timers never drive the button at once; each call
     * restarts the full 60 seconds.
     */
    private void startResendCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "64af3dd55ac4da89d7d2c7ef722bbc4f", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "64af3dd55ac4da89d7d2c7ef722bbc4f", new Class[0], Void.TYPE);
            return;
        }

        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new ResendTimer(60000L, 1000L);
        resendTimer.start();
    }

    /**
     * Any value from 0 upward shows the remaining seconds and keeps the button disabled; -1, sent
     * by onFinish, restores the plain label and enables it. For example, 42 shows the countdown
     * text with 42, and 0 still shows a number and stays disabled until onFinish.
     */
    public final void updateResendButton(final long second) {
        if (PatchProxy.isSupport(new Object[]{new Long(second)}, this, patchRedirect, false, "c3b3edf2666c6b2bf48398ff44d5715e", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(second)}, this, patchRedirect, false, "c3b3edf2666c6b2bf48398ff44d5715e", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }

        if (second > -1) {
            resendButton.setText(getString(R.string.paycommon__verify_sms_resend_sms_code_time_remaining, second));
            resendButton.setEnabled(false);
        } else {
            resendButton.setText(R.string.paycommon__verify_sms_resend_sms_code);
            resendButton.setEnabled(true);
        }
    }

    /**
     * Returns a single six-character length filter, so characters past the sixth are dropped as
     * they are typed.
     */
    private InputFilter[] createLengthFilters(final int maxSmsCodeLength) {
        if (PatchProxy.isSupport(new Object[]{6}, this, patchRedirect, false, "79b03174f79ff8e4508de543097765c8", new Class[]{Integer.TYPE}, InputFilter[].class)) {
            return (InputFilter[]) PatchProxy.accessDispatch(new Object[]{6}, this, patchRedirect, false, "79b03174f79ff8e4508de543097765c8", new Class[]{Integer.TYPE}, InputFilter[].class);
        }

        return new InputFilter[]{new InputFilter.LengthFilter(6)};
    }

    /**
     * Resend restarts the countdown before asking the listener, so the button is disabled
     * immediately. Verify logs the click, hides the secure keyboard, and submits only a
     * long-enough code.
     */
    @Override
    public void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "f1f88486fd91cb7726962c7a7ec5e06b", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "f1f88486fd91cb7726962c7a7ec5e06b", new Class[]{View.class}, Void.TYPE);
            return;
        }

        if (v.getId() == R.id.resend_sms) {
            if (listener != null) {
                startResendCountdown();
                listener.requestResend(false);
            }
            return;
        }

        if (v.getId() == R.id.verify_sms) {
            Analytics.trackEvent(getString(R.string.paycommon__mge_cid_sms_verify), getString(R.string.paycommon__mge_act_click_verify));
            ButtonStyler.handleClick(v);
            if (keyboard != null && keyboard.isShowing) {
                // dismiss keyboard first
                keyboard.hide();
            }

            if (getView() == null) {
                return;
            }

            this.smsCode = smsCodeInput.getText().toString();

            // Codes shorter than four characters show a format tip instead of being submitted:
            // "123" shows the tip, "1234" goes to the listener. The first error animates the tip
            // in; later ones only replace its text.
            if (smsCode.length() < 4) {
                if (!errorTipShown) {
                    showErrorTip(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
                } else {
                    showClickableErrorTip(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
                }
                return;
            }

            // The fragment passes itself as the callback, and the listener later ends this
            // progress through resetVerifyButton or handleVerifyError.
            if (listener != null) {
                listener.submitSmsCode(smsCode, this);
                verifyButton.showProgress();
            }
        }
    }

    /**
     * Only afterTextChanged reacts to edits; the other two TextWatcher callbacks are empty.
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    /**
     * Enables verify as soon as the field holds any character, even though onClick still rejects
     * fewer than four; an empty field disables it. The button is found by id here rather than
     * through verifyButton.
     */
    @Override
    public void afterTextChanged(final Editable text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, patchRedirect, false, "be7948f5df5deca52c8158875308ac48", new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, patchRedirect, false, "be7948f5df5deca52c8158875308ac48", new Class[]{Editable.class}, Void.TYPE);
            return;
        }

        if (getView() == null) {
            return;
        }
        getView().findViewById(R.id.verify_sms).setEnabled(text.toString().length() > 0);
    }

    /**
     * This stops the progress in all cases. It returns true only when the error is the pay server's
     * refusal, whose message is for the page, and the message was routed to the tip. A false return leaves the error for
     * the caller to handle.
     */
    @Override
    public final boolean handleVerifyError(final Exception e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "3fac0103698417e88f32450a0ffe2cca", new Class[]{Exception.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "3fac0103698417e88f32450a0ffe2cca", new Class[]{Exception.class}, Boolean.TYPE);
        }

        boolean handled = false;

        verifyButton.hideProgress();
        if (ExceptionUtils.isPayException(e)) {
            // Same first-or-later choice as in onClick: the tip animates in the first time, and
            // later errors only replace its text.
            if (!errorTipShown) {
                showErrorTip(e.getMessage());
            } else {
                showClickableErrorTip(e.getMessage());
            }
            handled = true;
        }

        return handled;
    }

    /**
     * Ends the progress started by a verify click and leaves the tip and the field untouched.
     */
    @Override
    public final void resetVerifyButton() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0da75d0b6b5f686c74440682077e5569", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0da75d0b6b5f686c74440682077e5569", new Class[0], Void.TYPE);
            return;
        }

        verifyButton.hideProgress();
    }

    /**
     * Implemented by the hosting activity. submitSmsCode receives this fragment as its callback.
     * requestResend gets true only for the automatic request at first view creation, and false for
     * a button click.
     */
    public interface SmsVerifyListener {
        void submitSmsCode(String smsCode, SmsVerifyCallback callback);

        void requestResend(boolean isFirstTime);
    }

    /**
     * An inner rather than static class, so its ticks can update this fragment's resend button; it
     * runs for 60 seconds with one-second ticks.
     */
    private final class ResendTimer extends CountDownTimer {
        public static ChangeQuickRedirect patchRedirect;

        public ResendTimer(final long millisInFuture, final long countDownInterval) {
            super(60000L, 1000L);
            if (PatchProxy.isSupportConstructor(new Object[]{VerifySMSFragment.this, new Long(60000L), new Long(1000L)}, this, patchRedirect, false, "41e97da9bbd0cad2650a17ce5db8f50e", new Class[]{VerifySMSFragment.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{VerifySMSFragment.this, new Long(60000L), new Long(1000L)}, this, patchRedirect, false, "41e97da9bbd0cad2650a17ce5db8f50e", new Class[]{VerifySMSFragment.class, Long.TYPE, Long.TYPE}, Void.TYPE);
                return;
            }
        }

        /**
         * Converts the remaining milliseconds to whole seconds by truncation: 42500 ms shows 42,
         * and 999 ms shows 0.
         */
        @Override
        public final void onTick(long l) {
            if (PatchProxy.isSupport(new Object[]{new Long(l)}, this, patchRedirect, false, "8be1e1c211e393c33ac01a944c9f8c2d", new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(l)}, this, patchRedirect, false, "8be1e1c211e393c33ac01a944c9f8c2d", new Class[]{Long.TYPE}, Void.TYPE);
                return;
            }
            updateResendButton(l / 1000);
        }

        /**
         * -1 is the value updateResendButton treats as finished, which re-enables resend.
         */
        @Override
        public final void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3a42621f2b60fb7bfcce8e292af4a8f5", new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3a42621f2b60fb7bfcce8e292af4a8f5", new Class[0], Void.TYPE);
                return;
            }
            updateResendButton(-1);
        }
    }
}
