/*
 * Runs the first step of turning on password-free payment. On creation it sends a confirm request
 * whose response only supplies a page tip. When the callback signals the secondary action, it
 * installs a ConfirmPswFragment carrying that tip.
 */
package com.meituan.android.wallet.paywithoutpassword;

import android.os.Bundle;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.PayCallback;
import com.meituan.android.wallet.paywithoutpassword.bean.NoPswConfirmResponse;
import com.meituan.android.wallet.paywithoutpassword.request.NoPswConfirmRequest;

public class ConfirmPswActivity extends BasePayActivity implements PayCallback {

    private String pageTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier__layout_content);
        getSupportActionBar().setTitle(getString(R.string.wallet__title_activity_confirm_psw));

        // Request code 0 is the only code this activity issues, so the callbacks below ignore
        // requestCode.
        new NoPswConfirmRequest().execute(this, 0);
    }
   @Override
    public final void onRouteInfoLoaded(int requestCode, Object data) {
            pageTip = ((NoPswConfirmResponse) data).getPageTip();
    }

    @Override
    public final void onRouteInfoError(int requestCode, Exception e) {
            pageTip = null;
    }
    @Override
    public final void onSecondaryAction(int requestCode) {
        hideProgress();
        // pageTip is read at this point, so it is null unless a loaded response has already set
        // it; the fragment then keeps its default tip text.
        ConfirmPswFragment fragment = ConfirmPswFragment.newInstance(pageTip);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    public final void onPrimaryAction(int requestCode) {
        showProgress();
    }
}
