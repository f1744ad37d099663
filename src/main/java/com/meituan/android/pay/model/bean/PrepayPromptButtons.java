/*
 * Carries the texts, amount and submit URLs for the prompt buttons found under button_info_A in
 * the prepay response. One button uses the dianfu_pay_button_* keys and has a label, an amount and
 * a submit URL; the other uses the hellopay_button_* keys and has only a label and a URL. Values
 * are stored as read, with no checks, so a missing key leaves null, or 0.0 for the amount.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class PrepayPromptButtons implements Serializable {
    /**
     * Public static hook passed to the PatchProxy call in the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed id for Java serialization; keep it unchanged so stored objects still deserialize.
     */
    private static final long serialVersionUID = 3088828872038410565L;

    /**
     * 点付额度之前的文案
     */
    @SerializedName(value = "dianfu_pay_button_tips")
    private String prepayButtonText;
    /**
     * 点付额度
     */
    @SerializedName(value = "dianfu_pay_button_money")
    private float prepayMoney;
    /**
     * 提交点付请求的地址
     */
    @SerializedName(value = "dianfu_pay_button_submit_url")
    private String prepaySubmitUrl;

    /**
     * Pairs a label with its submit URL, like the dianfu fields above but with no amount.
     */
    @SerializedName(value = "hellopay_button_tips")
    private String hellopayButtonText;
    @SerializedName(value = "hellopay_button_submit_url")
    private String hellopaySubmitUrl;

    /**
     * Runs a PatchProxy replacement when one is reported; otherwise fields keep their defaults.
     */
    public PrepayPromptButtons() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "daeb901fed4030dbbc7d654faad0d482", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "daeb901fed4030dbbc7d654faad0d482", new Class[0], Void.TYPE);
        }
    }


    public String getPrepayButtonText() {
        return prepayButtonText;
    }

    public void setPrepayButtonText(String prepayButtonText) {
        this.prepayButtonText = prepayButtonText;
    }

    /**
     * Gson reads the JSON number into a float, so an amount such as 0.1 is held as a binary
     * approximation; a missing key leaves 0.0.
     */
    public float getPrepayMoney() {
        return prepayMoney;
    }

    public void setPrepayMoney(float prepayMoney) {
        this.prepayMoney = prepayMoney;
    }

    public String getPrepaySubmitUrl() {
        return prepaySubmitUrl;
    }

    public void setPrepaySubmitUrl(String prepaySubmitUrl) {
        this.prepaySubmitUrl = prepaySubmitUrl;
    }

    public String getHellopayButtonText() {
        return hellopayButtonText;
    }

    public void setHellopayButtonText(String hellopayButtonText) {
        this.hellopayButtonText = hellopayButtonText;
    }

    public String getHellopaySubmitUrl() {
        return hellopaySubmitUrl;
    }

    public void setHellopaySubmitUrl(String hellopaySubmitUrl) {
        this.hellopaySubmitUrl = hellopaySubmitUrl;
    }
}
