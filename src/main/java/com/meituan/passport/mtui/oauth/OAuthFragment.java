/*
 * Shows the alternative login options for the current login mode and carries a chosen option
 * through to a signed-in user. readArguments takes the fragment type from the arguments and loads
 * the matching items. onViewReady lays the items out and records each as shown, and a tap reaches
 * handleOAuthType through onItemClick. Built-in options switch to another login page; any other
 * type launches a third-party intent with request code 1, whose result onActivityResult parses and
 * loginWithOAuth sends as an OAuth login request. fragmentType feeds every tracking call and the
 * request, so readArguments needs to run before the others or they see null.
 */
package com.meituan.passport.mtui.oauth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.DebugFlags;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.LoginManager;
import com.meituan.passport.crypto.Encryptor;
import com.meituan.passport.callbacks.ApiErrorCallback;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.handler.ExceptionHandlerRegistry;
import com.meituan.passport.exception.handler.impl.BindedErrorHandler;
import com.meituan.passport.provider.AvatarLoaderProvider;
import com.meituan.passport.request.ApiRequest;
import com.meituan.passport.request.ApiType;
import com.meituan.passport.request.ErrorAwareRequest;
import com.meituan.passport.utils.LoginNavigator;
import com.meituan.passport.utils.LoginStateManager;
import com.meituan.passport.utils.ToastHelper;
import com.meituan.passport.mtui.FragmentArguments.BundleBuilder;
import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.face.LoadingHelper;
import com.meituan.passport.mtui.login.LoginHelper;
import com.meituan.passport.mtui.login.LoginType;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.OAuthParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.CustomToast;
import com.sankuai.meituan.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OAuthFragment extends BasePassportFragment {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Login-mode key read from the "arg_fragment_type" argument. It stays null when the fragment
     * has no arguments, and it is passed to every tracking call and to the request.
     */
    public String fragmentType;
    /**
     * Never null after readArguments: a null result from OAuthItemManager is replaced by an empty
     * list, so the layout and the shown-tracking loop get no items rather than a null list.
     */
    public List<OAuthItem> oauthItems;
    public OAuthLayout oauthLayout;
    /**
     * Created in the constructor and bound to this fragment, then handed to OAuthLayout in
     * onViewReady.
     */
    public OAuthLayout.OAuthListener oauthListener;

    public OAuthFragment() {
        // Patch hook, and every method here except getLayoutId opens with the same guard: when
        // quickRedirect supports the call, PatchProxy handles it and the body below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "25a35f0a3c62e5cc92f70db0623a8485", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "25a35f0a3c62e5cc92f70db0623a8485");
            return;
        }
        this.oauthListener = OAuthListenerFactory.create(this);
    }

    @Override
    public final void readArguments(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "58f37cec91f3f5fa004d9363c1806cc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "58f37cec91f3f5fa004d9363c1806cc4");
            return;
        }
        // The fragment's own arguments are read here, not the bundle parameter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.fragmentType = arguments.getString("arg_fragment_type");
        }
        // The type string is mapped to a LoginMode, which selects the items to show.
        this.oauthItems = OAuthItemManager.INSTANCE.getOAuthItems(LoginHelper.LoginMode.fromValue(this.fragmentType));
        if (this.oauthItems == null) {
            this.oauthItems = new ArrayList();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_login_other;
    }

    @Override
    public final void onViewReady(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, quickRedirect, false, "c5dd9f9fa9af5e20bf112c2651d30b4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, quickRedirect, false, "c5dd9f9fa9af5e20bf112c2651d30b4f");
            return;
        }
        // Builds the option views inside passport_other_container from oauthItems and attaches the
        // listener before build.
        this.oauthLayout = new OAuthLayout(this.oauthItems, (LinearLayout) view.findViewById(R.id.passport_other_container)).setListener(this.oauthListener).build();
        // Records one shown event per item each time the view is created, tagged with the fragment
        // type and the item type.
        for (OAuthItem oAuthItem : this.oauthItems) {
            LoginStateManager.getInstance().trackItemShown(getActivity(), this.fragmentType, oAuthItem.type);
        }
    }

    public final void onItemClick(OAuthItem oAuthItem) {
        if (PatchProxy.isSupport(new Object[]{oAuthItem}, this, quickRedirect, false, "26d6d38b365680826ad3d808114060b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{oAuthItem}, this, quickRedirect, false, "26d6d38b365680826ad3d808114060b6");
        } else {
            // Only type and name are passed on: type selects the branch, and name is used in the
            // error toast.
            handleOAuthType(oAuthItem.type, oAuthItem.name);
        }
    }

    private void navigateToLogin() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "dffe30d59d497f7af802a12041dbd3d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dffe30d59d497f7af802a12041dbd3d1");
            return;
        }
        // The phone number and country code already held by LoginHelper are forwarded in the
        // arguments of the next page.
        String phoneNumber = LoginHelper.getInstance(getActivity()).getPhoneNumber();
        String countryCode = LoginHelper.getInstance(getActivity()).getCountryCode();
        Bundle build = new BundleBuilder().setPhoneNumber(phoneNumber).setCountryCode(countryCode).build();
        LoginHelper.LoginMode loginMode = LoginHelper.getInstance(getActivity()).getLoginMode();
        // Only ACCOUNT opens the account-password page; DYNAMIC and every other mode open the
        // dynamic-code page.
        switch (loginMode) {
            case DYNAMIC:
                Navigator.from(getView()).navigate(LoginType.DynamicAccount.toPath(), build);
                return;
            case ACCOUNT:
                Navigator.from(getView()).navigate(LoginType.AccountPassword.toPath(), build);
                return;
            default:
                Navigator.from(getView()).navigate(LoginType.DynamicAccount.toPath(), build);
                return;
        }
    }

    private void handleOAuthType(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, quickRedirect, false, "3ddde656e270125cdafb162b269da8f7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, quickRedirect, false, "3ddde656e270125cdafb162b269da8f7");
            return;
        }
        // The start event is recorded before branching, so it is logged even when no intent can be
        // built and only a toast is shown.
        LoginStateManager.getInstance().trackOAuthStart(getActivity(), this.fragmentType, str);
        if (TextUtils.equals(str, "password_free")) {
            // When this list belongs to the china_mobile type, the password-free option goes to
            // the regular login page instead of the China Mobile page.
            if (TextUtils.equals("china_mobile", this.fragmentType)) {
                navigateToLogin();
                return;
            } else {
                Navigator.from(getView()).replace(LoginType.ChinaMobile.toPath());
                return;
            }
        } else if (TextUtils.equals(str, "same_account")) {
            // The same-account option replaces the current page with union login, whereas
            // navigateToLogin uses navigate.
            Navigator.from(getView()).replace(LoginType.UnionLogin.toPath());
        } else if (TextUtils.equals(str, "password_free")) {
            Navigator.from(getView()).replace(LoginType.ChinaMobile.toPath());
        } else if (TextUtils.equals(str, "verification_code/password")) {
            navigateToLogin();
        } else {
            // Any other type is treated as a third-party provider. The handler builds its launch
            // intent, and a null intent means it cannot be launched.
            Intent createIntent = AvatarLoaderProvider.getInstance().getThirdPartyHandler().createIntent(str);
            if (createIntent == null) {
                // The item name is formatted into the error string. ToastHelper can return null,
                // hence the check before show.
                CustomToast errorToast = ToastHelper.makeText(getView(), getResources().getString(R.string.passport_index_wechat_error, str2));
                if (errorToast != null) {
                    errorToast.show();
                }
            } else {
                // Request code 1 is the value onActivityResult matches on.
                startActivityForResult(createIntent, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, quickRedirect, false, "d1581fd0e45faea681b6cfa0fd07be54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), intent}, this, quickRedirect, false, "d1581fd0e45faea681b6cfa0fd07be54");
        } else if (i == 1 && i2 == -1) {
            OAuthResult parseResult = AvatarLoaderProvider.getInstance().getThirdPartyHandler().parseResult(intent);
            // A successful return with no parseable result ends here with nothing shown to the
            // user; the print appears only in debug builds.
            if (parseResult == null) {
                if (DebugFlags.isDebug()) {
                    System.out.println("OAuthFragment:onActivityResult:success  result is null");
                    return;
                }
                return;
            }
            if (DebugFlags.isDebug()) {
                System.out.println("OAuthFragment:onActivityResult:success  result is not null");
            }
            loginWithOAuth(parseResult);
        } else if (i == 1 && i2 == 0) {
            if (DebugFlags.isDebug()) {
                System.out.println("OAuthFragment:onActivityResult:cancel");
            }
            // On cancel the handler may still supply an error text. A null or empty text shows
            // nothing.
            String parseErrorMessage = AvatarLoaderProvider.getInstance().getThirdPartyHandler().parseErrorMessage(intent);
            if (!TextUtils.isEmpty(parseErrorMessage)) {
                CustomToast makeText = ToastHelper.makeText(getView(), parseErrorMessage);
                if (makeText != null) {
                    makeText.show();
                }
            }
        }
    }

    private void loginWithOAuth(OAuthResult oAuthResult) {
        if (PatchProxy.isSupport(new Object[]{oAuthResult}, this, quickRedirect, false, "788bb4eb629a51f038dbb2451ce76427", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{oAuthResult}, this, quickRedirect, false, "788bb4eb629a51f038dbb2451ce76427");
            return;
        }
        // Request flow: create an OAuth login request, attach this fragment, params and the error
        // callback, add the fragment type when the request supports it, attach a loading view,
        // then execute.
        ApiRequest createRequest = LoginManager.getInstance().createRequest(ApiType.TYPE_OAUTH_LOGIN);
        createRequest.setFragment(this);
        createRequest.setParams(OAuthRequestFactory.createRequest(this, oAuthResult));
        createRequest.setErrorCallback(new ApiErrorCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final boolean onError(ApiException apiException, boolean z) {
                Object[] objArr = {apiException, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a42de7a0bebd7d41eea92a08d52c0a20", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a42de7a0bebd7d41eea92a08d52c0a20")).booleanValue();
                }
                // Codes 401 to 405 inclusive are not tracked as OAuth errors. For example, 403 is
                // skipped, while 400 and 406 are recorded.
                if (apiException != null && (apiException.code < 401 || apiException.code > 405)) {
                    LoginStateManager.getInstance().trackOAuthError(OAuthFragment.this.getActivity(), OAuthFragment.this.fragmentType, oAuthResult.type, apiException.code);
                }
                // Every non-null error except 101144 goes to the oauth_login_binded handler. The
                // callback returns true for every input, including a null exception.
                if (apiException != null && apiException.code != 101144) {
                    ((BindedErrorHandler) ExceptionHandlerRegistry.getInstance().getHandler("oauth_login_binded")).handle(apiException);
                }
                return true;
            }
        });
        // Only an ErrorAwareRequest takes the fragment type.
        if (createRequest instanceof ErrorAwareRequest) {
            ((ErrorAwareRequest) createRequest).setFragmentType(this.fragmentType);
        }
        // The OAuth result is passed through Encryptor.encode and wrapped in OAuthParams before
        // the request executes.
        createRequest.setParams(new OAuthParams(Encryptor.encode(oAuthResult)));
        createRequest.setLoadingView(LoadingHelper.create(getView()));
        createRequest.execute();
    }

    /**
     * Receives the parsed OAuth result and the returned user after a successful OAuth login.
     */
    public final void onLoginSuccess(OAuthResult oAuthResult, User user) {
        if (PatchProxy.isSupport(new Object[]{oAuthResult, user}, this, quickRedirect, false, "7952abba52e59fa9073cb589e539ca1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{oAuthResult, user}, this, quickRedirect, false, "7952abba52e59fa9073cb589e539ca1d");
            return;
        }
        // Navigation runs only while the fragment is attached. When it is detached the user is not
        // routed onward, but success is still tracked and the bound handler is still called with a
        // null map below.
        if (isAdded()) {
            if (DebugFlags.isDebug()) {
                System.out.println("OAuthFragment:doSendThirdLoginRequest success:OAuthFragment isAdded()=true");
            }
            // The last argument is true only when phone login is disabled.
            LoginNavigator.navigate(user, getActivity(), 300, PassportConfig.isPhoneLoginEnabled() ? false : true);
        } else if (DebugFlags.isDebug()) {
            System.out.println("OAuthFragment:doSendThirdLoginRequest success:OAuthFragment isAdded()=false");
        }
        LoginStateManager.getInstance().trackOAuthSuccess(getActivity(), this.fragmentType, oAuthResult.type, 1);
        ((BindedErrorHandler) ExceptionHandlerRegistry.getInstance().getHandler("oauth_login_binded")).handle((Map) null);
    }
}
