package com.meituan.android.wallet.paymanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.meituan.android.cashier.payer.Payer;
import com.meituan.android.cashier.payer.PayerFactory;
import com.meituan.android.library.R;
import com.meituan.android.pay.widget.PayAlertDialog;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboradFragment;
import com.meituan.android.paycommon.lib.paypassword.PasswordExceptionHandler;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.wallet.bankcard.append.request.GenUrlRequest;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.wallet.paymanager.request.PswVerifyRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Checks the current payment password. Request 1 verifies it. If the reply asks for a bound card,
 * a dialog can start request 45 for a bind-card URL; otherwise SetNoPassPayActivity opens.
 */
public class ConfirmPswFragment extends AbstractPasswordKeyboradFragment implements RequestCallback {
    public static ChangeQuickRedirect redirect3;

    private String pageTip;

    private WalletNoPswPayIdentifyResponse verifyResponse;

    /**
     * The tip goes in the arguments so it survives fragment recreation. A null tip is allowed and
     * leaves the default title.
     */
    public static ConfirmPswFragment newInstance(String pageTip) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{pageTip}, null, redirect3, true)) {
            return (ConfirmPswFragment) PatchProxy.accessDispatch(new Object[]{pageTip}, null, redirect3, true);
        } else {
            ConfirmPswFragment fragment = new ConfirmPswFragment();
            Bundle data = new Bundle();
            data.putString("pageTip", pageTip);
            fragment.setArguments(data);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect3, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, redirect3, false);
        } else {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
            // getArguments() is set only by newInstance; a fragment built directly would throw
            // here.
            pageTip = getArguments().getString("pageTip");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect3, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, redirect3, false);
        } else {
            super.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, redirect3, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, redirect3, false);
        } else {
            super.onViewCreated(view, savedInstanceState);
            if (!TextUtils.isEmpty(pageTip)) {
                topMessage.setText(pageTip);
            }
            // Each new view starts with an empty entry.
            clearPassword();
        }
    }

    @Override
    protected final void onPasswordComplete(String password) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{password}, this, redirect3, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{password}, this, redirect3, false);
        } else {
            // Request id 1 routes the reply to case 1 in onRequestSuccess and onRequestException.
            new PswVerifyRequest(password, PayContextUtils.getContextInfo(getActivity()))
                    .execute(this, 1);
        }
    }

    /**
     * No-op, because verification starts automatically at the sixth digit.
     */
    @Override
    protected final void setSubmitEnabled(boolean enabled) {
    }

    @Override
    public final void onRequestSuccess(int requestId, Object data) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{requestId, data}, this, redirect3, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestId, data}, this, redirect3, false);
        } else {
            switch (requestId) {
                case 1:
                    verifyResponse = (WalletNoPswPayIdentifyResponse) data;
                    // The dialog needs both the flag and the alert texts. A flag without an alert
                    // goes straight to SetNoPassPayActivity.
                    if (verifyResponse.isNeedBindCard() && verifyResponse.getBindCardAlert() != null) {
                        final PayAlertDialog builder = new PayAlertDialog(getActivity(), getActivity().getWindow().getDecorView());
                        // builder must be final because both button listeners capture it to
                        // dismiss the dialog.
                        builder
                                .setIcon(R.drawable.wallet__bind_card_guide_image)
                                .setContent(verifyResponse.getBindCardAlert().getContent())
                                .setLeftText(verifyResponse.getBindCardAlert().getLeftContent())
                                .setRightText(verifyResponse.getBindCardAlert().getRightContent())
                                .setLeftListener(v -> dismissAndFinish(builder))
                                .setRightListener(v -> requestBindCardUrl(builder)).show();
                    } else {
                        Intent intent = new Intent(getActivity(), SetNoPassPayActivity.class);
                        intent.putExtra("data", verifyResponse);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    break;
                case 45:
                    // Keeps the verify result on the host's intent under "data", the key
                    // ConfirmPswActivity.goToSetNoPass reads when it is the host.
                    getActivity().getIntent().putExtra("data", verifyResponse);
                    String bindCardUrl = ((GenUrlResponse) data).getUrl();
                    openQuickBank(bindCardUrl);
                default:
                    break;
            }
        }
    }

    /**
     * Left button: leaves the flow without binding a card.
     */
    private void dismissAndFinish(PayAlertDialog builder) {
        builder.getDialog().dismiss();
        getActivity().finish();
    }

    private void requestBindCardUrl(PayAlertDialog builder) {
        // 获取快捷支付绑卡url
        new GenUrlRequest(106).execute(this, 45);
        // The dialog closes right after the request is sent. The URL arrives in onRequestSuccess under id
        // 45.
        builder.getDialog().dismiss();
    }

    @Override
    public final void onRequestException(int requestId, Exception e) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{requestId, e}, this, redirect3, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestId, e}, this, redirect3, false);
        } else {
            // Every failure empties the entry so the user can type again. Only requests 1 and 45
            // are reported through PasswordExceptionHandler.
            switch (requestId) {
                case 1:
                case 45:
                    PasswordExceptionHandler.handleException(getActivity(), e);
                    clearPassword();
                    break;
                default:
                    clearPassword();
                    e.printStackTrace();
                    break;
            }
        }
    }

    @Override
    public final void onRequestFinal(int requestId) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{requestId}, this, redirect3, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestId}, this, redirect3, false);
        } else {
            hideProgress();
        }
    }

    @Override
    public final void onRequestStart(int requestId) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{requestId}, this, redirect3, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestId}, this, redirect3, false);
        } else {
            showProgress();
        }
    }

    private void openQuickBank(String url) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{url}, this, redirect3, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, redirect3, false);
        } else {
            Payer payer = PayerFactory.create("quickbank");
            // An empty URL opens nothing and leaves the page as it is.
            if (!TextUtils.isEmpty(url)) {
                payer.pay(getActivity(), null, url);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{item}, this, redirect3, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, redirect3, false)).booleanValue();
        } else {
            // isAdded keeps getActivity() from being null here. The entered digits are cleared
            // before leaving for password recovery.
            if (item.getItemId() == R.id.retrieve_password && isAdded()) {
                Intent intent = new Intent(getActivity(), RetrievePasswordActivity.class);
                intent.putExtra("scene", 107);
                clearPassword();
                startActivity(intent);
            }

            // The return value always comes from the superclass, even for the item handled above.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (redirect3 != null && PatchProxy.isSupport(new Object[]{menu, inflater}, this, redirect3, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{menu, inflater}, this, redirect3, false);
        } else {
            inflater.inflate(R.menu.wallet__menu_confirm_psw, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }
    }
}
