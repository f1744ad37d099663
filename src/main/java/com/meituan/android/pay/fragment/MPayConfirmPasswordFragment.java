/*
 * Runs the confirm step of setting a payment password. The user types the password a second time,
 * and it is compared with the first entry passed in the fragment arguments. On a match, both
 * copies are posted to the submit URL taken from the host activity's process info. Results come
 * back through the RequestCallback methods, keyed by process id. Depending on the result, the code
 * finishes the payment, shows a no-password or fingerprint guide, or turns the page into a second
 * confirm-button step. A mismatch or displayable server error plays the keyboard's error
 * animation, then replaces this fragment with MPaySetPasswordFragment carrying the message.
 */
package com.meituan.android.pay.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.activity.SetPasswordActivity;
import com.meituan.android.pay.utils.ExceptionUtils;
import com.meituan.android.pay.dialogfragment.BindCardSuccessDialogFragment;
import com.meituan.android.pay.dialogfragment.FingerprintPayGuideDialogFragment;
import com.meituan.android.pay.dialogfragment.NoPswGuideDialogFragment;
import com.meituan.android.pay.fingerprint.FingerprintSupport;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.CancelAlert;
import com.meituan.android.pay.model.bean.SetPasswordPageInfo;
import com.meituan.android.pay.model.bean.SetPasswordProcessInfo;
import com.meituan.android.paycommon.lib.analytics.AnalyticsTracker;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.DialogOptions;
import com.meituan.android.paycommon.lib.utils.StateField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MPayConfirmPasswordFragment extends AbstractPasswordKeyboardFragment implements RequestCallback {
    /**
     * Handed to every PatchProxy.isSupport check at the top of each method. When that check
     * returns true, the call goes to PatchProxy.accessDispatch and the rest of the method body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private Button confirmButton = null;
    /**
     * Set true on a matching entry and again in applyBankInfo. Reset to false after a submit error
     * that is not shown as an inline tip.
     */
    @StateField
    private boolean passwordMatched = false;
    /**
     * True when the page info has no submit text, so no confirm button was inflated. For process 1
     * results that are not paid, this flag chooses between applyBankInfo and the bind-card toasts.
     */
    private boolean confirmButtonHidden = false;
    /**
     * Page tip taken from getPageTip2 of the activity's process info. It supplies the titles, the
     * submit text and the URL used when the password matches.
     */
    private SetPasswordPageInfo pageInfo;
    /**
     * Starts as the process info's cancel alert, and applyBankInfo may replace it with the
     * server's. onBackPressed reads it to build the leave dialog.
     */
    private CancelAlert cancelAlert;
    /**
     * Latest BankInfo result. The process 1 branch and the process 0 toast type read it after
     * onRequestSuccess stores it.
     */
    private BankInfo bankInfo;
    /**
     * First password entry, read from the "password" argument. It is sent as both pay_password1
     * and pay_password2.
     */
    private String password;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 4285, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 4285, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments the password stays null, and onPasswordEntered then always reports a
        // mismatch.
        if (getArguments() != null) {
            this.password = getArguments().getString("password");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 4286, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 4286, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The cast means the host has to be a SetPasswordActivity. With no process info, pageInfo
        // and cancelAlert stay null and the titles are left untouched.
        SetPasswordProcessInfo setPasswordProcessInfo = ((SetPasswordActivity) getActivity()).getProcessInfo();
        if (setPasswordProcessInfo != null) {
            this.pageInfo = setPasswordProcessInfo.getPageTip2();
            this.cancelAlert = setPasswordProcessInfo.getCancelAlert();
            this.tipView.setText(this.pageInfo.getMainTitle());
            showWarnDes(setPasswordProcessInfo.getWarnDes());
            // The vice title is shown only when it is non-empty; otherwise subTipView keeps
            // whatever visibility it already had.
            if (!TextUtils.isEmpty(this.pageInfo.getViceTitle())) {
                this.subTipView.setText(this.pageInfo.getViceTitle());
                this.subTipView.setVisibility(View.VISIBLE);
            }
        }
        // Runs after pageInfo is assigned, because initConfirmButton reads the submit text from
        // it.
        initConfirmButton();
    }

    @Override
    public final void onPasswordEntered(String password) {
        if (PatchProxy.isSupport(new Object[]{password}, this, patchRedirect, false, 4287, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{password}, this, patchRedirect, false, 4287, new Class[]{String.class}, Void.TYPE);
            return;
        }
        AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_submit_password), "SCENE:pay");
        // Compares the typed entry with the first entry from the arguments.
        boolean isNotMatch = !password.equals(this.password);
        if (isNotMatch) {
            showErrorTip(getString(R.string.mpay__password_not_match));
            // showPasswordNotMatch is registered as the error animation's listener before the
            // animation starts. This ties the return to the set-password page to that animation.
            setErrorAnimationListener(this::showPasswordNotMatch);
            startErrorAnimation();
        } else {
            this.passwordMatched = true;
            // The result arrives in onRequestSuccess with process id 1, and onRequestStart and
            // onRequestFinal show and hide progress around it.
            submitPassword(this.pageInfo.getSubmitUrl(), 1);
        }
        AnalyticsTracker.logEvent("ConfirmPasswordFragment", "onPasswordInserted", "两次输入密码是否一致:" + isNotMatch);
    }

    /**
     * Sends the user back to the set-password page with the mismatch message so both entries are
     * typed again.
     */
    final void showPasswordNotMatch() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 4306, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 4306, new Class[0], Void.TYPE);
        } else {
            showSetPasswordPageWithMessage(getString(R.string.mpay__password_not_match));
        }
    }

    // processId 1: submitted right after typing the password, 2: submitted via the confirm button
    @Override
    public final void onRequestSuccess(int processId, Object result) {
        if (PatchProxy.isSupport(new Object[]{new Integer(processId), result}, this, patchRedirect, false, 4288, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(processId), result}, this, patchRedirect, false, 4288, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // Any BankInfo result is stored first, so the later branches that read this.bankInfo see
        // the current response.
        if (result instanceof BankInfo) {
            this.bankInfo = (BankInfo) result;
        }
        // Process 1 on a paid result checks in order: the no-password guide if present, then the
        // fingerprint guide if offered and the device supports it, else finish. On an unpaid
        // result with a visible button, applyBankInfo turns the page into a confirm step. With a
        // hidden button, an unbound card toasts and cancels, and a bound one toasts and falls
        // through to finishWithSuccess at the end.
        if (1 == processId) {
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_password_setting_result), "SCENE:pay,IS_SUC:true");
            if (((BankInfo) result).isPayed()) {
                if (this.bankInfo.getNoPasswordGuice() != null) {
                    showNoPasswordGuide(this.bankInfo);
                    return;
                }
                if (this.bankInfo.getFingerprintPay() != null && this.bankInfo.getFingerprintPay().getOpenFingerprintPayGuideResponse() != null && FingerprintSupport.isSupported(getContext())) {
                    showFingerprintGuide(this.bankInfo);
                    return;
                } else {
                    PayActivity.finishWithSuccess(getActivity());
                    return;
                }
            } else if (!this.confirmButtonHidden) {
                applyBankInfo((BankInfo) result);
                return;
            } else if (!this.bankInfo.isBinded()) {
                DialogUtils.showToast(getActivity(), getResources().getString(R.string.mpay__bind_card_failed_toast), DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
                PayActivity.cancelPay(getActivity(), "");
                return;
            } else {
                DialogUtils.showToast(getActivity(), getResources().getString(R.string.mpay__bind_card_success_toast), DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
            }
        } else if (2 == processId) {
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_password_setting_result), "SCENE:pay,IS_SUC:true");
            BankInfo info = (BankInfo) result;
            if (info.getNoPasswordGuice() != null) {
                showNoPasswordGuide(info);
                return;
            }
            if (info.getFingerprintPay() != null && info.getFingerprintPay().getOpenFingerprintPayGuideResponse() != null && FingerprintSupport.isSupported(getContext())) {
                showFingerprintGuide(info);
                return;
            }
            PayActivity.finishWithSuccess(getActivity());
            return;
        } else if (processId == 0) {
            BankInfo info2 = (BankInfo) result;
            if (!TextUtils.isEmpty(info2.getPageMessage())) {
                if (this.bankInfo.isOpenNoPasswordPaySuccess()) {
                    DialogUtils.showToast(getActivity(), info2.getPageMessage(), DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
                } else {
                    DialogUtils.showToast(getActivity(), info2.getPageMessage(), DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
                }
            }
            if (!TextUtils.isEmpty(info2.getBindCardMessage())) {
                showBindCardSuccessDialog(info2.getBindCardMessage());
                return;
            }
            PayActivity.finishWithSuccess(getActivity());
            return;
        } else if (processId == 6) {
            BankInfo info3 = (BankInfo) result;
            if (info3.isOpen()) {
                String message = TextUtils.isEmpty(info3.getPageMessage()) ? getResources().getString(R.string.mpay__open_fingerprint_success) : info3.getPageMessage();
                DialogUtils.showToast(getActivity(), message, DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
            } else {
                String message2 = TextUtils.isEmpty(info3.getPageMessage()) ? getResources().getString(R.string.mpay__open_fingerprint_fail) : info3.getPageMessage();
                DialogUtils.showToast(getActivity(), message2, DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
            }
        } else {
            return;
        }
        // Reached only by process 1 with a hidden button and a bound card, and by process 6.
        PayActivity.finishWithSuccess(getActivity());
    }

    /**
     * The dialog gets this fragment as target so it can call back here. It is shown on the
     * activity's support fragment manager, while the no-password guide uses getFragmentManager.
     */
    private void showFingerprintGuide(BankInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, 4289, new Class[]{BankInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, 4289, new Class[]{BankInfo.class}, Void.TYPE);
            return;
        }
        FingerprintPayGuideDialogFragment fingerprintPayGuideDialogFragment = FingerprintPayGuideDialogFragment.newInstance(info, null);
        fingerprintPayGuideDialogFragment.setTargetFragment(this, 0);
        fingerprintPayGuideDialogFragment.show(getActivity().getSupportFragmentManager());
    }

    @Override
    public final void onRequestException(int processId, Exception ex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(processId), ex}, this, patchRedirect, false, 4290, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(processId), ex}, this, patchRedirect, false, 4290, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else if (1 != processId && 2 != processId) {
            if (processId == 0 || processId == 6) {
                PayActivity.finishWithSuccess(getActivity());
            }
        } else {
            // For submissions 1 and 2, the error type logged is the PayException code, or
            // "unknown" for any other exception.
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_password_setting_result), "SCENE:pay,IS_SUC:false,ERROR_TYPE:" + (ex instanceof PayException ? String.valueOf(((PayException) ex).getCode()) : "unknown"));
            // A displayable error shows its message as a tip and, through the animation listener,
            // reopens the set-password page with that message. The early return also leaves
            // passwordMatched unchanged.
            if (ErrorUtils.shouldShowErrorTip(ex)) {
                showErrorTip(ex.getMessage());
                setErrorAnimationListener(() -> showErrorMessage(ex));
                startErrorAnimation();
                return;
            }
            // Otherwise ExceptionUtils handles the error. A non-recoverable PayException also
            // sends the user back to an empty set-password page.
            ExceptionUtils.handleException(getActivity(), ex, processId);
            if ((ex instanceof PayException) && !((PayException) ex).isRecoverable()) {
                replaceWithSetPasswordFragment();
            }
            this.passwordMatched = false;
        }
    }

    private void showErrorMessage(Exception ex) {
        if (PatchProxy.isSupport(new Object[]{ex}, this, patchRedirect, false, 4305, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ex}, this, patchRedirect, false, 4305, new Class[]{Exception.class}, Void.TYPE);
        } else {
            showSetPasswordPageWithMessage(ex.getMessage());
        }
    }

    /**
     * Swaps in a MPaySetPasswordFragment built with no message, in the R.id.content container
     * under the "content" tag. commitAllowingStateLoss lets the swap go through even after the
     * activity's state is saved.
     */
    private void replaceWithSetPasswordFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 4291, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 4291, new Class[0], Void.TYPE);
            return;
        }
        MPaySetPasswordFragment payFragment = new MPaySetPasswordFragment();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.paycommon_fragment_slide_left_in, R.anim.paycommon_fragment_slide_right_out);
        transaction.replace(R.id.content, payFragment, "content");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same swap as replaceWithSetPasswordFragment, but the new fragment is built through
     * newInstance with the message to display.
     */
    private void showSetPasswordPageWithMessage(String errorMessage) {
        if (PatchProxy.isSupport(new Object[]{errorMessage}, this, patchRedirect, false, 4292, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorMessage}, this, patchRedirect, false, 4292, new Class[]{String.class}, Void.TYPE);
            return;
        }
        MPaySetPasswordFragment payFragment = MPaySetPasswordFragment.newInstance(errorMessage);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.paycommon_fragment_slide_left_in, R.anim.paycommon_fragment_slide_right_out);
        transaction.replace(R.id.content, payFragment, "content");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 4293, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 4293, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Back is always consumed and opens the cancel alert. The first listener only dismisses
        // the dialog; the second also cancels the payment.
        DialogUtils.showDialog(getActivity(), "", this.cancelAlert.getCancelTip(), this.cancelAlert.getLeftButton(), this.cancelAlert.getRightButton(), MPayConfirmPasswordFragment::dismissDialog, this::dismissDialogAndCancel, DialogOptions.ButtonStyle.SAME);
        return true;
    }

    /**
     * Static, so the PatchProxy check is given null for the instance and true for the static flag.
     */
    private static void dismissDialog(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, null, patchRedirect, true, 4304, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, null, patchRedirect, true, 4304, new Class[]{Dialog.class}, Void.TYPE);
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog, logs the page-cancel event and then cancels the payment with an empty
     * message.
     */
    private void dismissDialogAndCancel(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 4303, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 4303, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_setting_page), getString(R.string.paycommon_mge_act_page_cancel), "SCENE:pay");
        PayActivity.cancelPay(getActivity(), "");
    }

    @Override
    public final void onRequestStart(int processId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(processId)}, this, patchRedirect, false, 4294, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(processId)}, this, patchRedirect, false, 4294, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            showProgress();
        }
    }

    @Override
    public final void onRequestFinal(int processId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(processId)}, this, patchRedirect, false, 4295, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(processId)}, this, patchRedirect, false, 4295, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            hideProgress();
        }
    }

    /**
     * Shows the bind-card dialog on getFragmentManager without a target fragment, so it does not
     * report back here.
     */
    private void showBindCardSuccessDialog(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, 4296, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, 4296, new Class[]{String.class}, Void.TYPE);
            return;
        }
        BindCardSuccessDialogFragment.newInstance(message).show(getFragmentManager());
        AnalyticsTracker.logEvent("ConfirmPasswordFragment", "showBindCardSuccessDialog", "");
    }

    /**
     * The PatchProxy check carries an extra null Map slot next to the bank info. The guide is
     * built with null for its second argument and this fragment's name as the source.
     */
    private void showNoPasswordGuide(BankInfo bankInfo2) {
        if (PatchProxy.isSupport(new Object[]{bankInfo2, null}, this, patchRedirect, false, 4297, new Class[]{BankInfo.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bankInfo2, null}, this, patchRedirect, false, 4297, new Class[]{BankInfo.class, Map.class}, Void.TYPE);
            return;
        }
        NoPswGuideDialogFragment noPswGuideDialogFragment = NoPswGuideDialogFragment.newInstance(bankInfo2, null, "ConfirmPasswordFragment");
        noPswGuideDialogFragment.setTargetFragment(this, 0);
        noPswGuideDialogFragment.show(getFragmentManager());
    }

    /**
     * Without submit text, no button is made and the hidden flag drives the process 1 result.
     * Otherwise the ViewStub in the activity layout is inflated once. The button starts disabled,
     * with this fragment handling its clicks, until applyBankInfo enables it.
     */
    private void initConfirmButton() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 4298, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 4298, new Class[0], Void.TYPE);
        } else if (TextUtils.isEmpty(this.pageInfo.getSubmitText())) {
            this.confirmButtonHidden = true;
        } else {
            ViewStub btnStub = (ViewStub) getActivity().findViewById(R.id.confirm_btn);
            btnStub.setLayoutResource(R.layout.mpay__password_orange_btn);
            this.confirmButton = (Button) btnStub.inflate();
            this.confirmButton.setText(this.pageInfo.getSubmitText());
            this.confirmButton.setEnabled(false);
            this.confirmButton.setOnClickListener(this);
            AnalyticsTracker.logEvent("ConfirmPasswordFragment", "initConfirmButton", "comfirmBtn 是否为空:" + (this.confirmButton == null));
        }
    }

    private void hideSafeKeyboard() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 4299, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 4299, new Class[0], Void.TYPE);
        } else {
            // INVISIBLE hides the keyboard while keeping its space in the layout.
            getActivity().findViewById(R.id.safe_keyboard).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both password fields carry the same stored first entry. The process id passed here is the
     * one the RequestCallback methods receive for this request.
     */
    private void submitPassword(String url, int processId) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(processId)}, this, patchRedirect, false, 4300, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, new Integer(processId)}, this, patchRedirect, false, 4300, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Map<Object, Object> extraMap = new HashMap<>();
        extraMap.put("pay_password1", this.password);
        extraMap.put("pay_password2", this.password);
        PayActivity.sendRequest(url, extraMap, null, processId, this, getContext());
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 4301, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 4301, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The parent's click handling runs first for every click.
        super.onClick(v);
        // Only a view with id btn and a non-null tag submits, using process 2. applyBankInfo is
        // what sets the confirm button's tag to the submit URL.
        if (v.getId() == R.id.btn && v.getTag() != null) {
            submitPassword((String) v.getTag(), 2);
        }
    }

    /**
     * Turns the page into a confirm step after an unpaid process 1 result. It hides the keyboard
     * and arms the button with the server's text and URL. It also sets the activity title and tip,
     * and replaces cancelAlert only when the response carries one.
     */
    private void applyBankInfo(BankInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, 4302, new Class[]{BankInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, 4302, new Class[]{BankInfo.class}, Void.TYPE);
            return;
        }
        hideSafeKeyboard();
        if (this.confirmButton != null) {
            this.confirmButton.setEnabled(true);
            this.confirmButton.setText(info.getSubmitText());
            this.confirmButton.setTag(info.getSubmitUrl());
        }
        getActivity().setTitle(info.getPageTitle());
        this.tipView.setText(info.getPageTip());
        if (info.getCancelAlert() != null) {
            this.cancelAlert = info.getCancelAlert();
        }
        this.passwordMatched = true;
    }
}
