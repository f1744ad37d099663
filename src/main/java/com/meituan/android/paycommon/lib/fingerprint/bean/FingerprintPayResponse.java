package com.meituan.android.paycommon.lib.fingerprint.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay server's request to verify a payment by fingerprint; fingerType tells the fingerprint
 * page which flow opened it.
 */
@JsonBean
public class FingerprintPayResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("verify_by_fingerprint")
    private boolean verifyByFingerprint;

    private int fingerType;

    public boolean isVerifyByFingerprint() {
        return verifyByFingerprint;
    }

    public void setFingerType(int fingerType) {
        this.fingerType = fingerType;
    }
}
