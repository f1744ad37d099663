package com.meituan.passport.oauthlogin.handler.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.exception.track.LoginSessionManager;
import com.meituan.passport.oauthlogin.OAuthManager;
import com.meituan.passport.oauthlogin.R;
import com.meituan.passport.oauthlogin.handler.broadcast.OauthMsgBroadcastReceiver;
import com.meituan.passport.oauthlogin.handler.exception.OauthException;
import com.meituan.passport.exception.codes.ErrorCodes;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public abstract class OauthBaseHandler {
    public boolean receiverRegistered;
    public static ChangeQuickRedirect changeQuickRedirect;
    public WeakReference<Activity> activityRef;
    public OauthServiceHandler.OauthCallback callback;
    public OauthMsgBroadcastReceiver receiver;

    public String provider;

    /**
     * 解绑广播receiver
     */
    private void unregisterReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 653905)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 653905);
            return;
        }
        Context appContext = AppContextHolder.getContext();
        if (receiverRegistered && receiver != null && appContext != null) {
            appContext.unregisterReceiver(receiver);
            receiverRegistered = false;
            receiver = null;
            PassportLogger.logWarn("OauthBaseHandler.unregisterReceiver", "", "");
        }
    }

    /**
     * 授权回调
     *
     * @param requestCode 请求code
     * @param resultCode  状态code
     * @param data        数据
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 1578706)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 1578706);
            return;
        }
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null) {
            return;
        }
        switch (requestCode) {
            // 授权请求
            case 10000:
            case 10001: {
                if (resultCode == Activity.RESULT_OK) {
                    // 界面返回成功
                    OAuthManager.instance().handleSuccess(data);
                } else {
                    unregisterReceiver();
                    OAuthManager.instance().handleCancel(data);
                    if (requestCode == 10001) {
                        OAuthManager.instance().handleError(data);
                    } else if (requestCode == 10000) {
                        if (TextUtils.equals("weixin", provider)) {
                            ErrorCodes.recordMessage("");
                        } else {
                            ErrorCodes.recordMessage("");
                        }
                        LoginSessionManager.reset();
                    }
                }
            }
            return;
            // 绑定手机号
            case 11: {
                if (resultCode == Activity.RESULT_OK) {
                    PassportLogger.logWarn("OauthBaseHandler.onActivityResult", "bind phone success", "");
                } else {
                    if (callback != null) {
                        OauthException bindPhoneException = new OauthException(Utils.getString(activity, R.string.passport_bind_phone_failed));
                    }
                    PassportLogger.logWarn("OauthBaseHandler.onActivityResult", "bind phone failed", "");
                }
                unregisterReceiver();
            }
            return;
            default:
        }
    }
}
