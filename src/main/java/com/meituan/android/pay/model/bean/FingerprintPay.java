package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Fingerprint pay as a pay step's answer offers it: the guide that asks to turn it on.
 */
@JsonBean
public class FingerprintPay implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("open_fingerprint_pay_guide")
    private OpenFingerprintPayGuideResponse openFingerprintPayGuideResponse;

    public OpenFingerprintPayGuideResponse getOpenFingerprintPayGuideResponse() {
        return openFingerprintPayGuideResponse;
    }
}
