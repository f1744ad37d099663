package com.meituan.android.cashier.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.fingerprint.bean.FingerprintPayResponse;

import java.io.Serializable;

/**
 * One page of the flash pay dialog: its text and tip, the ids the next step request sends, whether
 * flash pay ends here, and the verification (password, risk SMS or fingerprint) it asks for.
 */
@JsonBean
public class PageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private long id;

    @SerializedName("campaign_id")
    private String campaignId;

    @SerializedName("text")
    private String text;

    @SerializedName("tip")
    private String tip;

    /**
     * The tip shown instead of tip when fingerprint was asked for but the password is used.
     */
    @SerializedName("password_tip")
    private String passwordTip;

    @SerializedName("is_flashpay_end")
    private boolean flashpayEnd;

    @SerializedName("password_configuration")
    private PasswordConfiguration passwordConfiguration;

    @SerializedName("verify_pay_risksms")
    private VerifyPayRisksms verifyPayRisksms;

    @SerializedName("fingerprint_pay")
    private FingerprintPayResponse fingerprintPayResponse;

    public long getId() {
        return id;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getPasswordTip() {
        return passwordTip;
    }

    public boolean isFlashpayEnd() {
        return flashpayEnd;
    }

    public PasswordConfiguration getPasswordConfiguration() {
        return passwordConfiguration;
    }

    public VerifyPayRisksms getVerifyPayRisksms() {
        return verifyPayRisksms;
    }

    public FingerprintPayResponse getFingerprintPayResponse() {
        return fingerprintPayResponse;
    }
}
