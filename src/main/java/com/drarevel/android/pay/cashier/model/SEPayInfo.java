package com.drarevel.android.pay.cashier.model;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Describes whether one SE card system can do quickpass payment. Build it through support() or
 * notSupport().
 */
public final class SEPayInfo {
    /**
     * Samsung Pay
     */
    public static final String SE_TYPE_SAMSUNG_PAY = "02";
    /**
     * HuaWei Pay
     */
    public static final String SE_TYPE_HUAWEI_PAY = "04";
    /**
     * Xiaomi Pay
     */
    public static final String SE_TYPE_MI_PAY = "25";
    /**
     * Meizu Pay
     */
    public static final String SE_TYPE_MEIZU_PAY = "27";
    /**
     * Oppo Pay
     */
    public static final String SE_TYPE_OPPO_PAY = "29";
    /**
     * Vivo Pay
     */
    public static final String SE_TYPE_VIVO_PAY = "33";
    /**
     * Le Pay
     */
    public static final String SE_TYPE_LE_PAY = "30";
    /**
     * Smartisan Pay
     */
    public static final String SE_TYPE_SMARTISAN_PAY = "32";
    /**
     * Oneplus Pay
     */
    public static final String SE_TYPE_ONEPLUS_PAY = "36";
    /**
     * Realme Pay
     */
    public static final String SE_TYPE_REALME_PAY = "35";

    /**
     * create an object which indicate which has ability to support quickpass.
     * @param seName the name of the SE card.
     * @param seType the quickpass type of the SE card.
     * @param cardNumbers return the count of cards which can be do quickpass payment.
     * @param bundle abundance info for the SE card.
     * @return SEPayInfo
     */
    public static SEPayInfo support(String seName, String seType, int cardNumbers, Bundle bundle) {
        // Sets supported to true, but isSupported() also needs a non-empty seType and cardNumbers
        // above zero. For example, cardNumbers 0 still gives false.
        SEPayInfo seInfo = new SEPayInfo();
        seInfo.seName = seName;
        seInfo.seType = seType;
        seInfo.cardNumbers = cardNumbers;
        seInfo.bundle = bundle;
        seInfo.supported = true;
        return seInfo;
    }

    /**
     * create an object which indicate which has no ability to support quickpass.
     * @param seName the name of the SE card.
     * @param seType the quickpass type of the SE card.
     * @param errorCode return an error code indicate the reason why query the se card info failed.
     * @param errorDesc return an error description indicate the reason why query the se card info failed.
     * @return SEPayInfo
     */
    public static SEPayInfo notSupport(String seName, String seType, String errorCode, String errorDesc) {
        // Only this path sets errorCode and errorDesc. cardNumbers stays 0 and bundle stays null.
        SEPayInfo seInfo = new SEPayInfo();
        seInfo.seName = seName;
        seInfo.seType = seType;
        seInfo.errorCode = errorCode;
        seInfo.errorDesc = errorDesc;
        seInfo.supported = false;
        return seInfo;
    }

    /**
     * create an object which indicate which has no ability to support quickpass.
     * @return SEPayInfo
     */
    public static SEPayInfo notSupport() {
        // Passes four empty strings. isSupported() is false anyway, because supported is false.
        return notSupport("", "", "", "");
    }

    public String seName;
    public String seType;
    public int cardNumbers;
    public String errorCode;
    public String errorDesc;
    public Bundle bundle;
    /**
     * A raw flag that can be changed after construction. Callers should read isSupported(), which
     * also checks seType and cardNumbers.
     */
    public boolean supported;

    /**
     * @return the SE name
     */
    public final String getSeName() {
        return seName;
    }

    /**
     * @return the quickpass type of the SE card.
     */
    public final String getSeType() {
        return seType;
    }

    /**
     * @return return the count of cards which can be do quickpass payment.
     */
    public final int getCardNumbers() {
        return cardNumbers;
    }

    /**
     * @return an error code indicate the reason why query the se card info failed.
     */
    public final String getErrorCode() {
        return errorCode;
    }

    /**
     * @return an error description indicate the reason why query the se card info failed.
     */
    public final String getErrorDesc() {
        return errorDesc;
    }

    /**
     * @return the extra info bundle.
     */
    public final Bundle getBundle() {
        return bundle;
    }

    /**
     * judge current SE card system whether support quick pass payment.
     * @return if current SE card system support quickpass payment return true, else return false
     */
    public final boolean isSupported() {
        // All three checks must pass. support("x", "02", 0, b) returns false because no card can
        // pay, and a null or empty seType fails as well.
        return supported
                && !TextUtils.isEmpty(seType)
                && cardNumbers > 0;
    }

    /**
     * Lists every field, including the bundle, so the output carries whatever the bundle holds.
     */
    @Override
    public final String toString() {
        return "SEPayInfo{"
                + "seName='"
                + seName
                + '\''
                + ", seType='"
                + seType
                + '\''
                + ", cardNumbers="
                + cardNumbers
                + ", errorCode='"
                + errorCode
                + '\''
                + ", errorDesc='"
                + errorDesc
                + '\''
                + ", bundle="
                + bundle
                + ", supported="
                + supported
                + '}';
    }
}
