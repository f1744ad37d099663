/*
 * Drives the add-card flow. start converts a CardStartBind into a BankInfo marked as not paid and
 * opens this activity with it and a scene number. The hosted fragment later hands its collected
 * form map to onParamsReady. That map, possibly extended with a bankType by onBankCardSelected, is
 * sent with the scene in a GenUrlRequest under tag 0. The returned URL goes to the quickbank
 * Payer. Results arriving for request code 13 either move on to the next page or are routed by
 * their exception code.
 */
package com.meituan.android.wallet.bankcard.append;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.cashier.fragment.OnBankCardSelectedListener;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.cashier.payer.Payer;
import com.meituan.android.cashier.payer.PayerFactory;
import com.meituan.android.library.R;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.request.PayCallback;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.wallet.bankcard.append.bean.CardBindJumpInfo;
import com.meituan.android.wallet.bankcard.append.bean.CardStartBind;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.wallet.bankcard.append.request.GenUrlRequest;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListActivity;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.utils.BeanConverter;

import java.util.Map;

public class CardNumInputActivity extends PayBaseFragmentActivity
        implements OnBankCardSelectedListener, PayCallback, OnClickSubmitBtn {
    /**
     * Form values from the last onParamsReady call. onBankCardSelected adds to this same map, so
     * onParamsReady must have run before a bank is selected.
     */
    private Map<Object, Object> params;

    public static void start(CardStartBind cardStartBind, Context context, int scene) {
        BankInfo bankInfo = null;

        // A failed conversion is swallowed and leaves bankInfo null; the fragment then receives no
        // bankInfo and builds no factor form.
        try {
            bankInfo = (BankInfo)BeanConverter.convert(cardStartBind, BankInfo.class);
        } catch (Exception ignored) {
        }

        if(bankInfo != null) {
            bankInfo.setIsPayed(false);
        }

        Intent intent = new Intent(context, CardNumInputActivity.class);
        intent.putExtra("bankInfo", bankInfo);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    @Override
    public final PayBaseFragment createFragment() {
        // Reads the BankInfo that start stored, which is null when conversion failed.
        return CardNumInputFragment.newInstance((BankInfo)this.getIntent().getSerializableExtra("bankInfo"));
    }

    @Override
    public final void onBankCardSelected(BankCard card) {
        // Re-sends the earlier form map with the chosen bank type added, so the URL request
        // carries both.
        this.params.put("bankType", card.getBankType());
        this.requestGenUrl();
    }

    @Override
    public final void onParamsReady(Map<Object, Object> params) {
        this.params = params;
        this.requestGenUrl();
    }

    private void requestGenUrl() {
        // Defaults to 0 when the activity was launched without a scene extra.
        int scene = this.getIntent().getIntExtra("scene", 0);
        (new GenUrlRequest(this.params, scene)).execute(this, 0);
    }

    @Override
    public final void onRouteInfoLoaded(int tag, Object result) {
        // requestGenUrl only issues tag 0, so only that result is turned into a payment.
        if(tag == 0) {
            this.payWithQuickBank(((GenUrlResponse)result).getUrl());
        }

    }

    @Override
    public final void onRouteInfoError(int tag, Exception exception) {
        if(exception instanceof PayException) {
            PayException payException = (PayException)exception;
            // This error lets the user pick another bank instead of failing
            if(payException.getCode() == 120032) {
                DialogUtils.showDialog(this, "", payException.getMessage(), this.getString(R.string.wallet__select_bank), this.getString(R.string.wallet__btn_cancel), new SelectBankClickListener(this), null);
                return;
            }
        }

        // Any other failure, including errors that are not PayException, goes to the shared
        // handler with WalletActivity passed as the fallback screen.
        ErrorUtils.handleException(this, exception, WalletActivity.class);
    }

    @Override
    public final void onPrimaryAction(int tag) {
        this.showProgress();
    }

    @Override
    public final void onSecondaryAction(int tag) {
        this.hideProgress();
    }

    private void payWithQuickBank(String url) {
        Payer payer = PayerFactory.create("quickbank");
        // A null or empty URL stops here without starting a payment.
        if(!TextUtils.isEmpty(url)) {
            payer.pay(this, null, url);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled results and results without data are ignored.
        if(requestCode == 13 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing pay_result reads as -1 and takes the exception path, like every value
            // other than 1.
            if(data.getIntExtra("pay_result", -1) == 1) {
                this.returnToNextPage();
            } else {
                this.handleExceptionResult(data);
            }
        }

    }

    private void handleExceptionCode(int code) {
        // Only this code leads anywhere, to the bank card list; every other code is ignored.
        switch (code) {
            case 500202:
                BankCardListActivity.launch(this);
                break;
            default:
                break;
        }

    }

    private void returnToNextPage() {
        // With a jumpInfo in the launching intent, opens its target class with its info, clearing
        // activities above that class if it is already in the stack. Otherwise it falls back to
        // the bank card list. Both paths finish this activity.
        if(this.getIntent().getSerializableExtra("jumpInfo") != null) {
            CardBindJumpInfo jumpInfo = (CardBindJumpInfo)this.getIntent().getSerializableExtra("jumpInfo");
            Intent intent = new Intent();
            intent.setClass(this, jumpInfo.getClazz());
            intent.putExtra("otherInfo", jumpInfo.getInfo());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.startActivity(intent);
            this.finish();
        } else {
            BankCardListActivity.launch(this);
            this.finish();
        }

    }

    private void handleExceptionResult(Intent data) {
        // A missing exception_code reads as 0, which handleExceptionCode ignores.
        this.handleExceptionCode(data.getIntExtra("exception_code", 0));
    }
}
