/*
 * Unbinds a bank card once the pay password is entered. onCreate reads the card id and page texts
 * from the intent and places the password fragment. The fragment then calls onPasswordEntered,
 * which keeps its callback and sends the unbind request under request code 10. The request
 * callbacks show and hide progress. On success they toast the server's message and close the page.
 * On failure the kept callback gets the error first.
 */
package com.meituan.android.payaccount.password;

import android.os.Bundle;

import com.meituan.android.payaccount.password.bean.WalletUnBindBankCardIdentifyResponse;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.paypassword.PasswordExceptionHandler;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordConfirmPageFragment;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.VerifyPasswordCallback;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.UiUtils;
import com.meiutan.android.payaccount.R;

/**
 * The pay account's password confirm page: the bank card detail opens it with the page's texts
 * ("page_tip"), its scene (4, unbinding a card) and the card ("bankcard_id"); the password entered
 * unbinds that card, and the server's message is shown before the page closes. A wrong password
 * goes back to the password page, which lets it be typed again.
 */
public class WalletConfirmPswActivity extends BasePayActivity implements RequestCallback, PasswordConfirmPageFragment.OnPasswordEnteredListener {
    private static final int REQ_UNBIND = 10;
    private int bankcardId;
    private VerifyPasswordCallback verifyCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier__layout_content);
        getSupportActionBar().setTitle(getString(R.string.paycommon__password_title1));
        // If the extra is missing this reads as 0, which is then sent as the string "0".
        bankcardId = getIntent().getIntExtra("bankcard_id", 0);
        PasswordPageText pageText = (PasswordPageText) getIntent().getSerializableExtra("page_tip");
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and replacing it again would rebuild the page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content,
                    PasswordConfirmPageFragment.newInstance(pageText, getIntent().getIntExtra("scene", 4))).commitAllowingStateLoss();
        }
    }

    @Override
    public final void onPasswordEntered(String password, VerifyPasswordCallback callback) {
        // Kept so that a failed request can be offered to the fragment's callback. It stays null
        // until a password has been entered.
        verifyCallback = callback;
        PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, REQ_UNBIND).unbindCard(String.valueOf(bankcardId), password);
    }

    @Override
    public final void onRequestStart(int requestCode) {
        showProgress();
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object data) {
        // The cast holds because unbindCard is the only request this class sends, and its answer
        // type is WalletUnBindBankCardIdentifyResponse.
        UiUtils.showToast(this, ((WalletUnBindBankCardIdentifyResponse) data).getMessage());
        finish();
    }

    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        // If the callback reports that it handled the error, nothing more is done. Otherwise, or
        // when no callback is kept yet, PasswordExceptionHandler deals with the exception.
        if (verifyCallback != null && verifyCallback.onVerifyError(exception)) {
            return;
        }
        PasswordExceptionHandler.handleException(this, exception);
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        // Paired with onRequestStart, so the progress shown there is hidden after either outcome.
        hideProgress();
    }
}
