package com.meituan.passport.oauthlogin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.meituan.passport.PassportDebugConfig;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.dialogs.DegradeDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.ErrorCodes;
import com.meituan.passport.exception.track.QqLoginTracker;
import com.meituan.passport.exception.track.WxLoginTracker;
import com.meituan.passport.login.LoginFragmentCallback;
import com.meituan.passport.login.fragment.contract.LoginFragmentContract;
import com.meituan.passport.oauthlogin.token.OauthToken;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.utils.CommonHornUtils;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.ToastView;

/**
 * 第三方登录回调
 */
public final class OAuthLoginCallback implements LoginFragmentContract.LoginView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 当前所在的Fragment
     */
    public Fragment fragment;

    /**
     * 这次登陆的来源
     */
    public String source;

    @Override
    public final void onSuccess(Object result) {

    }

    @Override
    public final void onError(ApiException error) {

    }

    /**
     * OauthActivity 返回后再处理事情
     * @param fragment
     * @param source
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public final void onActivityResult(Fragment fragment, String source, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{fragment, source, requestCode, resultCode, data}, this, changeQuickRedirect, 5562715)) {
            PatchProxy.accessDispatch(new Object[]{fragment, source, requestCode, resultCode, data}, this, changeQuickRedirect, 5562715);
            return;
        }
        if (fragment == null) {
            return;
        }
        this.fragment = fragment;
        this.source = source;
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) { // 第三方登录的界面关闭 成功
            OauthToken result = OAuthManager.getInstance().getToken(data);
            if (result == null) {
                if (PassportDebugConfig.isDebug()) {
                    System.out.println("LoginActivity-->OAuthLoginCallback:onActivityResult:success  result is null");
                }
                return;
            }
            if (PassportDebugConfig.isDebug()) {
                System.out.println("LoginActivity-->OAuthLoginCallback:onActivityResult:success  result is not null");
            }
            LoginTracker.getInstance().reportLoginResult(fragment.getActivity(), 1, "weixin".equals(result.platform) ? "" : "");
            handleOAuthResult(result); // 处理第三方数据
            if ("weixin".equals(result.platform)) {
                WxLoginTracker.a();
            } else {
                QqLoginTracker.a();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            if (PassportDebugConfig.isDebug()) {
                System.out.println("LoginActivity-->OAuthLoginCallback:onActivityResult:cancel");
            }
            int data_code = OAuthManager.getInstance().getErrorCode(data);
            String platformName = OAuthManager.getInstance().getPlatform(data);
            String errorMsg = OAuthManager.getInstance().getErrorMessage(data);

            boolean isTencent = TextUtils.equals("tencent", platformName);
            boolean manual_cancel = data_code == -999;
            if (manual_cancel) {
                if (isTencent) {
                    QqLoginTracker.a(0, TextUtils.isEmpty(errorMsg) ? "" : errorMsg, true);
                } else {
                    WxLoginTracker.a(0, TextUtils.isEmpty(errorMsg) ? "" : errorMsg, true);
                }
            } else {
                if (isTencent) {
                    QqLoginTracker.a(data_code, TextUtils.isEmpty(errorMsg) ? "" : errorMsg, false);
                } else {
                    WxLoginTracker.a(data_code, TextUtils.isEmpty(errorMsg) ? "" : errorMsg, false);
                }
                if (!showDegradeDialog(isTencent)) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        LoginTracker.getInstance().reportLoginResult(fragment.getActivity(), -999, isTencent ? "" : "");
                        ToastView toast = ToastUtils.makeToast(fragment.getActivity(), errorMsg);
                        if (toast != null) {
                            toast.show();
                        }
                    }
                }
            }

            if (manual_cancel) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    LoginTracker.getInstance().reportLoginResult(fragment.getActivity(), -999, isTencent ? "" : "");
                    ToastView toast = ToastUtils.makeToast(fragment.getActivity(), errorMsg);
                    if (toast != null) {
                        toast.show();
                    }
                }
            }
            ErrorCodes.recordMessage(isTencent ? "" : "");
        }
    }

    /**
     * 第三方登录授权成功的逻辑处理
     *
     * @param result
     */
    private void handleOAuthResult(final OauthToken result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 7703670)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 7703670);
            return;
        }
        final LoginFragmentContract.LoginPresenter oauthPresenter = new OAuthLoginPresenter(fragment, source, this);
        if (TextUtils.equals(source, LoginFragmentCallback.LoginType.RECOMMEND.getValue())) {
            result.oauthState = RecommendHelper.getInstance().getRecommendTicket();
        }
        OAuthRequest<OauthToken> request = new OAuthRequest(ParamEncoder.encode(result));
        oauthPresenter.setRequest(request);
        oauthPresenter.startLogin();
    }

    /**
     * 授权失败时弹出降级登录弹窗
     *
     * @return 开关打开时返回true
     */
    private boolean showDegradeDialog(boolean isQq) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isQq ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 103973)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isQq ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 103973);
        }
        if (this.fragment != null && this.fragment.getActivity() != null) {
            try {
                DegradeDialog.DegradeType degradeType = isQq ? DegradeDialog.DegradeType.QQ : DegradeDialog.DegradeType.WECHAT;
                boolean switchEnabled = isQq ? CommonHornUtils.isEnableQQLoginDialog() : CommonHornUtils.isEnableWechatLoginDialog();
                if (switchEnabled) {
                    DegradeDialog.show(fragment.getActivity().getSupportFragmentManager(), degradeType, null);
                    LoginTracker.getInstance().reportLoginResult(fragment.getActivity(), -999, isQq ? "" : "");
                    return true;
                } else {
                    return false;
                }

            } catch (Exception e) {
                if (PassportDebugConfig.isDebug()) {
                    System.out.println("LoginActivity-->OAuthLoginCallback:showLoginDegradeDialog exception: " + e.getMessage());
                }

            }
        }
        return false;
    }

}
