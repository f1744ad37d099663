/*
 * Collects the user's pay password and sends it for verification under request code 1. A plain
 * success opens SetNoPassPayActivity with the response under "data". If the response asks for a
 * card binding, it shows a guide dialog instead. Accepting the dialog sends a bind-card request
 * under code 1990, whose result opens card-number entry. That screen is told to go to
 * SetNoPassPayActivity with the stored verify response. Both request codes share the same
 * PayCallback methods, which branch on the code.
 */
package com.meituan.android.wallet.paywithoutpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.meituan.android.library.R;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.widget.PayAlertDialog;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.request.PayCallback;
import com.meituan.android.paycommon.lib.paypassword.PasswordExceptionHandler;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;
import com.meituan.android.wallet.bankcard.append.CardNumInputActivity;
import com.meituan.android.wallet.bankcard.append.bean.CardBindJumpInfo;
import com.meituan.android.wallet.bankcard.append.bean.CardStartBind;
import com.meituan.android.wallet.bankcard.append.request.BindCardRequest;
import com.meituan.android.wallet.paywithoutpassword.bean.PswVerifyResponse;
import com.meituan.android.wallet.paywithoutpassword.request.PswVerifyRequest;
import com.meituan.android.wallet.utils.BeanConverter;

public class ConfirmPswFragment extends AbstractPasswordKeyboardFragment implements PayCallback {

    private PswVerifyResponse verifyResponse;
    private String pageTip;

    public static ConfirmPswFragment newInstance(String pageTip) {
        ConfirmPswFragment mFragment = new ConfirmPswFragment();
        Bundle bundle = new Bundle();
        // The tip goes into the arguments rather than a field, so it can be read back in onCreate
        // even when the system recreates the fragment.
        bundle.putString("pageTip",pageTip);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        pageTip = getArguments().getString("pageTip");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty tip leaves whatever text tipView already has.
        if (!TextUtils.isEmpty(pageTip)){
            tipView.setText(pageTip);
        }
        resetPassword();
    }

    @Override
    protected final void onPasswordEntered(String password) {
        // Code 1 routes the result to the password-check branch of onRouteInfoLoaded and
        // onRouteInfoError.
        new PswVerifyRequest(password, PayContextUtils.getContextInfo(getActivity())).execute(this, 1);
    }

    @Override
    protected final void onKeyboardVisibilityChanged(boolean isShown) {
        // ignore
    }

    @Override
    public final void onRouteInfoLoaded(int requestCode, Object data) {
        switch (requestCode) {
            case 1: // 核对密码
                verifyResponse = (PswVerifyResponse) data;
                // The dialog appears only when binding is required and the alert text is present;
                // if either is missing, the flow goes straight to SetNoPassPayActivity.
                if (verifyResponse.isNeedBindCard() && verifyResponse.getBindCardAlert() != null) {
                    final PayAlertDialog guideDialog = new PayAlertDialog(getActivity(), getActivity().getWindow().getDecorView());
                    guideDialog.setIcon(R.drawable.wallet__bind_card_guide_image)
                            .setContent(verifyResponse.getBindCardAlert().getContent())
                            .setLeftText(verifyResponse.getBindCardAlert().getLeftContent())
                            .setRightText(verifyResponse.getBindCardAlert().getRightContent())
                            .setRightListener(v -> dismissAndBindCard(guideDialog))
                            .setLeftListener(v -> dismissAndFinish(guideDialog))
                            .show();
                } else {
                    // The host activity is finished after the next screen starts, so back does not
                    // return to password entry.
                    Intent intent = new Intent(getActivity(), SetNoPassPayActivity.class);
                    intent.putExtra("data", verifyResponse);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
            // Reached only after dismissAndBindCard, which runs only after a code 1 success, so
            // verifyResponse is already set here.
            case 1990: // 绑卡
                hideProgress();
                CardStartBind bind = (CardStartBind) data;
                BankInfo bankInfo = null;
                try {
                    // A failed conversion is swallowed, so bankInfo stays null and is still put
                    // into the intent as null.
                    bankInfo = (BankInfo) BeanConverter.convert(bind, BankInfo.class);
                } catch (Exception e) {
                }
                if (bankInfo != null) {
                    bankInfo.setIsPayed(false);
                }
                Intent intent = new Intent(getActivity(), CardNumInputActivity.class);
                intent.putExtra("bankInfo", bankInfo);
                CardBindJumpInfo jumpInfo=new CardBindJumpInfo();
                jumpInfo.setClazz(SetNoPassPayActivity.class);
                // Carries the verify response forward so SetNoPassPayActivity receives it after
                // binding, as it would have under "data".
                jumpInfo.setInfo(verifyResponse);
                intent.putExtra("jumpInfo", jumpInfo);
                // The scene value 106 matches the "106" sent with BindCardRequest.
                intent.putExtra("scene", 106);
                startActivity(intent);
                getActivity().finish();
                break;
        }
    };


    /**
     * Declining the bind-card guide ends the whole flow instead of returning to password entry.
     */
    private void dismissAndFinish(PayAlertDialog guideDialog) {
        guideDialog.getDialog().dismiss();
        getActivity().finish();
    }

    /**
     * Progress is shown before the request goes out, and the code 1990 success branch hides it
     * again.
     */
    private void dismissAndBindCard(PayAlertDialog guideDialog) {
        guideDialog.getDialog().dismiss();
        showProgress();
        new BindCardRequest(null, "106").execute(this, 1990);
    }

    @Override
    public final void onRouteInfoError(int requestCode, Exception e) {
        // Code 1 errors go to the shared password handler. Any other code, which here means the
        // 1990 bind request, only has its trace printed. Both paths clear the entered digits so
        // the user can type again.
        if (requestCode == 1) {// 核对密码
            PasswordExceptionHandler.handleException(getActivity(), e);
            resetPassword();
        } else {
            resetPassword();
            e.printStackTrace();
        }
    }

    @Override
    public final void onSecondaryAction(int requestCode) {
        hideProgress();
    }

    @Override
    public final void onPrimaryAction(int requestCode) {
        showProgress();
    }

    //点击actionbar上的找回密码按钮
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.retrieve_password) {
            // isAdded guards against starting an activity while the fragment is detached and has
            // no host activity.
            if (isAdded()) {
                Intent intent = new Intent(getActivity(), RetrievePasswordActivity.class);
                intent.putExtra("scene", 107);
                resetPassword();
                startActivity(intent);
            }
        }
        // Always defers to the superclass, even after handling the retrieve item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.wallet__menu_confirm_psw, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

}
