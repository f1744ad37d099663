package com.meituan.android.barcodecashier.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.pay.model.bean.CheckPayPassword;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

/**
 * The pay password check before the user's pay code is shown: the password pad with the pay
 * server's tips; the right password brings the code page (BarCodeActivity).
 */
public class BarcodeVerifyPwdActivity extends PayBaseFragmentActivity {

    /**
     * @param queryToken   the code session the pay server gave
     * @param payType      the pay way chosen, "" for the server's choice
     * @param bankCard     the card of that pay way, "" for none
     * @param installedApps the pay apps on the device (InstalledAppsUtils)
     */
    public static void start(Activity activity, String queryToken, String payType, String bankCard, String installedApps,
                             int requestCode, CheckPayPassword checkPayPassword, String pageTitle) {
        Intent intent = new Intent(activity, BarcodeVerifyPwdActivity.class);
        intent.putExtra("query_token", queryToken);
        intent.putExtra("pay_type", payType);
        intent.putExtra("bank_card", bankCard);
        intent.putExtra("installed_apps", installedApps);
        intent.putExtra("check_pay_password", checkPayPassword);
        intent.putExtra("page_title", pageTitle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("page_title");
        if (getSupportActionBar() != null && !TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public PayBaseFragment createFragment() {
        return BarcodeVerifyPwdFragment.newInstance(getIntent().getExtras());
    }
}
