package com.meituan.android.payaccount.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.pay.navigation.PayNavigator;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.payaccount.balance.bean.DepositConfirm;
import com.meituan.android.payaccount.balance.bean.RefreshCardList;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paybase.utils.AmountUtils;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meiutan.android.payaccount.R;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

// Request ids: 19 confirms a deposit, 12 refreshes the card list.
// Request code 13 opens the bind-card page, which reports success with result code 10.
public class DepositActivity extends BalanceBaseActivity implements RequestCallback {

    public static ChangeQuickRedirect patchRedirect;

    private static final int REQ_CODE_PAY = 20;

    public DepositActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, patchRedirect, false, "", new Class[0], void.class)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], void.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "", new Class[]{Bundle.class}, void.class);
        } else {
        super.onCreate(savedInstanceState);
        setAmountTitle(R.string.payaccount_balance_deposit_amount);
        setPathTitle(R.string.payaccount_balance_deposit_path);
        }
    }

    @Override
    public final void onAmountChanged(String input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, patchRedirect, false, "", new Class[]{String.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{input}, this, patchRedirect, false, "", new Class[]{String.class}, void.class);
        } else {
        if (selectedBankOrBalance != null) {
            amountContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(input) && (AmountUtils.compare(getInputAmount(), BigDecimal.ZERO) < 0
                    || AmountUtils.compare(getInputAmount(), selectedBankOrBalance.getAmount()) > 0)) {
                tipText.setText(selectedBankOrBalance.getExceedDesc());
                tipText.setTextColor(
                        getResources().getColor(R.color.paycommon_serious_error_text_color));
            } else {
                tipText.setText(selectedBankOrBalance.getAmountDesc());
                tipText
                        .setTextColor(getResources().getColor(R.color.paycommon_text_color_3));
            }
        } else {
            amountContainer.setVisibility(View.GONE);
        }
        }
    }

    @Override
    public final void updateConfirmButton(String input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, patchRedirect, false, "", new Class[]{String.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{input}, this, patchRedirect, false, "", new Class[]{String.class}, void.class);
        } else {
        if (agreeCheckBox == null || !agreeCheckBox.isChecked()) {
            confirmButton.setEnabled(false);
        } else if ((balanceRoute == null || balanceRoute.getPaymentListPage() != null) &&
                (selectedBankOrBalance == null || TextUtils.isEmpty(input)
                        || AmountUtils.compare(getInputAmount(), BigDecimal.ZERO) <= 0
                        || AmountUtils.compare(getInputAmount(), selectedBankOrBalance.getAmount()) > 0)) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
        }
    }

    @Override
    public final void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", new Class[0], void.class)){
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "", new Class[0], void.class);
        } else {
        Analytics.logEvent("", getString(R.string.payaccount_balance_click_deposit_confirm), null, Analytics.EventType.CLICK, null);
        if (selectedBankOrBalance == null && balanceRoute != null) {
            if (!TextUtils.isEmpty(getInputText())) {
                hideSoftInput();
            }
            hideProgress();

            PayUrlUtils.openUrl(this, balanceRoute.getBindcardUrl(), 13);
            Analytics.logCustom(new Analytics.Builder()
                    .add("deposit_click_confirm", getString(R.string.payaccount_balance_bink_card))
                    .build());
        } else if (selectedBankOrBalance != null && selectedBankOrBalance.getCardInfo() != null) {
            confirmDeposit2(selectedBankOrBalance.getCardInfo().getBankCard(), String.valueOf(getInputAmount()));
            Analytics.logCustom(new Analytics.Builder()
                    .add("deposit_click_confirm", getString(R.string.payaccount_balance_go_to_deposit))
                    .build());
        }
        }
    }

    @Override
    public final void onPaymentSubmit(Payment cashierPayment) {
        if (PatchProxy.isSupport(new Object[]{cashierPayment}, this, patchRedirect, false, "", new Class[]{Payment.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{cashierPayment}, this, patchRedirect, false, "", new Class[]{Payment.class}, void.class);
        } else {
        if (!TextUtils.isEmpty(getInputText())) {
            hideSoftInput();
        }
        PayUrlUtils.openUrl(this, cashierPayment.getSubmitUrl(), 13);
        }
    }

    private void confirmDeposit2(String bankCard, String amount) {
        if (PatchProxy.isSupport(new Object[]{bankCard, amount}, this, patchRedirect, false, "", new Class[]{String.class, String.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{bankCard, amount}, this, patchRedirect, false, "", new Class[]{String.class, String.class}, void.class);
        } else {
        PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 19)
                .confirmDeposit(bankCard, amount);
        }
    }

    private void refreshDepositCardList2(long cardId) {
        if (PatchProxy.isSupport(new Object[]{cardId}, this, patchRedirect, false, "", new Class[]{long.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{cardId}, this, patchRedirect, false, "", new Class[]{long.class}, void.class);
        } else {
        PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 12)
                .refreshDepositCardList(cardId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "", new Class[]{int.class, int.class, Intent.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, "", new Class[]{int.class, int.class, Intent.class}, void.class);
        } else {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_PAY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                handlePayResult(data);
            }
        } else if (requestCode == 13) {
            if (resultCode == 10 && data != null) {
                String resultData = data.getStringExtra("resultData");
                try {
                    JSONObject cardIdJson = new JSONObject(resultData);
                    long cardId = cardIdJson.getLong("bankCardID");
                    refreshDepositCardList2(cardId);
                } catch (JSONException ignored) {
                }
                Analytics.logCustom(new Analytics.Builder()
                        .add("deposit_bind_card", "success").build());
            } else {
                Analytics.logCustom(new Analytics.Builder()
                        .add("deposit_bind_card", "fail").build());
            }
        }
        }
    }

    private void handlePayResult(Intent data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "", new Class[]{Intent.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "", new Class[]{Intent.class}, void.class);
        } else {
        int result = data.getIntExtra("pay_result", -1);
        if (result == 1) {
            onDepositSuccess();
            Analytics.logCustom(new Analytics.Builder()
                    .add("deposit_result", "success").build());
        } else {
            Analytics.logCustom(new Analytics.Builder()
                    .add("deposit_result", "fail").build());
        }
        }
    }

    @Override
    public final void onRequestSuccess(int requestId, Object result) {
        if (PatchProxy.isSupport(new Object[]{requestId, result}, this, patchRedirect, false, "", new Class[]{int.class, Object.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{requestId, result}, this, patchRedirect, false, "", new Class[]{int.class, Object.class}, void.class);
        } else {
        if (requestId == 19) {
            hideProgress();
            if (result instanceof DepositConfirm) {
                String url = ((DepositConfirm) result).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    hideSoftInput();
                    PayNavigator.launch(this, url, REQ_CODE_PAY);
                }
            }
        } else if (requestId == 12 && result instanceof RefreshCardList) {
            MtPaymentListPage listPage = ((RefreshCardList) result).getPaymentListPage();
            balanceRoute.setPaymentListPage(listPage);
            if (listPage != null) {
                selectedBankOrBalance = listPage.getSelectedBindBankOrBalance();
            }
            updateSelectedPayment(selectedBankOrBalance);
        }
        }
    }

    @Override
    public final void onRequestException(int requestId, Exception error) {
        if (PatchProxy.isSupport(new Object[]{requestId, error}, this, patchRedirect, false, "", new Class[]{int.class, Exception.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{requestId, error}, this, patchRedirect, false, "", new Class[]{int.class, Exception.class}, void.class);
        } else {
        switch (requestId) {
            case 19:
                hideProgress();
            case 12:
                ErrorUtils.handleException(this, error, BalanceActivity.class);
                break;
        }
        }
    }

    public final void onCardListRefresh(int requestId) {
        if (PatchProxy.isSupport(new Object[]{requestId}, this, patchRedirect, false, "", new Class[]{int.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{requestId}, this, patchRedirect, false, "", new Class[]{int.class}, void.class);
        } else {
        loadCardList();
        }
    }

    public final void onRequestRetry(int requestId) {
        if (PatchProxy.isSupport(new Object[]{requestId}, this, patchRedirect, false, "", new Class[]{int.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{requestId}, this, patchRedirect, false, "", new Class[]{int.class}, void.class);
        } else {
        if (requestId == 12) {
            loadCardList();
        }
        }
    }
}
