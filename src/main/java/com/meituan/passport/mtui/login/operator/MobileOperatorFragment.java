/*
 * Shows a one-tap login screen for a phone number the presenter supplies, and passes clicks to a
 * MobileOperatorContract presenter built with this fragment. initData restores or loads the
 * operator image, operator type and privacy flag and creates the presenter. initView binds the
 * views, picks texts by operator type and then calls presenter.start(). The overridden
 * show/hide/image methods are the screen's callbacks. Login and register clicks go to
 * presenter.login() and presenter.register(token), while the change-number button and every
 * failure dialog lead to navigateToOtherLogin. Each method except getLayoutResId first asks
 * PatchProxy.isSupport and, when it reports a redirect, runs accessDispatch and skips its own
 * body.
 */
package com.meituan.passport.mtui.login.operator;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.app.AppUtil;
import com.meituan.passport.AgreementLinkHelper;
import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.LoginManager;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.dialogs.ProgressDialogFragment;
import com.meituan.passport.provider.AvatarLoaderProvider;
import com.meituan.passport.provider.FaceImageLoader;
import com.meituan.passport.util.Analytics;
import com.meituan.passport.util.DimenUtils;
import com.meituan.passport.util.TextLinkHelper;
import com.meituan.passport.util.ToastHelper;
import com.meituan.passport.mtui.LoginArguments;
import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.dialog.CommonDialog;
import com.meituan.passport.mtui.dialog.SingleButtonDialog;
import com.meituan.passport.mtui.login.LoginRecord;
import com.meituan.passport.mtui.login.LoginType;
import com.meituan.passport.mtui.oauth.OAuthFragment;
import com.meituan.passport.mtui.oauth.OAuthManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.navigation.Navigator;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

public class MobileOperatorFragment extends BasePassportFragment implements View.OnClickListener,
        FaceImageLoader.ImageLoadListener, MobileOperatorContract.LoginView {
    /**
     * Static redirect slot read by every PatchProxy.isSupport check in this class; while it stays
     * null the normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView operatorImageView;
    public TextView loginButton;
    public TextView changeNumberButton;
    /**
     * Drawable shown in operatorImageView whenever no avatar bitmap is used; it stays 0 when
     * neither saved state nor operator info supplies one.
     */
    public int imageResId;
    /**
     * Compared against "0" and "1" in initView and sent as "operator_type" with almost every
     * analytics event here.
     */
    public String operatorType;
    public MobileOperatorContract.Presenter presenter;
    public TextView phoneNumberView;
    /**
     * Last non-empty number passed to showPhoneNumber; it is saved in onSaveInstanceState so it
     * can be shown again after recreation.
     */
    public String phoneNumber;
    public LinearLayout operatorCenterTips;
    public AppCompatCheckBox agreementCheckBox;
    public View privacyTipsView;
    public TextView termAgreeView;
    public TextView termAgreeTipView;
    /**
     * When true, login is blocked until agreementCheckBox is checked, and initView shows the
     * centre tips instead of termAgreeView.
     */
    public boolean showPrivacyTips;

    public MobileOperatorFragment() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "c200159238e890ed8a9d3109b8943ca9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "c200159238e890ed8a9d3109b8943ca9");
            return;
        }
        // Starts as an empty string so that, if nothing later supplies a type, the analytics maps
        // carry "" and neither operator branch in initView matches.
        operatorType = "";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.passport_fragment_operator;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ae4de6fbbf6a4ea0e72a3f941c36c471", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ae4de6fbbf6a4ea0e72a3f941c36c471");
            return;
        }
        // Saved state takes priority over the singleton's operator info; the keys read here must
        // match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            imageResId = savedInstanceState.getInt("imageDrawableResId");
            operatorType = savedInstanceState.getString("operatorType");
            phoneNumber = savedInstanceState.getString("phoneNumber");
            showPrivacyTips = savedInstanceState.getBoolean("showPrivacyTips");
        } else if (AvatarLoaderProvider.getInstance().getOperatorInfo() != null) {
            imageResId = AvatarLoaderProvider.getInstance().getOperatorInfo().getDrawableResId();
            operatorType = AvatarLoaderProvider.getInstance().getOperatorInfo().getOperatorType();
            showPrivacyTips = PassportConfig.isShowPrivacyTips();
        }
        // The presenter is created here, before initView, because initView ends with
        // presenter.start() and onClick, onDestroy and the register dialog all dereference it.
        presenter = new MobileOperatorLoginPresenter(this, this);
        // Runs after both branches, so the flag always ends up as PassportConfig's current value,
        // whatever was restored above.
        showPrivacyTips = PassportConfig.isShowPrivacyTips();
    }

    @Override
    public final void initView(View root, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{root, savedInstanceState}, this, changeQuickRedirect, false, "e22036428a2059071fc422beb8db1767", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root, savedInstanceState}, this, changeQuickRedirect, false, "e22036428a2059071fc422beb8db1767");
            return;
        }
        // One map with "operator_type" is reused for the three view reports below.
        Map<String, Object> params = new HashMap<>();
        params.put("operator_type", operatorType);
        Analytics.reportView(this, "b_uqf59186", "c_gdkxlx2v", params);

        // The OAuth child fragment is only set up when OAuthManager is enabled. An existing one
        // under the tag "flag_fragment_oauth" is reused, and a new one is built with the China
        // Mobile login-mode type only when none is returned.
        if (OAuthManager.INSTANCE.isEnabled()) {
            Fragment fragment = getChildFragmentManager().a("flag_fragment_oauth");
            if (fragment == null) {
                Bundle bundle = new Bundle();
                bundle.putString("arg_fragment_type", LoginRecord.LoginMode.CHINA_MOBILE.getType());
                fragment = OAuthFragment.newInstance(OAuthFragment.class, bundle);
            }
            // The isAdded check keeps a reused fragment from being handed to the child manager a
            // second time.
            if (!fragment.isAdded()) {
                getChildFragmentManager().a().a(R.id.passport_index_other, fragment, "flag_fragment_oauth").d();
            }
        }
        operatorCenterTips = (LinearLayout) root.findViewById(R.id.passport_operator_center_tips);
        agreementCheckBox = (AppCompatCheckBox) root.findViewById(R.id.passport_mobile_operator_checkbox);
        privacyTipsView = root.findViewById(R.id.passport_account_privacy_tips);
        termAgreeView = (TextView) root.findViewById(R.id.passport_index_term_agree);
        termAgreeTipView = (TextView) root.findViewById(R.id.passport_mobile_operator_tip_term_agree);
        TextView loginTipView = (TextView) root.findViewById(R.id.passport_chinamobile_service);
        // Privacy-tips layout: termAgreeView is made INVISIBLE rather than GONE, so it keeps its
        // space. The service tip is pulled down with a negative bottom margin of 30 dp, which is
        // -60 px at density 2.
        if (showPrivacyTips) {
            operatorCenterTips.setVisibility(View.VISIBLE);
            termAgreeView.setVisibility(View.INVISIBLE);
            root.findViewById(R.id.passport_index_other);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loginTipView.getLayoutParams();
            layoutParams.bottomMargin = (int) (-30 * getResources().getDisplayMetrics().density);
            loginTipView.setLayoutParams(layoutParams);
        } else {
            operatorCenterTips.setVisibility(View.GONE);
            termAgreeView.setVisibility(View.VISIBLE);
        }
        operatorImageView = (ImageView) root.findViewById(R.id.image);
        phoneNumberView = (TextView) root.findViewById(R.id.phone_number);
        loginButton = (TextView) root.findViewById(R.id.login);
        loginButton.setOnClickListener(this);
        Analytics.reportView(this, "b_kpxy14rd", "c_lfb1eao8", params);
        changeNumberButton = (TextView) root.findViewById(R.id.change_number);
        changeNumberButton.setOnClickListener(this);
        Analytics.reportView(this, "b_group_nyuhpvw8_mv", "c_lfb1eao8", params);
        // setCompoundDrawables draws with the drawable's own bounds, so the setBounds call is
        // needed. The 10 × 11.5 dp size is 30 × 35 px at density 3, truncated by dp2px.
        Drawable drawableLogin = getResources().getDrawable(R.drawable.passport_ic_chinamobile_security);
        drawableLogin.setBounds(0, 0, DimenUtils.dp2px(getContext(), 10.0f), DimenUtils.dp2px(getContext(), 11.5f));
        TextView login = (TextView) root.findViewById(R.id.passport_mobile_security_tips);
        login.setCompoundDrawables(drawableLogin, null, null, null);
        // Type "0" selects the passport_china_telecom_* strings and "1" the
        // passport_china_mobile_* strings. Any other value, including "", leaves the layout's
        // default texts in place.
        if (TextUtils.equals(operatorType, "0")) {
            loginTipView.setText(R.string.passport_china_telecom_login_tip);
            termAgreeView.setText(R.string.passport_china_telecom_term_agreed);
            termAgreeTipView.setText(R.string.passport_china_telecom_term_agreed);
        } else if (TextUtils.equals(operatorType, "1")) {
            loginTipView.setText(R.string.passport_china_mobile_login_tip);
            termAgreeView.setText(R.string.passport_china_mobile_term_agreed);
            termAgreeTipView.setText(R.string.passport_china_mobile_term_agreed);
        }
        // Both agreement texts get the same movement method and link setup, so their links respond
        // to taps whichever of the two is visible.
        termAgreeView.setMovementMethod(AgreementLinkHelper.getInstance());
        TextLinkHelper.setupLinks(termAgreeView);

        termAgreeTipView.setMovementMethod(AgreementLinkHelper.getInstance());
        TextLinkHelper.setupLinks(termAgreeTipView);
        // Started only after all views are found and the click listeners set, so any callback it
        // triggers finds them bound.
        presenter.start();
    }

    @Override
    public final void showPhoneNumber(String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, changeQuickRedirect, false, "925a32dddefcaeb34777b83cac42d3ba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, changeQuickRedirect, false, "925a32dddefcaeb34777b83cac42d3ba");
            return;
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            this.phoneNumber = phoneNumber;
        }
        if (phoneNumberView != null) {
            phoneNumberView.setText(this.phoneNumber);
        }
        String avatarPath = com.meituan.passport.sso.SsoAvatarHelper.getAvatarUrl(getContext(), phoneNumber);
        // If an avatar path exists, it is loaded with this fragment as the listener and
        // operatorImageView is not set here. Otherwise the operator drawable is shown at once.
        if (!TextUtils.isEmpty(avatarPath)) {
            AvatarLoaderProvider.getInstance().getImageLoader().loadImage(avatarPath, this);
        } else {
            if (operatorImageView != null) {
                operatorImageView.setImageResource(imageResId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "002bb6cc3f43ed13dd3b9d8d6df5d56b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "002bb6cc3f43ed13dd3b9d8d6df5d56b");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (v == loginButton) {
            // Privacy gate: if tips are on and the box is unchecked, only the popup is shown, and
            // no login request or login analytics are sent.
            if (showPrivacyTips && !agreementCheckBox.isChecked()) {
                showPrivacyPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The login request goes out before the two click reports. Only the second report
            // carries operator_type.
            requestOperatorLogin();
            Analytics.reportClick(this, "b_978tvyjh", "c_gdkxlx2v");
            params.put("operator_type", operatorType);
            Analytics.reportClick(this, "b_7036d6g6", "c_lfb1eao8", params);
        } else if (v == changeNumberButton) {
            navigateToOtherLogin();
            params.put("operator_type", operatorType);
            Analytics.reportClick(this, "b_group_nyuhpvw8_mc", "c_lfb1eao8", params);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the fallback login screen. It passes the phone code and union id stored in LoginRecord
     * on to the next screen in a LoginArguments bundle.
     */
    private void navigateToOtherLogin() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "0b437f42c5397f6a130c5c4ab07acdae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "0b437f42c5397f6a130c5c4ab07acdae");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("operator_type", operatorType);
        String phoneCode = LoginRecord.get(getActivity()).getPhoneCode();
        String unionId = LoginRecord.get(getActivity()).getUnionId();
        Bundle bundle = new LoginArguments.Builder().setPhoneCode(phoneCode).setUnionId(unionId).build();
        // Only ACCOUNT leads to the password screen. DYNAMIC and every other mode, including
        // CHINA_MOBILE, go to the dynamic-code screen.
        switch (LoginRecord.get(getActivity()).getLoginMode()) {
            case DYNAMIC:
                Navigator.from(getView()).navigate(LoginType.DynamicAccount.getPath(), bundle);
                break;
            case ACCOUNT:
                Navigator.from(getView()).navigate(LoginType.AccountPassword.getPath(), bundle);
                break;
            default:
                Navigator.from(getView()).navigate(LoginType.DynamicAccount.getPath(), bundle);
                break;
        }
    }

    @Override
    public final void showLoginError(String msg, final int httpError) {
        if (PatchProxy.isSupport(new Object[]{msg, httpError}, this, changeQuickRedirect, false, "5234b76e43d38bfe57ea5e59a91dcc1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg, httpError}, this, changeQuickRedirect, false, "5234b76e43d38bfe57ea5e59a91dcc1f");
            return;
        }
        // The resource text is the fallback message. It is used when msg is empty, and in the last
        // branch for every code outside its three-code list.
        String message = getResources().getString(R.string.passport_operator_login_dialog_text);
        String text;
        if (TextUtils.isEmpty(msg)) {
            text = message;
        } else {
            text = msg;
        }
        Analytics.reportView(this, "b_w6b4hfry", "c_gdkxlx2v");
        final HashMap<String, Object> params = new HashMap<>();
        params.put("operator_type", operatorType);
        // 101222 gives a two-button dialog with retry (confirm), which calls requestOperatorLogin
        // again, and other-login (cancel).
        if (httpError == 101222) {
            Analytics.reportView(this, "b_group_flmcqxgq_mv", "c_lfb1eao8", params);
            CommonDialog.Builder builder = new CommonDialog.Builder();
            builder.setMessage(text);
            // Literal Chinese button labels are used here rather than string resources.
            builder.setConfirmText("重试");
            builder.setCancelText("其它方式登录");
            builder.setConfirmListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "0048f146c55fbbc575e93c1fc8bf5d4a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "0048f146c55fbbc575e93c1fc8bf5d4a");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    requestOperatorLogin();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            builder.setCancelListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "55fcb1c33b22663db313095ddae942ab", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "55fcb1c33b22663db313095ddae942ab");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    navigateToOtherLogin();
                    // The outer class is named explicitly because plain this here is the anonymous
                    // listener, not the fragment.
                    Analytics.reportClick(MobileOperatorFragment.this, "b_group_flmcqxgq_mc", "c_lfb1eao8", params);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            builder.build().show(getChildFragmentManager(), "fail");
        } else if (httpError == 101190 || httpError == 101157) {
            // These codes show no dialog.
        } else {
            // Only 101144, 101116 and 101223 keep the server's msg (or the fallback if it was
            // empty). For example, code 500 with msg "x" shows the resource text, not "x".
            if (httpError != 101144 && httpError != 101116 && httpError != 101223) {
                text = message;
            }
            // 101223 is tracked under its own view and click ids. All other codes in this branch
            // share the tim1nc6z ids.
            if (httpError == 101223) {
                Analytics.reportView(this, "b_group_vs2vv1bs_mv", "c_lfb1eao8", params);
            } else {
                Analytics.reportView(this, "b_group_tim1nc6z_mv", "c_lfb1eao8", params);
            }
            CommonDialog.Builder builder = new CommonDialog.Builder();
            builder.setMessage(text);
            builder.setConfirmText("其它方式登录");
            builder.setCancelText("取消");
            // Here confirm means other-login, and cancel gets no listener, so cancel has no action
            // set by this code.
            builder.setConfirmListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "11b41efcb804dc895cbb59a00b6e6986", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "11b41efcb804dc895cbb59a00b6e6986");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    navigateToOtherLogin();
                    // httpError is final so this listener can read it later and report the same id
                    // pair as the view report.
                    if (httpError == 101223) {
                        Analytics.reportClick(MobileOperatorFragment.this, "b_group_vs2vv1bs_mc", "c_lfb1eao8", params);
                    } else {
                        Analytics.reportClick(MobileOperatorFragment.this, "b_group_tim1nc6z_mc", "c_lfb1eao8", params);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            builder.build().show(getChildFragmentManager(), "fail");
        }
    }

    @Override
    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "7e221a31195ae1e98fe7c09696e0834a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "7e221a31195ae1e98fe7c09696e0834a");
            return;
        }
        // Shown in the child fragment manager, the same manager hideLoading passes to
        // dismissProgress.
        ProgressDialogFragment.showProgress(getChildFragmentManager(), R.string.passport_login_loading);
    }

    @Override
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "83391340d2b906bdd31ba3899efe1be2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "83391340d2b906bdd31ba3899efe1be2");
            return;
        }
        ProgressDialogFragment.dismissProgress(getChildFragmentManager());
    }

    @Override
    public final void showRegisterDialog(int httpError, final String response, final String token) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(httpError), response, token}, this, changeQuickRedirect, false, "02b8065259c23721f1dbf356f7def98c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(httpError), response, token}, this, changeQuickRedirect, false, "02b8065259c23721f1dbf356f7def98c");
            return;
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.put("operator_type", operatorType);
        String msg = LoginManager.getInstance().getErrorHandler(httpError).getMessage(response);
        String otherLogin = getString(R.string.passport_china_mobile_click_to_login);
        String topText = getString(R.string.passport_china_mobile_login_register_tip, msg);
        String middleText = getString(R.string.passport_china_mobile_login_register);
        new SingleButtonDialog.Builder()
                .setTopText(topText)
                .setMiddleText(middleText)
                .setBottomText(DimenUtils.formatText(AppUtil.getContext(),
                        R.string.passport_china_mobile_login_login, otherLogin))
                .setMiddleClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "d07aa4ab0a9b05a2688e2e4467486a08", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "d07aa4ab0a9b05a2688e2e4467486a08");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // Registration uses the token captured when the dialog was built, not any
                        // later state of the fragment.
                        presenter.register(token);
                        Analytics.reportClick(MobileOperatorFragment.this, "b_90g0rual", "c_gdkxlx2v");
                        Analytics.reportClick(MobileOperatorFragment.this, "b_group_gbrmsht5_mc", "c_lfb1eao8", params);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .setBottomClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3e26f8baf3faaec02f56d8c731a6bf38", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3e26f8baf3faaec02f56d8c731a6bf38");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        navigateToOtherLogin();
                        // Unlike the middle button, this click report is sent without the
                        // operator_type map.
                        Analytics.reportClick(MobileOperatorFragment.this, "b_group_zzcd0nxn_mc", "c_lfb1eao8");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                })
                .build()
                .show(getChildFragmentManager(), "register_dialog");
        // These view reports are sent right after show() is called for the dialog.
        Analytics.reportView(this, "b_c55mb7vh", "c_gdkxlx2v");
        Analytics.reportView(this, "b_group_gbrmsht5_mv", "c_lfb1eao8", params);
    }

    private void showPrivacyPopup() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "ef38d3d6397a41acd8907c093eed48e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "ef38d3d6397a41acd8907c093eed48e3");
            return;
        }
        View artisanView = LayoutInflater.from(getContext()).inflate(R.layout.passport_popupwindow_bg, null);
        // The popup is 104 × 28 dp, which is 312 × 84 px at density 3.
        PopupWindow popupWindow = new PopupWindow(artisanView, (int) (104 * getResources().getDisplayMetrics().density), (int) (28 * getResources().getDisplayMetrics().density));
        // The y offset of minus its own height lifts the popup up over privacyTipsView instead of
        // below it. At density 3 it is -84 px.
        popupWindow.showAsDropDown(privacyTipsView, 0, -(int) (28 * getResources().getDisplayMetrics().density));
        // Focusable and outside-touch changes on a shown PopupWindow only take effect after
        // update(), which is why update() is called last.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * The shared entry for login. It is used by both the login button and the retry button of the
     * 101222 dialog.
     */
    private void requestOperatorLogin() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "2f0f374a225a70383b2fb3b4295f88b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "2f0f374a225a70383b2fb3b4295f88b2");
            return;
        }
        presenter.login();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "d3f5ff45e25ae564840f97e92ab5b8da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "d3f5ff45e25ae564840f97e92ab5b8da");
            return;
        }
        // The presenter is released after super.onDestroy(). The null check covers a fragment
        // destroyed before initData created it.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "971cbfee4c7bbb4815e95cd56eb7e191", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "971cbfee4c7bbb4815e95cd56eb7e191");
            return;
        }
        super.onSaveInstanceState(outState);
        // These four keys are exactly the ones initData reads back when savedInstanceState is
        // non-null.
        outState.putInt("imageDrawableResId", imageResId);
        outState.putString("operatorType", operatorType);
        outState.putString("phoneNumber", phoneNumber);
        outState.putBoolean("showPrivacyTips", showPrivacyTips);
    }

    @Override
    public final void showToast(int msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "5bc502dbe6ef915312acb122b0a38293", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "5bc502dbe6ef915312acb122b0a38293");
            return;
        }
        // msg is a string resource id, not text, and the toast is made on the host activity.
        ToastHelper.make(getActivity(), msg).show();
    }

    @Override
    public final void refreshOperatorImage() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "fef34451c4c4e45dee54c9a87b1da115", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "fef34451c4c4e45dee54c9a87b1da115");
            return;
        }
        if (operatorImageView != null) {
            operatorImageView.setImageResource(imageResId);
        }
    }

    @Override
    public final void setOperatorImage(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "09e22d98b3c5f13e1a091a4888d01e8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "09e22d98b3c5f13e1a091a4888d01e8f");
            return;
        }
        if (operatorImageView != null) {
            operatorImageView.setImageBitmap(bitmap);
        }
    }
}
