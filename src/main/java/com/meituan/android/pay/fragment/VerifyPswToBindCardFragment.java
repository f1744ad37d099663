/*
 * Shows a password keyboard page that checks the pay password while a bank card is bound, then
 * passes the server's reply to a PayCallbacks host. The fragment arguments carry a BankInfo, and
 * its CheckPayPassword and VerifyPsw parts supply the page tip, title and submit URL, with
 * CheckPayPassword taking priority. When the keyboard reports a password, onPasswordEntered posts
 * it in submitParams under request code 0. onRequestSuccess merges extraData into that same map
 * and forwards it, while onRequestException picks the feedback from the PayException level or
 * code. Back press, dialog buttons and the menu either finish the flow, cancel it or open password
 * retrieval, depending on whether the BankInfo is marked as paid.
 */
package com.meituan.android.pay.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.helper.PayCallbacks;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.pay.utils.ExceptionUtils;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.CheckPayPassword;
import com.meituan.android.pay.model.bean.VerifyPsw;
import com.meituan.android.paycommon.lib.analytics.AnalyticsTracker;
import com.meituan.android.paycommon.lib.analytics.MgeTracker;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ToastUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Each overridden method checks patchRedirect first. If it is set and PatchProxy.isSupport accepts
 * the call, the arguments go to PatchProxy.accessDispatch or accessDispatchVoid and the local body
 * is skipped. Otherwise the body below runs.
 */
public class VerifyPswToBindCardFragment extends AbstractPasswordKeyboardFragment implements RequestCallback {
    /**
     * PatchProxy properties
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Read from the "bankInfo" argument in onCreate. It also supplies the last-choice submit URL
     * and isPayed(), which decides between finishing with success and cancelling on every exit
     * path.
     */
    private BankInfo bankInfo;
    /**
     * Taken from bankInfo. When present, its tip, subtip and submit URL win over those of
     * verifyPsw.
     */
    private CheckPayPassword checkPayPasswordInfo;
    /**
     * Second source of tip, title and submit URL. When it is non-null, back press asks for
     * confirmation using its cancel text.
     */
    private VerifyPsw verifyPsw;
    /**
     * Optional map from the "extraData" argument. It is sent with each request and merged into
     * submitParams on success, and it may stay null.
     */
    private Map<Object, Object> extraData;
    /**
     * Host that receives the verified result. It is resolved in onAttach.
     */
    private PayCallbacks payCallbacks;
    /**
     * Reused across attempts. Each submission overwrites "pay_password" and "page_type", so a
     * retry replaces the old password instead of adding a second entry. After a success the map
     * also holds extraData's entries.
     */
    private Map<Object, Object> submitParams = new HashMap();

    @Override
    public void onAttach(Activity activity) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, 24756)) {
            super.onAttach(activity);
            // The target fragment is checked first, so a fragment host wins over the activity.
            // Attaching with neither implementing PayCallbacks throws IllegalStateException at
            // once instead of failing on the first successful request.
            if (getTargetFragment() instanceof PayCallbacks) {
                this.payCallbacks = (PayCallbacks) getTargetFragment();
            } else if (activity instanceof PayCallbacks) {
                this.payCallbacks = (PayCallbacks) activity;
            } else {
                throw new IllegalStateException("must implements PayCallbacks");
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, this, patchRedirect, false, 24756);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 24757)) {
            super.onCreate(savedInstanceState);
            // Needed so that onCreateOptionsMenu is called and the retrieve-password item appears.
            setHasOptionsMenu(true);
            // Without arguments all three bean fields stay null. The tip views are then left
            // unchanged and onPasswordEntered sends no request.
            if (getArguments() != null) {
                this.bankInfo = (BankInfo) getArguments().getSerializable("bankInfo");
                this.extraData = (Map) getArguments().getSerializable("extraData");
                // Assumes a bankInfo was supplied whenever arguments exist.
                this.checkPayPasswordInfo = this.bankInfo.getCheckPayPasswordInfo();
                this.verifyPsw = this.bankInfo.getVerifyPsw();
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 24757);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 24758)) {
            super.onViewCreated(view, savedInstanceState);
            // Either-or choice: if checkPayPasswordInfo exists, verifyPsw's tip is never used,
            // even when checkPayPasswordInfo's tip is empty. The subtip view is made visible only
            // when there is subtip text.
            if (this.checkPayPasswordInfo != null) {
                if (!TextUtils.isEmpty(this.checkPayPasswordInfo.getPageTip())) {
                    this.tipView.setText(this.checkPayPasswordInfo.getPageTip());
                }
                if (!TextUtils.isEmpty(this.checkPayPasswordInfo.getPageSubtip())) {
                    this.subTipView.setText(this.checkPayPasswordInfo.getPageSubtip());
                    this.subTipView.setVisibility(View.VISIBLE);
                }
            } else if (this.verifyPsw != null && !TextUtils.isEmpty(this.verifyPsw.getPageTip())) {
                this.tipView.setText(this.verifyPsw.getPageTip());
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 24758);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 24759)) {
            super.onActivityCreated(savedInstanceState);
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().show();
            // Unlike the tip logic, the title falls back to verifyPsw when checkPayPasswordInfo
            // exists but has an empty title. If neither has a title, the action bar keeps its
            // current one.
            if (this.checkPayPasswordInfo == null || TextUtils.isEmpty(this.checkPayPasswordInfo.getPageTitle())) {
                if (this.verifyPsw != null && !TextUtils.isEmpty(this.verifyPsw.getPageTitle())) {
                    ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(this.verifyPsw.getPageTitle());
                    return;
                }
                return;
            }
            ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(this.checkPayPasswordInfo.getPageTitle());
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 24759);
    }

    @Override
    protected final void onPasswordEntered(String password) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{password}, this, patchRedirect, false, 24760)) {
            // Two analytics records are written for every submission before the request goes out.
            MgeTracker.log("VerifyPswToBindCardFragment", "onPasswordInserted", "输入六位密码后验证");
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_submit_password), "SCENE:pay");
            this.submitParams.put("pay_password", password);
            this.submitParams.put("page_type", "1");
            // Submit URL priority is checkPayPasswordInfo, then verifyPsw, then bankInfo. For
            // example, with an empty checkPayPasswordInfo URL and a non-empty verifyPsw URL, the
            // verifyPsw URL is used. Request code 0 matches the only case onRequestSuccess
            // handles. If no source has a URL, nothing is sent.
            if (this.checkPayPasswordInfo != null && !TextUtils.isEmpty(this.checkPayPasswordInfo.getSubmitUrl())) {
                PayActivity.sendRequest(this.checkPayPasswordInfo.getSubmitUrl(), this.submitParams, this.extraData, 0, this);
            } else if (this.verifyPsw != null && !TextUtils.isEmpty(this.verifyPsw.getSubmitUrl())) {
                PayActivity.sendRequest(this.verifyPsw.getSubmitUrl(), this.submitParams, this.extraData, 0, this);
            } else if (this.bankInfo != null && !TextUtils.isEmpty(this.bankInfo.getSubmitUrl())) {
                PayActivity.sendRequest(this.bankInfo.getSubmitUrl(), this.submitParams, this.extraData, 0, this);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{password}, this, patchRedirect, false, 24760);
        }
    }

    @Override
    public final void onRequestSuccess(int payResultDataC, Object result) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(payResultDataC), result}, this, patchRedirect, false, 24761)) {
            // Only request code 0, the one onPasswordEntered uses, is handled. Results for any
            // other code are ignored.
            switch (payResultDataC) {
                case 0:
                    if (this.extraData != null) {
                        // extraData entries are copied over submitParams, so for a shared key such
                        // as "page_type" the value from extraData wins. The entered password stays
                        // in the map.
                        this.submitParams.putAll(this.extraData);
                    }
                    // result is cast to BankInfo. The host is given the fragment's own
                    // submitParams map, which later submissions on this page keep changing.
                    this.payCallbacks.onBankInfoReceived((BankInfo) result, this.submitParams);
                    return;
                default:
                    return;
            }
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(payResultDataC), result}, this, patchRedirect, false, 24761);
    }

    @Override
    public final void onRequestException(int payResultDataC, Exception error) {
        // Default mode passed to ExceptionUtils.handleException. It becomes 1 when bankInfo
        // reports that it is already paid.
        int i = 3;
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(payResultDataC), error}, this, patchRedirect, false, 24762)) {
            // The keyboard is hidden unless ErrorUtils says an inline error tip should be shown,
            // in which case it stays up for an in-place retry.
            if (!ErrorUtils.shouldShowErrorTip(error)) {
                hideKeyboard();
            }
            if (error instanceof PayException) {
                PayException payException = (PayException) error;
                // Checks run in a fixed order: level 5 first, then codes 120020 and 120021, then
                // levels 2 and 3. A PayException that matches none of these falls through to the
                // generic handler at the end, like any other exception.
                if (payException.getLevel() == 5) {
                    // Level 5 keeps the user on this page: the error animation plays, showKeyboard
                    // runs when it ends, and the message appears as the inline tip.
                    setErrorAnimationListener(this::showKeyboard);
                    startErrorAnimation();
                    showErrorTip(payException.getMessage());
                    return;
                } else if (payException.getCode() == 120020) {
                    // The positive button opens password retrieval. The negative button ends the
                    // payment through onPayClicked.
                    ToastUtils.showDialog(getActivity(), null, error.getMessage(), getString(R.string.mpay__password_retrieve), getString(R.string.mpay__btn_cancel), this::onRetrieveClicked, this::onPayClicked);
                    return;
                } else if (payException.getCode() == 120021) {
                    // Here the positive button only closes the dialog so the user can type the
                    // password again. The negative button opens password retrieval.
                    ToastUtils.showDialog(getActivity(), null, error.getMessage(), getString(R.string.mpay__btn_retry), getString(R.string.mpay__password_forget), (dialog, which) -> { }, this::openRetrievePassword);
                    return;
                } else if (payException.getLevel() == 2) {
                    Activity activity = getActivity();
                    String message = payException.getMessage();
                    // Example: if isPayed() is true, handleException receives 1; otherwise it
                    // receives 3.
                    if (this.bankInfo.isPayed()) {
                        i = 1;
                    }
                    ExceptionUtils.handleException(activity, payException, i);
                    return;
                } else if (payException.getLevel() == 3) {
                    // Level 3 only shows an alert with an empty title and a button that does
                    // nothing, so the page stays open.
                    ToastUtils.showAlert(getActivity(), "", payException.getMessage(), (dialog, which) -> { });
                    return;
                }
            }
            // Reached by non-PayException errors and by PayExceptions that no branch above
            // handled, using the same paid-or-not mode rule as the level 2 branch.
            Activity activity2 = getActivity();
            if (this.bankInfo.isPayed()) {
                i = 1;
            }
            ExceptionUtils.handleException(activity2, error, i);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(payResultDataC), error}, this, patchRedirect, false, 24762);
    }

    /**
     * Starts retrieval with request code 303 only while the fragment is still added, because the
     * dialog button can be clicked after the fragment has been detached.
     */
    final void onRetrieveClicked(DialogInterface dialog, int which) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 24773)) {
            if (isAdded()) {
                RetrievePasswordActivity.start(getActivity(), 303);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 24773);
        }
    }

    /**
     * Ends the flow: finishWithSuccess if the card info is already paid, otherwise cancelPay with
     * an empty message.
     */
    final void onPayClicked(DialogInterface dialog, int which) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 24772)) {
            if (this.bankInfo.isPayed()) {
                PayActivity.finishWithSuccess(getActivity());
            } else {
                PayActivity.cancelPay(getActivity(), "");
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 24772);
        }
    }

    /**
     * Used as the negative-button handler of the 120021 dialog. Its body matches
     * onRetrieveClicked, including the isAdded guard.
     */
    private void openRetrievePassword(DialogInterface dialog, int which) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 24771)) {
            if (isAdded()) {
                RetrievePasswordActivity.start(getActivity(), 303);
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, 24771);
        }
    }

    @Override
    public final void onRequestStart(int requestCode) {
        // Pairs with onRequestFinal to show a progress indicator while the submit request is
        // running.
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, patchRedirect, false, 24763)) {
            showProgress();
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, patchRedirect, false, 24763);
        }
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, patchRedirect, false, 24764)) {
            hideProgress();
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, patchRedirect, false, 24764);
        }
    }

    /**
     * Returning true consumes the back press. When verifyPsw is present, back only opens a
     * confirmation dialog with verifyPsw's cancel text, and the flow ends in onCancelDialog if the
     * user confirms. Otherwise the cancel is logged and the superclass decides.
     */
    @Override
    public final boolean onBackPressed() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 24765)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 24765)).booleanValue();
        } else if (this.verifyPsw != null) {
            DialogUtils.showDialog(getActivity(), null, this.verifyPsw.getCancelText(), getString(R.string.mpay__btn_ok), getString(R.string.mpay__btn_cancel), this::onCancelDialog, null, true, true);
            return true;
        } else {
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_page_cancel), "SCENE:pay");
            return super.onBackPressed();
        }
    }

    /**
     * Handles the confirmation dialog's positive button. It dismisses the dialog, logs the cancel,
     * then finishes with success or cancels the payment depending on bankInfo.isPayed(), the same
     * outcome as onPayClicked.
     */
    private void onCancelDialog(Dialog dialog) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 24770)) {
            dialog.dismiss();
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_page_cancel), "SCENE:pay");
            if (this.bankInfo.isPayed()) {
                PayActivity.finishWithSuccess(getActivity());
            } else {
                PayActivity.cancelPay(getActivity(), "");
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, patchRedirect, false, 24770);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onOptionsItemSelected;
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, 24766)) {
            // The retrieve item hides the keyboard and then starts RetrievePasswordActivity with
            // scene 107. The return value always comes from the superclass, even for this item.
            if (item.getItemId() == R.id.retrieve_password && isAdded()) {
                Intent intent = new Intent(getActivity(), RetrievePasswordActivity.class);
                intent.putExtra("scene", 107);
                hideKeyboard();
                startActivity(intent);
            }
            onOptionsItemSelected = super.onOptionsItemSelected(item);
        } else {
            onOptionsItemSelected = ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, 24766)).booleanValue();
        }
        return onOptionsItemSelected;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{menu, inflater}, this, patchRedirect, false, 24767)) {
            // Inflates the menu that holds the retrieve_password item handled in
            // onOptionsItemSelected.
            inflater.inflate(R.menu.paycommon__menu_password_retrieve, menu);
            super.onCreateOptionsMenu(menu, inflater);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{menu, inflater}, this, patchRedirect, false, 24767);
    }

    @Override
    public void onStart() {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 24768)) {
            super.onStart();
            // onStart and onStop log page show and page hide events, so each visible period is
            // bracketed by one pair of records.
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_page_show), "SCENE:pay");
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 24768);
    }

    @Override
    public void onStop() {
        if (patchRedirect == null || !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 24769)) {
            super.onStop();
            AnalyticsTracker.logEvent(getString(R.string.paycommon_mge_cid_password_verify_page), getString(R.string.paycommon_mge_act_page_hide), "SCENE:pay");
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 24769);
    }
}
