/*
 * Collects a phone number and country code for phone binding and, on the get-code button, opens
 * the BindDynamicVerify step with the ticket, number, country code, login type and current page.
 * showSubtitle wires the page: it finds the input view, enlarges text for display type 1, reports
 * the first non-empty input once, and binds the button to the input view. Choosing a country code
 * registers a local broadcast receiver for "country_info" the first time and opens the chooser URL
 * tagged with this class name. onCountrySelected applies only results carrying that tag, and
 * onDestroy unregisters the receiver.
 */
package com.meituan.passport.bindphone;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.R;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.pojo.CountryData;
import com.meituan.passport.utils.ArgsUtils;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.YodaThemeUtils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportMobileInputViewV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses ticket, loginType, currentPage, phoneNumber, areaCode and pendingType as inherited fields;
 * mobileInputView is set only in showSubtitle, so the click handlers and onCountrySelected depend
 * on that having run first.
 */
public class BindPhoneMobileIndexFragment extends BindPhoneBaseFragment {

    private PassportMobileInputViewV2 mobileInputView;

    /**
     * Cleared on the first non-empty edit, so reportFirstInput fires at most once per fragment
     * instance; clearing the text afterwards does not reset it.
     */
    private boolean isFirstInput = true;

    /**
     * Null until the country chooser is first opened; it is created and registered there, then
     * unregistered and nulled in onDestroy, so only one registration exists at a time.
     */
    private BasePassportFragment.CountryInfoBroadcastReceiver countryInfoReceiver;

    @Override
    public final void readArguments(Bundle args) {
        super.readArguments(args);
    }

    private void reportPageView(View v) {
        LoginTracker.getInstance().reportView(this, "c_edycunb");
    }

    /**
     * Static bridge to the private reportPageView; the View argument is not used and the page id
     * is fixed.
     */
    static void reportPage(BindPhoneMobileIndexFragment fragment, View v) {
        fragment.reportPageView(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Context context = getContext();
        // Nothing is unregistered if the chooser was never opened, and LocalBroadcastManager needs
        // a context; with a null context the receiver is left in place.
        if (this.countryInfoReceiver != null && context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this.countryInfoReceiver);
            this.countryInfoReceiver = null;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_bindphone_dynamic;
    }

    @Override
    public final void showSubtitle(View rootView, Bundle savedInstanceState) {
        super.showSubtitle(rootView, savedInstanceState);
        PassportButton dynamicGetBtn = (PassportButton) rootView.findViewById(R.id.bind_phone_get_dynamic_btn);
        dynamicGetBtn.setClickAction(new ClickAction() {
            @Override
            public void onClick(View view) {
                // Number and country code are read from the input view at click time, not from the
                // fragment's fields, so edits made on this page are carried into the verify step.
                Bundle extras = new ArgsUtils.BundleBuilder().setTicket(BindPhoneMobileIndexFragment.this.ticket).setPhoneNumber(BindPhoneMobileIndexFragment.this.mobileInputView.getParam().number).setCountryCode(BindPhoneMobileIndexFragment.this.mobileInputView.getParam().countryCode).build();
                extras.putString("loginType", BindPhoneMobileIndexFragment.this.loginType);
                extras.putString("currentPage", BindPhoneMobileIndexFragment.this.currentPage);
                Utils.showFragment(BindPhoneMobileIndexFragment.this.getActivity(), BindStep.BindDynamicVerify.getTag(), extras);
                LoginTracker.getInstance().reportGetCodeClick(BindPhoneMobileIndexFragment.this.getContext(), BindPhoneBaseFragment.getLoginTypeName(BindPhoneMobileIndexFragment.this.loginType));
                LoginMonitor.reportOauthBindPhoneBtn(BindPhoneMobileIndexFragment.this.loginType, "\u77ed\u4fe1\u7ed1\u5b9a\u8f93\u5165\u624b\u673a\u53f7", "\u83b7\u53d6\u9a8c\u8bc1\u7801");
            }
        });
        this.mobileInputView = (PassportMobileInputViewV2) rootView.findViewById(R.id.bind_phone_input);
        this.pendingType = YodaThemeUtils.getDisplayType();
        // Display type 1 sets hint, left text and edit text to size 22; any other value keeps the
        // layout's sizes.
        if (this.pendingType == 1) {
            this.mobileInputView.setHintTextSize(22);
            this.mobileInputView.setLeftTextSize(22.0f);
            this.mobileInputView.setEditTextSize(22);
        }
        this.mobileInputView.setPhoneInfo(this.loginType, "\u624b\u673a\u53f7", "\u77ed\u4fe1\u7ed1\u5b9a\u8f93\u5165\u624b\u673a\u53f7");
        this.mobileInputView.setMobileInputTextWatcher(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // report only the first non-empty input
                if (BindPhoneMobileIndexFragment.this.isFirstInput && !TextUtils.isEmpty(s)) {
                    BindPhoneMobileIndexFragment.this.isFirstInput = false;
                    Map<String, Object> params = new HashMap<>();
                    // login_type holds the name returned by getLoginTypeName, not the raw
                    // loginType value.
                    params.put("login_type", BindPhoneBaseFragment.getLoginTypeName(BindPhoneMobileIndexFragment.this.loginType));
                    LoginTracker.getInstance().reportFirstInput(BindPhoneMobileIndexFragment.this.getActivity(), params);
                }
            }
        });
        this.mobileInputView.setContryCodeClickListener(new BindPhoneMobileIndexClickListener(this));
        this.mobileInputView.setCountryCodeChooseListener(new PassportMobileInputViewV2.CountryCodeChooseListener() {
            @Override
            public void onCountryCodeChosen(View countryCodeView) {
                // Registers only when no receiver exists yet and a context is available; later
                // opens reuse the first receiver, and without a context registration is skipped
                // but the chooser is still opened.
                if (!(BindPhoneMobileIndexFragment.this.countryInfoReceiver != null || BindPhoneMobileIndexFragment.this.getContext() == null)) {
                    IntentFilter filter = new IntentFilter("country_info");
                    BindPhoneMobileIndexFragment.this.countryInfoReceiver = new BasePassportFragment.CountryInfoBroadcastReceiver(BindPhoneMobileIndexFragment.this);
                    LocalBroadcastManager.getInstance(BindPhoneMobileIndexFragment.this.getContext()).registerReceiver(BindPhoneMobileIndexFragment.this.countryInfoReceiver, filter);
                }
                Map<String, String> params = new HashMap<>();
                // onCountrySelected compares this value with CountryData.getFrom, so results
                // tagged by other pages are ignored here.
                params.put("from", BindPhoneMobileIndexFragment.this.getClass().getName());
                params.put("noTitleBar", "true");
                Utils.openUrl(BindPhoneMobileIndexFragment.this.getContext(), BindPhoneMobileIndexFragment.this.getString(R.string.passport_choose_country_code_url), params);
                // The second argument is 0 when the chooser is opened; onCountrySelected reports 1
                // once a choice is applied.
                LoginMonitor.reportChooseCountryCode(BindPhoneMobileIndexFragment.this.loginType, 0);
            }
        });
        this.mobileInputView.focusPhoneInput();
        // Prefills from the inherited phoneNumber and areaCode fields after focus is requested.
        this.mobileInputView.setCountryCodeAndNumber(this.phoneNumber, this.areaCode);
        dynamicGetBtn.bindInputView(this.mobileInputView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, and only when hosted by BindPhoneActivity, so returning to this
        // step restores the check tag.
        if (getActivity() instanceof BindPhoneActivity) {
            BindPhoneActivity.setLoginCheckTag("\u8f93\u5165\u624b\u673a\u53f7\u7ed1\u5b9a");
        }
        LoginTracker.getInstance().reportPageShow(getLoginTypeName(this.loginType), "c_group_dgqohdu0");
    }

    @Override
    public final void onCountrySelected(CountryData data) {
        super.onCountrySelected(data);
        // data may be null, and the shared receiver can deliver selections started elsewhere; only
        // those whose from equals this class name are applied.
        if (data != null && TextUtils.equals(data.getFrom(), getClass().getName())) {
            String areaCode = data.getCode();
            String areaName = data.getName();
            // Replaces only the country code and keeps the number already typed.
            this.mobileInputView.setCountryCodeAndNumber(areaCode, this.mobileInputView.getPhoneNumber());
            LoginMonitor.reportChooseCountryCode(this.loginType, 1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden whenever the fragment stops.
        Utils.hideKeyboard(this);
    }
}
