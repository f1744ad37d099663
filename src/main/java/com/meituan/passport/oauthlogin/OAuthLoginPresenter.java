package com.meituan.passport.oauthlogin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.RecommendHelper;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.afterlogin.AbstractLoginHandler;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.ApiExceptions;
import com.meituan.passport.exception.track.BindedLoginTracker;
import com.meituan.passport.login.fragment.contract.LoginFragmentContract;
import com.meituan.passport.oauthlogin.task.OauthLoginTask;
import com.meituan.passport.oauthlogin.token.OauthToken;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.BaseRequest;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.presenter.BaseRequestPresenter;
import com.meituan.passport.utils.LoginStatistics;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.LoginUtils;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 第三方登录业务处理
 */
public final class OAuthLoginPresenter extends BaseRequestPresenter<LoginFragmentContract.LoginView>
        implements LoginFragmentContract.LoginPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OAuthRequest<OauthToken> pendingRequest;

    public OauthToken oauthResult;

    /**
     * 当前所在的Fragment
     */
    public Fragment fragment;

    public String pageName;

    public static OauthToken getOAuthResult(OAuthLoginPresenter presenter) {
        return presenter.oauthResult;
    }

    public static Fragment getFragment(OAuthLoginPresenter presenter) {
        return presenter.fragment;
    }

    public static String getPageName(OAuthLoginPresenter presenter) {
        return presenter.pageName;
    }

    /**
     * @param fragment 当前所在的Fragment
     * @param pageName 这次登陆的来源
     * @param view     OAuthLoginCallback
     */
    public OAuthLoginPresenter(Fragment fragment, String pageName, LoginFragmentContract.LoginView view) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{fragment, pageName, view}, this, changeQuickRedirect, 2881269)) {
            PatchProxy.accessDispatch(new Object[]{fragment, pageName, view}, this, changeQuickRedirect, 2881269);
            return;
        }

        this.fragment = fragment;
        this.pageName = pageName;
    }

    @Override
    public final void setRequest(BaseRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 7940709)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 7940709);
            return;
        }

        if (request instanceof OAuthRequest && ((OAuthRequest) request).param.get() instanceof OauthToken) {
            this.pendingRequest = (OAuthRequest<OauthToken>) request;
            this.oauthResult = (OauthToken) (this.pendingRequest.param.get());
        }
    }

    @Override
    public final void startLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1189447)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1189447);
            return;
        }

        if (pendingRequest != null && oauthResult != null) {
            OauthLoginTask task = new OauthLoginTask();
            task.setActivity(fragment.getActivity());
            task.setFragment(fragment);
            task.setSuccessHandler(new OAuthSuccessCallback(this.fragment, oauthResult));
            task.setErrorListener(new ErrorListener() {
                @Override
                public final boolean handleError(ApiException e, boolean mobileExist) {
                    String errorSource = getOAuthResult(OAuthLoginPresenter.this).platform;
                    if (!RecommendHelper.getInstance().canSkipRecommend()) {
                        errorSource = "-999";
                    }
                    if (e != null && getFragment(OAuthLoginPresenter.this) != null)
                        LoginTracker.getInstance().reportPlatform(getFragment(OAuthLoginPresenter.this).getActivity(), errorSource, "login");
                    if (e != null && !((e.code >= 401) && (e.code <= 405))) {
                        if (getFragment(OAuthLoginPresenter.this) != null) {
                            LoginStatistics.getInstance().reportFailure(getFragment(OAuthLoginPresenter.this).getActivity(), getPageName(OAuthLoginPresenter.this)
                                    , getOAuthResult(OAuthLoginPresenter.this).platform, e.code);
                            LoginTracker.getInstance().reportResultCode(getFragment(OAuthLoginPresenter.this).getActivity(), e.code, errorSource, "login");
                        }
                    }

                    if (e != null && !ApiExceptions.isAuthFailure(e)) {
                        BindedLoginTracker.reportOtherError(e, getOAuthResult(OAuthLoginPresenter.this).platform);
                    }

                    if (e != null && !((e.code >= 401) && (e.code <= 405))
                            && e.code != 101157 && e.code != 101155) {
                        if (getFragment(OAuthLoginPresenter.this) != null)
                            LoginTracker.getInstance().reportLoginEnd(getFragment(OAuthLoginPresenter.this).getActivity(), errorSource, "login", e.code);
                    }
                    return true;
                }
            });
            task.setPageName(pageName);

            task.setParams(pendingRequest); // 设置请求参数
            task.execute();
        }
    }

    /**
     * 第三方登录
     */
    final class OAuthSuccessCallback extends AbstractLoginHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public OauthToken result;

        @Override
        public final void handleFragment(Object user, Fragment fragment) {
            handleLoginSuccess((User) user, fragment);
        }

        public OAuthSuccessCallback(Fragment fragment, OauthToken result) {
            super(fragment);
            if (PatchProxy.isSupport(new Object[]{OAuthLoginPresenter.this, fragment, result}, this, changeQuickRedirect, 2621579)) {
                PatchProxy.accessDispatch(new Object[]{OAuthLoginPresenter.this, fragment, result}, this, changeQuickRedirect, 2621579);
                return;
            }
            this.result = result;
        }

        /**
         * 处理登录成功的事件
         *
         * @param user     账户
         * @param fragment Fragment
         */
        private void handleLoginSuccess(User user, Fragment fragment) {
            if (PatchProxy.isSupport(new Object[]{user, fragment}, this, changeQuickRedirect, 1484069)) {
                PatchProxy.accessDispatch(new Object[]{user, fragment}, this, changeQuickRedirect, 1484069);
                return;
            }

            if (fragment == null) {
                return;
            }

            LoginStatistics.getInstance().reportSuccess(fragment.getActivity(), getPageName(OAuthLoginPresenter.this), result.platform, 1);
            BindedLoginTracker.reportSuccess(result.platform, null);
            LoginTracker.getInstance().reportPlatform(fragment.getActivity(), result.platform, "login");
            LoginTracker.getInstance().reportResultCode(fragment.getActivity(), 1, result.platform, "login");
            if (statsEnabled) {
                LoginTracker.getInstance().reportLoginEnd(fragment.getActivity(), result.platform, "login", 1);
            }
            if (fragment.isAdded()) {
                PassportLogger.logWarnFormat("OauthLoginCallback.onSuccess", "OAuthFragment isAdded()=true");
                if (sessionEnabled) {
                    LoginUtils.login(user, fragment.getActivity(), 300, RecommendUserManager.getInstance().toApiTypeCode(result.platform), true);//第三方授权成功
                }
            } else {
                PassportLogger.logWarnFormat("OauthLoginCallback.onSuccess", "OAuthFragment isAdded()=false");
            }
        }

        @Override
        public final void handleActivity(Object user, FragmentActivity activity) {
        }

    }
}
