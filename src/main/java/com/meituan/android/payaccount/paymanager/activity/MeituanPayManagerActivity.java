package com.meituan.android.payaccount.paymanager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.fingerprint.FingerprintSupport;
import com.meituan.android.pay.utils.SharedPrefsUtils;
import com.meituan.android.payaccount.password.WalletConfirmPswActivity;
import com.meituan.android.payaccount.password.bean.WalletIsFingerprintPayAllowedResponse;
import com.meituan.android.payaccount.paymanager.bean.PayHashInfo;
import com.meituan.android.payaccount.paymanager.bean.PayPassResponse;
import com.meituan.android.payaccount.paymanager.bean.TouchPayInfo;
import com.meituan.android.payaccount.paymanager.bean.WalletOperateFingerprintPayResponse;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.paypassword.verifysms.VerifySMSActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.analytics.AnalyticsTracker;
import com.meituan.android.paybase.common.dialog.DialogHelper;
import com.meituan.android.paybase.common.progress.ProgressTypeProvider;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.fingerprint.FingerprintChecker;
import com.meituan.android.paybase.fingerprint.FingerprintUtils;
import com.meituan.android.paybase.fingerprint.manager.device.config.FingerprintConfig;
import com.meituan.android.paybase.fingerprint.manager.state.FingerprintStateNotifier;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paybase.utils.DeviceUtils;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paybase.utils.Ignored;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.ViewEventBuilder;
import com.meiutan.android.payaccount.R;

public class MeituanPayManagerActivity extends BasePayActivity implements View.OnClickListener, RequestCallback {

    private SharedPreferences prefs;

    static final int GET_MT_SETTING_INFO_FLAG = 0;
    static final int GET_ALLOW_FINGERPRINT_FLAG = 1;
    static final int GET_DISALLOW_FINGERPRINT_FLAG = 2;
    private static final int DISABLE_FINGERPRINT_FLAG = 3;

    public static final int GO_TO_SET_PASSWORD_PAGE_BY_MOBILE = 5;
    public static final int GO_TO_SET_NO_PASSWORD_PAGE = 6;

    private boolean canRequestFingerprintStatus = true;
    private boolean fingerprintPayOpen = false;
    private TouchPayInfo touchPayInfo;
    private int fingerprintType;

    @Ignored
    private boolean firstShow = true;

    private static final int REQUEST_CODE_FINGERPRINT_PAY = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payaccount_password_index);
        getSupportActionBar().setTitle(R.string.payaccount_user_admin_pay_password);

        findViewById(R.id.retrieve_password).setOnClickListener(this);
        findViewById(R.id.modify_password).setOnClickListener(this);

        prefs = SharedPrefsUtils.getPreferences(MeituanPayManagerActivity.this);
        if (prefs.getBoolean("IfShowNoPassIndex", false)) {//无密支付入口引导
            findViewById(R.id.pay_without_password).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.pay_without_password).setVisibility(View.GONE);
            findViewById(R.id.pay_without_password_content).setVisibility(View.GONE);
        }
        findViewById(R.id.pay_without_password).setOnClickListener(this);
        findViewById(R.id.fingerprint_pay_checkbox).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        ViewEventBuilder builder = new ViewEventBuilder();
        if (v.getId() == R.id.retrieve_password) {
            builder.append("");
            RetrievePasswordActivity.start(this, 101);
        } else if (v.getId() == R.id.set_passoword) {
            builder.append("");
            goToSetPasswordByMobile((String) v.getTag());
        } else if (v.getId() == R.id.modify_password) {
            builder.append("");
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, GO_TO_SET_PASSWORD_PAGE_BY_MOBILE).getPreModifyPasswordPageTip();
        } else if (v.getId() == R.id.pay_without_password) {
            builder.append("");
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, GO_TO_SET_NO_PASSWORD_PAGE).getPreSetNoPassPayPageTip();
        } else if (v.getId() == R.id.fingerprint_pay_checkbox) {
            builder.append("");
            CheckBox checkBox = (CheckBox) findViewById(R.id.fingerprint_pay_checkbox);
            checkBox.setChecked(fingerprintPayOpen);
            if (fingerprintPayOpen) {
                String disableFingerprintDesc = touchPayInfo != null && !TextUtils.isEmpty(touchPayInfo.getDisableDesc())
                        ? touchPayInfo.getDisableDesc()
                        : getString(R.string.payaccount_disable_fingerprintpay);
                String cancelButtonDesc = touchPayInfo != null && !TextUtils.isEmpty(touchPayInfo.getCancelButtonDesc())
                        ? touchPayInfo.getCancelButtonDesc()
                        : getString(R.string.payaccount_btn_cancel);
                String disableButtonDesc = touchPayInfo != null && !TextUtils.isEmpty(touchPayInfo.getDisableButtonDesc())
                        ? touchPayInfo.getDisableButtonDesc()
                        : getString(R.string.payaccount_suspend_fingerprintpay);
                new DialogHelper.DialogBuilder(this)
                        .setMessage(disableFingerprintDesc)
                        .setNegativeButton(cancelButtonDesc, Dialog::dismiss)
                        .setPositiveButton(disableButtonDesc, dialog -> requestDisableFingerprint(dialog))
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .create()
                        .show();
            } else if (FingerprintSupport.isSupported(this)) {
                if (canRequestFingerprintStatus) {
                    canRequestFingerprintStatus = false;
                    PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, MeituanPayManagerActivity.this, GET_ALLOW_FINGERPRINT_FLAG)
                            .getFingerprintPayStatus("enable", PayAccountManager.getInstance().getToken());
                }
            } else if (FingerprintUtils.isSupported()) {
                new DialogHelper.DialogBuilder(this)
                        .setMessage(getString(R.string.payaccount_please_go_to_setting_to_open_fingerprintpay))
                        .setNegativeButton(getString(R.string.payaccount_btn_cancel), Dialog::dismiss)
                        .setPositiveButton(getString(R.string.payaccount_go_to_setting), dialog -> openSettingsFromDialog(dialog))
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .create()
                        .show();
            }
        }
        AnalyticsTracker.track("", "", builder.build(), AnalyticsTracker.EventType.VIEW, null);
    }

    private void requestDisableFingerprint(Dialog dialog) {
        dialog.dismiss();
        if (canRequestFingerprintStatus) {
            canRequestFingerprintStatus = false;
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, MeituanPayManagerActivity.this, GET_DISALLOW_FINGERPRINT_FLAG)
                    .getFingerprintPayStatus("disable", PayAccountManager.getInstance().getToken());
        }
    }

    private void openSettingsFromDialog(Dialog dialog) {
        dialog.dismiss();
        openSystemSettings();
    }

    @Override
    public final void onRequestSuccess(int tag, Object data) {
        if (tag == GET_MT_SETTING_INFO_FLAG) {
            applyPayPassResponse((PayPassResponse) data);
        } else if (tag == GET_ALLOW_FINGERPRINT_FLAG) {
            WalletIsFingerprintPayAllowedResponse result = (WalletIsFingerprintPayAllowedResponse) data;
            if (result.isAllowed()) {
                PasswordPageText passwordPageText = new PasswordPageText();
                passwordPageText.setPageTip(((WalletIsFingerprintPayAllowedResponse) data).getPageTip());
                passwordPageText.setSubPageTip(((WalletIsFingerprintPayAllowedResponse) data).getSubPageTip());
                Intent intent = new Intent(MeituanPayManagerActivity.this, WalletConfirmPswActivity.class);
                intent.putExtra("", passwordPageText);
                intent.putExtra("scene", 3);
                intent.putExtra("finger_type", fingerprintType);
                startActivityForResult(intent, REQUEST_CODE_FINGERPRINT_PAY);
            } else {
                WalletIsFingerprintPayAllowedResponse result2 = (WalletIsFingerprintPayAllowedResponse) data;
                new DialogHelper.DialogBuilder(this)
                    .setMessage(result2.getRejectDesc())
                    .setPositiveButton(getString(R.string.paycommon__alert_btn_default_text), Dialog::dismiss)
                    .create()
                    .show();
            }
        } else if (tag == GET_DISALLOW_FINGERPRINT_FLAG) {
            WalletIsFingerprintPayAllowedResponse result = (WalletIsFingerprintPayAllowedResponse) data;
            if (result.isAllowed()) {
                PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, MeituanPayManagerActivity.this, DISABLE_FINGERPRINT_FLAG)
                        .closeFingerprintPay(PayAccountManager.getInstance().getToken());
            } else {
                new DialogHelper.DialogBuilder(this)
                    .setMessage(result.getRejectDesc())
                    .setPositiveButton(getString(R.string.paycommon__alert_btn_default_text), Dialog::dismiss)
                    .create()
                    .show();
            }
        } else if (tag == DISABLE_FINGERPRINT_FLAG) {
            WalletOperateFingerprintPayResponse walletOperateFingerprintPayResponse = (WalletOperateFingerprintPayResponse) data;
            if (walletOperateFingerprintPayResponse.isSuccess()) {
                FingerprintStateNotifier.notifyStateChanged(this, "");
                fingerprintPayOpen = false;

                PayDialogs.showToast(this, TextUtils.isEmpty(walletOperateFingerprintPayResponse.getMessage()) ? getResources().getString(R.string.payaccount_has_suspend_fingerprintpay) : walletOperateFingerprintPayResponse.getMessage(), PayDialogs.ToastType.TOAST_TYPE_SUCCESS);
            } else {
                fingerprintPayOpen = true;
                PayDialogs.showToast(this, TextUtils.isEmpty(walletOperateFingerprintPayResponse.getMessage()) ? getResources().getString(R.string.payaccount_fail_to_close_fingerprintpay) : walletOperateFingerprintPayResponse.getMessage(), PayDialogs.ToastType.TOAST_TYPE_EXCEPTION);
            }
            ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(fingerprintPayOpen);
        } else if (tag == GO_TO_SET_PASSWORD_PAGE_BY_MOBILE) {
            PasswordPageText passwordPageText = (PasswordPageText) data;
            Intent intent = new Intent(MeituanPayManagerActivity.this, WalletConfirmPswActivity.class);
            intent.putExtra("", passwordPageText);
            intent.putExtra("scene", 1);
            startActivity(intent);
        } else if (tag == GO_TO_SET_NO_PASSWORD_PAGE) {
            PasswordPageText passwordPageText = (PasswordPageText) data;
            Intent intent = new Intent(MeituanPayManagerActivity.this, WalletConfirmPswActivity.class);
            intent.putExtra("", passwordPageText);
            intent.putExtra("scene", 2);
            startActivity(intent);
        }
    }

    @Override
    public final void onRequestException(int tag, Exception e) {

        if(tag == GET_DISALLOW_FINGERPRINT_FLAG || tag == GET_ALLOW_FINGERPRINT_FLAG){
            canRequestFingerprintStatus = true;
        }
        ErrorUtils.handleException(this, e, MeituanPayManagerActivity.class);
    }

    @Override
    public final void onRequestFinal(int tag) {
        if(tag == GET_DISALLOW_FINGERPRINT_FLAG || tag == GET_ALLOW_FINGERPRINT_FLAG){
            canRequestFingerprintStatus = true;
        }

        hideProgress();
    }

    @Override
    public final void onRequestStart(int tag) {
        // loading is shown on the first request and on user-triggered ones
        if(firstShow || GET_ALLOW_FINGERPRINT_FLAG == tag || DISABLE_FINGERPRINT_FLAG == tag || GO_TO_SET_PASSWORD_PAGE_BY_MOBILE == tag || GO_TO_SET_NO_PASSWORD_PAGE == tag){
            showProgress(ProgressTypeProvider.getDefaultType());
        }

        firstShow = false;
    }

    private void applyPayPassResponse(PayPassResponse data){

        if(data != null){
            ViewEventBuilder builder = new ViewEventBuilder();
            //无密支付
            if (data.getNoPassPay() != null && data.getNoPassPay().ifShow()) {
                findViewById(R.id.pay_without_password).setVisibility(View.VISIBLE);
                builder.append(getString(R.string.payaccount_set_no_pass_pay_entrance));
                if (!TextUtils.isEmpty(data.getNoPassPay().getTip()))
                    ((TextView) findViewById(R.id.pay_without_password_desc)).setText(data.getNoPassPay().getTip());
                if (!TextUtils.isEmpty(data.getNoPassPay().getContent())) {
                    findViewById(R.id.pay_without_password_content).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.pay_without_password_content)).setText(data.getNoPassPay().getContent());
                }
                saveNoPassPayVisible(data.getNoPassPay().ifShow());
            } else {
                findViewById(R.id.pay_without_password_content).setVisibility(View.GONE);
                findViewById(R.id.pay_without_password).setVisibility(View.GONE);
                findViewById(R.id.pay_without_password_content).setVisibility(View.GONE);
                saveNoPassPayVisible(false);
            }

            //指纹支付
            if (data.getTouchPay() != null && FingerprintUtils.isSupported()) {
                touchPayInfo = data.getTouchPay();
                fingerprintType = touchPayInfo.getFingerprintProcess();
                if (findViewById(R.id.pay_without_password_content).isShown()) {
                    ((LinearLayout.LayoutParams) findViewById(R.id.fingerprint_pay_container).getLayoutParams()).topMargin
                            = DensityUtils.dp2px(MeituanPayManagerActivity.this, 20.0F);
                }
                findViewById(R.id.fingerprint_pay_container).setVisibility(View.VISIBLE);
                builder.append(getString(R.string.payaccount_fingerprintPay));
                if (!TextUtils.isEmpty(touchPayInfo.getContent())) {
                    findViewById(R.id.fingerprint_pay_desc_text).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.fingerprint_pay_desc_text)).setText(touchPayInfo.getContent());
                }
                if (!TextUtils.isEmpty(touchPayInfo.getTitle())) {
                    ((TextView) findViewById(R.id.fingerprint_pay_text)).setText(touchPayInfo.getTitle());
                }
                fingerprintPayOpen = touchPayInfo.isOpen();
                if (!FingerprintSupport.isSupported(this)) {
                    fingerprintPayOpen = false;
                }
                ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(fingerprintPayOpen);
            } else {
                findViewById(R.id.fingerprint_pay_container).setVisibility(View.GONE);
                findViewById(R.id.fingerprint_pay_desc_text).setVisibility(View.GONE);
            }

            //设置密码
            PayHashInfo payHashInfo = data.getPayhashInfo();
            if (payHashInfo != null) {
                findViewById(R.id.modify_password).setVisibility(View.GONE);
                findViewById(R.id.retrieve_password).setVisibility(View.GONE);
                findViewById(R.id.setting_divider).setVisibility(View.GONE);
                View setPsw = findViewById(R.id.set_passoword);
                setPsw.setVisibility(View.VISIBLE);
                setPsw.setOnClickListener(this);
                TextView setPswTitle = (TextView)findViewById(R.id.set_passoword_title);
                if (!TextUtils.isEmpty(payHashInfo.getTitle()))
                    setPswTitle.setText(payHashInfo.getTitle());
                setPsw.setTag(null);
                if (!TextUtils.isEmpty(payHashInfo.getMobile())) // set mobile tag
                    setPsw.setTag(payHashInfo.getMobile());
                builder.append(String.valueOf(setPswTitle.getText()));
            } else {
                findViewById(R.id.set_passoword).setVisibility(View.GONE);
                findViewById(R.id.modify_password).setVisibility(View.VISIBLE);
                findViewById(R.id.retrieve_password).setVisibility(View.VISIBLE);
                findViewById(R.id.setting_divider).setVisibility(View.VISIBLE);
                builder.append(getString(R.string.paycommon__modify_password));
                builder.append(getString(R.string.paycommon__password_retrieve_password_title));
            }

            AnalyticsTracker.track("", "", builder.build(), AnalyticsTracker.EventType.VIEW, null);
        }
    }

    private void saveNoPassPayVisible(boolean ifVisible) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("IfShowNoPassIndex", ifVisible);
        editor.apply();
    }

    @Override
    public void onStart() {
        super.onStart();
        canRequestFingerprintStatus = true;
        PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, MeituanPayManagerActivity.this, GET_MT_SETTING_INFO_FLAG)
                .getMTPaySettingInfo(DeviceUtils.getDeviceUuid(this), FingerprintUtils.getFingerprintInfo(),
                        FingerprintConfig.getDeviceCode(),
                        FingerprintChecker.getStatus(this)+"",
                        PayAccountManager.getInstance().getToken());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_FINGERPRINT_PAY) {
            String toastMessage = "";
            if (data != null) {
                toastMessage = data.getStringExtra("fingerprint_pay_result");
            }
            if (resultCode == 1) {
                PayDialogs.showToast(this, TextUtils.isEmpty(toastMessage) ? getString(R.string.paycommon__open_fingerprint_success) : toastMessage, PayDialogs.ToastType.TOAST_TYPE_SUCCESS);
            } else if (resultCode == 2) {
                PayDialogs.showToast(this, TextUtils.isEmpty(toastMessage) ? getString(R.string.paycommon__open_fingerprint_fail) : toastMessage, PayDialogs.ToastType.TOAST_TYPE_EXCEPTION);
            }
        }
        if (resultCode == 1111) {
            ErrorUtils.handleActivityResult(this, MeituanPayManagerActivity.class);
        }
    }

    private void openSystemSettings() {
        startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
    }

    private void goToSetPasswordByMobile(String mobile){
        if (!TextUtils.isEmpty(mobile)) {
            Intent goToVerifySMSActivity = new Intent(this, VerifySMSActivity.class);
            goToVerifySMSActivity.putExtra("phone", mobile);
            startActivity(goToVerifySMSActivity);
        } else {
            new DialogHelper.DialogBuilder(this)
                    .setMessage(getString(R.string.payaccount_text_no_mobile_password))
                    .create()
                    .show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(ErrorUtils.isFinishIntent(intent)){
            finish();
        }
    }
}
