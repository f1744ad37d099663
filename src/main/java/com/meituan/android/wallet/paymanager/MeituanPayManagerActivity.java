package com.meituan.android.wallet.paymanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.fingerprint.FingerprintSupport;
import com.meituan.android.pay.utils.SharedPrefsUtils;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.analytics.AnalyticsTracker;
import com.meituan.android.paycommon.lib.config.ThemeConfig;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ButtonUtils;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;
import com.meituan.android.paybase.utils.Persistent;
import com.meituan.android.paycommon.lib.utils.ViewEventBuilder;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.android.wallet.password.WalletConfirmPswActivity;
import com.meituan.android.payaccount.password.bean.WalletIsFingerprintPayAllowedResponse;
import com.meituan.android.payaccount.paymanager.bean.PayHashInfo;
import com.meituan.android.payaccount.paymanager.bean.PayPassResponse;
import com.meituan.android.payaccount.paymanager.bean.TouchPayInfo;
import com.meituan.android.wallet.paymanager.bean.WalletOperateFingerprintPayResponse;
import com.meituan.android.wallet.paymanager.request.FingerprintOpenTask;
import com.meituan.android.wallet.paymanager.request.FingerprintSwitchTask;
import com.meituan.android.wallet.paymanager.request.PayPassQueryTask;
import com.meituan.android.wallet.verifysms.VerifySMSActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MeituanPayManagerActivity extends BasePayActivity implements View.OnClickListener, RequestCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    private SharedPreferences preferences;
    private boolean requestAllowed = true;
    private boolean fingerprintEnabled = false;
    private TouchPayInfo touchPayInfo;
    @Persistent
    private boolean initialCheck = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3545, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3545, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet__password_index);
        getSupportActionBar().setTitle(R.string.wallet__user_admin_pay_password);
        findViewById(R.id.retrieve_password).setOnClickListener(this);
        findViewById(R.id.modify_password).setOnClickListener(this);
        preferences = SharedPrefsUtils.getPreferences(this);
        if (preferences.getBoolean("IfShowNoPassIndex", false)) {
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
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3546, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3546, new Class[]{View.class}, Void.TYPE);
            return;
        }
        ViewEventBuilder viewEventBuilder = new ViewEventBuilder();
        if (v.getId() == R.id.retrieve_password) {
            viewEventBuilder.append("");
            RetrievePasswordActivity.start(this, 101);
        } else if (v.getId() == R.id.set_passoword) {
            viewEventBuilder.append("");
            goToVerifySms((String) v.getTag());
        } else if (v.getId() == R.id.modify_password) {
            viewEventBuilder.append("");
            Intent modifyPsdIntent = new Intent(this, WalletConfirmPswActivity.class);
            modifyPsdIntent.putExtra("modify_password", true);
            startActivity(modifyPsdIntent);
        } else if (v.getId() == R.id.pay_without_password) {
            viewEventBuilder.append("");
            startActivity(new Intent(this, WalletConfirmPswActivity.class));
        } else if (v.getId() == R.id.fingerprint_pay_checkbox) {
            viewEventBuilder.append("");
            ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(fingerprintEnabled);
            if (fingerprintEnabled) {
                String disableDesc = touchPayInfo != null && !TextUtils.isEmpty(touchPayInfo.getDisableDesc()) ? touchPayInfo.getDisableDesc() : this.getString(R.string.wallet__disable_fingerprintpay);
                String cancelText = touchPayInfo != null && !TextUtils.isEmpty(touchPayInfo.getCancelButtonDesc()) ? touchPayInfo.getCancelButtonDesc() : this.getString(R.string.wallet__btn_cancel);
                String confirmText = touchPayInfo != null && !TextUtils.isEmpty(touchPayInfo.getDisableButtonDesc()) ? touchPayInfo.getDisableButtonDesc() : this.getString(R.string.wallet__suspend_fingerprintpay);
                DialogUtils.showDialog(this, "", disableDesc, cancelText, confirmText, dialog -> dialog.dismiss(), dialog -> onDisableFingerprintConfirmed(dialog), true);
            } else if (FingerprintSupport.isSupported(this)) {
                if (requestAllowed) {
                    requestAllowed = false;
                    new FingerprintSwitchTask("enable").execute(this, 1);
                }
            } else if (FingerprintSupport.hasEnrolled(this)) {
                DialogUtils.showDialog(this, "", getString(R.string.wallet__please_go_to_setting_to_open_fingerprintpay),
                        getString(R.string.wallet__btn_cancel), getString(R.string.wallet__go_to_setting), dialog -> dialog.dismiss(), dialog -> onOpenSettingsConfirmed(dialog), true);
            }
        }
        AnalyticsTracker
                .track(
                        "",
                        "",
                        viewEventBuilder.build(), AnalyticsTracker.EventType.VIEW, null);
    }

    private void onDisableFingerprintConfirmed(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 3558, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 3558, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
        if (requestAllowed) {
            requestAllowed = false;
            new FingerprintSwitchTask("disable").execute(this, 2);
        }
    }

    private void onOpenSettingsConfirmed(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 3557, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, changeQuickRedirect, false, 3557, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
        openSystemSettings();
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object result) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false, 3547, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), result}, this, changeQuickRedirect, false, 3547, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        if (requestCode == 0) {
            applyPayPassResponse((PayPassResponse) result);
        } else if (requestCode == 1) {
            WalletIsFingerprintPayAllowedResponse response = (WalletIsFingerprintPayAllowedResponse) result;
            if (response.isAllowed()) {
                Intent intent = new Intent(this, WalletConfirmPswActivity.class);
                intent.putExtra("fingerprintdata", response);
                startActivityForResult(intent, 4);
            } else {
                DialogUtils.showDialog(this, "", ((WalletIsFingerprintPayAllowedResponse) result).getRejectDesc(), getString(R.string.paycommon__alert_btn_default_text), dialog -> dialog.dismiss());
            }
        } else if (requestCode == 2) {
            WalletIsFingerprintPayAllowedResponse response = (WalletIsFingerprintPayAllowedResponse) result;
            if (response.isAllowed()) {
                new FingerprintOpenTask(2, null).execute(this, 3);
            } else {
                DialogUtils.showDialog(this, "", response.getRejectDesc(), getString(R.string.paycommon__alert_btn_default_text), dialog -> dialog.dismiss());
            }
        } else if (requestCode == 3) {
            WalletOperateFingerprintPayResponse response = (WalletOperateFingerprintPayResponse) result;
            if (response.isSuccess()) {
                fingerprintEnabled = false;
                DialogUtils.showToast(this, TextUtils.isEmpty(response.getMessage()) ? getResources().getString(R.string.wallet__has_suspend_fingerprintpay) : response.getMessage(), DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
            } else {
                fingerprintEnabled = true;
                DialogUtils.showToast(this, TextUtils.isEmpty(response.getMessage()) ? getResources().getString(R.string.wallet__fail_to_close_fingerprintpay) : response.getMessage(), DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
            }
            ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(fingerprintEnabled);
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), exception}, this, changeQuickRedirect, false, 3548, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), exception}, this, changeQuickRedirect, false, 3548, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        if (requestCode == 2 || requestCode == 1) {
            requestAllowed = true;
        }
        ErrorUtils.handleException(this, exception, WalletActivity.class);
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 3549, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 3549, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (requestCode == 2 || requestCode == 1) {
            requestAllowed = true;
        }
        hideProgress();
    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 3550, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 3550, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (initialCheck || 1 == requestCode || 3 == requestCode) {
            showProgress();
        }
        initialCheck = false;
    }

    private void applyPayPassResponse(PayPassResponse payInfoData) {
        if (PatchProxy.isSupport(new Object[]{payInfoData}, this, changeQuickRedirect, false, 3551, new Class[]{PayPassResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payInfoData}, this, changeQuickRedirect, false, 3551, new Class[]{PayPassResponse.class}, Void.TYPE);
            return;
        }
        if (payInfoData != null) {
            ViewEventBuilder viewEventBuilder = new ViewEventBuilder();
            if (payInfoData.getNoPassPay() != null && payInfoData.getNoPassPay().ifShow()) {
                findViewById(R.id.pay_without_password).setVisibility(View.VISIBLE);
                viewEventBuilder.append(getString(R.string.wallet__set_no_pass_pay_entrance));
                if (!TextUtils.isEmpty(payInfoData.getNoPassPay().getTip())) {
                    ((TextView) findViewById(R.id.pay_without_password_desc)).setText(payInfoData.getNoPassPay().getTip());
                }
                if (!TextUtils.isEmpty(payInfoData.getNoPassPay().getContent())) {
                    findViewById(R.id.pay_without_password_content).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.pay_without_password_content)).setText(payInfoData.getNoPassPay().getContent());
                }
                saveNoPassIndexFlag(payInfoData.getNoPassPay().ifShow());
            } else {
                findViewById(R.id.pay_without_password_content).setVisibility(View.GONE);
                findViewById(R.id.pay_without_password).setVisibility(View.GONE);
                findViewById(R.id.pay_without_password_content).setVisibility(View.GONE);
                saveNoPassIndexFlag(false);
            }
            if (payInfoData.getTouchPay() != null && FingerprintSupport.hasEnrolled(this)) {
                touchPayInfo = payInfoData.getTouchPay();
                findViewById(R.id.fingerprint_pay_container).setVisibility(View.VISIBLE);
                viewEventBuilder.append(getString(R.string.wallet__fingerprintPay));
                if (!TextUtils.isEmpty(touchPayInfo.getContent())) {
                    findViewById(R.id.fingerprint_pay_desc_text).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.fingerprint_pay_desc_text)).setText(touchPayInfo.getContent());
                }
                if (!TextUtils.isEmpty(touchPayInfo.getTitle())) {
                    ((TextView) findViewById(R.id.fingerprint_pay_text)).setText(touchPayInfo.getTitle());
                }
                fingerprintEnabled = touchPayInfo.isOpen();
                if (!FingerprintSupport.isSupported(this)) {
                    fingerprintEnabled = false;
                }
                int switchCBoxId = ButtonUtils.getDrawableId(ThemeConfig.ResourceKey.MEITUANPAY__FINGERPRINT_SWITCH_CBOX);
                if (switchCBoxId != -1) {
                    ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setButtonDrawable(switchCBoxId);
                }
                ((CheckBox) findViewById(R.id.fingerprint_pay_checkbox)).setChecked(fingerprintEnabled);
            } else {
                findViewById(R.id.fingerprint_pay_container).setVisibility(View.GONE);
                findViewById(R.id.fingerprint_pay_desc_text).setVisibility(View.GONE);
            }

            PayHashInfo payhashInfo = payInfoData.getPayhashInfo();
            if (payhashInfo != null) {
                findViewById(R.id.modify_password).setVisibility(View.GONE);
                findViewById(R.id.retrieve_password).setVisibility(View.GONE);
                findViewById(R.id.setting_divider).setVisibility(View.GONE);

                View view = findViewById(R.id.set_passoword);
                view.setVisibility(View.VISIBLE);
                view.setOnClickListener(this);
                TextView setPasswordTitle = (TextView) findViewById(R.id.set_passoword_title);
                if (!TextUtils.isEmpty(payhashInfo.getTitle())) {
                    setPasswordTitle.setText(payhashInfo.getTitle());
                }
                view.setTag(null);
                if (!TextUtils.isEmpty(payhashInfo.getMobile())) {
                    view.setTag(payhashInfo.getMobile());
                }
                viewEventBuilder.append(String.valueOf(setPasswordTitle.getText()));
            } else {
                findViewById(R.id.set_passoword).setVisibility(View.GONE);
                findViewById(R.id.modify_password).setVisibility(View.VISIBLE);
                findViewById(R.id.retrieve_password).setVisibility(View.VISIBLE);
                findViewById(R.id.setting_divider).setVisibility(View.VISIBLE);
                viewEventBuilder.append(getString(R.string.wallet_modify_password));
                viewEventBuilder
                        .append(getString(R.string.paycommon__password_retrieve_password_title));
            }
            AnalyticsTracker
                    .track(
                            "",
                            "",
                            viewEventBuilder.build(),
                            AnalyticsTracker.EventType.VIEW, null);
        }
    }

    private void saveNoPassIndexFlag(boolean value) {
        if (PatchProxy.isSupport(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3552, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3552, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("IfShowNoPassIndex", value);
        editor.apply();
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3553, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3553, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        requestAllowed = true;
        new PayPassQueryTask(PayContextUtils.getPayInfo(this), this).execute(this, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3554, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 3554, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && data != null) {
            String result = data.getStringExtra("fingerprint_pay_result");
            if (resultCode == 1) {
                DialogUtils.showToast(this, TextUtils.isEmpty(result) ? getResources().getString(R.string.mpay__open_fingerprint_success) : result, DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
            } else if (resultCode == 2) {
                DialogUtils.showToast(this, TextUtils.isEmpty(result) ? getResources().getString(R.string.mpay__open_fingerprint_fail) : result, DialogUtils.ToastType.TOAST_TYPE_EXCEPTION);
            }
        }
        if (resultCode == 1111) {
            ErrorUtils.handleActivityResult(this, WalletActivity.class);
        }
    }

    private void openSystemSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3555, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3555, new Class[0], Void.TYPE);
            return;
        }
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    private void goToVerifySms(String mobile) {
        if (PatchProxy.isSupport(new Object[]{mobile}, this, changeQuickRedirect, false, 3556, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mobile}, this, changeQuickRedirect, false, 3556, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent(this, VerifySMSActivity.class);
            intent.putExtra("phone", mobile);
            startActivity(intent);
        } else {
            DialogUtils.showDialog((Activity) this, (String) null, getString(R.string.wallet__text_no_mobile_password), (DialogUtils.OnButtonClickListener) null);
        }
    }
}
