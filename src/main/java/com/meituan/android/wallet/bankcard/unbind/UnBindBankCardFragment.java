/*
 * Shows the password keyboard page for unbinding one bank card and sends the unbind request once a
 * password is entered. onCreate reads the card id and the page texts from the arguments set by
 * UnBindBankCardActivity, and onViewCreated puts them into the inherited tip views.
 * onPasswordEntered sends UnbindRequest with request code 10. A non-null success shows a toast and
 * opens the bank card list, while errors either keep the user here with a message or go to the
 * shared handler. Page show, hide, submit and back are each logged with MgeTracker under the
 * unbind_card scene.
 */
package com.meituan.android.wallet.bankcard.unbind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.analytics.MgeTracker;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.RetrieveDialogFactory;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.UiUtils;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListActivity;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnBindBankCardFragment extends AbstractPasswordKeyboardFragment implements RequestCallback {

    public static ChangeQuickRedirect redirect;

    /**
     * Overwritten on each entry and used only to build the unbind request.
     */
    private String password;
    /**
     * Stays 0 when no arguments were given.
     */
    private int bankCardId;
    private String pageTip;
    private String subPageTip;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, 23214)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, redirect, false, 23214);
            return;
        }

        super.onCreate(savedInstanceState);
        // Without arguments, or without a pageTip entry, both tips stay null and the card id stays
        // 0.
        if(getArguments()!=null){
            bankCardId=getArguments().getInt("bankcard");
            PasswordPageText preUnbindCardResponse=(PasswordPageText)getArguments().getSerializable("pageTip");
            if(preUnbindCardResponse!=null) {
                pageTip = preUnbindCardResponse.getPageTip();
                subPageTip = preUnbindCardResponse.getSubPageTip();
            }
        }
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirect, false, 23215)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, redirect, false, 23215);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // A null pageTip shows as empty text. The sub-tip is made visible only when it has text;
        // otherwise its visibility is left as the base class set it.
        tipView.setText(pageTip);
        if(!TextUtils.isEmpty(subPageTip)) {
            subTipView.setText(subPageTip);
            subTipView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected final void onPasswordEntered(final String password) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{password}, this, redirect, false, 23216)) {
            PatchProxy.accessDispatchVoid(new Object[]{password}, this, redirect, false, 23216);
            return;
        }

        this.password = password;
        // The id goes out as a decimal string, e.g. 42 becomes "42". Request code 10 must match
        // the check in onRequestSuccess.
        new UnbindRequest(""+bankCardId, this.password).execute(this, 10);
        //添加输入密码页面打点
        MgeTracker.log(getString(R.string.paycommon_mge_cid_password_verify_page),
                getString(R.string.paycommon_mge_act_submit_password),
                "SCENE:" + "unbind_card");
    }

    @Override
    public final void onRequestStart(final int requestCode) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, redirect, false, 23217)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, redirect, false, 23217);
            return;
        }

        showProgress();
    }

    @Override
    public final void onRequestSuccess(final int requestCode, final Object response) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), response}, this, redirect, false, 23218)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), response}, this, redirect, false, 23218);
            return;
        }

        // A null response, or any other request code, does nothing, so the user stays on this
        // page. On success the list is launched, but neither this fragment nor its activity is
        // finished here.
        if (requestCode == 10 && response != null) {
            UiUtils.showToast(getActivity(), getString(R.string.wallet__unbind_succ_toast));
            BankCardListActivity.launch(getActivity());
        }
    }

    @Override
    public final void onRequestException(final int requestCode, final Exception exception) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), exception}, this, redirect, false, 23219)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), exception}, this, redirect, false, 23219);
            return;
        }

        // A PayException keeps the user on this page: the input is cleared and the message is
        // shown, with the retrieve-password offer as the error listener. Any other error goes to the shared
        // handler, and then the fragment is reset.
        if (ExceptionUtils.isPayException(exception)) {
            PayException payException = (PayException) exception;
            setErrorAnimationListener(RetrieveDialogFactory.create(this));
            resetPassword();
            showErrorTip(payException.getMessage());
        } else {

            ErrorUtils.handleException(getActivity(), exception, WalletActivity.class);
            resetPassword();
        }
    }

    @Override
    public final void onRequestFinal(final int requestCode) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, redirect, false, 23220)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, redirect, false, 23220);
            return;
        }

        hideProgress();
    }

    @Override
    public void onStart() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 23221)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 23221);
            return;
        }

        super.onStart();
        //添加输入密码页面打点
        MgeTracker.log(getString(R.string.paycommon_mge_cid_password_verify_page),
                getString(R.string.paycommon_mge_act_page_show),
                "SCENE:" + "unbind_card");
    }

    @Override
    public void onStop() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 23222)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 23222);
            return;
        }

        super.onStop();
        //添加输入密码页面打点
        MgeTracker.log(getString(R.string.paycommon_mge_cid_password_verify_page),
                getString(R.string.paycommon_mge_act_page_hide),
                "SCENE:" + "unbind_card");
    }

    @Override
    public final boolean onBackPressed() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 23223)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 23223);
        }

        //添加输入密码页面打点
        MgeTracker.log(getString(R.string.paycommon_mge_cid_password_verify_page),
                getString(R.string.paycommon_mge_act_page_cancel),
                "SCENE:" + "unbind_card");
        return super.onBackPressed();
    }
}
