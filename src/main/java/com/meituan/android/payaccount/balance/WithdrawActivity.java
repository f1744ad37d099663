package com.meituan.android.payaccount.balance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.payaccount.balance.bean.BalanceRoute;
import com.meituan.android.payaccount.balance.bean.RefreshCardList;
import com.meituan.android.payaccount.balance.bean.WithdrawRequest;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.common.dialog.DialogHelper;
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

public class WithdrawActivity extends BalanceBaseActivity implements RequestCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WithdrawActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setAmountTitle(R.string.payaccount_balance_withdraw_amount);
        setPathTitle(R.string.payaccount_balance_withdraw_path);
    }

    @Override
    public final void onAmountChanged(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
        } else if (this.balanceRoute != null && this.selectedBankOrBalance != null) {
            this.amountContainer.setVisibility(View.VISIBLE);
            BigDecimal limitAmount = new BigDecimal(this.selectedBankOrBalance.getAmount());
            BigDecimal totalBalance = this.balanceRoute.totalBalance();
            if (TextUtils.isEmpty(str)) {
                showServiceCharge();
            } else {
                BigDecimal inputAmount = getInputAmount();
                if (AmountUtils.compare(inputAmount, totalBalance) <= 0 && AmountUtils.compare(inputAmount, limitAmount) <= 0) {
                    showServiceCharge();
                } else if (AmountUtils.compare(AmountUtils.max(totalBalance, limitAmount), limitAmount) == 0) {
                    if (AmountUtils.compare(inputAmount, totalBalance) > 0 && AmountUtils.compare(inputAmount, limitAmount) <= 0) {
                        showError(getString(R.string.payaccount_balance_withdraw_amount_more_than_available));
                    } else {
                        showError(this.selectedBankOrBalance.getExceedDesc());
                    }
                } else {
                    showError(this.selectedBankOrBalance.getExceedDesc());
                }
            }
            if (AmountUtils.compare(totalBalance, limitAmount) > 0) {
                this.hintView.setVisibility(View.INVISIBLE);
            }
        } else if (this.selectedBankOrBalance == null && this.balanceRoute != null) {
            this.amountContainer.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(str)) {
                showAvailableBalance();
            } else if (AmountUtils.compare(getInputAmount(), this.balanceRoute.totalBalance()) > 0) {
                showError(getString(R.string.payaccount_balance_withdraw_amount_more_than_available));
            } else {
                showServiceCharge();
            }
        } else {
            this.amountContainer.setVisibility(View.GONE);
        }
    }

    private void showAvailableBalance() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        this.tipText.setText(String.format(getString(R.string.payaccount_balance_withdraw_available), new Object[]{this.balanceRoute.getTotalBalance()}));
        this.tipText.setTextColor(getResources().getColor(R.color.paycommon_text_color_3));
        this.chargeIconView.setVisibility(View.INVISIBLE);
        this.hintView.setVisibility(View.VISIBLE);
    }

    private void showServiceCharge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        BigDecimal calcServiceCharge = calcServiceCharge(getInputAmount(), this.balanceRoute.getRate());
        if (AmountUtils.compare(calcServiceCharge, BigDecimal.ZERO) > 0) {
            this.tipText.setText(String.format(getString(R.string.payaccount_balance_withdraw_service_charge), new Object[]{calcServiceCharge}));
            this.tipText.setTextColor(getResources().getColor(R.color.paycommon_text_color_3));
            this.chargeIconView.setVisibility(View.VISIBLE);
        } else {
            this.tipText.setText(String.format(getString(R.string.payaccount_balance_withdraw_available), new Object[]{this.balanceRoute.getTotalBalance()}));
            this.tipText.setTextColor(getResources().getColor(R.color.paycommon_text_color_3));
            this.chargeIconView.setVisibility(View.INVISIBLE);
        }
        this.hintView.setVisibility(View.VISIBLE);
    }

    private void showError(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.tipText.setText(str);
        this.tipText.setTextColor(getResources().getColor(R.color.paycommon_serious_error_text_color));
        this.chargeIconView.setVisibility(View.INVISIBLE);
        this.hintView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void updateConfirmButton(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        BigDecimal inputAmount = getInputAmount();
        if (this.agreeCheckBox == null || !this.agreeCheckBox.isChecked()) {
            this.confirmButton.setEnabled(false);
        } else if ((this.balanceRoute == null || this.balanceRoute.getPaymentListPage() != null || AmountUtils.compare(inputAmount, this.balanceRoute.totalBalance()) > 0) && (this.selectedBankOrBalance == null || TextUtils.isEmpty(str) || AmountUtils.compare(inputAmount, this.selectedBankOrBalance.getAmount()) > 0 || AmountUtils.compare(inputAmount, AmountUtils.parse("0.00")) <= 0 || AmountUtils.compare(inputAmount, this.balanceRoute.totalBalance()) > 0)) {
            this.confirmButton.setEnabled(false);
        } else {
            this.confirmButton.setEnabled(true);
        }
    }

    @Override
    public final void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        Analytics.logEvent("", getString(R.string.payaccount_balance_click_withdraw_confirm), null, Analytics.EventType.CLICK, null);
        clearAmountFocus();
        if (this.selectedBankOrBalance == null && this.balanceRoute != null) {
            if (!TextUtils.isEmpty(getInputText())) {
                hideSoftInput();
            }
            PayUrlUtils.openUrl(this, this.balanceRoute.getBindcardUrl(), 13);
            Analytics.logCustom(new Analytics.Builder().add("withdraw_click_confirm", getString(R.string.payaccount_balance_bink_card)).build());
            return;
        }
        BigDecimal calcServiceCharge = calcServiceCharge(getInputAmount(), this.balanceRoute.getRate());
        BigDecimal totalDeduction = AmountUtils.add(getInputAmount(), calcServiceCharge);
        if (this.selectedBankOrBalance == null || this.balanceRoute == null || AmountUtils.compare(totalDeduction, this.balanceRoute.totalBalance()) <= 0 || AmountUtils.compare(totalDeduction, this.selectedBankOrBalance.getAmount()) > 0) {
            if (this.selectedBankOrBalance != null && this.selectedBankOrBalance.getCardInfo() != null) {
                hideSoftInput();
                startIdentityAuth(buildWithdrawRequest());
                Analytics.logCustom(new Analytics.Builder().add("withdraw_click_confirm", getString(R.string.payaccount_balance_go_to_withdraw)).build());
            }
        } else {
            showWithdrawAllDialog(String.valueOf(calcMaxWithdrawAmount(this.balanceRoute)), String.valueOf(calcServiceCharge));
        }
    }

    @Override
    public final void onPaymentSubmit(Payment payment) {
        if (PatchProxy.isSupport(new Object[]{payment}, this, changeQuickRedirect, false, "", new Class[]{Payment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payment}, this, changeQuickRedirect, false, "", new Class[]{Payment.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(getInputText())) {
            hideSoftInput();
        }
        PayUrlUtils.openUrl(this, payment.getSubmitUrl(), 13);
    }

    private void refreshWithdrawCardList2(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 12).refreshWithdrawCardList(j);
        }
    }

    @Override
    public final void onServiceChargeIntroClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (this.balanceRoute != null) {
            String serviceChargeIntroductionUrl = this.balanceRoute.getServiceChargeIntroductionUrl();
            if (!TextUtils.isEmpty(serviceChargeIntroductionUrl)) {
                PayUrlUtils.openUrl(this, serviceChargeIntroductionUrl);
            }
        }
    }

    @Override
    public final void onWithdrawAllClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else if (this.balanceRoute != null) {
            setInputText(String.valueOf(calcMaxWithdrawAmount(this.balanceRoute)));
        }
    }

    private void showWithdrawAllDialog(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, false, "", new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, false, "", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        new DialogHelper.DialogBuilder(this).setTitle(null).setMessage(String.format(getString(R.string.payaccount_balance_withdraw_all_dialog_content), new Object[]{str, str2})).setNegativeButton(getString(R.string.cancel), WithdrawAllCancelListener.create(this)).setPositiveButton(getString(R.string.payaccount_balance_withdraw_all), WithdrawAllConfirmListener.create(this)).create().show();
    }

    private void cancelWithdrawAll(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            setInputText("");
        }
    }

    public static void cancelWithdrawAllStatic(WithdrawActivity withdrawActivity, Dialog dialog) {
        withdrawActivity.cancelWithdrawAll(dialog);
    }

    private void confirmWithdrawAll(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, "", new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, "", new Class[]{Dialog.class}, Void.TYPE);
        } else {
            onWithdrawAllClick();
        }
    }

    public static void confirmWithdrawAllStatic(WithdrawActivity withdrawActivity, Dialog dialog) {
        withdrawActivity.confirmWithdrawAll(dialog);
    }

    private WithdrawRequest buildWithdrawRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], WithdrawRequest.class)) {
            return (WithdrawRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], WithdrawRequest.class);
        }
        WithdrawRequest withdrawRequest = new WithdrawRequest();
        withdrawRequest.setAmount(String.valueOf(getInputAmount()));
        if (this.selectedBankOrBalance.getCardInfo() != null) {
            withdrawRequest.setCardId(this.selectedBankOrBalance.getCardInfo().getBankCard());
        }
        withdrawRequest.setRate(this.balanceRoute.getRate());
        withdrawRequest.setWithdrawNo(this.balanceRoute.getWithdrawNo());
        return withdrawRequest;
    }

    private void startIdentityAuth(WithdrawRequest withdrawRequest) {
        if (PatchProxy.isSupport(new Object[]{withdrawRequest}, this, changeQuickRedirect, false, "", new Class[]{WithdrawRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{withdrawRequest}, this, changeQuickRedirect, false, "", new Class[]{WithdrawRequest.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, WithdrawIdentityAuthActivity.class);
        intent.putExtra("extra_psw_dialog_config", withdrawRequest);
        intent.putExtra("extra_cid", "WithdrawActivity");
        intent.putExtra("verify_type", 25);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        switch (i) {
            case 13:
                if (i2 != 10 || intent == null) {
                    Analytics.logCustom(new Analytics.Builder().add("withdraw_bind_card", "fail").build());
                    return;
                }
                String stringExtra = intent.getStringExtra("resultData");
                try {
                    refreshWithdrawCardList2(new JSONObject(stringExtra).getLong("bankCardID"));
                } catch (JSONException e) {
                }
                Analytics.logCustom(new Analytics.Builder().add("withdraw_bind_card", "success").build());
                return;
            default:
                return;
        }
    }

    private BigDecimal calcServiceCharge(BigDecimal bigDecimal, String str) {
        BigDecimal bigDecimal2;
        if (PatchProxy.isSupport(new Object[]{bigDecimal, str}, this, changeQuickRedirect, false, "", new Class[]{BigDecimal.class, String.class}, BigDecimal.class)) {
            return (BigDecimal) PatchProxy.accessDispatch(new Object[]{bigDecimal, str}, this, changeQuickRedirect, false, "", new Class[]{BigDecimal.class, String.class}, BigDecimal.class);
        }
        BigDecimal bigDecimal3 = new BigDecimal(str);
        if (AmountUtils.compare(bigDecimal, BigDecimal.ZERO) == 0 || AmountUtils.compare(bigDecimal3, BigDecimal.ZERO) == 0) {
            bigDecimal2 = AmountUtils.parse("0.00");
        } else {
            bigDecimal2 = AmountUtils.max(AmountUtils.multiply(bigDecimal3, bigDecimal), AmountUtils.parse("0.01"));
        }
        return bigDecimal2;
    }

    private BigDecimal calcMaxWithdrawAmount(BalanceRoute route) {
        if (PatchProxy.isSupport(new Object[]{route}, this, changeQuickRedirect, false, "", new Class[]{BalanceRoute.class}, BigDecimal.class)) {
            return (BigDecimal) PatchProxy.accessDispatch(new Object[]{route}, this, changeQuickRedirect, false, "", new Class[]{BalanceRoute.class}, BigDecimal.class);
        }
        BigDecimal totalBalance = route.totalBalance();
        return AmountUtils.max(AmountUtils.subtract(totalBalance, calcServiceCharge(totalBalance, route.getRate())), AmountUtils.parse("0.01"));
    }

    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        switch (i) {
            case 12:
                if (obj instanceof RefreshCardList) {
                    MtPaymentListPage paymentListPage = ((RefreshCardList) obj).getPaymentListPage();
                    this.balanceRoute.setPaymentListPage(paymentListPage);
                    if (paymentListPage != null) {
                        this.selectedBankOrBalance = paymentListPage.getSelectedBindBankOrBalance();
                    }
                    updateSelectedPayment(this.selectedBankOrBalance);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRequestException(int i, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), exc}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), exc}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        switch (i) {
            case 12:
                ErrorUtils.handleException(this, exc, BalanceActivity.class);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRequestStart(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            showProgress();
        }
    }

    @Override
    public final void onRequestFinal(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i == 12) {
            hideProgress();
        }
    }
}
