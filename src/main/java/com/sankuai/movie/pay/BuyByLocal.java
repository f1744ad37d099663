/*
 * Starts a purchase for a deal passed in the intent extras. onCreate shows an empty layout, and
 * with a valid dealId it requests pay information for the deal and the signed-in user through
 * PayAccess, handled by PayCallback. Without one, it shows an error dialog whose accept button
 * goes to ErrorClickListener.
 */
package com.sankuai.movie.pay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.movie.R;
import com.sankuai.movie.activity.BaseFragmentActivity;

import com.sankuai.movie.account.service.AccountService;
import com.sankuai.common.utils.DialogUtils;
import com.sankuai.movie.activity.TitleBarHelper;
import com.sankuai.movie.pay.bean.PayInfo;

public class BuyByLocal extends BaseFragmentActivity {

    private TitleBarHelper actionBarHelper;

    private DialogInterface.OnClickListener errorClickListener = new ErrorClickListener(this);

    String dealId;

    @Inject
    AccountService mAccount;

    @Inject
    private PayAccess mPayAccess;

    private RequestCallback<PayInfo> payCallback = new PayCallback(this);

    final void showError(String msg) {
        // The dialog has a buy-error title, the given message and a single accept button wired to
        // errorClickListener; the second button text is empty.
        DialogUtils.showDialog(this, getString(R.string.buy_error), msg,
                0, getString(R.string.button_accept), "", errorClickListener,
                null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        actionBarHelper = new TitleBarHelper(this);
        actionBarHelper.requestFeatures();
        setContentView(R.layout.activity_empty);

        dealId = this.getIntent().getStringExtra("dealId");
        // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so both lead
        // to the error dialog.
        if (TextUtils.isEmpty(dealId)) {
            showError("购买信息有误");
        } else {
            mPayAccess.getPayRequest(dealId, mAccount.getUserId()).setCallback(payCallback).execute();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBarHelper.setup();
        actionBarHelper.setTitle("提交订单");
    }

}
