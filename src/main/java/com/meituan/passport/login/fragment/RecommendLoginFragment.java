/*
 * Shows a one-tap login screen for a recommended account, with its avatar, name and masked phone
 * number above a single login button. The button's label and action depend on loginMode.
 * readArguments picks the account bean from the arguments, or falls back to the last logged-in
 * user, then reads the mode and creates a matching presenter. initViews binds the views and the
 * recommended data. A click builds the request params for the mode and hands them to the
 * presenter, or launches third-party login for modes 600 and 700. The presenter's callbacks,
 * onSmsCodeSuccess and onLoginError, open the verification page or show an error hint or dialog.
 */
package com.meituan.passport.login.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.ClickableSpanMovement;
import com.meituan.passport.R;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.dialogs.ForgetPasswordDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.LoginMonitor;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.i18n.I18nResourceManager;
import com.meituan.passport.i18n.I18nUtils;
import com.meituan.passport.login.AvatarLoadCallback;
import com.meituan.passport.login.DynamicPageType;
import com.meituan.passport.login.LoginFragmentCallback;
import com.meituan.passport.login.fragment.presenter.LoginFragmentContract;
import com.meituan.passport.login.fragment.presenter.LoginTask;
import com.meituan.passport.login.fragment.presenter.MultiLoginPresenter;
import com.meituan.passport.login.fragment.presenter.PasswordLoginPresenter;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.pojo.RecommendOauthItem;
import com.meituan.passport.pojo.request.BaseRequest;
import com.meituan.passport.pojo.request.PasswordLoginParams;
import com.meituan.passport.pojo.request.RecommendMobileParams;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.retrieve.RetrievePassportActivity;
import com.meituan.passport.utils.AccountManager;
import com.meituan.passport.utils.AnalyticsReporter;
import com.meituan.passport.utils.AppStateUtils;
import com.meituan.passport.utils.ArgsUtils;
import com.meituan.passport.utils.CommonHornUtils;
import com.meituan.passport.utils.DisplayUtils;
import com.meituan.passport.utils.LoginStatistics;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.PreloginSceneHornUtils;
import com.meituan.passport.utils.SpannableHelper;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.input.InputValidator;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportRoundImageView;
import com.meituan.passport.view.PwdInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SafeParser;

import java.util.Map;

/**
 * 带头像的推荐登录页
 * 登录方案：密码登录、手机号短信验证码登录、运营商一键登录、第三方登录
 */
public class RecommendLoginFragment extends BasePassportFragment implements LoginFragmentContract.LoginView {
    /**
     * Passed to every PatchProxy check below; when isSupport returns true, the call goes to
     * accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PassportRoundImageView avatarImage;
    public TextView avatarTitle;
    public LoginFragmentContract.LoginPresenter loginPresenter;
    /**
     * Read by many switches: presenter choice, button label, layout margins, term text and request
     * params. A new mode code has to be handled in each of them to behave consistently.
     */
    public int loginMode;
    public RecommendBean recommendBean;
    public PwdInputView passwordInput;
    public PassportButton loginButton;
    public TextView otherLoginTypeView;
    public TextView inputErrorHint;
    public TextView maskPhoneText;
    public TextView privacyAgreementView;
    /**
     * Latest text from onPasswordChanged; it stays null until the user types, and buildLoginParams
     * encodes whatever is here in mode 100.
     */
    public String password;
    public I18nResourceManager i18nResourceManager;
    /**
     * Set only for modes 600 and 700 by loadOauthItem. showOauthDrawable and onLoginClick
     * dereference it in those modes, so they rely on bindRecommendData having run first.
     */
    public RecommendOauthItem oauthItem;
    /**
     * True when the arguments carry key.bundle.from.multi. It hides the other-login link and the
     * agreement text, skips the module-show report, shows the keyboard at once, and switches
     * analytics to group page events.
     */
    public boolean fromMultiple;

    public RecommendLoginFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6479593)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6479593);
            return;
        }
        defaultCountryCode = 86;
        // Built before any view exists; bindRecommendData later hands it to the password input as
        // its input watcher, and only in mode 100.
        callback = new LoginStateForwarder(this);
    }

    public int defaultCountryCode;
    /**
     * Stores the bean locally and in the RecommendHelper singleton, so other code that reads the
     * helper sees the same recommended account.
     */
    public final void setRecommendBean(RecommendBean recommendBean) {
        if (PatchProxy.isSupport(new Object[]{recommendBean}, this, changeQuickRedirect, 189265)) {
            PatchProxy.accessDispatch(new Object[]{recommendBean}, this, changeQuickRedirect, 189265);
            return;
        }
        this.recommendBean = recommendBean;
        RecommendHelper.getInstance().setRecommendBean(recommendBean);
    }

    public final void setLoginMode(int loginMode) {
        this.loginMode = loginMode;
    }

    @Override
    public final void readArguments(Bundle arguments) {
        if (PatchProxy.isSupport(new Object[]{arguments}, this, changeQuickRedirect, 1593096)) {
            PatchProxy.accessDispatch(new Object[]{arguments}, this, changeQuickRedirect, 1593096);
            return;
        }
        Bundle bundle = getArguments();
        RecommendBean recommendBean = null;
        // The nested try lets a failed flag read leave fromMultiple false while keeping the bean;
        // a failed parcelable read skips both and falls through to the fallback.
        if (bundle != null && bundle.containsKey("key.bundle.bean")) {
            try {
                recommendBean = bundle.getParcelable("key.bundle.bean");
                try {
                    fromMultiple = bundle.getBoolean("key.bundle.from.multi");
                } catch (Exception e) {
                }
            } catch (Exception ignore) {
            }
        }
        // Without a usable bean in the arguments, for example a bundle lacking key.bundle.bean,
        // the last logged-in user from RecommendUserManager is shown instead.
        setRecommendBean(recommendBean != null ? recommendBean : RecommendUserManager.getInstance().getLastLoginUser());
        setLoginMode(RecommendHelper.getInstance().getRecommendShowType());
        createLoginPresenter();
    }

    /**
     * Modes 600 and 700 assign nothing, so loginPresenter stays as it was, which is null on a
     * fresh fragment; onLoginClick sends those modes down the oauth path and never touches the
     * presenter.
     */
    public final void createLoginPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14868475)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14868475);
            return;
        }
        // 100：密码登录；300/400/500：运营商一键登录；600/700：第三方登录；其余：短信验证码登录
        switch (loginMode) {
            case 100:
                loginPresenter = new PasswordLoginPresenter(this, this);
                break;
            case 300:
            case 400:
            case 500:
                loginPresenter = new MultiLoginPresenter(this, this);
                break;
            case 600:
            case 700:
                break;
            default:
                loginPresenter = new LoginTask(this, this);
        }
    }

    public final void setLoginPresenter(LoginFragmentContract.LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    /**
     * Must run after initViews has looked up the views. With a null bean it returns before
     * anything is set, so the password input keeps its layout visibility and neither adJustUI nor
     * bindPasswordWatcher runs.
     */
    private void bindRecommendData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1100890)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1100890);
            return;
        }
        if (recommendBean == null) {
            return;
        }

        // The avatar loads asynchronously through the configured image loader; an empty URL leaves
        // the image view as the layout defines it.
        if (!TextUtils.isEmpty(recommendBean.avatarUrl)) {
            PassportConfig2.getInstance().getImageLoader()
                    .loadImage(recommendBean.avatarUrl, new AvatarLoadCallback(avatarImage));
        }

        // The name is shown only when it is non-empty and isSystemUsername is not 1. Otherwise the
        // title is hidden, and adJustUI then takes the no-title margin.
        if (!TextUtils.isEmpty(recommendBean.userName) && recommendBean.isSystemUsername != 1) {
            avatarTitle.setText(recommendBean.userName);
        } else {
            avatarTitle.setVisibility(View.GONE);
        }
        // The phone text is set only when a number exists; otherwise the layout's text stays.
        if (!TextUtils.isEmpty(recommendBean.phoneNum)) {
            maskPhoneText.setText(PreloginSceneHornUtils.formatMaskedPhone(recommendBean.phoneNum));
        }

        switch (loginMode) {
            case 100:
                passwordInput.requestFocus();
                passwordInput.setVisibility(View.VISIBLE);
                loginButton.setText(i18nResourceManager.translateResId(R.string.passport_password_login));
                passwordInput.setInputWatcher(callback);
                break;
            case 300:
            case 400:
            case 500:
                passwordInput.setVisibility(View.GONE);
                loginButton.setText(i18nResourceManager.translateResId(R.string.passport_recommend_mobile_login));
                break;
            case 600:
            case 700:
                loadOauthItem(loginMode);
                passwordInput.setVisibility(View.GONE);
                showOauthDrawable();
                break;
            // This branch covers every code not listed above, the SMS path; the downgrade horn
            // flag decides whether its button reads like the mobile one-tap label or the SMS
            // label.
            default:
                passwordInput.setVisibility(View.GONE);
                if (CommonHornUtils.isEnableDowngrade()) {
                    loginButton.setText(i18nResourceManager.translateResId(R.string.passport_recommend_mobile_login));
                } else {
                    loginButton.setText(i18nResourceManager.translateResId(R.string.passport_sms_login));
                }
                break;
        }
        // Both calls read state set in the switch above: adJustUI reads the title visibility, and
        // bindPasswordWatcher reads the password input's visibility. Moving them earlier would
        // change their result.
        adJustUI(loginMode);
        bindPasswordWatcher();
    }

    public final void loadOauthItem(int loginMode) {
        if (PatchProxy.isSupport(new Object[]{loginMode}, this, changeQuickRedirect, 8143784)) {
            PatchProxy.accessDispatch(new Object[]{loginMode}, this, changeQuickRedirect, 8143784);
            return;
        }
        // Maps the channel name for this mode to its item, which supplies the icon resource,
        // label, type and name used by showOauthDrawable and onLoginClick.
        oauthItem = RecommendOauthItem.from(RecommendUserManager.getInstance().getChannelName(loginMode));
    }

    /**
     * Sets top margins as fractions of the screen height, changing the existing layout params in
     * place. When the height is 0 or less, fixed dp values are used instead. Integer division
     * truncates.
     */
    private void adJustUI(int loginMode) {
        if (PatchProxy.isSupport(new Object[]{loginMode}, this, changeQuickRedirect, 3284845)) {
            PatchProxy.accessDispatch(new Object[]{loginMode}, this, changeQuickRedirect, 3284845);
            return;
        }
        boolean hasTitle = avatarTitle.getVisibility() == View.VISIBLE;
        int height = DisplayUtils.getScreenHeight(getContext());
        PassportLogger.logWarn("adJustUI", "screenHeight = " + height, "");
        ViewGroup.MarginLayoutParams phoneParams = (ViewGroup.MarginLayoutParams) maskPhoneText.getLayoutParams();
        ViewGroup.MarginLayoutParams loginParams = (ViewGroup.MarginLayoutParams) loginButton.getLayoutParams();
        switch (loginMode) {
            case 100:
                // Example with a height of 2000 px: with a title the margin is 2000/5 = 400;
                // without one it is 2000*3/20 = 300.
                if (height <= 0) {
                    phoneParams.topMargin = com.meituan.passport.utils.Utils.dip2px(getContext(), 129.0F);
                } else {
                    if (hasTitle) {
                        phoneParams.topMargin = height / 5;
                    } else {
                        phoneParams.topMargin = height * 3 / 20;
                    }
                }
                break;
            default:
                if (height <= 0) {
                    phoneParams.topMargin = com.meituan.passport.utils.Utils.dip2px(getContext(), 245.0F);
                    loginParams.topMargin = com.meituan.passport.utils.Utils.dip2px(getContext(), 114.0F);
                } else {
                    // Example with a height of 2000 px: the phone margin is 2000/3 = 666 and the
                    // login margin is 2000*7/50 = 280.
                    phoneParams.topMargin = height / 3;
                    loginParams.topMargin = height * 7 / 50;
                }
                break;
        }
    }

    private void showOauthDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7288454)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7288454);
            return;
        }
        // Posted so that the button has been measured; before layout, getWidth would return 0.
        loginButton.post(new Runnable() {
            @Override
            public void run() {
                int width = loginButton.getWidth();
                int textSize = (int) loginButton.getTextSize();
                // Places the icon left of centred text. Example: width 900 and text size 48 give
                // (900-48)/2 = 426 px, minus 46 dp. The drawable's bounds are then a 28 dp square
                // starting at that offset.
                int left = (width - textSize) / 2 - com.meituan.passport.utils.Utils.dip2px(getContext(), 46.0F);
                Drawable drawable = getContext().getDrawable(oauthItem.imageRes);
                int imageSize = com.meituan.passport.utils.Utils.dip2px(getContext(), 28.0F);
                drawable.setBounds(left, 0, left + com.meituan.passport.utils.Utils.dip2px(getContext(), 28.0F), imageSize);
                loginButton.setCompoundDrawables(drawable, null, null, null);
                loginButton.setText(oauthItem.desc);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.passport_fragment_recommend;
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect, 14351961)) {
            PatchProxy.accessDispatch(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect, 14351961);
            return;
        }
        i18nResourceManager = new I18nResourceManager(rootView, "RecommendLoginFragment");
        avatarImage = rootView.findViewById(R.id.avatar_image);
        avatarTitle = rootView.findViewById(R.id.avatar_title);
        maskPhoneText = rootView.findViewById(R.id.mask_phone_num_text);
        passwordInput = rootView.findViewById(R.id.password_input_area);
        // The module name is the channel name for the current mode; it tags the password input's
        // tracking, the phone-view registration and the login-button report below.
        String moduleName = RecommendUserManager.getInstance().getChannelName(loginMode);
        passwordInput.setTrackParams(moduleName, "密码", "账号密码登录");

        if (fromMultiple) {
            passwordInput.showKeyboard();
        }
        loginButton = rootView.findViewById(R.id.login_button_area);
        inputErrorHint = rootView.findViewById(R.id.input_error_hint);
        otherLoginTypeView = rootView.findViewById(R.id.layout_other_login_type);
        otherLoginTypeView.setText(i18nResourceManager.translateResId(R.string.passport_recommend_login_other_login_methods));
        privacyAgreementView = rootView.findViewById(R.id.privacy_agreement_message);
        // bindRecommendData sets the mode's label and visibility before the button gets its click
        // action and before the term text and reports, which read the same loginMode.
        bindRecommendData();
        bindLoginButton();
        updateTermText(loginMode);
        logAccountView();
        registerPhoneView(maskPhoneText, moduleName, LoginStatistics.getInstance().getAccountType(moduleName));
        reportMC(loginButton, moduleName);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2567660)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2567660);
            return;
        }
        // The page type is reported before super.onResume.
        LoginMonitor.getLoginPageType(LoginStatistics.PAGE_RECOMMEND);
        super.onResume();
        // A fragment shown from the multiple-account flow reports only the group page event; the
        // subclass MultipleRecommendFragment skips tracking here entirely.
        if (fromMultiple) {
            AnalyticsReporter.reportPageEvent(RecommendLoginFragment.this, "c_group_e84oft53", (Map) null);
            return;
        }
        if (this instanceof MultipleRecommendFragment) {
            return;
        }
        // The type string comes from the configured provider, or is empty when there is none; for
        // carrier modes it is parsed as an int, and -999 is used when it is empty or not numeric.
        String type = PassportConfig2.getInstance().getLoginTypeProvider() != null
                ? PassportConfig2.getInstance().getLoginTypeProvider().getType() : "";
        switch (loginMode) {
            case 300:
            case 400:
            case 500:
                LoginStatistics.getInstance().trackLoginType(getActivity(), LoginStatistics.PAGE_RECOMMEND, SafeParser.parseIntOrDefault(type, -999));
                break;
            default:
                LoginStatistics.getInstance().trackLoginType(getActivity(), LoginStatistics.PAGE_RECOMMEND, -999);
                break;
        }
    }

    private void logAccountView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3761732)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3761732);
            return;
        }
        // The module-show report is skipped for the multiple-account flow, matching the other
        // fromMultiple early returns.
        if (fromMultiple) {
            return;
        }
        String moduleName = RecommendUserManager.getInstance().getChannelName(loginMode);
        LoginMonitor.reportModuleShow(moduleName);
    }

    private void bindPasswordWatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5158520)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5158520);
            return;
        }
        // The listener is attached only when the input is visible, which after bindRecommendData
        // means mode 100 with a non-null bean.
        if (passwordInput.getVisibility() == View.VISIBLE) {
            passwordInput.setOnInputListener(new EditableChangeForwarder(this));
        }
    }

    private void onPasswordChanged(Editable editable) {
        if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect, 14362955)) {
            PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect, 14362955);
            return;
        }
        // Each edit stores the text and clears any error shown by onLoginError, so a stale message
        // never stays up while the user retypes.
        password = editable.toString();
        if (inputErrorHint != null) {
            inputErrorHint.setText("");
            inputErrorHint.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry points that reach the private onPasswordChanged and setLoginEnabled from
     * outside the instance.
     */
    static void setInputText(RecommendLoginFragment fragment, Editable editable) {
        fragment.onPasswordChanged(editable);
    }

    static void setButtonEnabled(RecommendLoginFragment fragment, boolean enable) {
        fragment.setLoginEnabled(enable);
    }

    private void setLoginEnabled(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2221391)) {
            PatchProxy.accessDispatch(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2221391);
            return;
        }
        loginButton.setEnabled(enable);
    }

    private void bindLoginButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12020730)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12020730);
            return;
        }
        loginButton.setClickAction(new ClickAction() {
            @Override
            public void onClick(View v) {
                onLoginClick();
            }
        });
        bindOtherLoginType();
    }

    /**
     * Clears the recommend-skipped flag and resets the tracker session before any login starts.
     */
    public final void onLoginClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4069055)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4069055);
            return;
        }
        String moduleName = RecommendUserManager.getInstance().getChannelName(loginMode);
        LoginMonitor.reportLoginBtn(moduleName, "点击");
        RecommendHelper.getInstance().setRecommendSkipped(false);
        LoginTracker.SessionReset.reset();
        // Modes 600 and 700 launch third-party login with the item from loadOauthItem; no click or
        // result statistics are sent on this path.
        if (loginMode == 600 || loginMode == 700) {
            AppStateUtils.launchOauth(this, oauthItem.type, oauthItem.name);
        } else if (loginPresenter != null) {
            BaseRequest params = buildLoginParams();
            // Only a LoginTask presenter aborts on null params, for example an SMS mode with a
            // null bean. Carrier modes 300 to 500 always build null params, and their presenter
            // still gets setRequestParams(null) and login().
            if (params == null && loginPresenter instanceof LoginTask) {
                return;
            }
            loginPresenter.setRequestParams(params);
            loginPresenter.login();
            if (fromMultiple) {
                AnalyticsReporter.reportPageEventWithGroup(RecommendLoginFragment.this, "b_group_p299y58u_mc", "c_group_e84oft53", null);
                return;
            }
            LoginStatistics.getInstance().trackLoginClick(getActivity(), true, "-999");
            LoginStatistics.getInstance().trackLoginResult(getActivity(), "-999", "login");
        }
    }

    private void bindOtherLoginType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11093091)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11093091);
            return;
        }
        // In the multiple-account flow the link is made INVISIBLE rather than GONE, so its space
        // is kept.
        if (fromMultiple) {
            otherLoginTypeView.setVisibility(View.INVISIBLE);
            return;
        }
        otherLoginTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the link records the view, resets the session, opens the normal login
                // and reports the switch with the current mode's module name.
                LoginStatistics.getInstance().trackLoginView(getActivity(), false);
                LoginTracker.SessionReset.reset();
                RecommendHelper.getInstance().jumpToNormalLogin(getActivity());
                String moduleName = RecommendUserManager.getInstance().getChannelName(loginMode);
                LoginMonitor.reportSwitchLoginTypeBtn(moduleName, "登录其他账号");
            }
        });
    }


    public final void updateTermText(int loginType) {
        if (PatchProxy.isSupport(new Object[]{loginType}, this, changeQuickRedirect, 15220828)) {
            PatchProxy.accessDispatch(new Object[]{loginType}, this, changeQuickRedirect, 15220828);
            return;
        }
        // Returns early unless the horn flag enables agreement text, the view exists and the page
        // is not in the multiple-account flow.
        if (!CommonHornUtils.isRecommendShowAgreement() || privacyAgreementView == null || fromMultiple) {
            return;
        }
        privacyAgreementView.setVisibility(View.VISIBLE);
        int resId;
        // Carrier modes 300, 400 and 500 each get their own term text; all other modes share the
        // generic recommend term.
        switch (loginType) {
            case 300:
                resId = R.string.passport_recommend_mobile_term;
                break;
            case 400:
                resId = R.string.passport_recommend_telecom_term;
                break;
            case 500:
                resId = R.string.passport_recommend_unicom_term;
                break;
            default:
                resId = R.string.passport_recommend_login_term;
                break;
        }
        if (resId != 0) {
            privacyAgreementView.setText(resId);
        }
        privacyAgreementView.setMovementMethod(ClickableSpanMovement.getInstance());
        // getColor returns a resolved color value, not a resource id; it is used as the span color
        // for the agreement links.
        int colorId = getResources().getColor(R.color.textColorSecondary);
        SpannableHelper.applyCommonSpansWithColor(privacyAgreementView, colorId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 14813198)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 14813198);
            return;
        }
        // Only request code 1 is routed to AccountManager, tagged with the RECOMMEND login-type
        // code; any other request goes to the superclass.
        if (requestCode == 1) {
            AccountManager.handleActivityResult(this, LoginFragmentCallback.LoginType.RECOMMEND.getCode(),
                    requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6996516)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6996516);
            return;
        }
        // After the superclass teardown, the presenter is destroyed and the i18n manager released,
        // each only if it was created, and then the keyboard is hidden.
        super.onDestroy();
        if (loginPresenter != null) {
            loginPresenter.destroy();
        }
        if (i18nResourceManager != null) {
            i18nResourceManager.release();
        }
        com.meituan.passport.utils.Utils.hideKeyboard(this);
    }

    @Override
    public final void onSmsCodeSuccess(Object data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 14262363)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 14262363);
            return;
        }
        // Acts only on an SmsRequestCode result while the fragment is attached; anything else is
        // ignored.
        if (data instanceof SmsRequestCode) {
            SmsRequestCode smsRequestCode = (SmsRequestCode) data;
            if (isAdded()) {
                String mobile = "";
                String countryCode = "";
                boolean isLoginAuth = false;
                // The phone number and country code come from the LoginTask's params; with any
                // other presenter they stay empty strings, and loginAuthConfirm stays false unless
                // the params are RecommendMobileParams.
                if (loginPresenter instanceof LoginTask) {
                    LoginTask loginTask = (LoginTask) loginPresenter;
                    if (loginTask.getParams() instanceof RecommendMobileParams) {
                        isLoginAuth = ((RecommendMobileParams) loginTask.getParams()).loginAuthConfirm;
                    }
                    mobile = loginTask.getParams().mobile.getValue().number;
                    countryCode = loginTask.getParams().mobile.getValue().countryCode;
                }
                PassportLogger.logWarn("RecommendLoginFragment.handleLoginSuccess", "mobile = " + mobile, "countryCode = " + countryCode);
                // The verify page receives the number, the country code, the server's action and
                // value, and a flag that is true only when the type is 1.
                Bundle bundle = new ArgsUtils.BundleBuilder()
                        .setPhoneNumber(mobile)
                        .setCountryCode(countryCode)
                        .setAction(smsRequestCode.action)
                        .setValue(smsRequestCode.value)
                        .setFlag(smsRequestCode.type == 1)
                        .build();
                bundle.putBoolean("loginAuthConfirm", isLoginAuth);
                Utils.jumpToPage(getActivity(), DynamicPageType.DynamicVerify.getPageType(), bundle);
            }
        }
    }

    @Override
    public final void onLoginError(ApiException e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 3339825)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 3339825);
        } else if (e.code == 101005) {
            if (TextUtils.isEmpty(e.getExtraMessage())) {
                if (inputErrorHint != null && !TextUtils.isEmpty(e.getMessage())) {
                    inputErrorHint.setText(I18nUtils.translate(e.getMessage()));
                    inputErrorHint.setVisibility(View.VISIBLE);
                }
            } else {
                showErrorDialog();
            }
        }
    }

    private void showErrorDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2261046)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2261046);
            return;
        }
        // The dialog offers two exits: the dynamic-login choice opens the DynamicAccount page with
        // an empty bundle, and the retrieve choice starts password retrieval with empty arguments.
        // Both check isAdded first.
        new ForgetPasswordDialog().setListener(new ForgetPasswordDialog.ForgetPasswordDialogListener() {
            @Override
            public void onDynamicLogin() {
                if (!isAdded() || getActivity() == null) {
                    return;
                }
                RecommendHelper.getInstance().jumpToTarget(getActivity(),
                        DynamicPageType.DynamicAccount.getPageType(), new Bundle());
            }

            @Override
            public void onRetrieve() {
                if (!isAdded()) {
                    return;
                }
                RetrievePassportActivity.start(getActivity(), "", "");
            }
        }).show(getFragmentManager(), "errorMessageTv");
    }

    /**
     * Returns params only for the password mode and the SMS default. Carrier and oauth modes, and
     * the SMS mode with a null bean, return null, which onLoginClick treats differently per
     * presenter.
     */
    private BaseRequest buildLoginParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9458426)) {
            return (BaseRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9458426);
        }
        BaseRequest param = null;
        // The recommend ticket from the helper is encoded into both param kinds as
        // loginAuthTicket.
        String token = RecommendHelper.getInstance().getRecommendTicket();
        switch (loginMode) {
            case 100:
                param = new PasswordLoginParams();
                ((PasswordLoginParams) param).password = ParamEncoder.encode(password);
                ((PasswordLoginParams) param).loginAuthTicket = ParamEncoder.encode(token);
                break;
            case 300:
            case 400:
            case 500:
                break;
            case 600:
            case 700:
                break;
            default:
                if (recommendBean == null) {
                    break;
                }
                // The stored phone string is split into number and country code by Utils, and the
                // resulting Mobile is encoded as a whole; onSmsCodeSuccess later reads it back
                // through getValue.
                param = new RecommendMobileParams();
                ((RecommendMobileParams) param).mobile = ParamEncoder.encode(
                        new Mobile(Utils.getMobileNumber(recommendBean.phoneNum), Utils.getCountryCode(recommendBean.phoneNum)));
                ((RecommendMobileParams) param).loginAuthTicket = ParamEncoder.encode(token);
                break;
        }
        return param;
    }

    /**
     * 密码输入校验结果回调，控制登录按钮是否可用
     */
    public InputValidator callback;
}
