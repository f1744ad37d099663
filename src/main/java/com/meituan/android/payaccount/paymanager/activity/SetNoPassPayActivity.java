/*
 * Hosts SetNoPassPayFragment, built from a WalletNoPswPayIdentifyResponse passed in the "data"
 * intent extra. createFragment reads that extra, keeps it in identifyResponse and sets the action
 * bar title. When the response carries a success alert, onCreate posts a dialog showing its
 * content. A finish intent delivered through onNewIntent closes the screen.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.pay.widget.PayAlertDialog;
import com.meituan.android.payaccount.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.payaccount.paymanager.fragment.SetNoPassPayFragment;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meiutan.android.payaccount.R;

public class SetNoPassPayActivity extends PayBaseFragmentActivity {
    /**
     * Assigned only in createFragment from the "data" extra, and null if that extra is absent;
     * onCreate and showSuccessAlert read it.
     */
    private WalletNoPswPayIdentifyResponse identifyResponse;

    public SetNoPassPayActivity() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "acfd143acba10c29c62b95cb5424e6ad", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "acfd143acba10c29c62b95cb5424e6ad", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e5129890d2fbdd1d87bc24bf4edd0195", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e5129890d2fbdd1d87bc24bf4edd0195", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Because identifyResponse is assigned only in createFragment, the alert is scheduled only
        // if that method has run by this point and the response has a success alert.
        if (identifyResponse != null && identifyResponse.getSuccessAlert() != null) {
            // post delays the dialog until after onCreate returns and the current UI message
            // finishes; the lambda calls runShowSuccessAlert.
            this.getWindow().getDecorView().post(() -> runShowSuccessAlert(this));
        }
    }

    private void showSuccessAlert() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63912f87cab6709b6f74ffb6ec46bc7c", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63912f87cab6709b6f74ffb6ec46bc7c", new Class[0], Void.TYPE);
        } else {
            // getSuccessAlert is not checked for null here; the only caller path is the onCreate
            // check, which makes sure it exists.
            PayAlertDialog popupWidgetHelper = new PayAlertDialog(this, getWindow().getDecorView());
            popupWidgetHelper.setIcon(R.drawable.payaccount_bind_card_success_image)
                .setContent(identifyResponse.getSuccessAlert().getContent())
                .setRightText(identifyResponse.getSuccessAlert().getRightContent()).show();
        }
    }

    @Override
    public final PayBaseFragment createFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98bbc62e058ca6889a6bdd97f6c796fa", new Class[0], PayBaseFragment.class)) {
            return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98bbc62e058ca6889a6bdd97f6c796fa", new Class[0], PayBaseFragment.class);
        }
        getSupportActionBar().setTitle(getString(R.string.payaccount_title_activity_set_no_pass_pay));
        // A missing extra yields null, which is passed to the fragment unchanged; an object of
        // another Serializable type throws ClassCastException.
        identifyResponse = (WalletNoPswPayIdentifyResponse) getIntent().getSerializableExtra("data");
        return SetNoPassPayFragment.newInstance(identifyResponse);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "11c48254790b5313c37a444ed956ab88", new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "11c48254790b5313c37a444ed956ab88", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        if (ErrorUtils.isFinishIntent(intent)) {
            finish();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static entry point used by the lambda posted in onCreate to reach the private
     * showSuccessAlert.
     */
    public static void runShowSuccessAlert(SetNoPassPayActivity obj) {
        obj.showSuccessAlert();
    }
}
