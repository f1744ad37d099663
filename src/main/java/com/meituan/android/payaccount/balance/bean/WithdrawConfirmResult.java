/*
 * Holds the server reply for a withdrawal confirmation and turns it into the settings for the SMS
 * verification page. getVerifySmsPageConfig copies the page title, SMS code URL and submit URL
 * into a new WithdrawVerifySmsPageConfig and builds its tip text from a string resource and the
 * mobile field. resultUrl is not copied and stays only on this object. For the copied fields both
 * beans use the same JSON keys: page_title, smscode_url and submit_url.
 */
package com.meituan.android.payaccount.balance.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meiutan.android.payaccount.R;

import java.io.Serializable;

@JsonBean
public class WithdrawConfirmResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -3724381624541506656L;

    private String resultUrl; // 提现-确认页点击确认，下行worker url

    @SerializedName("page_title")
    private String pageTitle; // 短信验证页面title

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("smscode_url")
    private String smscodeUrl;

    @SerializedName("submit_url")
    private String submitUrl;

    public WithdrawConfirmResult() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "65d14889aab3ff558446951fc1dc0925", new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "65d14889aab3ff558446951fc1dc0925", new Class[0], void.class);
        }
    }
    
    public String getResultUrl() {
        return resultUrl;
    }

    public void setResultUrl(String resultUrl) {
        this.resultUrl = resultUrl;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmscodeUrl() {
        return smscodeUrl;
    }

    public void setSmscodeUrl(String smscodeUrl) {
        this.smscodeUrl = smscodeUrl;
    }

    public String getSubmitUrl() {
        return submitUrl;
    }

    public void setSubmitUrl(String submitUrl) {
        this.submitUrl = submitUrl;
    }

    /**
     * Builds a fresh config on each call, so later changes to this result never reach a config
     * built earlier. context must be non-null because the tip text is read through it.
     * String.format puts mobile into the resource text, and a null mobile appears as the word
     * null.
     */
    public WithdrawVerifySmsPageConfig getVerifySmsPageConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "536e70907c93f29ca2d87dac03aec308", new Class[]{Context.class}, WithdrawVerifySmsPageConfig.class)) {
            return (WithdrawVerifySmsPageConfig) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "536e70907c93f29ca2d87dac03aec308", new Class[]{Context.class}, WithdrawVerifySmsPageConfig.class);
        } else {
            WithdrawVerifySmsPageConfig config = new WithdrawVerifySmsPageConfig();
            config.setSmscodeUrl(smscodeUrl);
            config.setSubmitUrl(submitUrl);
            config.setPageTitle(pageTitle);
            // If the resource text has no format specifier, mobile is left out without any error.
            config.setPageTip(String.format(context.getString(R.string.payaccount_withdraw_verify_sms_tip), mobile));
            return config;
        }
    }

    @Override
    public String toString() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "065101c257d5d39dbc6a515e28c4053f", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "065101c257d5d39dbc6a515e28c4053f", new Class[0], String.class) : "WithdrawConfirmResult{" +
                "resultUrl='" + resultUrl + '\'' +
                ", pageTitle='" + pageTitle + '\'' +
                ", mobile='" + mobile + '\'' +
                ", smscodeUrl='" + smscodeUrl + '\'' +
                ", submitUrl='" + submitUrl + '\'' +
                '}';
    }
}
