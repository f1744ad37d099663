/*
 * Confirms a finished withdrawal by showing the account and the amount passed in the intent extras
 * "extra_wchat_account" and "extra_rmb_amt", with the currency text appended to the amount. If
 * either extra is missing or empty, the screen closes at once, and the done button closes it too.
 */
package com.belvevex.live.app.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;

/**
 * 提现成功
 */
public class PersonalWithdrawSuccessActivity extends BaseFragmentActivity {


    /**
     * Only the done button is handled here; a click from any other view is ignored.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.btn_withdraw_done) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.qiju_li_activity_personal_withdraw_success);
        setTitle(getString(R.string.qiju_li_app_can_withdraw_success));

        final String wchatAccount = getIntent().getStringExtra("extra_wchat_account");
        final String rmbAmt = getIntent().getStringExtra("extra_rmb_amt");

        // Calling return after finish stops the setup, so an empty account or amount is never put
        // into the views.
        if (TextUtils.isEmpty(wchatAccount) || TextUtils.isEmpty(rmbAmt)) {
            finish();
            return;
        }

        final TextView accountView = findViewById(R.id.tv_withdraw_wchat_account);
        final TextView rmbView = findViewById(R.id.tv_withdraw_rmb_amt);

        accountView.setText(wchatAccount);
        rmbView.setText(rmbAmt + getString(R.string.qiju_li_room_judou_yuan));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
