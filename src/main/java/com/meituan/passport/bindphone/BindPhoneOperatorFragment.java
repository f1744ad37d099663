/*
 * Shows the masked phone number held by AccountManager and binds it in one tap, provided the
 * privacy agreement box is checked. showSubtitle reads the operator type from PassportConfig2 once
 * and uses it to pick the service and terms texts and the operator code given to the terms
 * movement, the checkbox and the privacy tips. The bind button calls bindOneKey when the box is
 * checked; otherwise it shows the privacy tips, whose agree action checks the box and binds. A
 * secondary link opens the BindDynamic step instead.
 */
package com.meituan.passport.bindphone;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.ClickableSpanMovement;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.R;
import com.meituan.passport.TermsClickListener;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.interfaces.BindResultCallback;
import com.meituan.passport.utils.AccountManager;
import com.meituan.passport.utils.ArgsUtils;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.PreloginSceneHornUtils;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.YodaThemeUtils;
import com.meituan.passport.view.PassportButton;

/**
 * 运营商绑定页
 */
public class BindPhoneOperatorFragment extends BindPhoneBaseFragment {

    /**
     * Static, so it applies to every instance; when true the agreement box is checked at the end
     * of showSubtitle.
     */
    public static boolean autoCheck;
    public TextView serviceText;
    /**
     * "0", "1" and "2" select texts and operator codes; any other value keeps the layout's texts
     * and maps to an empty code.
     */
    private String operatorType;
    public TextView termAgreeText;
    public View tipsContainer;
    public AppCompatCheckBox agreeCheckBox;
    public View privacyTips;

    @Override
    public final void readArguments(Bundle args) {
        super.readArguments(args);
        // The check tag is set when arguments are read, and only when hosted by BindPhoneActivity.
        if (getActivity() instanceof BindPhoneActivity) {
            BindPhoneActivity.setLoginCheckTag("一键绑定");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_bindphone_operator;
    }

    @Override
    public final void showSubtitle(View rootView, Bundle savedInstanceState) {
        super.showSubtitle(rootView, savedInstanceState);
        serviceText = rootView.findViewById(R.id.passport_bind_phone_chinamobile_service);
        TextView userPhoneView = rootView.findViewById(R.id.user_phone_text);
        termAgreeText = rootView.findViewById(R.id.passport_bind_operator_tip_term_agree);
        agreeCheckBox = rootView.findViewById(R.id.passport_bind_operator_checkbox);
        privacyTips = rootView.findViewById(R.id.passport_bind_privacy_tips);
        operatorType = PassportConfig2.getInstance().getOperatorInfo().getOperatorType();
        // The stored masked number is formatted by PreloginSceneHornUtils before display.
        userPhoneView.setText(PreloginSceneHornUtils.formatMaskedPhone(AccountManager.getOperatorMaskPhone()));
        PassportButton bindOperatorBtn = rootView.findViewById(R.id.bind_phone_operator_btn);
        bindOperatorBtn.setClickAction(new ClickAction() {
            @Override
            public void onClick(View view) {
                LoginMonitor.reportOauthBindPhoneBtn(loginType, "运营商绑定", "本机号码一键绑定");
                // A null checkbox skips the agreement check and binds directly; with an unchecked
                // box the click is reported with 0 and binding is not started.
                if (agreeCheckBox != null && !agreeCheckBox.isChecked()) {
                    // 隐私协议未勾选的情况，手动唤醒
                    showPrivacyTips(termAgreeText, privacyTips, operatorType,
                            getOperatorCode(operatorType), null);
                    LoginTracker.getInstance().reportOneKeyBindClick(getContext(), getLoginTypeName(loginType), 0);
                    return;
                }
                // bindOneKey reports the same click with 1, so each tap is reported once with
                // either 0 or 1.
                bindOneKey();
            }
        });
        TextView otherBindPhoneView = rootView.findViewById(R.id.other_bind_phone_type);
        otherBindPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDynamicBind();
                LoginMonitor.reportOauthBindPhoneBtn(loginType, "运营商绑定", "绑定其他手机号");
            }
        });
        // With display type 1 the other-bind link gets a trailing drawable, added only when a
        // context is available.
        pendingType = YodaThemeUtils.getDisplayType();
        if (pendingType == 1) {
            Context context = getContext();
            if (context != null) {
                otherBindPhoneView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context,
                        R.drawable.passport_recommend_other_login_ic), null);
            }
        }
        // TextUtils.equals lets a null operatorType fall through every branch without an
        // exception, leaving the layout's texts.
        if (TextUtils.equals(operatorType, "0")) {
            serviceText.setText(R.string.passport_china_telecom_login_tip);
            termAgreeText.setText(R.string.passport_bind_phone_china_telecom_term_agreed);
        } else if (TextUtils.equals(operatorType, "1")) {
            serviceText.setText(R.string.passport_china_mobile_login_tip);
            termAgreeText.setText(R.string.passport_bind_phone_china_mobile_term_agreed);
        } else if (TextUtils.equals(operatorType, "2")) {
            serviceText.setText(R.string.passport_unicom_login_tip);
            termAgreeText.setText(R.string.passport_bind_phone_china_unicom_term_agreed);
        }

        View privacyContainer = rootView.findViewById(R.id.passport_bind_operator_tips_container);
        // Clicks go to the center tips view when useCenterPrivacyTips is true, otherwise to the
        // bottom container; the width below is always taken from the bottom container.
        tipsContainer = PassportConfig.useCenterPrivacyTips() ? rootView.findViewById(R.id.passport_bind_operator_center_tips) : privacyContainer;
        // Posted so the width is read after layout has run; read directly here it could still be
        // 0. The privacy tips are then stretched to that width.
        privacyContainer.post(new Runnable() {
            @Override
            public void run() {
                int width = privacyContainer.getWidth();
                ViewGroup.LayoutParams layoutParams = privacyTips.getLayoutParams();

                layoutParams.width = width;

                privacyTips.setLayoutParams(layoutParams);
            }
        });

        // All three views share the inherited privacyClickListener.
        tipsContainer.setOnClickListener(privacyClickListener);
        termAgreeText.setOnClickListener(privacyClickListener);
        agreeCheckBox.setOnClickListener(privacyClickListener);

        initTermsListener();

        ClickableSpanMovement termAgreeTextMovement = new ClickableSpanMovement();
        termAgreeText.setMovementMethod(termAgreeTextMovement);

        // The same code feeds the movement, the checkbox and the privacy tips; a null operatorType
        // yields "-999" and an unknown one an empty string.
        initTermsMovement(termAgreeTextMovement, getOperatorCode(operatorType));
        initCheckBox(agreeCheckBox, getOperatorCode(operatorType));

        SpannableHelper.applyCommonSpans(termAgreeText);

        // 运营商一键绑定默认勾选
        if (autoCheck) {
            setAgreeChecked(agreeCheckBox, true);
        }

        // Registered after the masked number has been set on the view.
        registerPhoneView(userPhoneView, loginType, "运营商绑定");
    }


    /**
     * Only the ticket, loginType and currentPage go into the bundle; no phone number or country
     * code is passed to the BindDynamic step.
     */
    private void openDynamicBind() {
        FragmentActivity activity = getActivity();
        Bundle bundle = new ArgsUtils.BundleBuilder().setTicket(ticket).build();
        bundle.putString("loginType", loginType);
        bundle.putString("currentPage", currentPage);
        Utils.showFragment(activity, BindStep.BindDynamic.getTag(), bundle);
        LoginTracker.getInstance().reportOtherBindClick(getContext(), getLoginTypeName(loginType));
    }

    private void initTermsListener() {
        // Agreeing in the privacy tips counts as consent: the box is checked and binding starts at
        // once, without another button tap.
        termsListener = new TermsClickListener() {
            @Override
            public void onTermsAgreed(String url) {
                if (agreeCheckBox != null) {
                    setAgreeChecked(agreeCheckBox, true);
                }
                bindOneKey();
            }

            @Override
            public void onAreaClick(View view) {
                boolean checked = agreeCheckBox != null && agreeCheckBox.isChecked();

                // A CompoundButton toggles itself, so it is skipped; clicks from other areas such
                // as the tips container or terms text flip the box and send accessibility event
                // type 1 (TYPE_VIEW_CLICKED) to announce the change.
                if (!(view instanceof CompoundButton)) {
                    setAgreeChecked(agreeCheckBox, !checked);
                    agreeCheckBox.sendAccessibilityEvent(1);
                }
            }
        };
    }

    /**
     * Reports the click with 1, calls disableRetainChinaMobile(false) only when hosted by
     * BindPhoneActivity, then starts the bind through AccountManager.bindOperator.
     */
    private void bindOneKey() {
        LoginTracker.getInstance().reportOneKeyBindClick(getContext(), getLoginTypeName(loginType), 1);
        FragmentActivity activity = getActivity();
        if (activity instanceof BindPhoneActivity) {
            ((BindPhoneActivity) activity).disableRetainChinaMobile(false);
        }
        Long now = System.currentTimeMillis();
        AccountManager.bindOperator(new BindResultCallback() {

        });
    }

    /**
     * Maps operator type "0", "1" and "2" to their operator codes; null gives "-999", any other
     * value an empty string.
     */
    public final String getOperatorCode(String operatorType) {
        if (operatorType == null) {
            return "-999";
        }
        switch (operatorType) {
            case "0":
                return "china_tele";
            case "1":
                return "china_mobile";
            case "2":
                return "china_unicom";
            default:
                return "";
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume with this page's fixed id.
        LoginTracker.getInstance().reportPageShow(getLoginTypeName(loginType), "c_group_aug4qpbz");
    }


}
