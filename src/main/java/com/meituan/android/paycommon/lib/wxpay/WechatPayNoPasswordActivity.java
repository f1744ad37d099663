/*
 * Shows the WeChat no-password payment setting, lets the user switch it off, and starts opening
 * it. onCreate loads the setting with request 119, or restores it from the saved bundle, and
 * refreshView draws the checkbox, the prompt and the info rows from it. A checkbox click either
 * asks for confirmation and then sends disable request 117, or fetches a sign URL with request 97
 * and hands it to openSignUrl. All results arrive in onRequestSuccess or onRequestException and
 * are matched by request code. The retry/cancel dialog and the status query come from the base
 * activity's callbacks.
 */
package com.meituan.android.paycommon.lib.wxpay;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paybase.common.dialog.DialogHelper;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paybase.utils.DeviceUtils;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.paycommon.lib.retrofit.PayCommonRequestService;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.wxpay.bean.Agreement;
import com.meituan.android.paycommon.lib.wxpay.bean.WechatPayWithoutPswResult;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassInfo;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNoPassSign;
import com.meituan.android.paycommon.lib.wxpay.bean.WxNopassSetting;

/**
 * 微信免密支付页面,免密开关&开通微信免密
 */
public class WechatPayNoPasswordActivity extends WechatPayBaseActivity implements View.OnClickListener {

    /**
     * Reflects the server's on/off state; onClick undoes each automatic toggle, so only a request
     * result or onCancelClose changes it.
     */
    private CheckBox checkBox;
    private TextView promptView;
    /**
     * Last setting loaded or restored; later changed locally after a disable result or a cancelled
     * close, and saved to the bundle.
     */
    private WxNopassSetting noPassSetting;
    private LinearLayout infoContainer;
    /**
     * Set only from a successful request 97 response and returned by getSignUrl2.
     */
    private String signUrl;
    /**
     * Retry/cancel dialog from showSwitchDialog, kept so a repeat call can dismiss the earlier one
     * before showing a new one.
     */
    private Dialog dialog;

    @Override
    public void onCreate(final Bundle savedInstances) {
        super.onCreate(savedInstances);
        setContentView(R.layout.paycommon__wechat_no_password);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.paycommon__wechat_title));
        }

        checkBox = (CheckBox)findViewById(R.id.wechat_checkbox);
        infoContainer = (LinearLayout)findViewById(R.id.wechat_no_password_info);

        // Starts hidden; only a failed request 119 makes it visible.
        findViewById(R.id.wechat_data_load_error).setVisibility(View.GONE);

        checkBox.setOnClickListener(this);
        promptView = (TextView) findViewById(R.id.checkbox_prompt);

        // A fresh start loads the setting from the server. A recreated activity restores it from
        // the bundle instead, and if nothing was saved, the setting is requested again.
        if (savedInstances == null) {
            requestNoPassSetting();
        } else {
            noPassSetting = (WxNopassSetting) savedInstances
                    .getSerializable("wx_no_pass_setting_info");
            if (noPassSetting != null) {
                findViewById(R.id.wechat_data_load_error).setVisibility(View.GONE);
                findViewById(R.id.wechat_nopass_container).setVisibility(View.VISIBLE);
                refreshView(noPassSetting);
            } else {
                requestNoPassSetting();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null setting is saved too when loading hasn't finished, and onCreate then requests it
        // again after recreation.
        outState.putSerializable("wx_no_pass_setting_info", noPassSetting);
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object result) {
        super.onRequestSuccess(requestCode, result);
        // 97 returns the sign URL, 119 the setting and 117 the disable result; each case hides the
        // progress that onRequestStart showed.
        switch (requestCode) {
            case 97:
                hideProgress();
                if (result instanceof WxNoPassSign) {
                    signUrl = ((WxNoPassSign) result).getSignUrl();
                    // With an empty URL nothing opens and the checkbox keeps its old state.
                    if (!TextUtils.isEmpty(signUrl)) {
                        openSignUrl();
                    }
                }
                break;
            case 119:
                hideProgress();
                if (result instanceof WxNopassSetting) {
                    noPassSetting = (WxNopassSetting) result;
                    findViewById(R.id.wechat_data_load_error).setVisibility(View.GONE);
                    findViewById(R.id.wechat_nopass_container).setVisibility(View.VISIBLE);
                    refreshView(noPassSetting);
                }
                break;
            case 117:
                hideProgress();
                if (result instanceof WechatPayWithoutPswResult) {
                    WechatPayWithoutPswResult payResult = (WechatPayWithoutPswResult) result;
                    // The toast title comes from the server either way; true turns the local
                    // setting off, while false keeps it on, as it was before the close.
                    if (payResult.isResult()) {
                        PayDialogs.showToast(this, payResult.getTitle(),
                                PayDialogs.ToastType.TOAST_TYPE_SUCCESS);
                        noPassSetting.setIsNoPassOn(false);
                    } else {
                        PayDialogs.showToast(this, payResult.getTitle(),
                                PayDialogs.ToastType.TOAST_TYPE_EXCEPTION);
                        noPassSetting.setIsNoPassOn(true);
                    }
                    this.refreshView(noPassSetting);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRequestStart(int requestCode) {
        // Every request except 31, the open-status query whose progress the base shows, brings up
        // the progress indicator.
        if (requestCode != 31) {
            showProgress(true, BasePayActivity.PayType.COMMON_PAY, null);
        }
    }

    @Override
    public final String getSignUrl2() {
        return signUrl;
    }

    @Override
    public final void queryNoPassStatus(RequestCallback callBack, int requestCode) {
        // The result goes to the given callback under the caller's request code, queried with the
        // account token and the "wallet" business type.
        PayRetrofitFactory.getInstance().create(PayCommonRequestService.class, callBack, requestCode)
                .queryWechatNoPass("1", PayAccountManager.getInstance().getToken(), getBusinessType());
    }

    @Override
    public final void onSwitchSuccess(WechatPayWithoutPswResult withoutPswResult) {
        PayDialogs.showToast(this, withoutPswResult.getTitle(), PayDialogs.ToastType.TOAST_TYPE_SUCCESS);
    }

    @Override
    public final void showSwitchDialog(WechatPayWithoutPswResult result) {
        // The progress dialog and any earlier switch dialog are dismissed first, so only this
        // dialog stays on screen.
        if (getProgressDialog() != null && getProgressDialog().isShowing()) {
            getProgressDialog().dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cancel dismisses and reports onOpenCanceled; retry dismisses, shows progress and queries
        // the open status again.
        dialog = new DialogHelper.DialogBuilder(this)
                .setTitle(result.getTitle())
                .setMessage(result.getContent())
                .setLeftButton(getString(R.string.paycommon__wxnopasspay_open_cancel), this::dismissAndRefresh)
                .setRightButton(getString(R.string.paycommon__wxnopasspay_open_retry), this::onDialogConfirm)
                .build();
        dialog.show();
    }

    private void openAgreement(Agreement agreement, View view) {
        // A blank agreement URL makes the link do nothing.
        if (!TextUtils.isEmpty(agreement.getAgreementUrl())) {
            PayUrlUtils.openUrl(this, agreement.getAgreementUrl());
        }
    }

    private void retryLoadSetting(View view) {
        requestNoPassSetting();
    }

    private void requestNoPassSetting() {
        // The device UUID goes first and the account token second; the result comes back to this
        // activity as request 119.
        String token = DeviceUtils.getDeviceUuid(this);
        PayRetrofitFactory.getInstance().create(PayCommonRequestService.class, this, 119)
                .enterConfigWechatNoPass(token, PayAccountManager.getInstance().getToken());
    }

    private void requestOpenUrl() {
        String token = DeviceUtils.getDeviceUuid(this);
        // Result returns as request 97, handled in onRequestSuccess.
        PayRetrofitFactory.getInstance().create(PayCommonRequestService.class, this, 97)
                .getOpenWechatNoPassUrl(token);
    }

    private void refreshView(WxNopassSetting noPassSetting) {
        // The checkbox shows when the feature is on, so it can be closed, or when it can be
        // opened; otherwise the prompt replaces it. For on=false, canOpen=false the checkbox is
        // hidden but still set unchecked.
        if (noPassSetting.getIsNoPassOn() || noPassSetting.isCanOpen()) {
            checkBox.setVisibility(View.VISIBLE);
            promptView.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
            promptView.setVisibility(View.VISIBLE);
        }
        checkBox.setChecked(noPassSetting.getIsNoPassOn());
        renderInfoItems(noPassSetting);
    }

    /**
     * 渲染description/agreement
     *
     * @param noPassSetting 免密设置信息
     */
    private void renderInfoItems(WxNopassSetting noPassSetting) {
        if (noPassSetting == null) {
            return;
        }
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        infoContainer.removeAllViews();
        // The texts follow the current on/off state; each description entry adds one row, so an
        // empty list adds none.
        WxNoPassInfo info = noPassSetting.getIsNoPassOn() ? noPassSetting.getNoPassOnInfo() :
                noPassSetting.getNoPassOffInfo();
        int size = info.getDescription().size();
        for (int i = 0; i < size; i++) {
            View view = View.inflate(WechatPayNoPasswordActivity.this, R.layout.paycommon__wechat_nopass_info_item, null);
            TextView textView = (TextView) view.findViewById(R.id.wechat_no_password_info_text);
            textView.setText(info.getDescription().get(i));
            infoContainer.addView(view);
        }
        Agreement agreement = info.getAgreement();
        if (agreement != null) {
            View view = View.inflate(WechatPayNoPasswordActivity.this, R.layout.paycommon__wechat_nopass_agreement_item, null);
            TextView textView = (TextView) view.findViewById(R.id.wechat_no_password_agreement_text);
            String prefix = agreement.getAgreementPrefix();
            // The agreement name is wrapped in a coloured font tag, joined after the prefix and
            // parsed as HTML, so only the name looks like a link while the whole text is
            // clickable.
            String content = "<font color='#5a8bb0'>" + agreement.getAgreementName() + "</font>";
            textView.setText(Html.fromHtml(prefix + content));
            textView.setOnClickListener(v -> openAgreement(agreement, v));
            infoContainer.addView(view);
        }
    }

    @Override
    public final String getBusinessType() {
        return "wallet";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wechat_checkbox) {
            // undo the automatic toggle; the state only changes once the request succeeds
            checkBox.setChecked(!checkBox.isChecked());
            // After the revert, checked means the feature is on, so the click asks to close it;
            // unchecked means it is off, so the sign URL for opening is fetched.
            if (checkBox.isChecked()) {
                this.showCloseConfirmDialog(getString(R.string.paycommon__close_wxnopasspay_tip),
                        getString(R.string.paycommon__wxnopasspay_close_cancel), getString(R.string.paycommon__wxnopasspay_close_confirm));
            } else {
                requestOpenUrl();
            }
        }
    }

    @Override
    public final void onCancelClose() {
        // Declining to close puts the on state back and redraws, keeping the checkbox in line with
        // the server.
        noPassSetting.setIsNoPassOn(true);
        refreshView(noPassSetting);
    }

    @Override
    public void finishAndRemoveTask() {
        super.finishAndRemoveTask();
    }

    @Override
    public final void onRequestFinal(final int requestCode) {
    }


    @Override
    public final void onRequestException(final int requestCode, final Exception error) {
        super.onRequestException(requestCode, error);
        // A failed setting load swaps the content for the error view, whose refresh button repeats
        // request 119; other failures go to ErrorUtils.
        if (requestCode == 119) {
            hideProgress();
            findViewById(R.id.wechat_data_load_error).setVisibility(View.VISIBLE);
            findViewById(R.id.click_to_refresh).setOnClickListener(this::retryLoadSetting);
            findViewById(R.id.wechat_nopass_container).setVisibility(View.GONE);
        } else {
            hideProgress();
            ErrorUtils.handleException(this, error, null);
        }
    }

    private void showCloseConfirmDialog(String msg, String cancelBtnTxt, String confirmBtnTxt) {
        // Cancel only dismisses; confirm calls disableNoPass, which sends request 117.
        new DialogHelper.DialogBuilder(this).setMessage(msg)
                .setLeftButton(cancelBtnTxt, WechatPayNoPasswordActivity::dismissDialog)
                .setRightButton(confirmBtnTxt, this::disableNoPass)
                .build()
                .show();
    }

    private void onDialogConfirm(Dialog dialog) {
        dialog.dismiss();
        showProgress(true, BasePayActivity.PayType.COMMON_PAY, null);
        // The base's query state is reset before queryOpenStatus(true), so the retry starts a new
        // status query.
        resetQueryState();
        queryOpenStatus(true);
    }

    private void disableNoPass(Dialog dialog) {
        // No disable request is sent without a dialog to dismiss.
        if (dialog != null) {
            dialog.dismiss();
            PayRetrofitFactory.getInstance().create(PayCommonRequestService.class, this, 117).disableWechatNoPass(PayAccountManager.getInstance().getToken());
        }
    }

    private void dismissAndRefresh(Dialog dialog) {
        dialog.dismiss();
        // After dismissing, the base activity's onOpenCanceled handles the abandoned opening.
        onOpenCanceled();
    }

    private static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
