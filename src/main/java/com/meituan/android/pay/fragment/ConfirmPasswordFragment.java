/*
 * Confirms a new payment password. The user types it a second time on the base class keyboard: a
 * match posts it to the page's submit URL with request code 1, and a mismatch restarts on a fresh
 * SetPasswordFragment. Texts and the cancel prompt come from the host SetPasswordActivity, with
 * defaults for blanks. Replies reach onResult and onError by request code, where 2 is the
 * confirm-button submission. The submitted flag decides whether back asks to cancel, and
 * hasNoSubmitButton decides whether a code-1 reply updates the page or ends the flow.
 */
package com.meituan.android.pay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.activity.SetPasswordActivity;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.CancelAlert;
import com.meituan.android.pay.model.bean.NoPasswordGuide;
import com.meituan.android.pay.model.bean.SetPasswordPageInfo;
import com.meituan.android.pay.model.bean.SetPasswordProcessInfo;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.pay.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.activity.FragmentSwitcher;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboradFragment;
import com.meituan.android.paycommon.lib.callback.ResultCallback;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.analytics.AnalyticsTracker;
import com.meituan.android.paycommon.lib.utils.MessageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class ConfirmPasswordFragment extends AbstractPasswordKeyboradFragment implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last BankInfo received by onResult; the no-button branch of a code-1 reply reads its bind
     * state.
     */
    BankInfo bankInfo;
    String logTag = "ConfirmPasswordFragment";
    private Button confirmButton = null;
    /**
     * Set once a submission is under way or answered, so onBackPressed shows the cancel prompt
     * instead of stepping back; a code-1 error clears it.
     */
    private boolean submitted = false;
    /**
     * True when the page gives no submit text, so no confirm button exists and a code-1 reply ends
     * the flow instead of updating the page.
     */
    private boolean hasNoSubmitButton = false;
    /**
     * Password from the first entry, read from the "password" argument; it is both the comparison
     * target and the value submitted.
     */
    private String password;
    /**
     * pageInfo and cancelAlert are filled in onActivityCreated and are non-null after
     * fillDefaultTexts; updateWithBankInfo may replace cancelAlert.
     */
    private SetPasswordPageInfo pageInfo;
    private CancelAlert cancelAlert;

    @Override
    public void onCreate(Bundle bundle) {
        // When changeQuickRedirect is set and PatchProxy.isSupport accepts the call, PatchProxy
        // runs in place of this body; every method here opens with the same guard.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(bundle);
        // Without arguments password stays null, so onPasswordComplete never finds a match and
        // always sends the user back.
        if (getArguments() != null) {
            this.password = getArguments().getString("password");
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
            return;
        }
        super.onActivityCreated(bundle);
        // The cast throws unless the host activity is a SetPasswordActivity.
        SetPasswordProcessInfo setPasswordProcessInfo = ((SetPasswordActivity) getActivity()).getProcessInfo();
        this.pageInfo = setPasswordProcessInfo.getPageTip2();
        this.cancelAlert = setPasswordProcessInfo.getCancelAlert();
        // Runs before the next line reads pageInfo, so a null page tip or a blank main title is
        // replaced by a default instead of failing.
        fillDefaultTexts();
        this.topMessage.setText(this.pageInfo.getMainTitle());
        if (!TextUtils.isEmpty(this.pageInfo.getViceTitle())) {
            this.subMessage.setText(this.pageInfo.getViceTitle());
            this.subMessage.setVisibility(View.VISIBLE);
        }
        // Decides whether a confirm button exists, which later steers the code-1 branch of
        // onResult.
        getInputPassword();
    }

    @Override
    protected final void onPasswordComplete(String input) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{input}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{input}, this, changeQuickRedirect, false);
            return;
        }
        // A null stored password counts as a mismatch. submitted is set before the request, so a
        // back press while it runs asks to cancel.
        if (input.equals(this.password)) {
            this.submitted = true;
            submitPassword(this.pageInfo.getSubmitUrl(), 1);
        } else {
            // Shows the mismatch message and restarts password entry through appendDigit.
            appendDigit(getString(R.string.mpay__password_not_match));
        }
        AnalyticsTracker.logEvent(this.logTag, "onPasswordInserted", "两次输入密码是否一致:" + input.equals(this.password));
    }

    /**
     * Left empty: the confirm button is enabled only by updateWithBankInfo, never by keyboard
     * input.
     */
    @Override
    protected final void setSubmitEnabled(boolean enabled) {
    }

    @Override
    public final void onResult(int requestCode, Object result) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false);
            return;
        }
        // Later branches cast result to BankInfo without a check, so any other result type throws
        // there.
        if (result instanceof BankInfo) {
            this.bankInfo = (BankInfo) result;
        }
        // Code 1, the password submission. An unpaid reply updates the page when a button exists.
        // Without a button, a failed bind toasts and cancels, and a bound card toasts success and
        // falls through to finish. A paid reply finishes at once.
        if (1 == requestCode) {
            if (!((BankInfo) result).isPayed()) {
                if (!this.hasNoSubmitButton) {
                    updateWithBankInfo((BankInfo) result);
                    return;
                } else if (!this.bankInfo.isBinded()) {
                    DialogUtils.showToast((Context) getActivity(), getResources().getString(R.string.mpay__bind_card_failed_toast));
                    PayActivity.cancelPay(getActivity(), "");
                    return;
                } else {
                    DialogUtils.showToast((Context) getActivity(), getResources().getString(R.string.mpay__bind_card_success_toast));
                }
            }
        } else if (2 == requestCode) {
            BankInfo info = (BankInfo) result;
            if (info.getNoPasswordGuice() != null) {
                showNoPasswordGuide(info.getNoPasswordGuice());
                return;
            } else {
                PayActivity.finishPay(getActivity());
                return;
            }
        } else if (requestCode != 0) {
            return;
        } else {
            if (!TextUtils.isEmpty(((BankInfo) result).getPageMessage())) {
                DialogUtils.showToast((Context) getActivity(), ((BankInfo) result).getPageMessage());
            }
            if (!TextUtils.isEmpty(((BankInfo) result).getBindCardMessage())) {
                showBindCardSuccessDialog(((BankInfo) result).getBindCardMessage());
                return;
            }
        }
        // Reached by a paid or bound code-1 reply and by a code-0 reply without bind text.
        PayActivity.finishPay(getActivity());
    }

    @Override
    public final void onError(int requestCode, Exception exception) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), exception}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), exception}, this, changeQuickRedirect, false);
        } else if (1 == requestCode) {
            ExceptionUtils.handleException(getActivity(), exception, requestCode);
            if ((exception instanceof PayException) && !((PayException) exception).isRecoverable()) {
                deleteDigit();
            }
            this.submitted = false;
        } else if (requestCode == 0) {
            PayActivity.finishPay(getActivity());
        }
    }

    private void appendDigit(String message) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false);
            return;
        }
        // Shows the message, then restarts password entry on a new SetPasswordFragment.
        MessageUtils.showMessage(getActivity(), message);
        deleteDigit();
    }

    private void deleteDigit() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            ((FragmentSwitcher) getActivity()).switchFragment(new SetPasswordFragment(), false);
        }
    }

    @Override
    public final boolean onBackPressed() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }
        // Always true, so the activity never handles back itself while this fragment is shown.
        boolean handled = true;
        if (this.submitted) {
            // The prompt uses cancelAlert's texts, which fillDefaultTexts guarantees are
            // non-blank.
            DialogUtils.showDialog(getActivity(), "", this.cancelAlert.getCancelTip(), this.cancelAlert.getLeftButton(), this.cancelAlert.getRightButton(), new CancelAlertLeftListener(this), new CancelAlertRightListener(this), false, true);
        } else {
            deleteDigit();
        }
        return handled;
    }

    @Override
    public final void onRetry(int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false);
            return;
        }
        // Retries always go to pageInfo's submit URL, whichever request code failed.
        submitPassword(this.pageInfo.getSubmitUrl(), requestCode);
    }

    @Override
    public final void onCancelled(int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false);
        } else {
            // Any cancelled request, whatever its code, cancels the payment.
            PayActivity.cancelPay(getActivity(), "");
        }
    }

    private void showBindCardSuccessDialog(String message) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{message}, this, changeQuickRedirect, false);
            return;
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.mpay__bind_card_success_dialog, null);
        // -1 is MATCH_PARENT for both sides and true makes the popup focusable, so it covers the
        // window and takes input until its button listener acts.
        PopupWindow popupWindow = new PopupWindow(inflate, -1, -1, true);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ((TextView) inflate.findViewById(R.id.bind_card_tip_text)).setText(message);
        inflate.findViewById(R.id.btn_i_have_known).setOnClickListener(new BindCardTipCloseListener(this, popupWindow));
        AnalyticsTracker.logEvent(this.logTag, "showBindCardSuccessDialog", "");
    }

    private void showNoPasswordGuide(NoPasswordGuide noPasswordGuide) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{noPasswordGuide, null}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{noPasswordGuide, null}, this, changeQuickRedirect, false);
            return;
        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.mpay__dialog_no_password_guide, null);
        PopupWindow popupWindow = new PopupWindow(inflate, -1, -1, true);
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        ((TextView) inflate.findViewById(R.id.title)).setText(noPasswordGuide.getTitle());
        ((TextView) inflate.findViewById(R.id.description)).setText(noPasswordGuide.getDescription());
        ((TextView) inflate.findViewById(R.id.agreement_tip)).setText(noPasswordGuide.getProtocolTip());
        TextView textView = (TextView) inflate.findViewById(R.id.agreement_name);
        textView.setText(noPasswordGuide.getProcotolText());
        // The agreement link keeps the protocol URL as its tag.
        textView.setTag(noPasswordGuide.getProcotolUrl());
        textView.setOnClickListener(new AgreementClickListener(this, noPasswordGuide));
        TextView textView2 = (TextView) inflate.findViewById(R.id.confirm);
        textView2.setText(noPasswordGuide.getConfirmText());
        // The confirm and cancel listeners receive the popup along with the guide.
        textView2.setOnClickListener(new NoPasswordConfirmListener(this, popupWindow, noPasswordGuide));
        TextView textView3 = (TextView) inflate.findViewById(R.id.cancel);
        textView3.setText(noPasswordGuide.getCancelText());
        textView3.setOnClickListener(new NoPasswordCancelListener(this, popupWindow));
    }

    private void getInputPassword() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else if (TextUtils.isEmpty(this.pageInfo.getSubmitText())) {
            this.hasNoSubmitButton = true;
        } else {
            // The button comes from the confirm_btn ViewStub, which inflates only once; it stays
            // disabled until updateWithBankInfo enables it.
            ViewStub viewStub = (ViewStub) getActivity().findViewById(R.id.confirm_btn);
            viewStub.setLayoutResource(R.layout.mpay__password_orange_btn);
            this.confirmButton = (Button) viewStub.inflate();
            this.confirmButton.setText(this.pageInfo.getSubmitText());
            this.confirmButton.setEnabled(false);
            // Clicks on the button reach onClick below.
            this.confirmButton.setOnClickListener(this);
            AnalyticsTracker.logEvent(this.logTag, "initConfirmButton", "comfirmBtn 是否为空:" + (this.confirmButton == null));
        }
    }

    private void hideSafeKeyboard() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // INVISIBLE hides the keyboard but keeps its layout space.
            getActivity().findViewById(R.id.safe_keyboard).setVisibility(View.INVISIBLE);
        }
    }

    private void submitPassword(String url, int requestCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{url, new Integer(requestCode)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{url, new Integer(requestCode)}, this, changeQuickRedirect, false);
            return;
        }
        // Both fields carry the stored password, which the second entry matched before the first
        // submission.
        Map<Object, Object> hashMap = new HashMap<>();
        hashMap.put("pay_password1", this.password);
        hashMap.put("pay_password2", this.password);
        // requestCode comes back in onResult or onError to pick the branch there.
        PayActivity.sendRequest(url, hashMap, null, requestCode, this);
    }

    @Override
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false);
            return;
        }
        super.onClick(view);
        // Only a view with id btn and a tag is handled; the tag is cast to String and used as the
        // URL, as updateWithBankInfo sets on confirmButton.
        if (view.getId() == R.id.btn && view.getTag() != null) {
            submitPassword((String) view.getTag(), 2);
        }
    }

    private void updateWithBankInfo(BankInfo info) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{info}, this, changeQuickRedirect, false);
            return;
        }
        // Switches the page from keyboard entry to a confirm step: the keyboard hides, and the
        // button gets the reply's text and submit URL.
        hideSafeKeyboard();
        if (this.confirmButton != null) {
            this.confirmButton.setEnabled(true);
            this.confirmButton.setText(info.getSubmitText());
            this.confirmButton.setTag(info.getSubmitUrl());
        }
        getActivity().setTitle(info.getPageTitle());
        this.topMessage.setText(info.getPageTip());
        // A reply without a cancel alert keeps the current one.
        if (info.getCancelAlert() != null) {
            this.cancelAlert = info.getCancelAlert();
        }
        // The server call has already run, so a back press now asks through the current cancelAlert.
        this.submitted = true;
    }

    private void fillDefaultTexts() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        // Null holders become empty objects so later reads need no null checks; only blank texts
        // get defaults, so server-given texts are kept.
        if (this.pageInfo == null) {
            this.pageInfo = new SetPasswordPageInfo();
        }
        if (this.cancelAlert == null) {
            this.cancelAlert = new CancelAlert();
        }
        if (TextUtils.isEmpty(this.pageInfo.getMainTitle())) {
            this.pageInfo.setMainTitle(getString(R.string.mpay__comfirm_password_top_message));
        }
        if (TextUtils.isEmpty(this.cancelAlert.getCancelTip())) {
            this.cancelAlert.setCancelTip(getString(R.string.mpay__cancel_setting_password_tips));
        }
        if (TextUtils.isEmpty(this.cancelAlert.getLeftButton())) {
            this.cancelAlert.setLeftButton(getString(R.string.mpay__btn_ok));
        }
        if (TextUtils.isEmpty(this.cancelAlert.getRightButton())) {
            this.cancelAlert.setRightButton(getString(R.string.mpay__btn_cancel));
        }
    }
}
