/*
 * Holds twenty boolean switches as public fields, each false until something assigns it, and
 * renders them as text through toString. The static changeQuickRedirect lets PatchProxy take over
 * toString: when isSupport accepts the call, accessDispatch supplies the string and the builder
 * below is skipped.
 */
package com.meituan.passport.pojo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonHornBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean disableDelayInThread;
    public boolean disableOAuthBugFix;
    public boolean disableOAuthPageTracking;
    public boolean disableStandardCookie;
    public boolean enableAccountSafety;
    public boolean enableCropReturnData;
    public boolean enableFourDigitVoiceCode;
    public boolean enableDowngrade;
    public boolean enableIndexOptimize;
    public boolean enableLogoutMonitor;
    public boolean enableLogoutWhenCheckTimeOut;
    public boolean enableNetIdOAuth;
    public boolean enableOAuthSingleRecommend;
    public boolean enablePwdLoginDialog;
    public boolean enableQQLoginDialog;
    public boolean enableSMSLoginDialog;
    public boolean enableSubThread;
    public boolean enableUpdateHelp;
    public boolean enableWechatLoginDialog;
    public boolean recommendShowAgreement;

    /**
     * Only fifteen flags are appended. enableAccountSafety, enableCropReturnData,
     * enableFourDigitVoiceCode, enableDowngrade and enableSubThread never reach the output, so
     * text built from this method cannot show their values.
     */
    @Override
    public String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15938152)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 15938152);
        }
        // The output follows the order of the appends below, not the field declarations; with
        // every flag false it begins CommonHornBean{enableLogoutWhenCheckTimeOut=false,
        // recommendShowAgreement=false and ends disableOAuthBugFix=false}.
        StringBuilder sb = new StringBuilder();
        sb.append("CommonHornBean{enableLogoutWhenCheckTimeOut=");
        sb.append(this.enableLogoutWhenCheckTimeOut);
        sb.append(", recommendShowAgreement=");
        sb.append(this.recommendShowAgreement);
        sb.append(", disableStandardCookie=");
        sb.append(this.disableStandardCookie);
        sb.append(", disableDelayInThread=");
        sb.append(this.disableDelayInThread);
        sb.append(", enableUpdateHelp=");
        sb.append(this.enableUpdateHelp);
        sb.append(", enableIndexOptimize=");
        sb.append(this.enableIndexOptimize);
        sb.append(", enableSMSLoginDialog=");
        sb.append(this.enableSMSLoginDialog);
        sb.append(", enablePwdLoginDialog=");
        sb.append(this.enablePwdLoginDialog);
        sb.append(", enableWechatLoginDialog=");
        sb.append(this.enableWechatLoginDialog);
        sb.append(", enableQQLoginDialog=");
        sb.append(this.enableQQLoginDialog);
        sb.append(", enableLogoutMonitor=");
        sb.append(this.enableLogoutMonitor);
        sb.append(", enableNetIdOAuth=");
        sb.append(this.enableNetIdOAuth);
        sb.append(", enableOAuthSingleRecommend=");
        sb.append(this.enableOAuthSingleRecommend);
        sb.append(", disableOAuthPageTracking=");
        sb.append(this.disableOAuthPageTracking);
        sb.append(", disableOAuthBugFix=");
        sb.append(this.disableOAuthBugFix);
        sb.append('}');
        return sb.toString();
    }
}
