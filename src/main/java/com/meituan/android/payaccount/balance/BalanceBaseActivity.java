package com.meituan.android.payaccount.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.payaccount.balance.bean.BalanceRoute;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meiutan.android.payaccount.R;

import java.math.BigDecimal;

/**
 * The amount page of a deposit or a withdrawal: the route that BalanceActivity hands over
 * ("extra_balance_route"), the pay way chosen from its card list, the amount typed, the tip under
 * it, the agreement and the confirm button. The page tells its subclass each change of the
 * amount and each tap; a request shows the progress until it is over.
 */
public abstract class BalanceBaseActivity extends BasePayActivity implements RequestCallback {

    protected BalanceRoute balanceRoute;

    protected Payment selectedBankOrBalance;

    protected Button confirmButton;

    protected CheckBox agreeCheckBox;

    protected View amountContainer;

    protected TextView tipText;

    protected View chargeIconView;

    protected View hintView;

    private TextView amountTitleView;

    private TextView pathTitleView;

    private TextView cardView;

    private EditText amountInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_balance_amount);
        amountTitleView = (TextView) findViewById(R.id.payaccount_balance_amount_title);
        pathTitleView = (TextView) findViewById(R.id.payaccount_balance_path_title);
        cardView = (TextView) findViewById(R.id.payaccount_balance_card);
        amountInput = (EditText) findViewById(R.id.payaccount_balance_amount_input);
        amountContainer = findViewById(R.id.payaccount_balance_amount_container);
        tipText = (TextView) findViewById(R.id.payaccount_balance_tip);
        chargeIconView = findViewById(R.id.payaccount_balance_charge_icon);
        hintView = findViewById(R.id.payaccount_balance_withdraw_all);
        agreeCheckBox = (CheckBox) findViewById(R.id.payaccount_balance_agree);
        confirmButton = (Button) findViewById(R.id.payaccount_balance_confirm);
        balanceRoute = (BalanceRoute) getIntent().getSerializableExtra("extra_balance_route");
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onAmountChanged(s.toString());
                updateConfirmButton(s.toString());
            }
        });
        agreeCheckBox.setOnCheckedChangeListener((button, checked) -> updateConfirmButton(getInputText()));
        cardView.setOnClickListener(v -> {
            if (selectedBankOrBalance != null) {
                onPaymentSubmit(selectedBankOrBalance);
            }
        });
        chargeIconView.setOnClickListener(v -> onServiceChargeIntroClick());
        hintView.setOnClickListener(v -> onWithdrawAllClick());
        confirmButton.setOnClickListener(v -> onConfirm());
        loadCardList();
    }

    /** The amount was typed or changed: the tip under it is the subclass's. */
    public abstract void onAmountChanged(String input);

    public abstract void updateConfirmButton(String input);

    public abstract void onConfirm();

    /** The pay way's row was tapped: its page goes on (a new card is bound there). */
    public abstract void onPaymentSubmit(Payment payment);

    public void onServiceChargeIntroClick() {
    }

    public void onWithdrawAllClick() {
    }

    public final void setAmountTitle(int resId) {
        amountTitleView.setText(resId);
    }

    public final void setPathTitle(int resId) {
        pathTitleView.setText(resId);
    }

    /** Shows the pay way that the route's card list marks as chosen. */
    public final void loadCardList() {
        updateSelectedPayment(balanceRoute != null && balanceRoute.getPaymentListPage() != null
                ? balanceRoute.getPaymentListPage().getSelectedBindBankOrBalance() : null);
    }

    /** The pay way chosen (null: none bound yet, confirming binds a card): its row, tip and button. */
    public final void updateSelectedPayment(Payment payment) {
        selectedBankOrBalance = payment;
        cardView.setText(payment != null ? payment.getName() : getString(R.string.payaccount_balance_bind_card_row));
        onAmountChanged(getInputText());
        updateConfirmButton(getInputText());
    }

    public final String getInputText() {
        return amountInput.getText().toString();
    }

    public final void setInputText(String text) {
        amountInput.setText(text);
        amountInput.setSelection(amountInput.getText().length());
    }

    /** The amount typed; nothing or no number is zero. */
    public final BigDecimal getInputAmount() {
        String text = getInputText();
        try {
            return TextUtils.isEmpty(text) ? BigDecimal.ZERO : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public final void clearAmountFocus() {
        amountInput.clearFocus();
    }

    public final void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        }
    }

    /** The deposit is paid: the balance page comes back to the top, loaded anew. */
    public final void onDepositSuccess() {
        Intent intent = new Intent(this, BalanceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onRequestStart(int requestCode) {
        showProgress();
    }

    @Override
    public void onRequestFinal(int requestCode) {
        hideProgress();
    }
}
